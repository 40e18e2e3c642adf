/*
 * Throttled click handler that opens a trend detail screen for the given TrendMainBean after
 * logging the trend type to analytics; a null bean makes the click do nothing.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import app.util.AppUtils;
import app.device6.ThrottledClickListener;
import app.trend.model.UnlockType;

public class TrendNavigationAction extends ThrottledClickListener {
    public final RegularSleepTrendCallback host;
    public final TrendMainBean bean;

    public TrendNavigationAction(RegularSleepTrendCallback host, TrendMainBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onThrottledClick() {
        if (bean != null) {
            AppUtils.logAnalyticsEventInt("APP首页趋势", "类型", bean.trendType.getCommand());
            // NOT_UNLOCK and WEEK_UNLOCK go to the weekly detail route, and any other status goes
            // to the monthly one. Both routes receive the bean as the intent_extra parcelable, use
            // the same slide transition and start from the host callback's activity.
            if (bean.unLockStatus == UnlockType.NOT_UNLOCK || bean.unLockStatus == UnlockType.WEEK_UNLOCK) {
                ARouter.getInstance()
                        .build("/TrendAnalyze/TrendDetailWeeklyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", bean)
                        .navigation(host.activity);
            } else {
                ARouter.getInstance()
                        .build("/TrendAnalyze/TrendDetailMonthlyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", bean)
                        .navigation(host.activity);
            }
        }
    }
}
