/*
 * Hands a daily activity result to the activity's daily summary view in binding3, cast to
 * HbActivityBean.
 */
package app.activitydata.ui;

import com.hb.devices.bo.HbActivityBean;
import com.brirenia.letsfit.activitydata.activity.DailySummaryActivity;
import device.callback.ResultCallback;

public class DailySummaryBeanCallback implements ResultCallback {
    public final DailySummaryActivity activity;

    public DailySummaryBeanCallback(DailySummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A null result passes this cast and reaches the view as null. A result of any other type
        // throws ClassCastException here.
        HbActivityBean activityBean = (HbActivityBean) result;
        activity.binding3.dailySummaryView.setActivityBean(activityBean);
    }
}
