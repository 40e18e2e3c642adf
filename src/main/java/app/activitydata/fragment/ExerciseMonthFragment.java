/*
 * Shows a month of daily exercise minutes as a bar chart, with the user's exercise goal drawn as a
 * limit line. onCreateView inflates the layout, adopts a WrapContentHeightViewPager container when
 * none was passed in, and registers on EventBus. onActivityCreated reads the selected and minimum
 * dates from MMKV, sets up the date stepper, and starts the month query with an
 * ExerciseMonthCallback. updateChart rebuilds the whole chart from values and activityInfo, and
 * runs again on every ActivityHostFragment event. onDestroy unregisters and drops the callback and
 * pager references.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.databinding.DataBindingUtil;
import app.activitydata.databinding.BarChartPanelBaseBinding;
import app.ui.base.BaseFragment;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.activity.sync.DailyActivityRepository;
import app.device.util.CalendarSchemeFactory;
import app.common.CommonUtil;
import app.data.holder.ActivityHostFragment;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

/** 
 * 按月进行，运动，数据绘制。
 */
public class ExerciseMonthFragment extends BaseFragment {
    public BarChartPanelBaseBinding binding;
    public DailyActivityInfoBean activityInfo;
    public long monthStartMillis;

    public long selectedDate;
    public ResultCallback<DailyActivityInfoBean> resultCallback;
    public WrapContentHeightViewPager viewPager;

    /**
     * Holds one entry per bar. updateChart needs it non-empty, because Collections.max throws
     * NoSuchElementException on an empty list.
     */
    public List<Float> values;
    public static final int DEFAULT_VALUE = 0;

    public ExerciseMonthFragment() {
    }

    public ExerciseMonthFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }


    /**
     * Returns true for a null or empty list, or when no entry is above zero. Callers use it to
     * blank the right-axis labels and remove the goal line, so an empty month shows no scale.
     */
    public final boolean isAllZero() {
        List<Float> list = this.values;
        if (list == null || list.size() <= 0) {
            return true;
        }
        for (Float value : this.values) {
            if (value > 0.0f) {
                return false;
            }
        }
        return true;
    }

    public final void updateChart() {
        binding.barChart.clear();
        Float maxValue = Collections.max(this.values);
        if (!(maxValue <= 30.0f) && !(maxValue <= 90.0f)) {
            findTargetMax(maxValue, 3);
        }
        BaseDataSet dataX = new BaseDataSet();
        dataX.type = 3;
        dataX.xCount = this.values.size();
        dataX.yCount = 4;
        // The y maximum starts at the exercise goal, which keeps the goal line inside the chart in
        // quiet months. Only a peak at or above the goal raises it.
        AccountTargetBean userGoal = UserProfile.accountTarget;
        int minimumMinutes = userGoal.exercise;
        if (this.values != null && this.values.size() > 0) {
            Float maxDailyValue = Collections.max(this.values);
            if (maxDailyValue >= minimumMinutes) {
                // round the 110% peak up to a multiple of 3
                double stepSize = maxDailyValue.floatValue() * 1.1 / 3.0;
                // For example, a peak of 50 with a goal of 30 gives 50 × 1.1 / 3 ≈ 18.33. The cast
                // and the greater-than test round this up to 19, so yMaxValue becomes 57.
                int minStepCount = (int) stepSize;
                if (stepSize > (double) minStepCount) {
                    minStepCount += 1;
                }
                minimumMinutes = minStepCount * 3;
            }
        }
        dataX.yMaxValue = minimumMinutes;
        dataX.dataList = this.values;

        // 柱子颜色
        dataX.itemColorId = R.color.color_FB6D22;

        // Marker texts are built from activityInfo with the minute label, and the count is sized
        // to values so each bar has an entry.
        dataX.extraList = CalendarSchemeFactory.buildActivityInfoItems(this.activityInfo,
                getString(R.string.minute), this.values.size());
        dataX.highlightEnabled = true;
        BarChartBuilder builderX = new BarChartBuilder(getActivity(),
            binding.barChart, dataX);
        builderX.barWidth = 0.3f;
        builderX.populateData();
        AxisBase xAxis = binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        // Uses the same rule as DayAxisFormatter: only 1 and multiples of 7 (0, 7, 14, 21, 28) get
        // a label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int iVal = (int) value;
                if (iVal % 7 == 0) {
                    String sVal = String.valueOf(iVal);
                    return sVal;
                } else if (iVal == 1) {

                    return "1";
                }
                return "";
            }
        });
        AxisBase axisRight = binding.barChart.getAxisRight();
        axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0f),
            TimeFormatter.dpToPx(2.0f), 0.0f);
        // Forces exactly four evenly spaced labels between the axis minimum and maximum.
        axisRight.setLabelCount(4, true);
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // When every value is zero, the right-axis scale is hidden entirely.
                if (isAllZero()) {
                    return "";
                }
                int iVal = (int) value;
                return String.valueOf(iVal);
            }
        });
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(),
            R.layout.popup_chart_marker, 0, binding.barChart);
        binding.barChart.setMarker(chartMarkerView);
        binding.barChart.setExtraTopOffset(66);
        binding.barChart.setExtraRightOffset(2f);

        AxisBase rightAxis = binding.barChart.getAxisRight();
        // The limit line sits at the raw exercise goal, not at yMaxValue.
        int targetValue = userGoal.exercise;
        if ((!isAllZero())) {
            rightAxis.setDrawLimitLinesBehindData((false));
            // Clearing first keeps repeated updateChart calls from stacking duplicate goal lines.
            rightAxis.removeAllLimitLines();

            String label = AppUtils.appendIntString(new StringBuilder(), targetValue, "");
            LimitLine limitLine = new LimitLine((float) targetValue, label);
            limitLine.setLineWidth(1.0f);
            limitLine.setTextSize(12.0f);
            int mipmap = R.color.color_FB6D22;
            int rgbColor = getResources().getColor(mipmap);
            limitLine.setLineColor(rgbColor);
            int color = getResources().getColor(mipmap);
            limitLine.setTextColor(color);
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            rightAxis.addLimitLine(limitLine);
        } else {
            rightAxis.removeAllLimitLines();
        }
    }


    /**
     * Raises target in steps of 3 until 60 × target reaches from, or target reaches 48. For
     * example, from 200 and target 3: 200 > 180, so it recurses with 6, and 200 ≤ 360 returns 6.
     * Started at 3, the result never exceeds 48.
     */
    public final int findTargetMax(Float from, int target) {
        if (from <= 60 * target) {
            return target;
        }
        int i = target;
        int dayCount = 48;
        if (i >= dayCount) {
            return target;
        }
        return findTargetMax(from, target + 3);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * updateChart touches views, so delivery is forced onto the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetFlushEvent(ActivityHostFragment event) {
        updateChart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewPager != null) {
            // Tells the pager that this page's view belongs to position 2.
            viewPager.setViewForPosition(getView(), 2);
        }

        // Both dates come from MMKV with 0 as the default. The minimum date is handed to the
        // stepper as its lower limit.
        long minumungCheckDataDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        this.selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        binding.dayPlusMinus.setInputDate(
            DateUtils2.formatInputDate(new Date(this.selectedDate)));
        AppUtils.setMinDateFromMillis(minumungCheckDataDate, binding.dayPlusMinus);
        binding.dayValueText.setText("0");
        binding.unitText.setText(getString(R.string.minute));
        CommonUtil.applyRegularFont(getContext(), binding.unitText);
        values = AppUtils.applyCustomFont(getContext(), binding.dayValueText);
        // The callback must exist before the query below, which receives it.
        resultCallback = new ExerciseMonthCallback(this);
        // The start of the selected month, as the month query's reply gives it (and as a step sets it).
        this.monthStartMillis = DateUtils2.startOfMonth(new Date(this.selectedDate)).getTime();
        // Year and month are both taken from selectedDate.
        int year = DateUtils2.getYear(new Date(this.selectedDate));
        int month = DateUtils2.getMonth(new Date(this.selectedDate));
        DailyActivityRepository.getInstance().queryActivityByMonth(1, year, month, resultCallback);

        binding.dayPlusMinus.setDateCallback(new ExerciseMonthDateChangeListener(this));
        binding.dayContainer.setOnClickListener(new ChartZoomResetListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LayoutInflater from = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(from, R.layout.fragment_exercise_month, container, false);
        // A pager passed to the constructor wins. Otherwise the container is used when it is a
        // WrapContentHeightViewPager, so a fragment built with the no-arg constructor, as Android
        // does on recreation, still finds it.
        if (viewPager == null && container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        AppLogger.logInfo("ExerciseMonthFragment onCreateView", false);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing these releases the fragment's hold on the callback and the pager.
        this.resultCallback = null;
        this.viewPager = null;

    }
}
