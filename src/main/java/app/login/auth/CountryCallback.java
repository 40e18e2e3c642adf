/*
 * Receives a resolved address from the location lookup and caches its country code in the default
 * MMKV store under the key that SettingsFragment.refreshItems reads. It then shows the fragment's
 * buy row when the code matches either of the two checked countries, ignoring case.
 */
package app.login.auth;

import android.location.Address;
import android.view.View;

import com.tencent.mmkv.MMKV;

import app.location.AddressCallback;

public class CountryCallback implements AddressCallback {

    public final SettingsFragment fragment;

    public CountryCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressResolved(Address addr) {
        if (addr != null) {
            MMKV.defaultMMKV().putString("location_address_country", addr.getCountryCode());
        }
        // A null address or a null country code makes no change.
        if (null != addr && ("us".equalsIgnoreCase(addr.getCountryCode()) || "CN".equalsIgnoreCase(addr.getCountryCode()))) {
            fragment.binding.buyText.setVisibility(View.VISIBLE);
        }

    }
}
