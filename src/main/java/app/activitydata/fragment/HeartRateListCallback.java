/*
 * Fills the heart-rate month screen from a day-list result. It stores the bean, shows the max and
 * min rates, then rebuilds fragment.dataList with one point per map entry and redraws the chart. A
 * rate below 40 is shown as "--". initData runs before the loop because the loop only replaces
 * existing slots by index.
 */
package app.activitydata.fragment;

import android.view.View;

import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chart.model.ChartPoint;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class HeartRateListCallback implements ResultCallback {

    public final HeartRateMonthFragment fragment;

    public HeartRateListCallback(HeartRateMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        DayListHeartRateBean heartRateBean = (DayListHeartRateBean) result;
        if (heartRateBean != null){
            fragment.heartRateBean = heartRateBean;
            // The bean is kept even when the fragment is detached; the views are touched only
            // while it is added.
            if (fragment.isAdded()) {
                //读取最大最小心率
                if (heartRateBean.maxRate < 40) {
                    fragment.binding.maxRateText.setText("--");
                } else {
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), heartRateBean.maxRate, fragment.binding.maxRateText);
                }

                if (heartRateBean.minRate < 40) {
                    // The minimum rate is written into minuteUnitText.
                    fragment.binding.minuteUnitText.setText("--");
                } else {
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), heartRateBean.minRate, fragment.binding.minuteUnitText);
                }

                fragment.binding.barChart.setVisibility(View.VISIBLE);
                Map<String, HeartRateListBean> map = heartRateBean.map;

                int i = 0;
                // After this reset, dataList must hold at least as many slots as the map has
                // entries, because set(i, ...) below does not grow the list.
                fragment.initData();
                // Entries keep the map's iteration order, and that order decides which slot each
                // entry fills.
                ArrayList<Map.Entry<String, HeartRateListBean>> mapEntries = new ArrayList<>(map.entrySet());
                for (Map.Entry<String, HeartRateListBean> entry : mapEntries) {
                    //取出每个key、value对象元素
                    HeartRateListBean listBean = entry.getValue();
                    List<ChartPoint> data = new ArrayList<>();
                    List<ChartPoint> rateEntries = new ArrayList<>();
                    ChartPoint barEntry = new ChartPoint();
                    // Each point stores minRate as y and maxRate as x rather than a position; one
                    // point is made per entry.
                    barEntry.y=listBean.minRate;
                    barEntry.x=listBean.maxRate;
                    rateEntries.add(barEntry);
                    data.addAll(rateEntries);
                    fragment.dataList.set(i, data);
                    i++;
                }
                // The chart is drawn once, after every entry has been written.
                fragment.drawChart();
            }
        }
    }
}
