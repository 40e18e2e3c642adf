/*
 * Sends the result of an unbind request to the listeners that CallbackManager returns, posting the
 * loop to the main thread so each listener runs there rather than on the caller's thread.
 */
package com.vallelia.ble.callback;

public class UnbindCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailed();
    }

    public static void notifyUnbindSuccess() {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside run, so it reflects the registrations at the time the
                // posted task executes, not when notify was called.
                for (ICallBack iCallBack : CallbackManager.getInstance().getUnbindCallbacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void notifyUnbindFailed() {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // This uses the same main-thread dispatch as the success path but calls onFailed.
                for (ICallBack iCallBack : CallbackManager.getInstance().getUnbindCallbacks()) {
                    iCallBack.onFailed();
                }
            }
        });
    }
}
