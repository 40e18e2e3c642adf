package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.DeviceChangedPara;

/**
 * A setting changed on the band itself, relayed to every registered callback on the main thread.
 */
public class DeviceParaChangedCallBack {

    public interface ICallBack {
        void onChanged(DeviceChangedPara para);
    }

    public static void onChanged(final DeviceChangedPara para) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getDeviceParaChangedCallbacks()) {
                    callBack.onChanged(para);
                }
            }
        });
    }
}
