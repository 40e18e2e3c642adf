/*
 * Provides a do-nothing implementation of the device-information callback interface. Each override
 * below has an empty body, so a caller can subclass it and override only the results it cares
 * about. Any result that is not overridden is silently dropped.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfoV3;
import com.vallelia.ble.protocol.model.DeviceSummarySoftVersionInfo;
import com.vallelia.ble.protocol.model.FlashBinInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;

/**
 * The class is not abstract, so it can also be created directly as a listener that ignores every
 * result it receives. A subclass that overrides a method need not call super, since the base body
 * does nothing.
 */
public class DeviceInfoCallBackAdapter implements GetDeviceInfoCallBack.ICallBack {

    @Override
    public void onGetBatteryInfo(BatteryInfo batteryInfo) {

    }

    @Override
    public void onGetSNInfo(SNInfo snInfo) {

    }

    @Override
    public void onGetBasicInfo(BasicInfo basicInfo) {

    }

    @Override
    public void onGetTime(SystemTime systemTime) {

    }

    @Override
    public void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo) {

    }

    @Override
    public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfoV3) {

    }

    @Override
    public void onGetFlashBinInfo(FlashBinInfo flashBinInfo) {

    }

    @Override
    public void onGetActivityCount(ActivityDataCount activityDataCount) {

    }

    /**
     * Unlike the other results, the MAC address arrives as a plain String rather than as a model
     * object.
     */
    @Override
    public void onGetMacAddress(String mac) {

    }

    @Override
    public void onGetHIDInfo(HIDInfo hidInfo) {

    }

    @Override
    public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo deviceSummarySoftVersionInfo) {

    }

    @Override
    public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {

    }

    @Override
    public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {

    }

    /**
     * This is empty like the rest, so a subclass that needs live readings must override it or they
     * are discarded.
     */
    @Override
    public void onGetLiveData(LiveData liveData) {

    }
}
