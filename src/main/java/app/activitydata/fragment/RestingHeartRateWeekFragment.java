/*
 * Shows one week of resting heart rate as a line chart. onActivityCreated registers for events and
 * restores the selected and minimum dates from MMKV. It then fills weekValues with seven
 * placeholder entries, creates dataCallback and starts loadWeekData, which hands the range query
 * to CommonUtil.runAsync with that callback. drawChart builds the chart from weekValues and
 * heartRateData and is rerun on every TimeHoursChangeEvent. onDestroy drops the callback and
 * unregisters from EventBus.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.hb.devices.bo.query.SilentHeartRateListBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bean.ChartMarkerBean;
import app.activitydata.databinding.FragmentHeartStaticWeekBinding;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.common.CommonUtil;
import app.ui.base.BaseFragment;
import app.chart.model.CircleDataSet;
import app.chart.view.IntLineChartBuilder;
import app.util.AppUtils;
import device.callback.ResultCallback;
import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.SessionNotifyTask;

public class RestingHeartRateWeekFragment extends BaseFragment {
    public FragmentHeartStaticWeekBinding binding;
    public WrapContentHeightViewPager viewPager;

    /**
     * Drives both the number of x positions and the y-axis maximum. It must hold at least one
     * value, because Collections.max throws on an empty list.
     */
    public List<Integer> weekValues;

    public static final int DEFAULT_POSITION = 0;
    public ResultCallback<SilentHeartRateListBean> dataCallback;
    public SilentHeartRateListBean heartRateData;
    public long selectedDateMillis;

    public RestingHeartRateWeekFragment() {
    }

    /**
     * When the date matches AppUtils.formatCurrentDateAlt(), the range comes from the two AppUtils
     * current-date strings. Otherwise it runs from the start to the end of the date's week. The
     * end date is passed through formatEndDate before the query is queued.
     */
    public final void loadWeekData(Date date) {
        String startDate = "";
        String endDate = "";
        if (AppUtils.matchesDate(date, AppUtils.formatCurrentDateAlt())) {
            startDate = AppUtils.formatCurrentDateAlt();
            endDate = AppUtils.formatCurrentDate();
        } else {
            Date utcDate = DateUtils2.getWeekStart(date);
            Date localDate = DateUtils2.getWeekEnd(date);
            startDate = DateUtils2.formatDate(utcDate);
            endDate = DateUtils2.formatDate(localDate);
        }
        // The callback is read once here, so the queued task keeps this instance even if onDestroy
        // later clears the field.
        ResultCallback<SilentHeartRateListBean> callback = dataCallback;
        DailyActivityManager repository = DailyActivityManager.getInstance();
        // Throws NullPointerException here, before any task is queued, if no repository instance
        // exists.
        Objects.requireNonNull(repository);
        String endDateTime = DateUtils2.formatEndDate(endDate);
        CommonUtil.runAsync(new SessionNotifyTask(repository, startDate, endDateTime, callback));
    }

    public final void drawChart() {
        Context context = getContext();
        CircleDataSet circleDataSet = AppUtils.resetLineChart(binding.chart);
        circleDataSet.type = 2;
        circleDataSet.xCount = weekValues.size();
        circleDataSet.yCount = 4;
        // The span above 40 is 1.1 times the weekly maximum, rounded up to a multiple of 3. For a
        // maximum of 70: 77 - 40 = 37, 37 / 3 rounds up to 13, 13 * 3 = 39, so the maximum is 79.
        circleDataSet.yMaxValue = (int) ((40 +
                Math.ceil(((Collections.max(weekValues) * 1.1f - 40)) / 3) * 3));
        // Caps the axis at 220. For example, a maximum of 210 gives 232 by the formula and is cut
        // to 220.
        if (circleDataSet.yMaxValue > 220) {
            circleDataSet.yMaxValue = 220;
        }
        circleDataSet.yMinValue = 40;
        circleDataSet.dataList = weekValues;
        circleDataSet.itemColorId = context.getResources().getColor(com.brirenia.letsfit.theme.R.color.color_ff5330);
        circleDataSet.xTextColor = circleDataSet.rightTextColor = context.getResources().getColor(R.color.color_727272);
        circleDataSet.isHaveCircle = true;
        circleDataSet.circleRadius = 5;
        circleDataSet.highlightEnabled = true;
        ArrayList<Object> markerItems = new ArrayList<>();
        // One marker entry is made per map entry, in the map's iteration order. The title is the
        // formatted date label and the content is the value with the per-minute unit.
        if (heartRateData != null) {
            Map localMap = heartRateData.map;
            ArrayList<Map.Entry<String, Integer>> entryList = new ArrayList<>(localMap.entrySet());
            for (Map.Entry<String, Integer> next : entryList) {
                ChartMarkerBean bean = new ChartMarkerBean();
                String unformatedDate = next.getKey();
                // Map keys must be in yyyy-MM-dd form to be parsed here.
                Date dateValue = DateUtils2.parseDate(unformatedDate, "yyyy-MM-dd");
                String dateLabel = DateUtils2.formatDateLabel(dateValue, true
                        , false);
                bean.title = AppUtils.concat(dateLabel, "");
                bean.content = next.getValue() + " " + getString(R.string.unit_per_min);
                markerItems.add(bean);
            }
        }
        // Pads the marker list up to the number of chart values. Each step passes the list and the
        // counter to AppUtils.addNewItemSum, and the returned value becomes the new counter.
        if (weekValues != null) {
            int zeroItemCount = weekValues.size() - markerItems.size();
            if (zeroItemCount > 0) {
                for (int i = 0; i < zeroItemCount; i = AppUtils.addNewItemSum(markerItems, i, 1)) {
                }
            }
        }
        circleDataSet.extraList = markerItems;
        circleDataSet.circleColorId = getResources().getColor(R.color.color_ff5330);
        circleDataSet.isCircleHole = false;
        // Overrides the radius of 5 set above, so 3 is the radius the builder receives.
        circleDataSet.circleRadius = 3;
        circleDataSet.circleHoleColor = getResources().getColor(R.color.bg_content);
        circleDataSet.justDrawAboveMinY = true;
        IntLineChartBuilder builder = new IntLineChartBuilder(context, binding.chart, circleDataSet, 40);
        builder.populateData();
        builder.setLineMode(LineDataSet.Mode.LINEAR);
        builder.setRightAxisFormatter(new RestingHeartRateAxisFormatter(this, circleDataSet));
        LineChart chart = binding.chart;
        // The range background spans from 1.0 up to the computed y maximum, tinted at alpha 15,
        // while the range bar itself stays off.
        chart.rangeBgColorId = R.color.color_ff5330;
        chart.rangeBgAlpha = 15;
        chart.rangeBarEnabled = false;
        chart.yRangeStart = 1.0f;
        chart.yRangeEnd = circleDataSet.yMaxValue;
        chart.postInvalidate();
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(),
                R.layout.popup_chart_marker, 3, binding.chart);
        binding.chart.setMarker(chartMarkerView);
        // MPAndroidChart reads these extra offsets in dp, adding 66 above the plot and 2 to its
        // right.
        binding.chart.setExtraTopOffset(66f);
        binding.chart.setExtraRightOffset(2f);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both MMKV reads fall back to 0 when the key is absent, which makes the selected date the
        // epoch.
        long unitDateInSeconds = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        Date selectedDate = new Date(selectedDateMillis);
        binding.plusMinus.setInputDate(DateUtils2.getDayStart(selectedDate));
        AppUtils.setMinDateFromMillis(unitDateInSeconds, binding.plusMinus);
        binding.unitText.setText("--");
        binding.valueText.setText(getString(R.string.unit_per_min));
        weekValues = new ArrayList<>();
        // Fills the list through AppUtils.addIntAndSum with 0, whose return value advances the
        // counter up to 7.
        for (int i = 0; i < 7; i = AppUtils.addIntAndSum(0, weekValues, i, 1)) {
        }
        CommonUtil.applyRegularFont(getContext(), binding.unitText);
        // Must be set before loadWeekData, which reads this field when it queues the task.
        dataCallback = new RestingHeartRateWeekCallback(this);
        loadWeekData(new Date(selectedDateMillis));
        binding.plusMinus.setDateCallback(new ReportDateListener(this));
        binding.container.setOnClickListener(new RestingHeartRateWeekChartResetListener(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_heart_static_week, container, false);
        AppLogger.logInfo("HeartStaticWeekFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field stops later loads from using this callback. A task already queued
        // keeps the instance it was given.
        dataCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (viewPager != null) {
            viewPager = null;
        }
    }

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent holder) {
        drawChart();
    }


}
