/*
 * When run, stops the scanner's search and, if a callback was given, removes from the scanner's
 * shared device list every entry whose deviceType is not an SW01 scale, then hands that same list
 * to the callback.
 */
package app.scale.bind;

import device.callback.BleScanCallback;
import com.hb.devices.bo.HbBleDevice;
import com.brirenia.common.bean.SelroVikType;

import java.util.Iterator;

public class FilterDevicesTask implements Runnable {
    public final ScaleScanner owner;

    public final BleScanCallback resultCallback;

    public FilterDevicesTask(ScaleScanner owner, BleScanCallback resultCallback) {
        this.owner = owner;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        // The scan is stopped even when there is no callback to report to.
        this.owner.stopScan();

        BleScanCallback callback = this.resultCallback;
        if (callback != null) {
            // 只保留 SW01 体重秤
            Iterator<HbBleDevice> iterator = this.owner.devices.iterator();

            while (iterator.hasNext()) {
                HbBleDevice device = iterator.next();
                if (!SelroVikType.isScaleSw01Device(device.deviceType)) {
                    iterator.remove();
                }
            }
            callback.onDevicesFound(this.owner.devices);
        }
    }
}
