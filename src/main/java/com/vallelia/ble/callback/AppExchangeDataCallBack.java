/*
 * Passes the band's replies and notices about a sport started on the app to every registered
 * listener. Each static method wraps its argument in a Runnable and posts it through
 * CallbackManager's runOnMainThread. When that Runnable runs, it walks the list from
 * getAppExchangeDataCallbacks and calls the one matching ICallBack method on each listener. Five
 * methods pass on replies to the app's own start, in-progress, stop, pause and resume messages.
 * Three pass on pause, resume and stop notices that the band starts itself.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

/**
 * A sport started on the app: the band's replies to its state changes, and the band's own pause/resume/stop notices.
 */
public class AppExchangeDataCallBack {

    /**
     * The onReply methods answer requests from the app, and the onDeviceNotice methods carry
     * changes made on the band. No method has a default, so every listener must implement all
     * eight.
     */
    public interface ICallBack {
        void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData para);

        void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData para);

        void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData para);

        void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData para);

        void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData para);

        void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara para);

        void onDeviceNoticeAppResume(DeviceNoticeAppExchangeDataResumePara para);

        void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara para);
    }

    /**
     * para is final so the anonymous Runnable can capture it. The same object reaches every
     * listener, so if one listener changes it, later listeners see the change.
     */
    public static void onAppExchangeStartReply(final AppExchangeDataStartDeviceReplyData para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the Runnable runs, not when this method is called.
                // Listeners are called in the list's iteration order, and one that throws ends the
                // loop for the rest.
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onReplyExchangeDataStart(para);
                }
            }
        });
    }

    /**
     * Same path as the start reply, for the reply sent while the sport is in progress.
     */
    public static void onAppExchangeIngReply(final AppExchangeDataIngDeviceReplyData para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onReplyExchangeDateIng(para);
                }
            }
        });
    }

    /**
     * Same path, calling onReplyExchangeDateStop on each listener.
     */
    public static void onAppExchangeStopReply(final AppExchangeDataStopDeviceReplyData para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onReplyExchangeDateStop(para);
                }
            }
        });
    }

    /**
     * Same path, calling onReplyExchangeDatePause on each listener.
     */
    public static void onAppExchangePauseReply(final AppExchangeDataPauseDeviceReplyData para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onReplyExchangeDatePause(para);
                }
            }
        });
    }

    /**
     * Same path, calling onReplyExchangeDateResume on each listener.
     */
    public static void onAppExchangeResumeReply(final AppExchangeDataResumeDeviceReplyData para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onReplyExchangeDateResume(para);
                }
            }
        });
    }

    /**
     * Notices the band starts itself take the same route but reach the onDeviceNotice methods.
     */
    public static void onDeviceNoticePause(final DeviceNoticeAppExchangeDataPausePara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onDeviceNoticeAppPause(para);
                }
            }
        });
    }

    public static void onDeviceNoticeResume(final DeviceNoticeAppExchangeDataResumePara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onDeviceNoticeAppResume(para);
                }
            }
        });
    }

    public static void onDeviceNoticeStop(final DeviceNoticeAppExchangeDataStopPara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getAppExchangeDataCallbacks()) {
                    callBack.onDeviceNoticeAppStop(para);
                }
            }
        });
    }
}
