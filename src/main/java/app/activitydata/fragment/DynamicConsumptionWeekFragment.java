/*
 * Shows a week of activity calories as seven bars with a target line. onActivityCreated reads the
 * selected and earliest dates from MMKV, seeds calorieList with seven zeros and asks ScaleCache
 * for a date range, passing an ExerciseWeekResultCallback bound to this fragment. The range
 * depends on whether the selected date is today, and todayTime records its start. updateChart
 * sizes the y-axis from the peak and the account's activity target, builds markers through
 * CalendarSchemeFactory and redraws the target limit line. An ActivityHostFragment event triggers
 * a redraw.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.ui.base.BaseFragment;
import app.activitydata.databinding.DynamicConsumeMonthAltBindingBase;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.account.AccountManager;
import app.account2.UserProfile;
import app.data.holder.ActivityHostFragment;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;
import app.device.util.CalendarSchemeFactory;

public class DynamicConsumptionWeekFragment extends BaseFragment {

    public static final int ZERO_INDEX = 0;

    public DynamicConsumeMonthAltBindingBase binding;

    /**
     * Millisecond date read from MMKV; it decides which week is queried.
     */
    public long selectedDate;
    /**
     * One value per day, in bar order.
     */
    public List<Float> calorieList;
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    /**
     * Source for the popup markers; it is passed to CalendarSchemeFactory as it stands, even when
     * null.
     */
    public DailyActivityInfoBean dailyInfo;
    /**
     * Start of the queried range: the AppUtils.currentDateValue time when the selected date is
     * today, otherwise the week start.
     */
    public long todayTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_dynamic_consume_week, container, false);
        AppLogger.logInfo("DynamicConsumptionWeekFragment onCreateView", false);
        // Registered here and unregistered in onDestroy; the guard avoids registering twice if the
        // view is recreated before the fragment is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final long minumDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        binding.plusMinus.setInputDate(DateUtils2.toInputDate(new Date(selectedDate)));  // 表头日期
        AppUtils.setMinDateFromMillis(minumDate, binding.plusMinus);
        binding.unitText.setText("0");
        binding.valueText.setText(getString(R.string.thousand_cal_unit));
        calorieList = AppUtils.applyCustomFont(getContext(), binding.unitText);
        // Seven zero entries give the chart a slot per weekday before data arrives.
        for (int i = 0; i < 7; i++) {
            calorieList.add(0f);
        }
        dataCallback = new ExerciseWeekResultCallback(this);
        String currentDate = AppUtils.formatCurrentDateAlt(); // 当前日期
        // Compares the selected date with the current-date string to choose between the two range
        // queries below.
        boolean isToday = AppUtils.matchesDate(new Date(selectedDate), currentDate);
        if (isToday) {
            Date date = AppUtils.currentDateValue();
            todayTime = date.getTime();
            ScaleCache.fetchDailyActivityType4(DateUtils2.formatDate(date), AppUtils.formatCurrentDate(), dataCallback);
        } else {
            // For any other day the query spans the week that contains the selected date.
            Date monday = DateUtils2.getWeekStart(new Date(selectedDate));
            Date sunday = DateUtils2.getWeekEnd(new Date(selectedDate));
            todayTime = monday.getTime();
            ScaleCache.fetchDailyActivityType4(DateUtils2.formatDate(monday), DateUtils2.formatDate(sunday), dataCallback); // 请求数据
        }
        binding.plusMinus.setDateCallback(new WeekDateChangeListener(this));
        binding.container.setOnClickListener(new ConsumptionWeekChartResetListener(this));
    }


    public final void updateChart() {
        // 重置柱状图
        binding.barChart.clear();
        Collections.max(calorieList).floatValue();
        BaseDataSet baseDataSet = new BaseDataSet<>();
        baseDataSet.type = 2;
        baseDataSet.xCount = calorieList.size();
        // Three y intervals, shown as four right-axis labels, so a top divisible by 3 gives
        // whole-number steps.
        baseDataSet.yCount = 3;
        // 获取目标值
        AccountTargetBean accountTarget = UserProfile.accountTarget;
        int targetValue = AccountManager.getInstance().getActivityTarget();
        int size = 0;
        if (null != calorieList && calorieList.size() > 0) {
            Float valueY = Collections.max(calorieList);
            // At or above target, the top is 110% of the peak rounded up to a multiple of 3: a 500
            // peak with target 400 gives 550 / 3 = 183.3, rounded to 184, so the top is 552 and
            // the labels are 0, 184, 368 and 552. Below target the top equals the target, so the
            // target line stays inside the chart.
            if (valueY >= targetValue) {
                double yf = (valueY * 1.1) / 3;
                int intYf = (int) yf;
                if (yf > intYf) {
                    intYf = intYf + 1;
                }
                // 取3的整数倍
                size = 3 * intYf;
            } else {
                size = targetValue;
            }
        } else {
            size = targetValue;
        }
        baseDataSet.yMaxValue = size;
        baseDataSet.dataList = calorieList;
        baseDataSet.itemColorId = R.color.color_FF3E6D;
        // The double cast turns the returned item list into List<Object> for extraList; the third
        // argument is the bar count.
        baseDataSet.extraList = (List<Object>) (List) CalendarSchemeFactory.buildActivityInfoItems(dailyInfo,
                getString(R.string.thousand_cal_unit), calorieList.size());
        baseDataSet.highlightEnabled = true;
        // 样式设置
        BarChartBuilder builder = new BarChartBuilder(getActivity(), binding.barChart, baseDataSet);
        // 柱状图宽度
        builder.barWidth = 0.3f;
        builder.populateData();
        AxisBase xAxis = binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        binding.barChart.setExtraRightOffset(2);
        AxisBase rightAxis = binding.barChart.getAxisRight();
        rightAxis.enableGridDashedLine(TimeFormatter.dpToPx(2), TimeFormatter.dpToPx(2), 0);
        rightAxis.setLabelCount(baseDataSet.yCount + 1, true);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are whole numbers, and all of them are blank for an empty week.
                if (isEmptyData()) {
                    return "";
                } else {
                    return StringUtils.formatNumber((int) value);
                }
            }
        });
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 4, binding.barChart);
        binding.barChart.setMarker(chartMarkerView);
        binding.barChart.setExtraTopOffset(66);
        binding.barChart.setExtraRightOffset(2);
        // 设置图表
        AxisBase yAxis = binding.barChart.getAxisRight();
        // Both branches clear existing limit lines first, so repeated redraws from events do not
        // stack target lines.
        LimitLine mpLineTargetReachLine = null;
        if (isEmptyData()) {    // 数据为空
            yAxis.removeAllLimitLines();
        } else {
            yAxis.setDrawLimitLinesBehindData(false);
            yAxis.removeAllLimitLines(); //清空参考线
            // 添加目标线
            mpLineTargetReachLine = new LimitLine(accountTarget.activity, "" + StringUtils.formatNumber(AccountManager.getInstance().getActivityTarget()));
            mpLineTargetReachLine.setLineWidth(1F);
            mpLineTargetReachLine.setTextSize(12F);
            mpLineTargetReachLine.setLineColor(getResources().getColor(R.color.color_FF3E6D));
            mpLineTargetReachLine.setTextColor(getResources().getColor(R.color.color_FF3E6D));
            mpLineTargetReachLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            yAxis.addLimitLine(mpLineTargetReachLine);
        }
    }

    public final boolean isEmptyData() {
        boolean isAllZero = true;
        // A null or empty list counts as empty, as does one with only zero or negative values.
        if (calorieList != null && calorieList.size() > 0) {
            for (Float value : calorieList) {
                if (value > 0) {
                    isAllZero = false;
                    break;
                }
            }
        }
        return isAllZero;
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
        dataCallback = null;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
