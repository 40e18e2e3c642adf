/*
 * Stores a week's resting heart rate result on the fragment even when it is detached. While the
 * fragment is added, it shows the average, rebuilds weekValues from the result map and redraws the
 * chart.
 */
package app.activitydata.fragment;

import app.util.AppUtils;

import com.hb.devices.bo.query.SilentHeartRateListBean;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Resting heart rate of a week: shows the average and redraws the seven daily points.
 */
public class RestingHeartRateWeekCallback implements ResultCallback<SilentHeartRateListBean> {
    public final RestingHeartRateWeekFragment fragment;

    public RestingHeartRateWeekCallback(RestingHeartRateWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SilentHeartRateListBean bean) {
        if (bean != null) {
            fragment.heartRateData = bean;
            if (fragment.isAdded()) {
                // An average below 40 shows "--", matching the chart's fixed bottom of 40.
                if (bean.avgHeartRate < 40) {
                    fragment.binding.unitText.setText("--");
                } else {
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), bean.avgHeartRate, fragment.binding.unitText);
                }
                // Cleared first so values from an earlier week do not remain.
                fragment.weekValues.clear();
                // Values go in map iteration order; more than seven entries are all kept, since
                // the padding below only adds.
                for (Map.Entry entry : new ArrayList<Map.Entry>(bean.map.entrySet())) {
                    fragment.weekValues.add((Integer) entry.getValue());
                }
                // One point a day: days without data are drawn as zero.
                for (int i = fragment.weekValues.size(); i < 7; i++) {
                    fragment.weekValues.add(0);
                }
                // drawChart needs a non-empty list, which the padding to seven entries ensures.
                fragment.drawChart();
            }
        }
    }
}
