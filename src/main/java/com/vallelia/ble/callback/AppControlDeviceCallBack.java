package com.vallelia.ble.callback;

/**
 * Result of a mode the app asked the band to enter (music, camera, sport, find device...).
 */
public class AppControlDeviceCallBack {

    public enum AppControlType {
        MUSIC_PLAY_ENTER, CAMERA_ENTER, ONCE_SPORT_ENTER, FIND_DEVICE_ENTER, CONTROL_HARDWARE, OPEN_ANCS, CLOSE_ANCS
    }

    public interface ICallBack {
        void onSuccess(AppControlType appControlType);

        void onFailed(AppControlType appControlType);
    }
}
