/*
 * Shows one week of daily step counts as a bar chart, with the user's step goal drawn as a limit
 * line. onActivityCreated reads the selected and minimum dates from MMKV and prepares the
 * seven-day value list. It then asks ScaleCache for either today's data or the data for the whole
 * week around the selected date. The result goes to a callback that holds this fragment.
 * updateChart rebuilds the chart from stepValues, activityInfo and the account target. It also
 * runs again on every ActivityHostFragment event posted on EventBus, which the fragment registers
 * for while it is alive.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.databinding.DataBindingUtil;
import app.activitydata.databinding.StepsDetailWeekBaseBinding;
import app.activitydata.fragment.StepsDetailWeekResultCallback;
import app.activitydata.fragment.RangeDateListener;
import app.activitydata.fragment.ChartResetListener;
import app.ui.base.BaseFragment;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.data.holder.ActivityHostFragment;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.util.AppUtils;
import app.account2.UserProfile;
import app.device.util.CalendarSchemeFactory;
import device.callback.ResultCallback;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import scale.cache.ScaleCache;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 周运动数据明细
 */
public class StepsDetailWeekFragment extends BaseFragment {


    public StepsDetailWeekBaseBinding binding;
    /**
     * One value per day, read by both updateChart and hasNoData.
     */
    public List<Float> stepValues;
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    /**
     * Milliseconds loaded from MMKV, and 0 when nothing was saved.
     */
    public long selectedDate;
    public DailyActivityInfoBean activityInfo;
    /**
     * Epoch milliseconds of the first day queried: today, or the start of the selected week.
     */
    public long startTime;
    public static final int DEFAULT_POSITION=0;


    public final void updateChart(){
        binding.barChart.clear();
        // Collections.max throws on an empty list, so stepValues must hold values before this
        // runs.
        Float queryMax = Collections.max(stepValues);
        final float STEP_OFFSET = 50000f;
        BaseDataSet dataSet = new BaseDataSet();
        dataSet.type = 2;
        dataSet.xCount = stepValues.size();
        dataSet.yCount = 5;
        int newest = queryMax < STEP_OFFSET ? -1 : (queryMax == STEP_OFFSET ? 0 : 1);
        if (newest != -1) {
            queryMax.floatValue();
        }else{
            queryMax.floatValue();
        }
        AccountTargetBean target = UserProfile.accountTarget;
        int step = target.stepCount;
        Float maxStep;
        // The axis top is the goal unless the best day reaches it. In that case it becomes 110% of
        // the best day, rounded up to a multiple of 3. For example, a best day of 10000 gives
        // 3666.67, which rounds up to 3667, so the top is 11001. A best day of 12000 gives exactly
        // 4400, so the top is 13200.
        if (stepValues != null && stepValues.size() > 0) {
            maxStep = Collections.max(stepValues);
            if (maxStep >= step) {
                double temp = 1.1d * maxStep.floatValue() / 3;
                int integer = (int) temp;
                if (temp > integer) {
                    ++integer;
                }
                step = integer * 3;
            }
        }
        // When every day is below the goal, the top stays at the goal, so the goal line at
        // target.stepCount is still inside the axis.
        dataSet.yMaxValue = step;
        dataSet.dataList = stepValues;
        final int rightColor = R.color.color_32D74B;
        dataSet.itemColorId = rightColor;
        // The raw-type cast lets the items list be stored in the Object-typed extraList.
        List<Object> extra = (List<Object>) (List) CalendarSchemeFactory.buildActivityInfoItems(activityInfo, getString(R.string.step_unit), stepValues.size());
        dataSet.extraList = extra;
        dataSet.highlightEnabled = true;
        BarChartBuilder chartBuilder = new BarChartBuilder(getActivity(), binding.barChart, dataSet);
        final float BAR_WIDTH = 0.3F;
        chartBuilder.barWidth = BAR_WIDTH;
        chartBuilder.populateData();
        AxisBase axis = binding.barChart.getXAxis();
        
        axis.disableGridDashedLine();
        axis.setDrawGridLines(false);
        final float driveCycle = 1f;
        axis.setAxisLineWidth(driveCycle);
        axis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        // From here on, axis refers to the right axis, which carries the step values.
        axis = binding.barChart.getAxisRight(); //step
        final float E0800 = TimeFormatter.dpToPx(2.0f);
        final float DOT_WID = TimeFormatter.dpToPx(2.0f);
        // The grid lines are dashed, with 2dp dashes, 2dp gaps and no phase.
        axis.enableGridDashedLine(E0800, DOT_WID, 0.0f);
        // Forcing yCount + 1 = 6 labels splits the axis into exactly five intervals.
        axis.setLabelCount(dataSet.yCount + 1, true);
        axis.setValueFormatter( new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // When every day is zero or missing, the labels are blank, so an empty week shows
                // no numbers.
                if (hasNoData()) {
                    return "";
                } else {
                    return  StringUtils.intToString(((int) value));
                }
            }
        });
        ChartMarkerView stepsMarkerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 2, binding.barChart);
        binding.barChart.setMarker(stepsMarkerView);
        final float MARK_OFFSET = 66.0f;
        binding.barChart.setExtraTopOffset(MARK_OFFSET);
        final float BAR_SPACE = 2f;
        binding.barChart.setExtraRightOffset(BAR_SPACE);
        AxisBase stepsAxisRight = binding.barChart.getAxisRight();
        if (hasNoData()) {
            stepsAxisRight.removeAllLimitLines();
        } else {
            stepsAxisRight.setDrawLimitLinesBehindData(false);
            // Old limit lines are removed before adding one, so a redraw from a repeated event
            // does not stack duplicate goal lines.
            stepsAxisRight.removeAllLimitLines();
            LimitLine limitLine = new LimitLine(target.stepCount, "" + StringUtils.intToString( target.stepCount));
            limitLine.setLineWidth(1.0f);
            final float BAR_CORNER = 12F;
            limitLine.setTextSize(BAR_CORNER);
            limitLine.setLineColor(getResources().getColor(rightColor));
            limitLine.setTextColor(getResources().getColor(rightColor));
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            stepsAxisRight.addLimitLine(limitLine);
        }
    }
    /**
     * Returns true when the list is null or empty, or when no value is above zero. Negative values
     * count as no data.
     */
    public final boolean hasNoData(){
        boolean isNone = true;
        if(stepValues != null && stepValues.size()>0){
            for(Float s : stepValues){
                if(s > 0){
                    isNone = false;
                    break;
                }
            }
        }
        return isNone;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final long DEFAULT_DATE = 0L;
        // Both dates fall back to 0 when nothing has been saved under these keys.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", DEFAULT_DATE);
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", DEFAULT_DATE);
        binding.stepsPicker.setInputDate(DateUtils2.startOfDay(new Date(selectedDate)));
        AppUtils.setMinDateFromMillis(minDate, binding.stepsPicker);
        binding.stepsValueText.setText("0");
        binding.stepsUnitText.setText(getString(R.string.step_unit));
        // stepValues is the list this call returns, and it is handed the value text view as well.
        stepValues = AppUtils.applyCustomFont(getContext(), binding.stepsValueText);
        int dayCount = 7;
        // The counter only advances by what addFloatSum returns when given 0.0, the list, the
        // index and a step of 1. The loop stops once that reaches dayCount.
        for (int i = 0; i < dayCount; i = AppUtils.addFloatSum(0.0f, this.stepValues, i, 1)) {
        }
        dataCallback = new StepsDetailWeekResultCallback(this);
        String today = AppUtils.formatCurrentDateAlt();
        boolean isToday = AppUtils.matchesDate(new Date(selectedDate), today);
        // For today, the query runs from today's date to the current date. For any other date, it
        // spans the whole week containing selectedDate. startTime records the first day of either
        // range.
        if (isToday) {
            Date todayDate = AppUtils.currentDateValue();
            startTime = todayDate.getTime();
            ScaleCache.fetchDailyActivityType3(DateUtils2.formatDate(todayDate), AppUtils.formatCurrentDate(), dataCallback);
        } else {
            Date startOfWeek = DateUtils2.startOfWeek(new Date(selectedDate));
            Date endOfWeek = DateUtils2.endOfWeek(new Date(selectedDate));
            startTime = startOfWeek.getTime();
            ScaleCache.fetchDailyActivityType3(DateUtils2.formatDate(startOfWeek), DateUtils2.formatDate(endOfWeek), dataCallback);
        }
        // Date changes on the picker go to RangeDateListener, and taps on the root layout go to
        // ChartResetListener, each holding this fragment.
        binding.stepsPicker.setDateCallback(new RangeDateListener(this));
        binding.rootLayout.setOnClickListener(new ChartResetListener(this));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_steps_detail_week,container,false);
        AppLogger.logInfo("StepsDetailWeekFragment onCreateView", false);
        // The check prevents a second registration when the view is recreated on the same
        // instance, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetFlushEvent(ActivityHostFragment event) {
        updateChart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the result callback, which holds a reference to this fragment.
        dataCallback = null;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
