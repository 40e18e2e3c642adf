/*
 * Click handler for the activity data fragment that opens the daily summary screen, using the
 * fragment's context, from the throttled click hook of its base class.
 */
package app.activitydata.fragment;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

import com.brirenia.letsfit.activitydata.activity.DailySummaryActivity;

/**
 * @description：ActivityDataFragment 打开每日概览页
 */
public class DailySummaryAction extends ThrottledClickListener {
    public final ActivityDataFragment owner;

    public DailySummaryAction(ActivityDataFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onThrottledClick() {
        CommonUtil.startActivity(owner.getContext(), DailySummaryActivity.class);
    }
}
