/*
 * Forwards a blood-pressure measurement reply from the device to every registered ICallBack,
 * posting the delivery to the main thread through CallbackManager.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;

public class BloodPressureMeasureCallBack {
    public interface ICallBack {
        void onReply(BloodPressureMeasureDeviceReplyData data);
    }

    /**
     * 通知数据
     */
    public static void notifyReply(final BloodPressureMeasureDeviceReplyData data) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Every listener gets the same data instance, and the list is fetched only when
                // the Runnable runs.
                for (ICallBack callBack : CallbackManager.getInstance().getBloodPressureMeasureCallbacks()) {
                    callBack.onReply(data);
                }
            }
        });
    }
}
