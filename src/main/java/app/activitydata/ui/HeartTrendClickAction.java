/*
 * Throttled click handler for the heart static trend icon. For a non-null bean it logs an
 * analytics event with the trend type's command as its integer value. It then opens the weekly or
 * monthly trend detail with a slide transition, passing the bean as the "intent_extra" parcelable.
 */
package app.activitydata.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;
import app.device6.ThrottledClickListener;
import app.util.AppUtils;
import app.trend.model.UnlockType;

public class HeartTrendClickAction extends ThrottledClickListener {
    /**
     * Its activity is the context navigation starts from.
     */
    public final HeartStaticTrendCallback owner;
    public final TrendMainBean trendBean;

    public HeartTrendClickAction(HeartStaticTrendCallback owner, TrendMainBean trendBean) {
        this.owner = owner;
        this.trendBean = trendBean;
    }

    @Override
    public void onThrottledClick() {
        // With a null bean the click does nothing at all.
        if (trendBean != null) {
            // The event name and key are fixed escaped strings. Only the value changes, taken from
            // trendType.getCommand().
            AppUtils.logAnalyticsEventInt(
                    "APP\u9996\u9875\u8d8b\u52bf",
                    "\u7c7b\u578b",
                    trendBean.trendType.getCommand());
            // NOT_UNLOCK and WEEK_UNLOCK go to the weekly detail. Every other status goes to the
            // monthly detail.
            if ((trendBean.unLockStatus == UnlockType.NOT_UNLOCK
                    || trendBean.unLockStatus == UnlockType.WEEK_UNLOCK)) {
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
