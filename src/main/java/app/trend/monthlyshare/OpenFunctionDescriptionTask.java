/*
 * Opens the function description screen through ARouter when a throttled click fires. It uses a
 * slide-in-from-right, slide-out-to-left transition and passes FUNCTION_DESCRIPTION_KEY set to
 * SLEEP_TREND_LIST.
 */
package app.trend.monthlyshare;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendListActivity;
import app.device6.ThrottledClickListener;

public class OpenFunctionDescriptionTask extends ThrottledClickListener {
    public final TrendListActivity activity;

    public OpenFunctionDescriptionTask(TrendListActivity activity) {
          this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        ARouter.getInstance().build("/activitydata/FunctionDescriptionActivity").withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity).withString("FUNCTION_DESCRIPTION_KEY", "SLEEP_TREND_LIST").navigation(activity);
    }
}
