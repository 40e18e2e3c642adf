/*
 * Receives the result of sending an incoming-call message and only logs success or failure through
 * the manager, leaving all state unchanged.
 */
package com.calrovia.ble.history;

import com.calrovia.ble.BasePushListener;

public class IncomingCallPushListener extends BasePushListener {
    public final FeatureSwitch manager;

    public IncomingCallPushListener(FeatureSwitch manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String obj) {
        FeatureSwitch.printLog(this.manager, "send incoming call message success");
    }

    @Override
    public void onFailure(int errorCode) {
        // The error code is not included in the logged line.
        FeatureSwitch.printLog(this.manager, "send incoming call message failure");
    }
}
