/*
 * Declares an empty class with no members or behaviour.
 */
package com.vallelia.ble.business.sync;

public class SyncPlaceholder {
}
