/*
 * Passes the state changes of a sport started on the band to every registered listener. Each
 * static method posts a Runnable through CallbackManager's runOnMainThread. That Runnable reads
 * the list from getDeviceExchangeDataCallbacks and calls the matching ICallBack method on each
 * listener. Start, in progress, stop, pause and resume each have their own parameter type and
 * their own dispatcher, so a new state needs a new method both here and in the interface.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.DeviceExchangeDataIngPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopPara;

/**
 * A sport started on the band: its state changes (start, in progress, pause, resume, stop).
 */
public class DeviceExchangeDataCallBack {

    /**
     * Every method is abstract, so a listener handles all five states even if it needs only some
     * of them.
     */
    public interface ICallBack {
        void onExchangeDataStart(DeviceExchangeDataStartPara para);

        void onExchangeDateIng(DeviceExchangeDataIngPara para);

        void onExchangeDateStop(DeviceExchangeDataStopPara para);

        void onExchangeDatePause(DeviceExchangeDataPausePara para);

        void onExchangeDateResume(DeviceExchangeDataResumePara para);
    }

    /**
     * para is final so the anonymous Runnable can capture it, and every listener gets the same
     * object.
     */
    public static void onDeviceExchangeStart(final DeviceExchangeDataStartPara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener list is read when the Runnable runs, not when this method is
                // called. An exception from one listener ends the loop for the rest.
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceExchangeDataCallbacks()) {
                    callBack.onExchangeDataStart(para);
                }
            }
        });
    }

    /**
     * Same path for the updates sent while the sport is in progress.
     */
    public static void onDeviceExchangeIng(final DeviceExchangeDataIngPara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceExchangeDataCallbacks()) {
                    callBack.onExchangeDateIng(para);
                }
            }
        });
    }

    /**
     * Same path, calling onExchangeDateStop on each listener.
     */
    public static void onDeviceExchangeStop(final DeviceExchangeDataStopPara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceExchangeDataCallbacks()) {
                    callBack.onExchangeDateStop(para);
                }
            }
        });
    }

    /**
     * Same path, calling onExchangeDatePause on each listener.
     */
    public static void onDeviceExchangePause(final DeviceExchangeDataPausePara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceExchangeDataCallbacks()) {
                    callBack.onExchangeDatePause(para);
                }
            }
        });
    }

    /**
     * Same path, calling onExchangeDateResume on each listener.
     */
    public static void onDeviceExchangeResume(final DeviceExchangeDataResumePara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceExchangeDataCallbacks()) {
                    callBack.onExchangeDateResume(para);
                }
            }
        });
    }
}
