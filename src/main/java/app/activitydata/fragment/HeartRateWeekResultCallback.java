/*
 * Applies a week of heart-rate results to HeartRateWeekFragment. It always stores the bean. While
 * the fragment is attached, it shows the max and min rates, resets the chart data and copies one
 * range point per map entry into dataList. It then redraws through setupChart.
 */
package app.activitydata.fragment;

import android.view.View;

import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import device.callback.ResultCallback;
import app.util.AppUtils;
import app.chart.model.ChartPoint;

public class HeartRateWeekResultCallback implements ResultCallback<DayListHeartRateBean> {

    public final HeartRateWeekFragment heartRateFragment;

    public HeartRateWeekResultCallback(HeartRateWeekFragment heartRateWeekFragment) {
        this.heartRateFragment = heartRateWeekFragment;

    }

    @Override
    public void onResult(DayListHeartRateBean heartRateBean) {
        if (heartRateBean != null) {
            heartRateFragment.heartRateBean = heartRateBean;
            if (heartRateFragment.isAdded()) {
                // Rates below 40 are shown as "--" instead of a number: a maxRate of 0 shows "--",
                // while 72 shows 72.
                if (heartRateBean.maxRate < 40) {
                    heartRateFragment.binding.maxRateText.setText("--");
                } else {
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), heartRateBean.maxRate, heartRateFragment.binding.maxRateText);
                }
                if (heartRateBean.minRate < 40) {
                    heartRateFragment.binding.minValueText.setText("--");
                } else {
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), heartRateBean.minRate, heartRateFragment.binding.minValueText);
                }
                heartRateFragment.binding.barChart.setVisibility(View.VISIBLE);

                Map<String, HeartRateListBean> map = heartRateBean.map;

                // fillEmptyData runs first, so slots without a map entry keep their empty data.
                // Entries are then placed by the map's iteration order, starting at index 0.
                heartRateFragment.fillEmptyData();
                int index = 0;
                for (Map.Entry<String, HeartRateListBean> entry : new ArrayList<>(map.entrySet())) {
                    HeartRateListBean value = entry.getValue();
                    List<ChartPoint> dayPoints = new ArrayList<>();

                    List<ChartPoint> rangePoints = new ArrayList<>();
                    ChartPoint chartData = new ChartPoint();
                    // The point stores minRate in y and maxRate in x, so a 58 to 132 day becomes x
                    // 132, y 58.
                    chartData.y = value.minRate;
                    chartData.x = value.maxRate;
                    rangePoints.add(chartData);
                    dayPoints.addAll(rangePoints);
                    // Entries past dataList's size are skipped, so a map with more entries than
                    // slots cannot throw IndexOutOfBounds.
                    if (index < heartRateFragment.dataList.size()) {
                        heartRateFragment.dataList.set(index, dayPoints);
                    }
                    index++;
                }
                //参数改变重新绘图
                heartRateFragment.setupChart();
            }
        }
    }
}
