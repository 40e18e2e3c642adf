/*
 * Single-method callback that receives an Android Address once one has been resolved.
 */
package app.location;

import android.location.Address;

public interface AddressCallback {
    void onAddressResolved(Address address);
}
