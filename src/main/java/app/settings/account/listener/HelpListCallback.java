/*
 * Takes a device list from a ResultCallback, casts it to a List and hands it to
 * FeedbackHelpOnAPPActivity.onDevicesLoaded as the third argument, with null as the second.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity;
import device.callback.ResultCallback;

import java.util.List;

public class HelpListCallback implements ResultCallback {
    public final FeedbackHelpOnAPPActivity activity;

    public HelpListCallback(FeedbackHelpOnAPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        // The cast expects a List or null; a null result is passed through unchanged.
        List mDevices = (List) o;
        FeedbackHelpOnAPPActivity.onDevicesLoaded(activity, null, mDevices);
    }
}
