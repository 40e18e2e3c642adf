/*
 * Receives one day of heart rate data for HeartRateDayFragment and caches it. When the fragment is
 * attached, it shows the day's maximum and minimum and rebuilds the hourly bar chart data.
 * chartData is first reset with placeholder points, then each map entry becomes a one-point list
 * written into chartData in iteration order, and updateChart redraws.
 */
package app.activitydata.fragment;

import android.view.View;

import app.chart.model.ChartPoint;
import app.util.AppUtils;
import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeartRateResultCallback implements ResultCallback<DayListHeartRateBean> {

    public final HeartRateDayFragment fragment;

    public HeartRateResultCallback(HeartRateDayFragment heartRateDayFragment) {
        fragment = heartRateDayFragment;
    }

    @Override
    public void onResult(DayListHeartRateBean result) {
        if (result == null) {
            return;
        }
        fragment.heartRateBean = result;
        if (!fragment.isAdded()) {
            return;
        }
        // A reading below 40 is shown as a dash rather than a number. The minimum below uses the
        // same threshold.
        if (result.maxRate < 40) {
            fragment.binding.maxRateText.setText("--");
        } else {
            AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), result.maxRate, fragment.binding.maxRateText);
        }
        if (result.minRate < 40) {
            fragment.binding.minValueText.setText("--");
        } else {
            AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), result.minRate, fragment.binding.minValueText);
        }
        fragment.binding.barChart.setVisibility(View.VISIBLE);
        Map<String, HeartRateListBean> listBeanMap = result.map;
        if (fragment.chartData == null) {
            fragment.chartData = new ArrayList<>();
        }
        // fill the 24 hourly slots with a placeholder point first
        List<ChartPoint> blankList = AppUtils.clearAndReturnList(fragment.chartData);
        blankList.add(new ChartPoint(-2, -2));
        for (int i = 0; i < 24; i++) {
            fragment.chartData.add(blankList);
        }
        int j = 0;
        // Entry j fills slot j, so the map's iteration order decides which hour each bar lands on.
        // Entries past the list's size are dropped.
        for (Map.Entry<String, HeartRateListBean> entry : new ArrayList<>(listBeanMap.entrySet())) {
            HeartRateListBean bean = entry.getValue();
            List<ChartPoint> pointList = new ArrayList<>();
            List<ChartPoint> singlePointList = new ArrayList<>();
            ChartPoint pointHigh = new ChartPoint();
            // The point holds the hour's minimum in y and its maximum in x.
            pointHigh.y = bean.minRate;
            pointHigh.x = bean.maxRate;
            //最大最小相同时将最大值错开一点 (for the bar only: the marker shows the hour's readings)
            if (bean.maxRate > 0 && bean.maxRate == bean.minRate) {
                // For example, a min and max both of 72 give x = 73, so the two ends differ by
                // one. A maximum of zero is left as is.
                pointHigh.x = bean.maxRate + 1;
            }
            singlePointList.add(pointHigh);
            pointList.addAll(singlePointList);
            if (j < fragment.chartData.size()) fragment.chartData.set(j, pointList);
            j++;
        }
        fragment.updateChart();
    }

}
