/*
 * Named-int callback for the sleep time screen. Its constructor keeps no reference, and
 * onNamedValue ignores both arguments.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;
import device.callback.NamedIntCallback;

public class SetSleepTimeCallback implements NamedIntCallback {

    public SetSleepTimeCallback(SetSleepTimeActivity setSleepTimeActivity) {
    }

    @Override
    public void onNamedValue(int type, String str) {
    }
}
