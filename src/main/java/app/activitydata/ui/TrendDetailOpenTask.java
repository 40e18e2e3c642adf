/*
 * Opens the trend detail screen for a TrendMainBean when its throttled click fires. It logs an
 * analytics event with the trend type's command, then uses ARouter to go to the weekly detail page
 * when the bean is not unlocked or only week-unlocked, and to the monthly page otherwise. The bean
 * is passed as the intent_extra parcelable, and the owner callback's activity is the navigation
 * context.
 */
package app.activitydata.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;

import app.util.AppUtils;
import app.device6.ThrottledClickListener;
import app.trend.model.UnlockType;

public class TrendDetailOpenTask extends ThrottledClickListener {

    public final TrendMainResultCallback owner;
    public final TrendMainBean trendBean;

    public TrendDetailOpenTask(TrendMainResultCallback owner, TrendMainBean trendBean) {
        this.owner = owner;
        this.trendBean = trendBean;
    }

    @Override
    public void onThrottledClick() {
        // A null bean makes the click do nothing.
        if (trendBean != null) {
            AppUtils.logAnalyticsEventInt("APP首页趋势", "类型", trendBean.trendType.getCommand());
            UnlockType unLockStatus = trendBean.unLockStatus;
            // Any other status, including MONTH_UNLOCK, goes to the monthly page.
            if (unLockStatus == UnlockType.NOT_UNLOCK || unLockStatus == UnlockType.WEEK_UNLOCK) {
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailWeeklyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(owner.activity);
            } else {
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailMonthlyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(owner.activity);
            }
        }
    }
}
