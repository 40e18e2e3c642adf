/*
 * Listener interface for answers to device-information queries. Each method matches one query and
 * takes the model type built for that answer, such as BasicInfo, BatteryInfo or LiveData.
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
 * Answers to the device-information queries.
 */
public class GetDeviceInfoCallBack {

    /**
     * All fourteen methods are abstract, so a listener must implement every one even when it makes
     * a single query.
     */
    public interface ICallBack {
        void onGetBasicInfo(BasicInfo basicInfo);

        void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo);

        void onGetTime(SystemTime systemTime);

        /**
         * The MAC address arrives as a plain String, not as a model object.
         */
        void onGetMacAddress(String mac);

        void onGetBatteryInfo(BatteryInfo batteryInfo);

        void onGetSNInfo(SNInfo snInfo);

        void onGetHIDInfo(HIDInfo hidInfo);

        void onGetLiveData(LiveData liveData);

        void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo);

        void onGetActivityCount(ActivityDataCount activityDataCount);

        void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo deviceSummarySoftVersionInfo);

        /**
         * Downloadable languages have two methods: this one takes CanDownLangInfo and the next
         * takes the V3 model. A listener should handle both.
         */
        void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo);

        void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfoV3);

        void onGetFlashBinInfo(FlashBinInfo flashBinInfo);
    }
}
