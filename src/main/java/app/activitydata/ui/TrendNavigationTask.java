/*
 * On a throttled click, logs an analytics event with the trend's type command and opens a trend
 * detail page through ARouter, passing trendBean as the parcelable extra. A trend that is not
 * unlocked or is week-unlocked opens the weekly page, and any other unlock status opens the
 * monthly page. Both routes use the same slide transition and start from the host listener's
 * activity.
 */
package app.activitydata.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;

import app.util.AppUtils;
import app.device6.ThrottledClickListener;
import app.trend.model.UnlockType;

public class TrendNavigationTask extends ThrottledClickListener {
    public final StepsTrendResultListener host;
    public final TrendMainBean trendBean;

    public TrendNavigationTask(StepsTrendResultListener host,
                                TrendMainBean trendBean) {
        super();
        this.host = host;
        this.trendBean = trendBean;
    }

    @Override
    public void onThrottledClick() {
        // With a null bean the click does nothing, not even the analytics event.
        if (trendBean != null) {
            AppUtils.logAnalyticsEventInt(
                    "APP首页趋势",
                    "类型",
                    trendBean.trendType.getCommand());
            // Only these two statuses go to the weekly page; every other status goes to the
            // monthly branch.
            if (trendBean.unLockStatus == UnlockType.NOT_UNLOCK || trendBean.unLockStatus == UnlockType.WEEK_UNLOCK) {
                // 周报告页面
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailWeeklyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(host.activity);

            } else {
                //月报告页面
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailMonthlyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(host.activity);
            }
        }
    }
}
