/*
 * Receives a month of daily exercise minutes and checks that it belongs to the month the fragment
 * shows. It then fills the fragment's chart values, average, total and active-day count. The bean
 * is kept on the fragment even when the fragment is detached, but views are touched only while it
 * is added. The chart is redrawn last, after the values list is rebuilt.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import com.brirenia.letsfit.activitydata.R;

import android.view.View;

import app.common.CommonUtil;
import app.util.AppUtils;

import com.hb.devices.bo.DailyActivityInfoBean;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * ExerciseMonthFragment    月度运动数据回调（统计运动日数与总运动时长）
 */
public class ExerciseMonthCallback implements ResultCallback<DailyActivityInfoBean> {
    public final ExerciseMonthFragment owner;

    public ExerciseMonthCallback(ExerciseMonthFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(DailyActivityInfoBean bean) {
        if (bean != null) {
            long selectedStart = owner.monthStartMillis;
            // A result whose start time does not match the selected month start is logged and
            // dropped, so it never replaces activityInfo or the shown figures.
            if (!AppUtils.isTimestampMatch(bean.startTime, selectedStart)) {
                DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseMonthFragment not sameDay,"
                                + "丢弃返回数据,当前时间:").append(owner.monthStartMillis).toString(), bean, false);
                return;
            }
            owner.activityInfo = bean;
            if (owner.isAdded()) {
                int count = 0;
                // The loop casts each map value, so each one must be an Integer. The list is
                // cleared first, so a refresh never appends to old data.
                ArrayList<Map.Entry> listEntry = new ArrayList<>(bean.infoMap.entrySet());
                owner.values.clear();
                for (Map.Entry entry : listEntry) {
                    Integer value = (Integer) entry.getValue();
                    owner.values.add(value.floatValue());
                    /* 统计非 0 值 */
                    if (value != 0) {
                        count++;
                    }
                }
                //不足31个时补0
                int fill = 31 - owner.values.size();
                // If the list already holds 31 or more entries, fill is zero or negative and the
                // loop body never runs.
                for (int i = 0; i < fill; i = AppUtils.addFloatSum(0.0F, owner.values, i, 1)) {
                }
                int totalValue = bean.totalValue;
                int avgValue = 0;
                // The average covers active days only. For example, 300 minutes on 4 days gives
                // 75, and integer division drops the rest, so 310 on 4 gives 77. With no active
                // day the total itself is shown.
                if (count != 0) {
                    avgValue = totalValue / count;
                } else {
                    avgValue = totalValue;
                }
                owner.binding.dayValueText.setVisibility(View.GONE);
                owner.binding.unitText.setVisibility(View.GONE);
                AppUtils.setTextWithPrefix(avgValue,"",owner.binding.avgValueText);
                owner.binding.avgValueText.setVisibility(View.VISIBLE);
                owner.binding.avgUnitText.setVisibility(View.VISIBLE);
                AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""),bean.totalValue,owner.binding.summary.totalNumText);
                owner.binding.summary.totalNumUnitText.setText(owner.getString(R.string.minute));
                AppUtils.setTextWithInt("",count,owner.binding.summary.totalDaysText);
                owner.binding.summary.totalNumTagText.setText(owner.getString(R.string.total_time));
                CommonUtil.applyRegularFont(owner.getContext(), owner.binding.summary.totalNumText);
                CommonUtil.applyRegularFont(owner.getContext(), owner.binding.summary.totalDaysText);
                owner.updateChart();
            }
        }
    }
}
