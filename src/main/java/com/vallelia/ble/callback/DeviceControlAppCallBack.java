/*
 * Passes commands the band sends to the phone on to listeners. Each static dispatcher posts a
 * Runnable through CallbackManager's runOnMainThread. That Runnable calls one ICallBack method on
 * every listener from getDeviceControlAppCallbacks. This class has dispatchers for control events,
 * weather and forecast sync results and incoming-call vibration. Find phone, anti-lost and SOS are
 * interface methods with no dispatcher in this class.
 */
package com.vallelia.ble.callback;

/**
 * Commands the band sends to the phone (music keys, camera, calls, find phone, weather sync results),
 * relayed to every registered callback on the main thread.
 */
public class DeviceControlAppCallBack {

    /**
     * Media, camera and call keys, all delivered through the single onControlEvent method.
     */
    public enum DeviceControlEventType {
        START, PAUSE, STOP, PREVIOUS, NEXT, TAKE_ONE_PHOTO, TAKE_MULTI_PHOTO, VOLUME_UP, VOLUME_DOWN, OPEN_CAMERA,
        CLOSE_CAMERA, ANSWER_PHONE, REJECT_PHONE
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType eventType);

        void onFindPhone(boolean isStart, long timeOut);

        void onAntiLostNotice(boolean isStart, long timeOut);

        void onOneKeySOS(boolean isStart, long timeOut);

        /**
         * Empty defaults let a listener ignore the weather, forecast and call-vibration events.
         * The four methods above have no default and must be implemented.
         */
        default void onWeatherSyncResult(boolean isSuccess, long time) {
        }

        default void onWeatherForecastSyncResult(boolean isSuccess, long time) {
        }

        default void onIncomingCallVibrate(boolean isStart, long time) {
        }
    }

    /**
     * eventType is final so the posted Runnable captures the value from this call. Listeners run
     * in list order, and one that throws stops the loop for the rest.
     */
    public static void onControlEvent(final DeviceControlEventType eventType) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceControlAppCallbacks()) {
                    callBack.onControlEvent(eventType);
                }
            }
        });
    }

    /**
     * isSuccess and time are captured as they were at the call. A listener that keeps the default
     * gets a call that does nothing.
     */
    public static void onWeatherSyncResult(final boolean isSuccess, final long time) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceControlAppCallbacks()) {
                    callBack.onWeatherSyncResult(isSuccess, time);
                }
            }
        });
    }

    public static void onWeatherForecastSyncResult(final boolean isSuccess, final long time) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceControlAppCallbacks()) {
                    callBack.onWeatherForecastSyncResult(isSuccess, time);
                }
            }
        });
    }

    /**
     * Same path for incoming-call vibration, with isStart telling whether the vibration begins or
     * ends.
     */
    public static void onIncomingCallVibrate(final boolean isStart, final long time) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceControlAppCallbacks()) {
                    callBack.onIncomingCallVibrate(isStart, time);
                }
            }
        });
    }
}
