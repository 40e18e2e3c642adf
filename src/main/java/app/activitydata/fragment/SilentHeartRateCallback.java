/*
 * Receives resting heart rate data for a month and keeps it on the fragment. While the fragment is
 * added, it shows the average, rebuilds the daily values list and redraws the chart.
 */
package app.activitydata.fragment;

import android.view.View;

import app.util.AppUtils;

import com.hb.devices.bo.query.SilentHeartRateListBean;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * 静息心率数据回调，刷新平均心率与图表数据
 */
public class SilentHeartRateCallback implements ResultCallback<SilentHeartRateListBean> {
    public final HeartStaticMonthFragment fragment;

    public SilentHeartRateCallback(HeartStaticMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SilentHeartRateListBean bean) {
        if (bean != null){
            fragment.heartRateBean = bean;
            if (fragment.isAdded()){
                // An average below 40 is shown as a dash, so 38 gives "--" while 62 is shown as
                // 62.
                if (bean.avgHeartRate < 40){
                    fragment.binding.exerciseDayValueText.setText("--");
                }else {
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), bean.avgHeartRate, fragment.binding.exerciseDayValueText);
                }
                ArrayList<Map.Entry> list_entry = new ArrayList<>(bean.map.entrySet());
                fragment.binding.exerciseDayChart.setVisibility(View.VISIBLE);
                // The list is cleared before refilling, so repeated results never accumulate. Each
                // map value must be an Integer for the cast, and with 31 or more values the
                // padding loop adds nothing.
                fragment.xValues.clear();
                for (Map.Entry entry : list_entry) {
                    fragment.xValues.add(((Integer) entry.getValue()).intValue());
                }
                //不足31个时补0
                int fill = 31 - fragment.xValues.size();
                for (int i = 0; i < fill; i = AppUtils.addIntAndSum(0, fragment.xValues, i, 1)){
                }
                fragment.showChart();
            }
        }
    }
}
