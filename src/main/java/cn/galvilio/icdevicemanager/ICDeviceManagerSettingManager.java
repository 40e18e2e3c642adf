package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * 设备设置
 */
public interface ICDeviceManagerSettingManager {

    interface ICSettingCallback {
        void onCallBack(ICConstant.ICSettingCallBackCode code);
    }

    /**
     * 开始跳绳
     *
     * @param setting 计时模式的秒数或计数模式的次数
     */
    void startSkipMode(ICDevice device, ICConstant.ICSkipMode mode, int setting, ICSettingCallback callback);

    void stopSkip(ICDevice device, ICSettingCallback callback);
}
