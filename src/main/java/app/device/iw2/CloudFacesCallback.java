/*
 * Completion callback that DeviceIdCallback passes to updateDeviceInfo, holding the firmware
 * version. If the bound device type supports cloud faces for that version, dial files are copied
 * from assets into the type's cloud-face directory. When that copy check returns true, the device
 * callback is registered again. In every case the version is then saved and a RefreshConfigEvent
 * is posted on the default EventBus.
 */
package app.device.iw2;

import org.greenrobot.eventbus.EventBus;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;

import app.dial.DialFileHelper;
import app.device.data.Iw2Device;
import device.callback.ResultCallback;

public class CloudFacesCallback implements ResultCallback {
    public final String deviceVersion;
    public CloudFacesCallback(IW2BindManager owner,String deviceVersion){
        this.deviceVersion = deviceVersion;
    }

    @Override
    public void onResult(Object data) {
        Boolean result = (Boolean) data;
        String bindDeviceType = DeviceCache.getBindDeviceType();
        if (SelroVikType.supportCloudFaces(bindDeviceType,deviceVersion)){
            //拷贝表盘文件
            if(FileUtil.checkCopyFilesFromAssets(bindDeviceType.toUpperCase(),DialFileHelper.getCloudFacesDir(bindDeviceType))){
                Iw2Device.getInstance().registerDeviceCallback();
            }
        }
        DeviceCache.saveBindDeviceVersion(deviceVersion);
        //发送消息，刷新配置
        EventBus.getDefault().post(new RefreshConfigEvent());
    }
}
