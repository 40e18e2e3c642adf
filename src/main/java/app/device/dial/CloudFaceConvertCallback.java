/*
 * Turns the dial records fetched for a stored sort into at most one clock face item and hands it
 * to the callback held by the parent sort callback. Only the first record is converted, and a null
 * or empty list yields null.
 */
package app.device.dial;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;

import java.util.List;

import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

public class CloudFaceConvertCallback implements ResultCallback {
    public final CloudSortCallback parent;

    public CloudFaceConvertCallback(CloudSortCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        List beans = (List) result;
        ClockFaceItem oneItem = null;
        if (beans != null && beans.size() > 0) {
            oneItem = DeviceHelper.toClockFaceItem((DialCloudBean) beans.get(0), DeviceFacade.getDialSortManager());
        }

        if (parent.callback != null) {
            parent.callback.onResult(oneItem);
        }
    }
}
