/*
 * Shows one day of heart rate as a bar chart of min-max ranges on a fixed 40 to 220 scale, with
 * one marker per column. onActivityCreated reads the stored selected and minimum dates from MMKV,
 * sets up the date stepper, creates the result callback and calls loadDayData. loadDayData runs a
 * HeartRateDayTask off the main thread for the whole selected day. updateChart rebuilds the chart
 * from the chartData and heartRateBean fields and labels the x axis by hour. A
 * TimeHoursChangeEvent redraws the chart, and onDestroy drops the callback and unregisters from
 * EventBus.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activity.sync.HeartRateDayTask;
import app.activity.sync.HeartRateQuery;
import app.activitydata.databinding.FragmentHeartAllDayBinding;
import app.ui.base.BaseFragment;
import app.bean.ChartMarkerBean;
import app.chart.model.ChartPoint;
import app.chart.model.RangeChartData;
import app.chart.view.StackedBarChartView;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class HeartRateDayFragment extends BaseFragment {
    public List<List<ChartPoint>> chartData;

    public static final int minIndex = 0;

    public DayListHeartRateBean heartRateBean;
    public ResultCallback<DayListHeartRateBean> dataCallback;
    public long selectedDate;
    public WrapContentHeightViewPager viewPager;

    public FragmentHeartAllDayBinding binding;


    /**
     * The callback is read into a local when the load starts; onDestroy nulls the field, so a load
     * started after that would pass a null callback.
     */
    public final void loadDayData(Date date) {
        String formatDate = DateUtils2.formatDate(date);
        ResultCallback<DayListHeartRateBean> callback = this.dataCallback;
        HeartRateQuery instance = HeartRateQuery.getInstance();
        Objects.requireNonNull(instance);
        // The query spans the formatted day from its first second to 23:59:59, so readings late in
        // the day are included.
        String dayStart = formatDate + " 00:00:00";
        String dayEnd = AppUtils.concatTwoStrings(formatDate, " 23:59:59");

        CommonUtil.runAsync(new HeartRateDayTask(instance, dayStart, dayEnd, callback));
    }




    /**
     * chartData must be non-null here, because its size is read for xCount before the later null
     * check; onActivityCreated creates it.
     */
    public final void updateChart() {
        Context context = getContext();
        this.binding.barChart.clear();
        RangeChartData rangeChartData = new RangeChartData();
        rangeChartData.yTextSize = 12;
        rangeChartData.enableGridDashedLine = true;
        rangeChartData.xCount = this.chartData.size();
        rangeChartData.yCount = 4;
        // The scale is fixed rather than fitted to the data, so days with low or high rates share
        // one axis.
        rangeChartData.yMaxValue = 220.0f;
        rangeChartData.yMinValue = 40.0f;
        rangeChartData.dataList = this.chartData;
        ArrayList markers = new ArrayList();
        DayListHeartRateBean heartRateBean2 = this.heartRateBean;
        if (heartRateBean2 != null) {
            // Markers follow the map's iteration order, not the clock, so they line up with
            // columns only if the map iterates by hour.
            for (Map.Entry entry : new ArrayList<Map.Entry>(heartRateBean2.map.entrySet())) {
                ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                Date parseDateTime = new Date(DateUtils2.parseDateTimeToMillis((String) entry.getKey()));
                // each entry covers one hour
                chartMarkerBean.title = "" + TimeFormatter.formatTimeRangeAmPm(parseDateTime, new Date(parseDateTime.getTime() + 3600000L), getContext());
                // Marker text reads as the range plus a unit, for example "58-132 " followed by
                // the per-minute unit.
                chartMarkerBean.content = ((HeartRateListBean) entry.getValue()).minRate + "-" + ((HeartRateListBean) entry.getValue()).maxRate + " " + getString(R.string.unit_per_min);
                markers.add(chartMarkerBean);
            }
        }
        if (this.chartData != null) {
            // Pads the marker list with placeholders so each column has an entry; for example, 24
            // columns and 10 map entries add 14.
            int size = this.chartData.size() - markers.size();
            int i = 0;
            if (size > 0) {
                while (i < size) {
                    i = AppUtils.addNewItemSum(markers, i, 1);
                }
            }
        }
        rangeChartData.extraList = markers;
        rangeChartData.highlightEnabled = true;
        rangeChartData.itemColorId = com.brirenia.letsfit.theme.R.color.color_ff5330;


        StackedBarChartView chartView = new StackedBarChartView(context, this.binding.barChart, rangeChartData);
        chartView.barWidth = 0.3f;
        chartView.setupAxes();

        BarChart barChart = this.binding.barChart;
        // Direct field writes on the chart; postInvalidate below makes them show on the next draw.
        barChart.rangeBgColorId = R.color.color_ff5330;
        barChart.rangeBgAlpha = 15;
        barChart.rangeBarEnabled = false;
        barChart.yRangeStart = 2.0f;
        // Tied to the 220 maximum so the range background and the data scale stay in step.
        barChart.yRangeEnd = rangeChartData.yMaxValue;
        barChart.postInvalidate();
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 3, this.binding.barChart);
        this.binding.barChart.setMarker(chartMarkerView);
        this.binding.barChart.setExtraTopOffset(66.0f);
        this.binding.barChart.setExtraRightOffset(2.0f);

        com.github.mikephil.charting.components.AxisBase xAxis = this.binding.barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.setDrawLabels(true);

        // Four hour labels are chosen by format: plain 0/6/12/18 in 24-hour mode, the period word
        // before the hour in a Chinese locale, and after it otherwise.
        ArrayList hourLabels = new ArrayList();
        if (DateFormat.is24HourFormat(getContext())) {
            AppUtils.addFourStrings(hourLabels, "0", "6", "12", "18");
        } else if (DateUtils2.isChineseLocale()) {
            hourLabels.add(getString(R.string.morning) + "12");
            hourLabels.add(getString(R.string.morning) + "6");
            hourLabels.add(getString(R.string.afternoon) + "12");
            hourLabels.add(getString(R.string.afternoon) + "6");
        } else {
            hourLabels.add("12" + getString(R.string.morning));
            hourLabels.add("6" + getString(R.string.morning));
            hourLabels.add("12" + getString(R.string.afternoon));
            hourLabels.add("6" + getString(R.string.afternoon));
        }

        // With force set to true, the axis shows exactly five evenly spaced labels for four hour
        // strings, one more than the list so the end of the day gets a tick.
        xAxis.setLabelCount(hourLabels.size() + 1, true);
        xAxis.setValueFormatter(new IndexedAxisFormatter(this, hourLabels));
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both dates default to 0, the epoch, when nothing is stored.
        long minumumCheckDataDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        this.selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        binding.lrpmExerciseDay.setInputDate(DateUtils2.formatDateForPicker(new Date(selectedDate)));
        binding.lrpmExerciseDay.setMinDate(DateUtils2.formatDateForPicker(new Date(minumumCheckDataDate)));
        // An empty list is created before the load starts, so updateChart can read its size even
        // before any data arrives.
        this.chartData = new ArrayList<>();
        CommonUtil.applyRegularFont(getContext(), binding.minValueText);
        CommonUtil.applyRegularFont(getContext(), binding.minuteUnitText);
        // Assigned before loadDayData, which reads this field.
        this.dataCallback = new HeartRateResultCallback(this);
        loadDayData(new Date(selectedDate));

        // Later date changes from the stepper go through this listener.
        binding.lrpmExerciseDay.setDateCallback(new SleepDateChangeListener(this));
        binding.rootLayout.setOnClickListener(new HeartChartResetListener(this));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FragmentHeartAllDayBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_heart_all_day, viewGroup, false);
        AppLogger.logInfo("HeartStaticWeekFragment onCreateView", false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback so a late async result cannot reach this fragment.
        this.dataCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.viewPager = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        // updateChart re-reads the 24-hour setting, so the hour labels follow a change of time
        // format.
        updateChart();
    }
}
