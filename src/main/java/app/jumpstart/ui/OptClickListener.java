/*
 * Opens the device operating intro screen through ARouter from the fragment's activity, with
 * intent_extra set to false and a slide-in transition.
 */
package app.jumpstart.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.letsfit.settings.R;

import app.device6.ThrottledClickListener;

public class OptClickListener extends ThrottledClickListener {
    public final JumpInfoFragment fragment;

    public OptClickListener(JumpInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        // The path string must match the route registered for the target activity, or ARouter
        // finds nothing to open.
        ARouter.getInstance().build("/rentafen/DeviceOperatingIntroActivity")
                .withBoolean("intent_extra", false)
                .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                .navigation(fragment.getActivity());
    }
}
