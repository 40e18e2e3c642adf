/*
 * Throttled click handler that opens a trend's detail screen through ARouter. With a non-null
 * bean, it logs an analytics event carrying the trend type's command. A bean that is not unlocked
 * or only week-unlocked goes to the weekly route; every other status goes to the monthly route.
 * Both routes pass the bean as the parcelable "intent_extra" with the same slide animations.
 */
package app.activitydata.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;

import app.util.AppUtils;
import app.device6.ThrottledClickListener;
import app.trend.model.UnlockType;

public class TrendDetailNavigateTask extends ThrottledClickListener {

    /**
     * Only its activity field is used, as the context that navigation starts from.
     */
    private final TrendUnlockListener segmentParser;
    private final TrendMainBean trendBean;

    public TrendDetailNavigateTask(TrendUnlockListener context, TrendMainBean trendBean) {
        segmentParser =context;
        this.trendBean = trendBean;
    }

    @Override
    public void onThrottledClick() {
        // A null bean makes the click do nothing, not even the analytics event.
        if (trendBean != null) {
            AppUtils.logAnalyticsEventInt("APP首页趋势", "类型", trendBean.trendType.getCommand());
            if (trendBean.unLockStatus == UnlockType.NOT_UNLOCK || trendBean.unLockStatus == UnlockType.WEEK_UNLOCK) {
//                进入周解锁界面
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailWeeklyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(segmentParser.activity);
            } else {
//                进入趋势界面,已经解锁
                ARouter.getInstance().build("/TrendAnalyze/TrendDetailMonthlyActivity")
                        .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                        .withParcelable("intent_extra", trendBean)
                        .navigation(segmentParser.activity);
            }
        }
    }
}
