/*
 * Shows a month of daily step counts as a bar chart, with a step-goal line and summary figures.
 * When the activity is created, it reads the selected day and the earliest allowed date from MMKV,
 * sets up the month picker, records the month start and queries that month's activity.
 * StepsMonthResultCallback then fills stepValues and dailyInfo and calls refreshChart. The
 * fragment is registered with EventBus from view creation until destroy, and it redraws the chart
 * from current data whenever an ActivityHostFragment event arrives.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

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
import app.account2.UserProfile;
import app.activity.sync.DailyActivityRepository;
import app.activitydata.databinding.StepsDetailMonthBaseBinding;
import app.ui.base.BaseFragment;
import app.device.util.CalendarSchemeFactory;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.data.holder.ActivityHostFragment;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class StepsMonthFragment extends BaseFragment {
    public static final int FIRST_INDEX = 0;
    /**
     * Start of the month last queried, in epoch millis. The result callback drops replies whose
     * start time does not match it.
     */
    public long dayStartTime;
    /**
     * Latest accepted month reply, used to build the chart's marker items.
     */
    public DailyActivityInfoBean dailyInfo;
    public StepsDetailMonthBaseBinding binding;
    /**
     * Callback handed to the repository for month queries. It is set to null on destroy.
     */
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    /**
     * Selected day in millis, read from MMKV. It is 0 if nothing was stored.
     */
    public long selectedDate;
    /**
     * One value per day, padded with zeros to 31 by the result callback. It is set in
     * onActivityCreated, so refreshChart must not run before then.
     */
    public List<Float> stepValues;

    /**
     * Rebuilds the whole chart from stepValues. The y maximum is the step goal unless the best day
     * reaches it; in that case it is raised to 110% of the peak, rounded up to a multiple of 3.
     * For example, with a goal of 8000 and a peak of 12001: 12001 * 1.1 = 13201.1, divided by 3 is
     * 4400.37, ceil gives 4401, and times 3 gives 13203.
     */
    public final void refreshChart() {
        this.binding.stepsBarChart.clear();
        BaseDataSet<Float> chartParams = new BaseDataSet<>();
        chartParams.type = 3;
        // stepValues must be non-null here, because the bar count is read before the null check
        // below.
        chartParams.xCount = this.stepValues.size();
        chartParams.yCount = 5;
        AccountTargetBean acc = UserProfile.accountTarget;
        // The step goal comes from the shared account target and is the default y maximum.
        int yMinTarget = acc.stepCount;
        if (this.stepValues != null && this.stepValues.size() > 0) {
            Float yMax = Collections.max(this.stepValues);
            if (yMax.floatValue() >= yMinTarget) {
                // 110% of the peak, rounded up to a multiple of 3
                yMinTarget = ((int) Math.ceil((yMax.floatValue() * 1.1d) / 3.0d)) * 3;
            }
        }
        chartParams.yMaxValue = yMinTarget;
        chartParams.dataList = this.stepValues;
        chartParams.itemColorId = R.color.color_32D74B;
        // Marker items are built from dailyInfo with the step unit and one item per bar.
        chartParams.extraList = (List) CalendarSchemeFactory.buildActivityInfoItems(this.dailyInfo, getString(R.string.step_unit), this.stepValues.size());
        chartParams.highlightEnabled = true;
        BarChartBuilder builder = new BarChartBuilder(getActivity(), this.binding.stepsBarChart, chartParams);
        // The bar width is set before populateData so that it applies to the built data.
        builder.barWidth = 0.2f;
        builder.populateData();
        com.github.mikephil.charting.components.AxisBase xAxis = this.binding.stepsBarChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        // Only day 1 and multiples of 7 get an x label: 7 and 14 are shown, 8 is blank.
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override // com.github.mikephil.charting.formatter.ValueFormatter
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index % 7 == 0) {
                    return String.valueOf(index);
                }
                if (index == 1) {
                    return "1";
                }
                return "";
            }
        });
        com.github.mikephil.charting.components.AxisBase yAxis = this.binding.stepsBarChart.getAxisRight();
        yAxis.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
        // Forcing yCount + 1 labels gives six evenly spaced labels over five intervals.
        yAxis.setLabelCount(chartParams.yCount + 1, true);
        yAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override // com.github.mikephil.charting.formatter.ValueFormatter
            public String getFormattedValue(float value) {
                // Labels are blank when no day has steps, so an empty month shows no scale.
                return StepsMonthFragment.this.allZero() ? "" : StringUtils.formatNumber((int) value);
            }
        });
        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 2, this.binding.stepsBarChart);
        this.binding.stepsBarChart.setMarker(mv);
        this.binding.stepsBarChart.setExtraTopOffset(66.0f);
        this.binding.stepsBarChart.setExtraRightOffset(2.0f);
        com.github.mikephil.charting.components.AxisBase rightAxis = this.binding.stepsBarChart.getAxisRight();
        // With no steps, any goal line is removed and none is added.
        if (allZero()) {
            rightAxis.removeAllLimitLines();
            return;
        }
        rightAxis.setDrawLimitLinesBehindData(false);
        // Existing lines are removed first, so repeated refreshes never stack goal lines.
        rightAxis.removeAllLimitLines();
        // The goal line sits at the step goal value, labelled with the formatted count.
        com.github.mikephil.charting.components.LimitLine stepGoalLine = new com.github.mikephil.charting.components.LimitLine((float) acc.stepCount, "" + StringUtils.formatNumber(acc.stepCount));
        stepGoalLine.setLineWidth(1.0f);
        stepGoalLine.setTextSize(12.0f);
        stepGoalLine.setLineColor(getResources().getColor(R.color.color_32D74B));
        stepGoalLine.setTextColor(getResources().getColor(R.color.color_32D74B));
        stepGoalLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        rightAxis.addLimitLine(stepGoalLine);
    }

    /**
     * Returns true for a null or empty list, or when no entry is above zero. Negative entries
     * count the same as zero.
     */
    public final boolean allZero() {
        if (this.stepValues == null || this.stepValues.size() <= 0) {
            return true;
        }
        for (Float b : this.stepValues) {
            if (b.floatValue() > 0.0f) {
                return false;
            }
        }
        return true;
    }

    @Override // app.base.BaseFragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the earliest date the picker can step back to. It is 0 when nothing is stored.
        long minTime = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        this.selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        this.binding.lrpmStepsDetailMonth.setInputDate(DateUtils2.normalizeDate(new Date(this.selectedDate)));
        AppUtils.setMinDateFromMillis(minTime, this.binding.lrpmStepsDetailMonth);
        this.binding.hourValueText.setText("0");
        this.binding.hourUnitText.setText(getString(R.string.step_unit));
        // stepValues is first assigned here, before the query that fills it is issued.
        this.stepValues = AppUtils.applyCustomFont(getContext(), this.binding.hourValueText);
        this.dataCallback = new StepsMonthResultCallback(this);
        // The month start is stored before the query, so StepsMonthResultCallback can drop a reply
        // that belongs to another month.
        this.dayStartTime = DateUtils2.startOfMonth(new Date(this.selectedDate)).getTime();
        int year = DateUtils2.getYear(new Date(this.selectedDate));
        int month = DateUtils2.getMonth(new Date(this.selectedDate));
        ResultCallback<DailyActivityInfoBean> callback = this.dataCallback;
        // Query type 3; the reply goes to dataCallback.
        DailyActivityRepository.getInstance().queryActivityByMonth(3, year, month, callback);
        // The picker listener is attached only after the first query has been sent.
        this.binding.lrpmStepsDetailMonth.setDateCallback(new StepsMonthDateChangeListener(this));
        this.binding.rootLayout.setOnClickListener(new StepsMonthChartResetListener(this));
    }

    @Override // app.base.BaseFragment
    public String getPageName() {
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container.
        this.binding = (StepsDetailMonthBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_steps_detail_month, container, false);
        AppLogger.logInfo("StepsDetailMonthFragment onCreateView", false);
        // The guard avoids the exception EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return this.binding.getRoot();
    }

    @Override // app.base.BaseFragment
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.dataCallback = null;
    }

    /**
     * Runs on the main thread, as chart changes require. It redraws with the data already held and
     * does not send a new query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetFlushEvent(ActivityHostFragment event) {
        refreshChart();
    }
}
