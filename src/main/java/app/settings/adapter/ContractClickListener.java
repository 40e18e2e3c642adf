/*
 * Handles the delete tap on a contact row by sending the row's ContractBean to the device through
 * DeviceManager.auxDevice. The send happens only when DeviceManager reports a connection and
 * auxDevice is non-null. When that first send reports back and the adapter has a listener, the
 * same bean is sent once more with a DeviceContractCallback wrapped around the listener, so the
 * listener hears the result of the second send.
 */
package app.settings.adapter;

import android.view.View;

import com.hb.devices.bo.ContractBean;

import device.callback.NamedIntCallback;
import app.device.control.api.DeviceApi;
import app.device2.DeviceManager;
import app.devices.dial.listeners.DeviceContractCallback;
import app.devices.dial.listeners.DeviceContractItemCallback;

public class ContractClickListener implements View.OnClickListener {
    public final ContractAdapter adapter;
    public final ContractBean contract;

    public ContractClickListener(ContractAdapter contractAdapter, ContractBean contractBean) {
        this.adapter = contractAdapter;
        this.contract = contractBean;
    }

    @Override
    public void onClick(View view) {
        ContractBean contractBean = this.contract;
        NamedIntCallback namedIntCallback =
            new NamedIntCallback() {
                @Override
                public void onNamedValue(int value, String name) {
                    // The reported value and name go unread; any reply to the first send leads
                    // here.
                    ContractAdapter.ContractListener contractListener =
                        ContractClickListener.this.adapter.listener;
                    if (contractListener != null) {
                        ContractBean contractBean = ContractClickListener.this.contract;
                        // The adapter's listener must be a DeviceContractItemCallback, or this
                        // cast throws.
                        DeviceContractItemCallback callbackHolder =
                            (DeviceContractItemCallback) contractListener;
                        DeviceContractCallback deviceContractCallback =
                            new DeviceContractCallback(callbackHolder);
                        if (DeviceManager.getInstance().checkConnected(
                                deviceContractCallback)) {
                            DeviceApi auxDevice = DeviceManager.auxDevice;
                            if (auxDevice != null) {
                                auxDevice.setContract(contractBean, deviceContractCallback);
                            }
                        }
                    }
                }
            };
        if (DeviceManager.getInstance().checkConnected(namedIntCallback)) {
            DeviceApi auxDevice = DeviceManager.auxDevice;
            if (auxDevice != null) {
                auxDevice.setContract(contractBean, namedIntCallback);
            }
        }
    }
}
