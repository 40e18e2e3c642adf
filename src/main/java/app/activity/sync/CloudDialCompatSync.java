/*
 * Seeds the stored cloud-dial sort for the bound device from the current clock dial when no sort
 * is stored yet, then raises the cache flag for old-dial compatibility. The lookup and the insert
 * both key on the bound MAC and device type from DeviceCache.
 */
package app.activity.sync;

import android.text.TextUtils;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.CloudDialCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDialSort;

import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;

public class CloudDialCompatSync implements ActionTask {
    public final CloudDialRecordManager manager;
    public final ClockDialBean clockDial;

    public CloudDialCompatSync(CloudDialRecordManager mgr, ClockDialBean dial) {
        this.manager = mgr;
        this.clockDial = dial;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a database the task returns before setting the compatibility flag.
        if(manager.getDeviceDb() == null){
            return;
        }

        HbCloudDialSort hbCloudDialSort = manager.getDeviceDb().cloudDialSortDao().findSort(DeviceCache.getBindMac(), DeviceCache.getBindDeviceType());
        if ((hbCloudDialSort == null || TextUtils.isEmpty(hbCloudDialSort.sort))) {
            // Only clock types 6 and 3 seed a row. Any other type, or a null dial, leaves the sort
            // missing, though the flag below is still set.
            if (clockDial != null && (clockDial.clockType == 6 || clockDial.clockType == 3)) {
                hbCloudDialSort = new HbCloudDialSort();
                hbCloudDialSort.sort = DeviceHelper.toHexVersion(clockDial.subStyle);
                hbCloudDialSort.isUpload = 0;
                hbCloudDialSort.d_mac = DeviceCache.getBindMac();
                hbCloudDialSort.deviceType = DeviceCache.getBindDeviceType();
                manager.getDeviceDb().cloudDialSortDao().insertSort(hbCloudDialSort);
            }
        }
        CloudDialCache.setCloundCompatibleOldCurDialData(true);
        DeviceHelper.logObject("云表盘兼容旧数据 当前表盘:", clockDial, false);
    }
}
