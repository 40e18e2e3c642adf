/*
 * Loads one device row by user id and MAC and copies its fields into a DeviceInfoEntry, which is
 * returned through source.subscribe. DeviceDao serves only as the provider of the database helper.
 */
package app.health.weight.task;

import com.hb.devices.po.DeviceInfoEntry;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.model.DeviceRecord;
import device.callback.ResultCallback;

public class DeviceInfoCopyAction implements ActionTask{


    public final DeviceDao provider;
    public final String uId;
    public final String dMac;
    public final ResultCallback<DeviceInfoEntry> callback;

    public DeviceInfoCopyAction(DeviceDao provider, String uId, String dMac, ResultCallback<DeviceInfoEntry> callback) {
        this.provider = provider;
        this.uId = uId;
        this.dMac = dMac;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {


        if (provider.getDbHelper() == null)
            return;

        DeviceRecord r = provider.getDbHelper().getDeviceDao().findByUidAndMac(uId, dMac);

        final DeviceInfoEntry di = new DeviceInfoEntry();
        // Both a missing helper and an unmatched row end the task without calling the callback.
        if (r == null) return;

        // The copy is field by field, so a field added to DeviceRecord is not carried over unless
        // it is also added here.
        di.d_mac = r.d_mac;
        di.d_name = r.d_name;
        di.d_type = r.d_type;
        di.uId = r.uId;

        di.date = r.date;
        di.status = r.status;
        di.deviceId = r.deviceId;
        di.firmwareVersion = r.firmwareVersion;

        di.isCurrentBind = r.isCurrentBind;
        di.isUpLoad = r.isUpLoad;

        di.deviceIdComm = r.deviceIdComm;
        di.firmwareVersionComm = r.firmwareVersionComm;
        di.hardwareVersionComm = r.hardwareVersionComm;


        // The entry is fully filled before it is handed to source.subscribe.
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {

                if (callback != null) callback.onResult(di);

            }
        });
    }


}
