/*
 * Shows a month of daily activity values as a bar chart inside a height-wrapping view pager.
 * onCreateView inflates the binding and registers with EventBus. onActivityCreated reads the
 * stored selected and minimum dates from MMKV, sets up the date control, creates the
 * DailyActivityCallback and queries the repository for that month. refreshChart draws dataValues
 * against the account's standing target and runs again whenever an ActivityHostFragment event
 * arrives. onDestroy unregisters and drops the pager and callback.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import device.callback.ResultCallback;
import app.activity.sync.DailyActivityRepository;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.activitydata.databinding.BarChartDistanceBaseBinding;
import app.data.holder.ActivityHostFragment;
import app.ui.base.BaseFragment;
import app.device.util.CalendarSchemeFactory;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.util.AppUtils;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;
import androidx.databinding.DataBindingUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HourlyActivityMonthFragment extends BaseFragment {

    public BarChartDistanceBaseBinding binding;
    /**
     * Receives repository results for the month; it is created in onActivityCreated and set to
     * null in onDestroy.
     */
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    public DailyActivityInfoBean dailyInfo;
    /**
     * Bar values in x order; their count sets the number of bars, and isNoData and the label
     * formatters read them.
     */
    public List<Float> dataValues;
    public long selectedDateMillis;
    public long monthStartMillis;
    public WrapContentHeightViewPager viewPager;


    public HourlyActivityMonthFragment() {
    }

    public HourlyActivityMonthFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Callers need dataValues to be set and non-empty, because the first Collections.max call
     * throws on an empty list.
     */
    public final void refreshChart() {
        this.binding.barChart.clear();
        Collections.max(dataValues).floatValue();
        BaseDataSet barDataSet = new BaseDataSet();
        barDataSet.type = 3;
        barDataSet.xCount = dataValues.size();
        // Four right-axis labels, which setLabelCount below forces to even spacing.
        barDataSet.yCount = 4;
        AccountTargetBean targetBean = UserProfile.accountTarget;
        // The axis top starts at the standing target and is only raised when the largest value
        // reaches it.
        int maxStanding = targetBean.standing;

        if (dataValues != null && dataValues.size() > 0) {
            Float maxValue = Collections.max(dataValues);
            if (maxValue >= maxStanding) {
                // 10% headroom, rounded up to a multiple of 3
                double scaled = maxValue.floatValue() * 1.1 / 3.0;
                int result = (int) scaled;
                // Example: a target of 30 and a largest value of 40 give 44 / 3 ≈ 14.67, rounded
                // up to 15, so the top is 45 and the four labels fall on 0, 15, 30 and 45.
                maxStanding = (scaled > result ? result + 1 : result) * 3;
            }
        }

        barDataSet.yMaxValue = maxStanding;
        String smallHourUnit = getString(R.string.small_hour);
        barDataSet.dataList = dataValues;
        // Marker entries are built from dailyInfo with the hour unit and are given the bar count.
        barDataSet.extraList = CalendarSchemeFactory.buildActivityInfoItems(dailyInfo, smallHourUnit, dataValues.size());
        barDataSet.highlightEnabled = true;
        int blueColor = R.color.actv_highlight_blue;
        barDataSet.itemColorId = blueColor;

        BarChartBuilder barChartHelper = new BarChartBuilder(getActivity(), this.binding.barChart, barDataSet);
        barChartHelper.barWidth = 0.2f;
        barChartHelper.populateData();

        AxisBase xAxis = this.binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only multiples of 7 and the value 1 get labels: 0, 7, 14, 21 and 28 print as
                // numbers, 1 prints as "1", and any other x, such as 3, prints empty.
                int i = 1;
                int intVal = (int) value;
                if (intVal % 7 == 0) {
                    return String.valueOf(intVal);
                }
                if (intVal != 1) {
                    i = 0;
                }
                if (i != 0) {
                    return String.valueOf(1);
                }
                return "";
            }
        });

        AxisBase rightAxis = this.binding.barChart.getAxisRight();
        rightAxis.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
        rightAxis.setLabelCount(barDataSet.yCount, true);

        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // All right-axis labels go blank while isNoData holds, so a month with no data
                // shows no scale numbers.
                return isNoData() ? "" : String.valueOf((int) value);
            }
        });

        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 1, this.binding.barChart);
        this.binding.barChart.setMarker(markerView);
        this.binding.barChart.setExtraTopOffset(66.0f);
        this.binding.barChart.setExtraRightOffset(2.0f);

        AxisBase rightAxis2 = this.binding.barChart.getAxisRight();
        // With no positive data the target line is removed and the method returns, so no goal line
        // is drawn.
        if (isNoData()) {
            rightAxis2.removeAllLimitLines();
            return;
        }

        rightAxis2.setDrawLimitLinesBehindData(false);
        rightAxis2.removeAllLimitLines();
        // The line sits at the raw standing target even when the axis top was raised above it, and
        // its label is the target written as text.
        LimitLine targetLine = new LimitLine(targetBean.standing, AppUtils.appendIntString(new StringBuilder(), targetBean.standing, ""));
        targetLine.setLineWidth(1.0f);
        targetLine.setTextSize(12.0f);
        targetLine.setLineColor(getResources().getColor(blueColor));
        targetLine.setTextColor(getResources().getColor(blueColor));
        targetLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        rightAxis2.addLimitLine(targetLine);
    }

    /**
     * True when dataValues is null or empty, or when it holds no value above zero; a single
     * positive value makes it false.
     */
    public final boolean isNoData() {
        if (dataValues != null && dataValues.size() > 0) {
            for (Float value : dataValues) {
                if (value.floatValue() > 0.0f) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is registered with the pager for position 2; this is skipped when no pager is
        // known.
        if (viewPager != null) {
            viewPager.setViewForPosition(this.getView(), 2);
        }
        // Both dates default to 0 when their keys are missing.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        this.selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        this.binding.plusMinusView.setInputDate(DateUtils2.toInputDate(new Date(this.selectedDateMillis)));
        AppUtils.setMinDateFromMillis(minDate, this.binding.plusMinusView);
        this.binding.unitView.setText("0");
        this.binding.valueView.setText(getString(R.string.small_hour));
        this.dataValues = AppUtils.applyCustomFont(this.getContext(), this.binding.unitView);
        // The callback has to exist before the month query below, which is handed this reference.
        this.dataCallback = new DailyActivityCallback(this);
        this.monthStartMillis = DateUtils2.getMonthStart(new Date(this.selectedDateMillis)).getTime();
        int year = DateUtils2.getYear(new Date(this.selectedDateMillis));
        int month = DateUtils2.getMonth(new Date(this.selectedDateMillis));
        ResultCallback<DailyActivityInfoBean> resultCallback = this.dataCallback;
        // Queries the year and month of the selected date; the results reach
        // DailyActivityCallback.
        DailyActivityRepository.getInstance().queryActivityByMonth(2, year, month, resultCallback);
        // Later date changes go to ExerciseDateListener, and taps on the chart area go to
        // ChartHighlightResetListener.
        this.binding.plusMinusView.setDateCallback(new ExerciseDateListener(this));
        this.binding.chartContainer.setOnClickListener(new ChartHighlightResetListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        int fragmentId = R.layout.fragment_hourly_activity_month;
        binding = (BarChartDistanceBaseBinding) DataBindingUtil.inflate(layoutInflater, fragmentId, container, false);
        // Falls back to the container as the pager when none was passed to the constructor.
        if (viewPager == null && container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        AppLogger.logInfo("HourlyActivityMonthFragment onCreateView", false);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run more
        // than once for one fragment, so the check is needed.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView so that no event reaches a destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.viewPager =null;
        this.dataCallback = null;

    }
    /**
     * Runs on the main thread, where chart views must be touched, and redraws with the current
     * dataValues; the event's contents are not read.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTargetFlushEvent(ActivityHostFragment event) {
        this.refreshChart();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
