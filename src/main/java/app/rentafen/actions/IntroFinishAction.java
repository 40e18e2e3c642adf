/*
 * Click handler for finishing the device intro. It runs through ThrottledClickListener, closes the
 * activity and sets a right-in, left-out transition animation.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.DeviceOperatingIntroActivity;

import app.device6.ThrottledClickListener;

/**
 * 引导页完成动作
 */
public class IntroFinishAction extends ThrottledClickListener {
    public final DeviceOperatingIntroActivity activity;

    public IntroFinishAction(DeviceOperatingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // overridePendingTransition must follow the finish call so the animation applies to this
        // exit.
        activity.finishWithAnimation(false);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
}
