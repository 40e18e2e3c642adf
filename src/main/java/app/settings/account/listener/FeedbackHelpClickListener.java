/*
 * On click, swaps the help screen from the bound-device layout to the all-devices layout,
 * re-measures the title bar and builds the device type picker.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity;

public class FeedbackHelpClickListener implements View.OnClickListener {
    public final FeedbackHelpOnAPPActivity activity;

    public FeedbackHelpClickListener(FeedbackHelpOnAPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helpBinding.allDevicesLayout.setVisibility(View.VISIBLE);
        activity.helpBinding.bindedDevicesLayout.setVisibility(View.GONE);
        // With UNSPECIFIED mode the size argument 0 is ignored, so the title layout measures to
        // its own natural width and height after the layout swap.
        activity.getTitleLayout().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        activity.initDeviceTypePicker();
    }
}
