/*
 * Takes a day's weight result for the week summary fragment. A non-null bean is stored in
 * weightInfo before showWeightInfo displays it, and a null result is ignored.
 */
package app.activitydata.fragment;

import com.hb.scale.bo.DailyWeightInfoBean;

import device.callback.ResultCallback;

public class WeightResultCallback implements ResultCallback {
    public final WeightWeekSummaryFragment owner;

    public WeightResultCallback(WeightWeekSummaryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResult(Object data) {
        DailyWeightInfoBean result = (DailyWeightInfoBean) data;
        if (result != null) {
            owner.weightInfo = result;
            owner.showWeightInfo(result);
        }
    }
}
