/*
 * Reacts to the result of binding a device version. When the bound device type supports cloud
 * faces and its asset files can be copied, it loads the IW1 cloud faces. It then stores this
 * version and reapplies the dial face config by version.
 */
package app.device.sync;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;

import app.dial.DialFileHelper;
import app.device5.BleDeviceManager;
import app.device5.DialFaceConfig;
import app.device5.WatchFaceListCallback;
import device.callback.ResultCallback;

public class BindVersionCallback implements ResultCallback {
    private final String version;
    private final String deviceMac;
    
    public BindVersionCallback(Iw1DeviceManager manager, String deviceMac, String version) {
        this.deviceMac = deviceMac;
        this.version = version;
    }
    
    @Override
    public void onResult(Object data) { // 参数实际是Boolean，但按接口要求用Object
        Boolean success = (Boolean) data;
        String bindDeviceType = DeviceCache.getBindDeviceType();
        // Both checks use &&, so the asset copy is only tried for device types and MACs that
        // support cloud faces.
        if (SelroVikType.supportCloudFaces(bindDeviceType, this.deviceMac) && FileUtil.checkCopyFilesFromAssets(bindDeviceType.toUpperCase(), DialFileHelper.getCloudFacesDir(bindDeviceType))) {
            DialFileHelper.loadCloudFacesInternal("IW1", true, new WatchFaceListCallback(BleDeviceManager.getInstance()));
        }
        // 保存设备版本
        DeviceCache.saveBindDeviceVersion(this.version);
        DialFaceConfig.getInstance().configureByVersion();
    }
}
