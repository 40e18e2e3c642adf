/*
 * Opens the function description route through ARouter with slide animations, passing
 * "FUN_WEEKLY_LIST" under "FUNCTION_DESCRIPTION_KEY". The work runs in ThrottledClickListener's
 * onThrottledClick rather than in onClick.
 */
package weekly.listener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.trend.R;
import com.brirenia.weekly.activity.WeeklyMainActivity;

import app.device6.ThrottledClickListener;

public class ExplanationClickListener extends ThrottledClickListener {

    public final WeeklyMainActivity activity;

    public ExplanationClickListener(WeeklyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {

        // navigation(activity) starts the route with the weekly main activity as its context.
        ARouter.getInstance().build("/activitydata/FunctionDescriptionActivity")
                .withTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity)
                .withString("FUNCTION_DESCRIPTION_KEY", "FUN_WEEKLY_LIST")
                .navigation(activity);
    }


}
