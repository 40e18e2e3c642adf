/*
 * Listener interface for settings read back from the band. Alarms arrive as a list of AlarmV3;
 * do-not-disturb, screen brightness, upgrade state, up-hand gesture and supported sports each
 * arrive as one model object.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.AlarmV3;
import com.vallelia.ble.protocol.model.DeviceUpgradeState;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportSportInfoV3;
import com.vallelia.ble.protocol.model.UpHandGesture;

import java.util.List;

/**
 * Answers to the setting queries read back from the band.
 */
public class GetDeviceParaCallBack {

    /**
     * None of the six methods has a default, so every listener implements all of them.
     */
    public interface ICallBack {
        void onGetAlarmV3(List<AlarmV3> list);

        void onGetDoNotDisturbPara(NotDisturbPara notDisturbPara);

        void onGetScreenBrightness(ScreenBrightness screenBrightness);

        void onGetDeviceUpgradeState(DeviceUpgradeState deviceUpgradeState);

        void onGetUpHandGesture(UpHandGesture upHandGesture);

        void onGetSupportSportInfoV3(SupportSportInfoV3 supportSportInfoV3);
    }
}
