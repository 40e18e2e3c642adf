/*
 * First step of the chain that resolves the bound device's current cloud face from its stored dial
 * sort.
 */
package app.device.dial;

import android.text.TextUtils;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDialSort;

import device.callback.ResultCallback;
import app.activity.sync.CloudDialRecordManager;
import app.ble.scan.DeviceHelper;

public class CloudSortCallback implements ResultCallback {
    public final ResultCallback callback;

    public CloudSortCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        HbCloudDialSort sort = (HbCloudDialSort) result;
        // A null sort or an empty sort string ends the chain at once with null. Otherwise the
        // sorted dial ids are fetched for the bound device type, and CloudFaceConvertCallback
        // answers through this object's callback.
        if (sort != null && !TextUtils.isEmpty(sort.sort)) {
            CloudFaceConvertCallback cb = new CloudFaceConvertCallback(this);
            CloudDialRecordManager.getInstance().getDialCloudBeans(DeviceCache.getBindDeviceType(), DeviceHelper.getSortedDialIds(sort), cb);
        } else if (callback != null) {
            callback.onResult(null);
        }
    }
}
