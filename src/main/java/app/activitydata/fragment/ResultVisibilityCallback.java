/*
 * Result callback that shows the not-authorised record layout when the reported total active time
 * is positive and hides it when the time is zero or negative.
 */
package app.activitydata.fragment;

import android.view.View;

import device.callback.ResultCallback;

public class ResultVisibilityCallback implements ResultCallback {
    public final NotHandledDataFragment fragment;

    public ResultVisibilityCallback(NotHandledDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object obj) {
        // The result must be a non-null Integer, because any other value fails the cast or the
        // unboxing.
        int totalActiveTime = (Integer) obj;
        if (totalActiveTime > 0) {
            fragment.binding.notAuthRecordLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.notAuthRecordLayout.setVisibility(View.GONE);
        }
    }
}
