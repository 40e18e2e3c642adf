/*
 * Merges a freshly fetched cloud dial into the caller's face list after an insert, then reports
 * that list marked with the clock face size. The list passed to the constructor is changed in
 * place.
 */
package app.device.dial;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;

import java.util.List;

import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

public class CloudFaceInsertCallback implements ResultCallback {
    private final List faces;
    private final ResultCallback callback;

    public CloudFaceInsertCallback(List faces, ResultCallback callback) {
        this.faces = faces;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        List beans = (List) result;
        if (beans != null && beans.size() > 0) {
            ClockFaceItem newOne = DeviceHelper.toClockFaceItem((DialCloudBean) beans.get(0), DeviceFacade.getDialSortManager());
            boolean replaced = false;
            // Every cloud or inserted-cloud slot is overwritten, not just the first. For example,
            // with faces [local, cloud, cloud], both cloud slots end up holding the same new item.
            for (int i = 0; i < this.faces.size(); ++i) {
                ClockFaceItem item = (ClockFaceItem) this.faces.get(i);
                if (item.isCloudFaceOrInsertCloudFace()) {
                    this.faces.set(i, newOne);
                    replaced = true;
                }
            }

            // The item is appended only when no cloud slot existed, so the list grows by at most
            // one.
            if (!replaced) {
                this.faces.add(newOne);
            }
        }
        // Runs even when the fetch returned nothing, so the caller still gets the unchanged list,
        // marked using the current face width and height.
        if (this.callback != null) {
            this.callback.onResult(AppHelper.markCloudDialsInstalled(this.faces, AppHelper.getClockFaceWidth(), AppHelper.getClockFaceHeight()));
        }
    }
}
