/*
 * Fills the weekly statistics share screen from a SportStatisticsMainBean. Item values are copied
 * into the activity's yValues slots, padded with zeros and summed. The sum becomes the headline
 * value in jumps, distance or kilocalories, depending on filterType and the unit setting. The same
 * slots then feed the bar chart, which is rescaled for imperial distance, and the matching item
 * list becomes the chart's extra data. Last, the adapter list is rebuilt from the bean.
 */
package app.rentafen.actions;

import android.widget.TextView;

import com.hb.devices.bo.statistics.SportStatisticsItemBean;
import com.hb.devices.bo.statistics.SportStatisticsMainBean;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.TrainStatShareWeekActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.sport.SportTypeUtils;
import app.util.AppUtils;
import app.device.util.CalendarSchemeFactory;
import device.callback.ResultCallback;

public class ShareWeekStatCallback implements ResultCallback {

    public final TrainStatShareWeekActivity activity;

    public ShareWeekStatCallback(TrainStatShareWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        SportStatisticsMainBean trainBean = (SportStatisticsMainBean) result;
        if (trainBean == null) {
            return;
        }

        // 刷新数据
        int type = activity.filterType;
        List<SportStatisticsItemBean> itemBeanList = trainBean.itemBeanList;

        // Both loops share i, so the padding starts wherever the copying stopped.
        int i = 0;
        float sum = 0;
        List<SportStatisticsItemBean> list = new ArrayList<>();
        if (CommonUtil.isNotEmptyList(itemBeanList)) {
            for (; i < itemBeanList.size(); i++) {
                // Items past the last slot are skipped but still advance i, so the sum covers only
                // the items that fit. For example, 7 slots and 5 items fill slots 0 to 4 and pad
                // slots 5 and 6.
                if (i >= activity.yValues.size()) {
                    continue;
                }
                SportStatisticsItemBean item = itemBeanList.get(i);
                float value = item.value;
                activity.yValues.set(i, value);
                list.add(item);
                sum += value;
            }
        }
        // 剩余的位置补零
        for (; i < activity.yValues.size(); i++) {
            activity.yValues.set(i, 0f);
            // The padding adds empty beans so that list stays index-aligned with yValues.
            list.add(new SportStatisticsItemBean());
        }

        if (CalendarSchemeFactory.isJumpType(type)) {
            activity.binding.valueText.setText(StringUtils.formatInt((int) sum));
            activity.binding.unitText.setText(activity.getString(R.string.jump_times));
        } else if (CalendarSchemeFactory.isDistanceType(type)) {
            int unit = DeviceFacade.getUnit().distance;
            // A unit of 1 shows yards or miles; any other value shows meters or kilometers.
            if (unit == 1) {
                if (SportTypeUtils.isNoDecimalSport(type)) {
                    TextView tv = activity.binding.valueText;
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) sum, tv);
                    activity.binding.unitText.setText(activity.getString(R.string.yard));
                } else {
                    // Meters go to feet and then to miles: a sum of 1609 gives about 5279 ft, or
                    // about 1.0 mi.
                    float fVal = (float) TimeFormatter.metersToFeet((int) sum);
                    float miles = fVal / 5280;
                    // 非零但不足0.01时按0.01显示
                    miles = fVal > 0f && miles < 0.01 ? 0.01f : miles;
                    activity.binding.valueText.setText(StringUtils.formatFloat(miles));
                    activity.binding.unitText.setText(activity.getString(R.string.devices_info_unit_item_distance_mi));
                }
            } else {
                if (SportTypeUtils.isNoDecimalSport(type)) {
                    TextView tv = activity.binding.valueText;
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) sum, tv);
                    activity.binding.unitText.setText(activity.getString(R.string.meter_unit));
                } else {
                    // Kilometers come from meters: a sum of 2500 shows 2.5.
                    activity.binding.valueText.setText(StringUtils.formatFloat(sum / 1000f));
                    activity.binding.unitText.setText(activity.getString(R.string.thousand_meter_unit));
                }
            }
        } else {
            activity.binding.valueText.setText(StringUtils.formatInt((int) sum));
            activity.binding.unitText.setText(activity.getString(R.string.thousand_cal_unit));
        }

        BaseDataSet set = AppUtils.resetBarChart(activity.binding.barChart);
        set.type = 2;
        set.xCount = activity.yValues.size();
        set.yCount = 5;
        if (CalendarSchemeFactory.isDistanceType(type)) {
            int unit = DeviceFacade.getUnit().distance;
            if (unit == 0) {
                activity.updateYAxis(set, 1000);
            } else {
                // For imperial units the slots are rescaled from meters to feet, with an axis step
                // of 5280. yValues is replaced, so the chart and any later reads see feet.
                activity.yValues = CommonUtil.scaleFloats(activity.yValues, 3.28084f);
                activity.updateYAxis(set, 5280);
            }
        } else {
            // Other types get the axis top from the tallest bar through roundUpToMultiple with 5.
            set.yMaxValue = CommonUtil.roundUpToMultiple(5,
                    Collections.max(activity.yValues), 0f);
        }
        set.dataList = activity.yValues;
        set.itemColorId = R.color.color_32D74B;
        set.viewBgColorId = R.color.color_32D74B;
        set.highlightEnabled = true;
        // The bars and extraList share indices, with one bean per slot.
        set.extraList = list;
        BarChartBuilder builder = new BarChartBuilder(activity, activity.binding.barChart, set);
        builder.barWidth = 0.3f;
        builder.populateData();

        // 设置X轴
        com.github.mikephil.charting.components.AxisBase xAxis = activity.binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(activity.getColor(R.color.divider_color));

        activity.binding.barChart.setExtraRightOffset(2f);
        com.github.mikephil.charting.components.AxisBase yAxis = activity.binding.barChart.getAxisRight();
        yAxis.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f),
                0f);
        // yCount gives 5 intervals, which need 6 labels, forced to even spacing.
        yAxis.setLabelCount(set.yCount + 1, true);
        yAxis.setValueFormatter(new WeekStatAxisFormatter(activity));

        activity.binding.barChart.setHighlightPerTapEnabled(true);
        activity.binding.barChart.setTouchEnabled(true);
        activity.binding.barChart.setExtraTopOffset(66f);

        // 设置列表
        if (activity.adapter != null) {
            // The old rows are always cleared, but new rows are set only when the bean had items,
            // so an empty week leaves an empty list.
            activity.adapter.getData().clear();
            if (CommonUtil.isNotEmptyList(itemBeanList)) {
                activity.adapter.setList(CalendarSchemeFactory.buildSportStatItems(activity, trainBean, type));
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
