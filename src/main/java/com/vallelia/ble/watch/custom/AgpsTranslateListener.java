/*
 * Relays the three AGPS file transfer events to static handlers on the owning AgpsManager:
 * progress values as they arrive, a failure as a text message, and completion.
 */
package com.vallelia.ble.watch.custom;

import com.vallelia.ble.gps.callback.GpsCallBack;

/**
 * GpsCallBack.ITranAgpsFileCallBack callback receiver.
 * Forwards AGPS file transfer callbacks to {@link AgpsManager}.
 */
public class AgpsTranslateListener implements GpsCallBack.ITranAgpsFileCallBack {

    public final AgpsManager agpsManager;

    public AgpsTranslateListener(AgpsManager agpsManager) {

        this.agpsManager = agpsManager;
    }

    @Override
    public void onProgress(int progress) {

        AgpsManager.updateTranslateProgress(this.agpsManager, progress);
    }

    @Override
    public void onFailed(int returnCode) {

        // The numeric return code is folded into the message text, so the manager gets a string
        // rather than the code.
        AgpsManager.reportTranslateError(this.agpsManager,
                "translate progress return code = " + returnCode);
    }

    @Override
    public void onFinish() {

        AgpsManager.onTranslateFinished(this.agpsManager);
    }
}
