/*
 * Throttled click action for a trend card. It logs an analytics event with the trend type's
 * command, then routes to the weekly or monthly trend detail screen and passes the trend bean
 * along.
 */
package app.activitydata.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;

import app.trend.model.UnlockType;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;

public class TrendDetailClickAction extends ThrottledClickListener {
    public final UnlockButtonCallback host;
    public final TrendMainBean trendBean;

    public TrendDetailClickAction(UnlockButtonCallback host, TrendMainBean trendBean) {
        this.host = host;
        this.trendBean = trendBean;
    }

    @Override
    public void onThrottledClick() {
        // A null bean makes the click do nothing, not even logging.
        if (trendBean != null) {
            AppHelper.logAnalyticsEventString("APP首页趋势",
                    "类型", "" + trendBean.trendType.getCommand()
            );
            // Trends that are not unlocked or are unlocked only weekly open the weekly detail; any
            // other unlock status opens the monthly detail.
            if (trendBean.unLockStatus == UnlockType.NOT_UNLOCK || trendBean.unLockStatus == UnlockType.WEEK_UNLOCK) {
                // The bean goes as a parcelable under "intent_extra" with a slide-in transition.
                // Navigation starts from the activity of host.fragment, so that fragment must be
                // attached or getActivity returns null.
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailWeeklyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(host.fragment.getActivity());
            } else {
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailMonthlyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(host.fragment.getActivity());
            }
        }
    }
}
