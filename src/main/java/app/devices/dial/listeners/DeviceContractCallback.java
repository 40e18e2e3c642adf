/*
 * Contact-change callback that ignores the index and name it gets and only makes the contacts
 * activity, reached through the owning item callback, refresh its contacts.
 */
package app.devices.dial.listeners;

import device.callback.NamedIntCallback;

/**
 * 设备联系人改变后，回调
 */
public class DeviceContractCallback implements NamedIntCallback {
    public final DeviceContractItemCallback owner;

    public DeviceContractCallback(DeviceContractItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNamedValue(int index, String name) {
        owner.activity.refreshContacts();
    }
}
