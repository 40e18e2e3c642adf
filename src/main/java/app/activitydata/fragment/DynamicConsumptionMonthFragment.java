/*
 * Shows one month of active calorie consumption as a bar chart. onActivityCreated reads the
 * selected date from MMKV, sets up the date view and queries the repository for that month.
 * ConsumptionMonthResultCallback then fills dataList and dailyInfo and calls refreshChart.
 * refreshChart scales the Y axis against the activity target and sets the axis labels, the marker
 * and the target limit line. The fragment is registered with EventBus from onCreateView to
 * onDestroy, and each target refresh event rebuilds the chart from the current data.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.activitydata.databinding.DynamicConsumeMonthBindingBase;
import app.activity.sync.DailyActivityRepository;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.data.holder.ActivityHostFragment;
import device.callback.ResultCallback;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.ui.base.BaseFragment;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;

/**
 * 动感消耗月视图
 */
public class DynamicConsumptionMonthFragment extends BaseFragment {
    public DynamicConsumeMonthBindingBase binding;
    /**
     * Created in onActivityCreated and kept here so that onDestroy can drop the reference.
     */
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Millisecond date read from the first_page_selected_date key, or 0 when the key is absent.
     */
    public long firstPageSelectedDate;
    /**
     * Daily values for the month; the result callback pads it with zeros to 31 entries when fewer
     * arrive, and the chart, the Y axis formatter and isDataEmpty all read it.
     */
    public List<Float> dataList;
    public DailyActivityInfoBean dailyInfo;
    /**
     * Start of the selected day; the result callback compares each result's start time with this
     * value and drops mismatches.
     */
    public long dateMillis;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_dynamic_consume_month, container, false);
        AppLogger.logInfo("DynamicConsumptionMonthFragment onCreateView",false);
        // Guarded because EventBus throws when the same subscriber registers twice, which a
        // recreated view would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        long minumum_check_data_date = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);

        firstPageSelectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        binding.dateView.setInputDate(DateUtils2.toInputDate(new Date(firstPageSelectedDate)));
        AppUtils.setMinDateFromMillis(minumum_check_data_date, binding.dateView);
        binding.averageText.setText("0");
        binding.unitText.setText(getString(R.string.thousand_cal_unit));

        // dataList takes the list that AppUtils.applyCustomFont returns; refreshChart reads
        // dataList, so it is assigned here before the month query below is started.
        dataList = AppUtils.applyCustomFont(getContext(), binding.averageText);

        dataCallback = new ConsumptionMonthResultCallback(this);
        // Set before the query so that the callback's date check compares results against this
        // day.
        dateMillis = DateUtils2.getStartDate(new Date(firstPageSelectedDate)).getTime();
        int year = DateUtils2.getYear(new Date(firstPageSelectedDate));
        int month = DateUtils2.getMonth(new Date(firstPageSelectedDate));
        // Month query; results arrive in ConsumptionMonthResultCallback, which fills dataList and
        // then calls refreshChart.
        DailyActivityRepository.getInstance().queryActivityByMonth(
                4, year, month, dataCallback);
        // Later date picks go through ConsumptionMonthDateChangeListener, and taps on the chart
        // area go to PhotoChartResetListener.
        binding.dateView.setDateCallback(new ConsumptionMonthDateChangeListener(this));
        binding.chartContainer.setOnClickListener(new PhotoChartResetListener(this));
    }

    /**
     * Resets the chart and configures it from scratch, so the repeated calls from the result
     * callback and from target events do not stack settings.
     */
    public final void refreshChart() {
        BaseDataSet dataSet = AppUtils.resetBarChart(binding.barChart);
        dataSet.type = 3;
        dataSet.xCount = dataList.size();
        // Three Y intervals; the right axis below shows yCount + 1 labels.
        dataSet.yCount = 3;
        AccountTargetBean targetBean = UserProfile.accountTarget;
        int target = AccountManager.getInstance().getActivityTarget();
        // 最大值达到目标时，Y轴上限取最大值的1.1倍并向上取整为yCount的整数倍
        if (dataList != null && dataList.size() > 0) {
            Float maxValue = Collections.max(dataList);
            if (maxValue >= target) {
                // Example with a target of 2000 and a maximum of 2500: 2500 * 1.1 / 3 is about
                // 916.67, which rounds up to 917, so the Y max becomes 2751.
                double num = maxValue * 1.1 / dataSet.yCount;
                if (num > (int) (num)) {
                    num += 1;
                }
                target = ((int) num) * dataSet.yCount;
            }
        }
        // When no day reaches the target, the Y max stays at the target itself.
        dataSet.yMaxValue = target;
        dataSet.dataList = dataList;
        dataSet.itemColorId = R.color.color_FF3E6D;
        // Per-bar extra items are built from dailyInfo with the calorie unit, one for each entry
        // of dataList.
        dataSet.extraList = (List<Object>) (List) CalendarSchemeFactory.buildActivityInfoItems(dailyInfo,
                getString(R.string.thousand_cal_unit), dataList.size());
        dataSet.highlightEnabled = true;

        BarChartBuilder builder = new BarChartBuilder(getActivity(),
                binding.barChart, dataSet);
        builder.barWidth = 0.2F;
        builder.populateData();
        AxisBase xAxis = binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));

        // Labels day 1 and each multiple of 7, which includes 0, 7, 14, 21 and 28; every other bar
        // gets an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float rawValue) {
                int xValue = (int) rawValue;
                if (xValue % 7 == 0) {
                    return String.valueOf(xValue);
                } else if (xValue == 1) {
                    return "1";
                }
                return "";
            }
        });

        binding.barChart.setExtraRightOffset(2f);
        AxisBase rightYAx = binding.barChart.getAxisRight();
        float topOffset = TimeFormatter.dp2px(2f);
        float bottomOffset = TimeFormatter.dp2px(2f);
        rightYAx.enableGridDashedLine(topOffset, bottomOffset, 0f);
        // Forcing yCount + 1 labels splits the axis into equal steps; with a Y max of 2751 they
        // read 0, 917, 1834 and 2751.
        rightYAx.setLabelCount(dataSet.yCount + 1, true);
        rightYAx.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float rawValue) {
                // The Y labels stay blank while every value is zero or below.
                if (isDataEmpty()) {
                    return "";
                }
                int consumeValue = (int) (rawValue);
                return StringUtils.formatNumber(consumeValue);
            }
        });

        //设置marker
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker,
                4, binding.barChart);
        binding.barChart.setMarker(chartMarkerView);


        //图表和边界空出的高度
        binding.barChart.setExtraTopOffset(66.0f);
        binding.barChart.setExtraRightOffset(2f);

        AxisBase axisRight = binding.barChart.getAxisRight();
        //当list全是0时，目标线不显示
        if (isDataEmpty()) {
            axisRight.removeAllLimitLines();
        } else {
            // The line is drawn at targetBean.activity, while its label text comes from
            // AccountManager's activity target.
            LimitLine line = new LimitLine(targetBean.activity, StringUtils.formatNumber(AccountManager.getInstance().getActivityTarget()) + "");
            // Draws the limit line over the bars so that they cannot hide it.
            axisRight.setDrawLimitLinesBehindData(false);
            //先清除原来的数据
            axisRight.removeAllLimitLines();
            line.setLineWidth(1f);
            line.setTextSize(12f);
            line.setLineColor(getResources().getColor(R.color.color_FF3E6D));
            line.setTextColor(getResources().getColor(R.color.color_FF3E6D));
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            axisRight.addLimitLine(line);
        }
    }

    /**
     * 数据列表为空或全部不大于0
     *
     * @return true
     */
    public final boolean isDataEmpty() {
        boolean result = true;
        if (dataList != null && dataList.size() > 0) {
            // Stops at the first positive value, so for example [0, 0, 120] returns false; a null,
            // empty or all-zero list returns true.
            for (float step : dataList) {
                if (step > 0) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }


    @Override
    public String getPageName() {
        // This fragment reports no page name.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only the fragment's own reference is cleared; the object already handed to the
        // repository query is not touched by this.
        dataCallback = null;
    }


    /**
     * 数据更新以后，更新目标线
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetFlushEvent(ActivityHostFragment eventBus) {
        // The event's payload is not read; the chart is redrawn from the current dataList so that
        // the Y max and the target line follow the new target.
        refreshChart();
    }


}
