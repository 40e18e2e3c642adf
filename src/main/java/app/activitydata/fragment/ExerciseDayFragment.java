/*
 * Shows one day's exercise in one of two modes, chosen by the two-argument constructor. Mode 0
 * draws 24 hourly bars of minutes; any other mode draws a line chart on a fixed 40 to 220 scale.
 * onActivityCreated reads the selected day and the picker's lower limit from MMKV, prepares the
 * header texts and fills exerciseValues with 24 zeros. It then shows only the chosen mode's views
 * and requests the day's data through an ExerciseDayCallback. setupChart draws whichever chart
 * chartMode selects, and it runs again on every TimeHoursChangeEvent. When hosted in a
 * WrapContentHeightViewPager, the fragment registers its view with the pager as position 0 and
 * releases the pager in onDestroy.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.account2.UserProfile;
import app.activity.sync.DailyActivityRepository;
import app.activitydata.databinding.FragmentExerciseDayBinding;
import app.ui.base.BaseFragment;
import app.bean.ChartMarkerBean;
import app.chart.model.BaseDataSet;
import app.chart.model.CircleDataSet;
import app.chart.view.BarChartBuilder;
import app.chart.view.SleepChartRenderer;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;
import app.ui.widget.picker.view.WheelPickerView;
import device.callback.ResultCallback;

public class ExerciseDayFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public FragmentExerciseDayBinding binding;
    public int chartCount;
    /**
     * 0 selects the bar chart and any other value the line chart; after construction, only the
     * two-argument constructor sets it.
     */
    public int chartMode = 0;
    /**
     * Per-hour map behind the bar markers, with string hour keys and Integer minute values.
     */
    public DailyActivityInfoBean dailyInfo;
    /**
     * Hourly minutes for the bars, filled with 24 zeros in onActivityCreated; Collections.max in
     * setupChart needs it non-empty.
     */
    public List<Float> exerciseValues;
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    /**
     * Values for the line chart. The list starts empty, and setupChart changes any entry under 40
     * to 39 in place.
     */
    public List<Integer> minuteValues;
    public WheelPickerView chartHelper;
    /**
     * Host pager, taken from the constructor or picked up from the container in onCreateView.
     */
    public WrapContentHeightViewPager viewPager;
    public long selectedDate;

    @Override
    public String getPageName() {
        return null;
    }

    public ExerciseDayFragment() {
    }

    /**
     * Builds one of two charts per call. The bar branch returns early, so the line branch runs
     * only when chartMode is not 0.
     */
    public final void setupChart() {
        if (this.chartMode == 0) {
            BaseDataSet barDataSet = AppUtils.resetBarChart(this.binding.bcExerciseDay);
            barDataSet.type = 1;
            barDataSet.xCount = this.exerciseValues.size();
            barDataSet.yCount = 4;
            Float max = Collections.max(this.exerciseValues);
            // Picks the smallest of 30, 60, 90 or 120 that covers the peak; a peak of 45 minutes
            // gives 60. Above 120 no branch applies, and yMaxValue keeps whatever resetBarChart
            // set.
            if (max <= 30.0f) {
                barDataSet.yMaxValue = 30;
            } else if (max <= 60.0f) {
                barDataSet.yMaxValue = 60;
            } else if (max <= 90.0f) {
                barDataSet.yMaxValue = 90;
            } else if (max <= 120.0f) {
                barDataSet.yMaxValue = 120;
            }
            barDataSet.dataList = this.exerciseValues;
            barDataSet.itemColorId = R.color.color_FB6D22;
            // The range band is switched off, but its bounds still follow 1 to the chosen top,
            // with alpha 15 and the data set's background colour.
            this.binding.bcExerciseDay.rangeBarEnabled = false;
            this.binding.bcExerciseDay.yRangeStart = 1.0f;
            this.binding.bcExerciseDay.yRangeEnd = barDataSet.yMaxValue;
            this.binding.bcExerciseDay.rangeBgAlpha = 15;
            this.binding.bcExerciseDay.rangeBgColorId = barDataSet.viewBgColorId;
            ArrayList markerList = new ArrayList();
            DailyActivityInfoBean dailyActivityInfoBean = this.dailyInfo;
            if (dailyActivityInfoBean != null) {
                ArrayList entries = new ArrayList(dailyActivityInfoBean.infoMap.entrySet());
                for (int i = 0; i < entries.size(); i++) {
                    Map.Entry entry = (Map.Entry) entries.get(i);
                    ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                    // The title is the hour range for the parsed key, so a non-numeric key throws
                    // NumberFormatException; the content is the minutes followed by the minute
                    // unit.
                    chartMarkerBean.title = AppUtils.concatTwoStrings(CalendarSchemeFactory.formatHourRange(getContext(), Integer.parseInt((String) entry.getKey())), "");
                    StringBuilder sb = new StringBuilder();
                    sb.append(entry.getValue());
                    sb.append(getString(R.string.minute));
                    chartMarkerBean.content = sb.toString();
                    // Hours with zero minutes get enabled set, the same flag that the padding
                    // markers below receive.
                    if (((Integer) entry.getValue()).intValue() == 0) {
                        chartMarkerBean.enabled = true;
                    }
                    markerList.add(chartMarkerBean);
                }
            }
            List<Float> list = this.exerciseValues;
            if (list != null) {
                // Pads with enabled markers until each bar has one; for example, 24 bars and 20
                // entries add 4.
                int missing = list.size() - markerList.size();
                if (missing > 0) {
                    for (int i = 0; i < missing; i++) {
                        ChartMarkerBean emptyMarker = new ChartMarkerBean();
                        emptyMarker.enabled = true;
                        markerList.add(emptyMarker);
                    }
                }
            }
            barDataSet.extraList = markerList;
            barDataSet.highlightEnabled = true;
            BarChartBuilder barChartBuilder = new BarChartBuilder(getContext(), this.binding.bcExerciseDay, barDataSet);
            barChartBuilder.barWidth = 0.3f;
            barChartBuilder.populateData();
            com.github.mikephil.charting.components.AxisBase xAxis = this.binding.bcExerciseDay.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.disableGridDashedLine();
            xAxis.setDrawLabels(true);
            ArrayList labels = new ArrayList();
            if (DateFormat.is24HourFormat(getContext())) {
                AppUtils.addFourStrings(labels, "0", "6", "12", "18");
            } else if (DateUtils2.isAmPmPrefixed()) {
                labels.add(getString(R.string.morning) + "12");
                labels.add(getString(R.string.morning) + "6");
                labels.add(getString(R.string.afternoon) + "12");
                labels.add(getString(R.string.afternoon) + "6");
            } else {
                labels.add("12" + getString(R.string.morning));
                labels.add("6" + getString(R.string.morning));
                labels.add("12" + getString(R.string.afternoon));
                labels.add("6" + getString(R.string.afternoon));
            }
            // Forces five positions for four labels, so the last position has no label.
            xAxis.setLabelCount(labels.size() + 1, true);
            xAxis.setAxisLineWidth(1.0f);
            xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
            // LabelListFormatter maps axis values onto the label list built above.
            xAxis.setValueFormatter(new LabelListFormatter(this, labels));
            this.binding.bcExerciseDay.setMarker(new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 0, this.binding.bcExerciseDay));
            this.binding.bcExerciseDay.setExtraTopOffset(60.0f);
            this.binding.bcExerciseDay.setExtraRightOffset(2.0f);
            return;
        }
        // Line mode: clears the chart before rebuilding it from minuteValues.
        this.binding.bcExerciseDaySw.clear();
        Context context = getContext();
        int size = this.minuteValues.size();
        // values under the chart minimum are drawn just below it
        for (int i = 0; i < size; i++) {
            if (this.minuteValues.get(i).intValue() < 40) {
                this.minuteValues.set(i, 39);
            }
        }
        CircleDataSet circleDataSet = new CircleDataSet();
        circleDataSet.xCount = size;
        circleDataSet.yCount = 4;
        // Fixed y scale from 40 to 220 in four intervals, whatever the data holds.
        circleDataSet.yMaxValue = 220;
        circleDataSet.yMinValue = 40;
        circleDataSet.dataList = this.minuteValues;
        circleDataSet.itemColorId = context.getResources().getColor(com.brirenia.letsfit.theme.R.color.transparent_bg_color);
        circleDataSet.xTextColor = circleDataSet.rightTextColor = context.getResources().getColor(R.color.color_727272);
        circleDataSet.isHaveCircle = false;
        circleDataSet.viewBgColorId = context.getResources().getColor(com.brirenia.letsfit.theme.R.color.transparent_bg_color);
        DateUtils2.calculateAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
        // The renderer receives the middle and high thresholds from
        // DeviceFacade.getHeartRateLevels. setupAxes is called before the loop below reads the
        // chart's line data.
        SleepChartRenderer sleepChartRenderer = new SleepChartRenderer(context, this.binding.bcExerciseDaySw, circleDataSet, DeviceFacade.getHeartRateLevels().middleRate, DeviceFacade.getHeartRateLevels().highRate);
        sleepChartRenderer.setupAxes();
        int color = context.getResources().getColor(R.color.white);
        // Skipped when the chart or its line data is null. Otherwise each data set gets a white
        // fill at alpha 20 with no fill drawable, and the cast expects every set to be a
        // LineDataSet.
        if (!(sleepChartRenderer.chart == null || sleepChartRenderer.chart.getLineData() == null)) {
            Iterator<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> it = sleepChartRenderer.chart.getLineData().getDataSets().iterator();
            while (it.hasNext()) {
                com.github.mikephil.charting.interfaces.datasets.ILineRadarDataSet dataSet = it.next();
                dataSet.setDrawFilled(true);
                com.github.mikephil.charting.data.LineDataSet lineDataSet = (com.github.mikephil.charting.data.LineDataSet) dataSet;
                lineDataSet.setFillColor(color);
                lineDataSet.setFillDrawable(null);
                lineDataSet.setFillAlpha(20);
            }
        }
        // The x axis spans at least 288 points, or the renderer's point count if that is larger;
        // the same bound is passed to the time formatter.
        int max = Math.max(sleepChartRenderer.pointCount, 288);
        ArrayList timeLabels = new ArrayList();
        if (DateFormat.is24HourFormat(getContext())) {
            AppUtils.addFourStrings(timeLabels, "0", "6", "12", "18");
        } else if (DateUtils2.isAmPmPrefixed()) {
            timeLabels.add(getString(R.string.morning) + "12");
            timeLabels.add(getString(R.string.morning) + "6");
            timeLabels.add(getString(R.string.afternoon) + "12");
            timeLabels.add(getString(R.string.afternoon) + "6");
        } else {
            timeLabels.add("12" + getString(R.string.morning));
            timeLabels.add("6" + getString(R.string.morning));
            timeLabels.add("12" + getString(R.string.afternoon));
            timeLabels.add("6" + getString(R.string.afternoon));
        }
        com.github.mikephil.charting.components.AxisBase xAxis2 = this.binding.bcExerciseDaySw.getXAxis();
        xAxis2.setDrawLabels(true);
        // Forces five positions from 0 to max for the four time labels.
        xAxis2.setLabelCount(5, true);
        xAxis2.setAxisMinimum(0.0f);
        xAxis2.setAxisMaximum(max);
        xAxis2.setValueFormatter(new ExerciseDayTimeAxisFormatter(this, max, timeLabels));
        com.github.mikephil.charting.components.AxisBase axisRight = this.binding.bcExerciseDaySw.getAxisRight();
        axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
        // HeartRateAxisFormatter holds this fragment and formats the right-axis values.
        axisRight.setValueFormatter(new HeartRateAxisFormatter(this));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        if (this.viewPager != null) {
            // Registers this fragment's view with the pager as position 0.
            this.viewPager.setViewForPosition(getView(), 0);
        }
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        // Defaults to the current time when no day has been stored.
        this.selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", System.currentTimeMillis());
        this.binding.lrpmExerciseDay.setInputDate(DateUtils2.toInputDate(new Date(this.selectedDate)));
        AppUtils.setMinDateFromMillis(minDate, this.binding.lrpmExerciseDay);
        // The header starts as 0/ followed by the account's exercise goal, for example 0/30.
        this.binding.tvFgExerciseDayTimeMinuteValue.setText(AppUtils.newBuilderFromString("0/").append(UserProfile.accountTarget.getExercise()).toString());
        this.binding.tvFgExerciseDayTimeMinuteUnit.setText(getString(R.string.minute));
        this.binding.tvFgExerciseDayTimeHourUnit.setVisibility(View.GONE);
        CommonUtil.applyRegularFont(getContext(), this.binding.tvFgExerciseDayTimeHourValue);
        // The list returned by applyCustomFont becomes exerciseValues and is filled by the loop
        // below.
        this.exerciseValues = AppUtils.applyCustomFont(getContext(), this.binding.tvFgExerciseDayTimeMinuteValue);
        // one zero value per hour
        for (int i = 0; i < 24; i = AppUtils.addFloatSum(0.0f, this.exerciseValues, i, 1)) {
        }
        this.minuteValues = new ArrayList();
        // Shows only the current mode's views: the bar chart for mode 0, and the other layout with
        // the hour text otherwise.
        if (this.chartMode == 0) {
            this.binding.bcExerciseDay.setVisibility(View.VISIBLE);
            this.binding.llExerDayNomal.setVisibility(View.GONE);
            this.binding.rlFgExerciseDayTimeHourValueText.setVisibility(View.GONE);
        } else {
            this.binding.bcExerciseDay.setVisibility(View.GONE);
            this.binding.llExerDayNomal.setVisibility(View.VISIBLE);
            this.binding.rlFgExerciseDayTimeHourValueText.setVisibility(View.VISIBLE);
        }
        this.dataCallback = new ExerciseDayCallback(this);
        String date = DateUtils2.formatDate(new Date(this.selectedDate));
        // Requests a single day with query type 1; the result is delivered to dataCallback.
        DailyActivityRepository.getInstance().queryActivityRange(true, 1, date, date, this.dataCallback);
        this.binding.lrpmExerciseDay.setDateCallback(new ExerciseDayDateChangeListener(this));
        this.binding.rlHourlyActvToSet.setOnClickListener(new GoalPickerDialogAction(this));
        this.binding.llFgExerciseDayTimeRoot.setOnClickListener(new ExerciseDayChartResetListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FragmentExerciseDayBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_exercise_day, viewGroup, false);
        // Uses the container as the pager only when the constructor did not supply one.
        if (this.viewPager == null && viewGroup instanceof WrapContentHeightViewPager) {
            this.viewPager = (WrapContentHeightViewPager) viewGroup;
        }
        AppLogger.logInfo("ExerciseDayFragment onCreateView", false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback, the EventBus subscription and the pager reference.
        this.dataCallback = null;
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        this.viewPager = null;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent stateHolderX) {
        // Runs on the main thread because setupChart touches views; it redraws whichever mode is
        // active.
        setupChart();
    }

    /**
     * lineChartMode true selects chartMode 1; false selects the bar chart.
     */
    public ExerciseDayFragment(WrapContentHeightViewPager wrapContentHeightViewPager, boolean lineChartMode) {
        this.viewPager = wrapContentHeightViewPager;
        this.chartMode = lineChartMode ? 1 : 0;
    }
}
