package app.activitydata.fragment;

import com.hb.scale.bo.DailyWeightInfoBean;
import device.callback.ResultCallback;

/**
 * Callback for weight info results: sets currentMonthSummary and updates weight data.
 */
public class WeightInfoCallback implements ResultCallback {
    public final WeightMonthSummaryFragment fragment;

    public WeightInfoCallback(WeightMonthSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        DailyWeightInfoBean weightData = (DailyWeightInfoBean) result;
        // A null result keeps the previous currentMonthSummary and leaves the view unchanged.
        if (weightData != null) {
            fragment.currentMonthSummary = weightData;
            fragment.updateWeightData(weightData);
        }
    }
}
