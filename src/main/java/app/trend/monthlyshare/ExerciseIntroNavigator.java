/*
 * Click handler that opens the exercise function intro screen through ARouter from the given trend
 * detail activity, with a right-in, left-out transition, whenever ThrottledClickListener calls
 * onThrottledClick.
 */
package app.trend.monthlyshare;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailMonthlyActivity;

import app.device6.ThrottledClickListener;

public class ExerciseIntroNavigator extends ThrottledClickListener {
    public final TrendDetailMonthlyActivity activity;

    public ExerciseIntroNavigator(TrendDetailMonthlyActivity trendDetailActivity) {
        this.activity = trendDetailActivity;
    }

    @Override
    public void onThrottledClick() {
        // The route string must match the path the target screen is registered under in ARouter.
        ARouter.getInstance()
                .build("/activitydata/ExerciseFunctionIntroActivity")
                .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                .navigation(activity);

    }
}
