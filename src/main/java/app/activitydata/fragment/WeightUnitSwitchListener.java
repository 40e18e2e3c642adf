/*
 * Unit switch callback that only logs the reported code and text under a fixed tag; the fragment
 * passed in is not kept.
 */
package app.activitydata.fragment;

import app.log.AppLogger;
import device.callback.NamedIntCallback;

public class WeightUnitSwitchListener implements NamedIntCallback {
    public WeightUnitSwitchListener(ActivityDataFragment activityDataFragment) {
    }

    @Override // device.callback.NamedIntCallback
    public void onNamedValue(int code, String str) {
        AppLogger.logTagInfo(" 体重秤", "体重秤切换单位++++" + code + "::" + str, false);
    }
}
