/*
 * On a click that gets past the throttled listener, opens the exercise function intro screen
 * through ARouter by route path. It uses the stored activity as the navigation context and plays a
 * slide-in-from-right, slide-out-to-left animation pair.
 */
package app.trend.monthlyshare;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailWeeklyActivity;

import app.device6.ThrottledClickListener;

// 打开运动功能介绍页
public class WeeklyExerciseIntroNavigator extends ThrottledClickListener {
    private final TrendDetailWeeklyActivity activity;

    public WeeklyExerciseIntroNavigator(TrendDetailWeeklyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        ARouter.getInstance().build("/activitydata/ExerciseFunctionIntroActivity")
                .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                .navigation(activity);
    }
}
