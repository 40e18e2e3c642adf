/*
 * Shows a week of exercise minutes as a bar chart, with the user's exercise target drawn as a
 * limit line. onActivityCreated reads the selected day from MMKV and queries ScaleCache for
 * today's or that week's activity. The query hands an ExerciseWeekDataCallback that holds this
 * fragment. refreshChart draws from dailyValues and activityInfo, and it runs again whenever an
 * ActivityHostFragment event arrives. The EventBus subscription starts in onCreateView and ends in
 * onDestroy. onDestroy also drops the callback and pager references.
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
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account2.UserProfile;
import app.activitydata.databinding.BaseExerciseWeekBinding;
import app.ui.base.BaseFragment;
import app.device.util.CalendarSchemeFactory;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.data.holder.ActivityHostFragment;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.ui.widget.picker.view.WheelPickerView;
import app.util.AppUtils;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

public class ExerciseWeekFragment extends BaseFragment {
    public static final int defaultIndex = 0;
    public BaseExerciseWeekBinding binding;
    /**
     * Start of the range most recently queried, in epoch milliseconds. This is today's start or
     * the week's start.
     */
    public long queryTime;
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    public DailyActivityInfoBean activityInfo;
    public List<Float> dailyValues;
    public int lastIndex;
    /**
     * Selected day in epoch milliseconds, read from the shared "first_page_selected_date" MMKV
     * key.
     */
    public long selectedDate;
    public WheelPickerView pickerView;
    public WrapContentHeightViewPager viewPager;
    /**
     * No-argument constructor for framework recreation. In that case viewPager stays null until
     * onCreateView takes it from the container.
     */
    public ExerciseWeekFragment(){

    }
    /**
     * The pager is kept so that onActivityCreated can register this page's view with it.
     */
    public ExerciseWeekFragment(WrapContentHeightViewPager viewPager){
        this.viewPager = viewPager;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Returns the smallest step, from baseVal upward in increments of 3, whose 60-fold value
     * covers yValue. Growth stops once the step reaches 48 or more. For example, yValue 200 with
     * base 3 fails 180, then returns 6 because 360 >= 200. Unboxing yValue needs a non-null value.
     */
    public final int stepAxisMax(Float yValue, int baseVal){
        if (yValue <= baseVal*60) {
            return baseVal;
        }
        if (baseVal < 48) {
            return stepAxisMax(yValue, baseVal+3);
        }else
            return baseVal;
    }

    /**
     * Builds the list only when it is null, so calling this again keeps values already stored. The
     * loop passes 0f and the list to AppUtils.addFloatSum and advances on its returned index until
     * that index reaches 7.
     */
    public final void initWeekValues() {
        if (dailyValues == null) {
            dailyValues = new ArrayList<>();
            for (int ii = 0; ii < 7; ii = AppUtils.addFloatSum(0f, dailyValues, ii, 1)) {
            }
        }
    }

    public final void refreshChart() {
        // Clears the previous data so each refresh starts from an empty chart.
        binding.barChart.clear();
        int xCount = dailyValues.size();
        // Collections.max throws on an empty list, so dailyValues must already be filled before
        // this runs.
        Float max = Collections.max(this.dailyValues);
        if (!(max <= 30) && !(max <= 90)) {
            stepAxisMax(max,3);
        }
        BaseDataSet<Float> ds = new BaseDataSet();
        ds.type = 2;
        ds.xCount = xCount;
        ds.yCount = 4;
        // UserProfile.accountTarget must be set before drawing, because its exercise target is the
        // default top of the y axis.
        AccountTargetBean accountTarget = UserProfile.accountTarget;
        int exercise = accountTarget.exercise;
        //根据跑步大于目标时修改yMax
        if (dailyValues != null && dailyValues.size() > 0) {
            Float maxValue = Collections.max(this.dailyValues);
            // When a day reaches or passes the target, the axis top becomes 110% of the maximum,
            // rounded up to a multiple of 3. For example, max 50 with target 30 gives 18.33, which
            // becomes 19, so the top is 57. The four forced labels then fall on 0, 19, 38 and 57.
            if (maxValue >= exercise) {
                double forYMax = maxValue * 1.1 / 3;
                int tempEach = (int) forYMax;
                if (forYMax > tempEach) {
                    tempEach = tempEach + 1;
                }
                exercise = tempEach * 3;
            }
        }
        ds.yMaxValue = exercise;
        ds.dataList = this.dailyValues;
        // The per-bar extra items come from activityInfo, labelled with the minute string, one for
        // each day value.
        ds.extraList = (List) CalendarSchemeFactory.buildActivityInfoItems(activityInfo,getString(R.string.minute),dailyValues.size());
        ds.highlightEnabled = true;
        ds.itemColorId = R.color.color_FB6D22;
        ds.drawHistoryAvgLine = false;
        // BarChartBuilder builds the chart from the data set. The axis tweaks below run after
        // populateData so they apply to the built chart.
        BarChartBuilder reportBarSetup = new BarChartBuilder(getActivity(), binding.barChart, ds);
        reportBarSetup.barWidth = 0.3f;
        reportBarSetup.populateData();
        //tips 单独设置xaxis
        AxisBase xAxis = binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        xAxis.setAxisLineWidth(1);

        AxisBase yAxis = binding.barChart.getAxisRight();
        yAxis.enableGridDashedLine(TimeFormatter.dpToPx(2), TimeFormatter.dpToPx(2), 0);
        // Forces exactly four labels, matching yCount. With a top that is a multiple of 3, this
        // gives whole-number steps.
        yAxis.setLabelCount(4, true);
        yAxis.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                // Hides every y label when the week has no positive value. Otherwise values are
                // truncated to whole minutes.
                if (isAllZero()) {
                    return "";
                }
                return String.valueOf((int)value);
            }


        });
        //MPChart Marker
        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 0, binding.barChart);
        binding.barChart.setMarker(mv);

        binding.barChart.setExtraTopOffset(66);
        binding.barChart.setExtraRightOffset(2);
        // This is the same right axis configured above, fetched again to hold the target line.
        AxisBase yAxis_r = binding.barChart.getAxisRight();
        if(isAllZero()){
            yAxis_r.removeAllLimitLines();
        }else {
            yAxis_r.setDrawLimitLinesBehindData(false);
            // Existing limit lines are removed first, so repeated refreshes do not stack target
            // lines. The line sits at accountTarget.exercise, not at the enlarged axis top.
            yAxis_r.removeAllLimitLines();
            // MPChart
            LimitLine line = new LimitLine(accountTarget.exercise, AppUtils.appendIntString(new StringBuilder(),accountTarget.exercise,""));
            line.setLineWidth(1);
            line.setTextSize(12);
            line.setLineColor(getResources().getColor(R.color.color_FB6D22));
            line.setTextColor(getResources().getColor(R.color.color_FB6D22));
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            yAxis_r.addLimitLine(line);
        }
    }

    /**
     * Returns true for a null or empty list, or when no value is above 0. Negative values count
     * the same as zero.
     */
    public final boolean isAllZero() {
        boolean needRemoveChart = true;
        if (dailyValues != null && dailyValues.size() > 0) {
            for(Float value : dailyValues){
                if(value>0){
                    needRemoveChart = false;
                    break;
                }
            }
        }
        return needRemoveChart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own context and does not attach to the container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_exercise_week, container, false);
        // Covers fragments built with the no-argument constructor: the hosting pager is taken from
        // the container when it is a WrapContentHeightViewPager.
        if (viewPager == null && container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        AppLogger.logInfo("ExerciseWeekFragment onCreateView", false);
        // EventBus throws if the same subscriber registers twice, so registration is guarded for
        // repeated view creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    /**
     * Delivered on the main thread because refreshChart touches chart views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetFlushEvent(ActivityHostFragment event) {
        refreshChart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this page's root view with the pager at position 1.
        if (viewPager != null) {
            viewPager.setViewForPosition(getView(), 1);
        }
        // Both MMKV reads default to 0 when the key is absent. A missing selection therefore means
        // the epoch start.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        binding.leftRightPlusMinusView.setInputDate(DateUtils2.toInputDate(new Date(selectedDate)));
        AppUtils.setMinDateFromMillis(minDate, binding.leftRightPlusMinusView);
        binding.targetText.setText(0 + "");
        binding.numsText.setText(getString(R.string.minute));
        binding.hourUnitText.setVisibility(View.GONE);
        CommonUtil.applyRegularFont(getContext(), binding.minuteUnitText);
        CommonUtil.applyRegularFont(getContext(), binding.targetText);
        // initWeekValues must run before a query result or chart refresh reads dailyValues.
        initWeekValues();
        //活动时间
        initWeekValues();
        dataCallback = new ExerciseWeekDataCallback(this);
        String now = AppUtils.formatCurrentDateAlt();
        // If the selected day matches today's date string, the query covers today's date up to the
        // current date. Otherwise it spans the selected day's week.
        if (AppUtils.matchesDate(new Date(selectedDate),now)) {
            //查询当天
            Date date = AppUtils.currentDateValue();
            queryTime = date.getTime();
            ScaleCache.fetchDailyActivityType1(DateUtils2.formatDate(date), AppUtils.formatCurrentDate(), dataCallback);
        } else {
            //查询本周
            Date weekImpactStart = DateUtils2.getWeekStart(new Date(selectedDate));
            Date weekImpactEnd = DateUtils2.getWeekEnd(new Date(selectedDate));
            queryTime = weekImpactStart.getTime();
            ScaleCache.fetchDailyActivityType1(DateUtils2.formatDate(weekImpactStart), DateUtils2.formatDate(weekImpactEnd), dataCallback);
        }
        // Listeners are attached after the first query, so a date change later re-drives the query
        // through ExerciseWeekDateChangeListener.
        binding.leftRightPlusMinusView.setDateCallback(new ExerciseWeekDateChangeListener(this));
        binding.linearLayout.setOnClickListener(new ExerciseWeekClickListener(this));
        binding.relativeLayout.setOnClickListener(new ExerciseTargetTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, which mirrors the guard in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the callback and pager so they are not held by this fragment after destruction.
        dataCallback = null;
        viewPager = null;
    }

}
