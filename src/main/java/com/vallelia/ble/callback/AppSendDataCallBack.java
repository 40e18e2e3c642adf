/*
 * Broadcasts whether data sent by the app to the device, currently only WEATHER, went through, to
 * every ICallBack that CallbackManager holds, delivering on the main thread via
 * CallbackManager.runOnMainThread.
 */
package com.vallelia.ble.callback;

public class AppSendDataCallBack {
    public interface ICallBack {
        void onSuccess(DataType type);

        void onFailed(DataType type);
    }

    /**
     * 通知结果
     */
    public static void notifyResult(final boolean isSuccess, final DataType type) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener list is fetched when the Runnable runs, not when notifyResult is
                // called.
                for (ICallBack callBack : CallbackManager.getInstance().getAppSendDataCallbacks()) {
                    if (isSuccess) {
                        callBack.onSuccess(type);
                    } else {
                        callBack.onFailed(type);
                    }
                }
            }
        });
    }

    /**
     * APP发送的数据类型
     */
    public enum DataType {
        WEATHER //天气
    }
}
