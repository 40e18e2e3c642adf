/*
 * Reads the packed GPS row for one tid, unpacks it into LatLon points and delivers the list to the
 * callback on the main thread.
 */
package app.activity.sync;

import com.hb.devices.po.training.HbGpsItem;
import com.brirenia.common.location.LatLon;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.device6.StringUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class GpsListLoader implements ActionTask {

    public final GpsDataManager manager;
    public final String deviceMac;
    public final ResultCallback callback;

    public GpsListLoader(GpsDataManager manager, String deviceMac, ResultCallback callback) {

        this.manager = manager;
        this.deviceMac = deviceMac;
        this.callback = callback;
    }


    public void doAction(ActionSource source) {
        // With no database, nothing is posted and the callback never runs.
        if (manager.getDeviceDb() != null) {
            // The deviceMac field is used as the tid key for getByTid.
            HbGpsItem hbGpsItem = manager.getDeviceDb().gpsItemDao().getByTid(deviceMac);
            final List<LatLon> result = new ArrayList<>();
            // With no stored row the callback still runs, with an empty list.
            if (hbGpsItem != null) {
                byte[] gpsItems = hbGpsItem.gpsItems;
                final List<LatLon> tempList = new ArrayList<>();

                // Walks 16-byte slots with latitude at i and longitude at i+8, the layout
                // GpsDataManager.saveGpsTrack writes; 48 bytes give slots 0, 16 and 32.
                for (int i = 0; i < gpsItems.length; i += 2 * 8) {
                    LatLon latLon = new LatLon();
                    latLon.lat = StringUtils.bytesToDouble(gpsItems, i);
                    latLon.lon = StringUtils.bytesToDouble(gpsItems, i + 8);
                    // Zero-filled slots from skipped points come back as entries too, so the count
                    // matches the size of the saved list.
                    tempList.add(latLon);
                }
                result.addAll(tempList);
            }

            DeviceHelper.logObject("获取gps列表---> ", result, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            });
        }
    }
}
