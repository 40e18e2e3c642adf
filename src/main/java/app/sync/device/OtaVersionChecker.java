/*
 * Takes a device info record and, when it yields a usable firmware version and device id, builds
 * an OTA check request and sends it. The reply goes to an OtaCheckCallback that reports back
 * through this object's callback and stores the result under deviceKey. Each early exit returns
 * null to the callback instead of sending. The exits are a null record, a missing or "0" version,
 * and an empty MAC or non-positive firmware id.
 */
package app.sync.device;

import android.text.TextUtils;

import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.common.net.request.RequestDeviceUpdateBean;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.StringUtils;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import device.callback.ResultCallback;

public class OtaVersionChecker implements ResultCallback {

    public final ResultCallback callback;
    public final String deviceKey;

    public OtaVersionChecker(ResultCallback callback, String deviceKey) {
        this.callback = callback;
        this.deviceKey = deviceKey;
    }


    @Override
    public void onResult(Object data) {
        DeviceInfoEntry deviceInfo = (DeviceInfoEntry) data;
        if (deviceInfo == null) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        // A non-blank firmwareVersion config property overrides the version reported by the
        // device. The override is logged as an error line.
        String firmwareVersion = FileUtil.getCfgProperty("firmwareVersion");//本地某个固件的配置属性
        String firmwareVersionComm = deviceInfo.firmwareVersionComm;
        if (!StringUtils.isBlank(firmwareVersion)) {
            AppLogger.logError("【注意】本地有版本的配置firmwareVersion---> " + firmwareVersion, true);
        } else {
            //使用设备上报的版本
            firmwareVersion = firmwareVersionComm;
        }
        // A version of exactly "0" counts as missing. For example, a device reporting "0" with no
        // config override gets a null result here.
        if (TextUtils.isEmpty(firmwareVersion) || "0".equalsIgnoreCase(firmwareVersion)) {
            AppLogger.logError("【注意】还未获取到固件版本信息，稍后获取到会自动重试--->  " + firmwareVersion, true);
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }



        RequestDeviceUpdateBean bean = new RequestDeviceUpdateBean();
        bean.firmwareId = deviceInfo.deviceId;
        // 特殊处理：IW1 设备没有 deviceId 时使用 437
        if (bean.firmwareId <= 0 && "IW1".equals(deviceInfo.d_type)) {
            bean.firmwareId = 437;
        }
        // 传APP版本号
        bean.appVersionCode = AppHelper.getAppVersionCode(CommonUtil.application);
        bean.version = firmwareVersion;
        bean.deviceName = deviceInfo.d_name;
        bean.deviceType = deviceInfo.d_type;
        bean.mac = deviceInfo.d_mac;

        DeviceHelper.logObject("检查当前绑定的设备是否有更新============> ", bean, false);

        // The MAC tested and sent here comes from the record. The reply, however, is saved under
        // deviceKey by OtaCheckCallback.
        if (!TextUtils.isEmpty(bean.mac) && bean.firmwareId > 0) {
            DeviceHttp.getInstance().checkOTAVersion(bean, new OtaCheckCallback(this, bean));
        } else {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

}
