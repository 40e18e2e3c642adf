/*
 * Shows one day of step counts as 24 hourly bars and lets the user pick a new step goal from a
 * cyclic wheel. onActivityCreated registers with EventBus, reads the stored page date and lower
 * date bound from MMKV, and seeds 24 zero entries. It then builds the picker and queries
 * DailyActivityRepository for that single day through a callback given this fragment. refreshChart
 * turns dataList and dayInfo into bars, per-hour markers and hour labels that follow the
 * 12/24-hour setting and the locale. A TimeHoursChangeEvent on the main thread redraws the chart,
 * and the EventBus registration lasts until onDestroy.
 */
package app.activitydata.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.account2.UserProfile;
import app.activitydata.databinding.BaseExerciseMonthBinding;
import app.activity.sync.DailyActivityRepository;
import app.ui.base.BaseFragment;
import app.bean.ChartMarkerBean;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.util.AppUtils;
import app.device.util.CalendarSchemeFactory;
import androidx.databinding.DataBindingUtil;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 步数日视图
 */
public class StepsDetailDayFragment extends BaseFragment {
    public BaseExerciseMonthBinding binding;
    public WheelPickerView<Integer> picker;
    public List<Float> dataList;
    public DailyActivityInfoBean dayInfo; //每日活动数据历史

    /**
     * Goal values shown by the wheel; replaced in onActivityCreated.
     */
    public List<Integer> goalOptions = new ArrayList<>();
    public int selectedIndex; //滚轮选中项
    public int lastIndex;     //存储滚轮上次选中的位置


    public ResultCallback<DailyActivityInfoBean> dataCallback;
    /**
     * Set in onActivityCreated and set to null in onDestroy.
     */
    public NamedIntCallback stepsListener;
    /**
     * Stored first-page date in epoch milliseconds; it is both the day shown and the day queried.
     */
    public long firstPageDate = 0l;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        long mini = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0l);
        firstPageDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0l);
        binding.leftRightPlusMinusView.setInputDate(DateUtils2.toInputDate(new Date(firstPageDate)));
        AppUtils.setMinDateFromMillis(mini, binding.leftRightPlusMinusView);
        binding.minuteValueText.setText(String.valueOf(0));
        binding.hourValueText.setText(getString(R.string.step_unit));
        //初始化小时数据
        dataList = AppUtils.applyCustomFont(getContext(), binding.minuteValueText);

        // Adds 24 zero entries, one per hour, so the chart has bars before any data arrives.
        for (int i = 0; i < 24; i++) {
            dataList.add(0f);
        }

        binding.relativeLayout.setOnClickListener(new GuardedTaskAction(this));

        // Goal values built by steppedRangeList from 1000 to 20000 with a step of 500.
        goalOptions = CommonUtil.steppedRangeList(1000, 20000, 500);
        Context context = getContext();
        StepGoalPickerListener selectListener = new StepGoalPickerListener(this);
        PickerConfig options = new PickerConfig(1);
        options.context = context;
        options.optionsSelectListener = selectListener;
        // Cyclic wheel with three visible items. Only the first column has a label, the step unit
        // after a space.
        options.cyclic = true;
        options.label1 = AppUtils.newBuilderFromString(" ").append(getString(R.string.step_unit)).toString();
        options.label2 = null;
        options.label3 = null;
        options.itemsVisibleCount = 3;
        options.textContentTitle = getString(R.string.reset_target);
        options.textColorTitle = getContext().getColor(R.color.tab_enable);
        options.optionsSelectChangeListener = new StepGoalOptionListener(this);
        picker = new WheelPickerView<>(options);
        picker.setPicker(goalOptions, null, null);
        picker.setCyclic(true);

        // The dialog can be absent. When its title is a TextView, it gets a click listener; if
        // that TextView also sits in a RelativeLayout, it is pinned to the right edge.
        Dialog dialog = picker.dialog;//获取当前对话框
        if (dialog != null) {
            View titleView = dialog.findViewById(R.id.tvTitle);
            if (titleView != null && (titleView instanceof TextView)) {
                TextView titleTv = (TextView) titleView;
                if (titleTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
                    rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    titleTv.setLayoutParams(rl);
                }
                titleTv.setOnClickListener(new DefaultValueClickListener(this));
            }
        }

        dataCallback = new StepWeekResultCallback(this);
        String startDate = DateUtils2.formatDate(new Date(firstPageDate));
        // Queries only the day firstPageDate, which serves as both start and end of the range.
        DailyActivityRepository.getInstance().queryActivityRange(true, 3, startDate, startDate, dataCallback);
        stepsListener = new EmptyResultCallback(this);

        // A goal of 0 shows 10000 and leaves the wheel at its default position. Any other goal
        // moves the wheel to the option equal to it. If no option is equal, selectedIndex keeps
        // its earlier value and the wheel is not moved.
        int stepGoal = DeviceFacade.getTargetStepCount();

        if (stepGoal == 0) {
            binding.hourUnitText.setText(StringUtils.formatNumber(10000));
        } else {
            binding.hourUnitText.setText(StringUtils.formatNumber(stepGoal));
            for (int i = 0; i < goalOptions.size(); i++) {
                if (goalOptions.get(i).intValue() == stepGoal) {
                    selectedIndex = i;
                    picker.setSelectOptions(selectedIndex);
                }
            }
        }

        binding.leftRightPlusMinusView.setDateCallback(new ActivityDateListener(this));
        binding.linearLayout.setOnClickListener(new PickerResetClickListener(this));
    }


    @Override
    public String getPageName() {
        return null;
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_steps_detail_day, container, false);
        AppLogger.logInfo("StepsDetailDayFragment onCreateView", (false));

        return binding.getRoot();
    }

    /**
     * 刷新图表数据
     */
    public final void refreshChart() {
        // Starts from a data set that resetBarChart produces for the chart.
        BaseDataSet dataSet = AppUtils.resetBarChart(binding.barChart);
        dataSet.type = 1;
        dataSet.xCount = dataList.size();
        dataSet.yCount = 5;

        float maxData = Collections.max(dataList);
        // The y-axis top defaults to yCount and keeps that value when the largest entry is 0.
        // Otherwise it is the largest entry plus 10%, divided by 3, rounded up and multiplied by
        // 3. Example: a maximum of 1000 gives 1100 / 3 ≈ 366.7, which rounds up to 367, so the top
        // is 1101.
        int max = dataSet.yCount;
        int stepCount = UserProfile.accountTarget.stepCount;

        if (null != dataList && dataList.size() > 0) {
            float maxValue = Collections.max(dataList);
            double specificValue = maxValue * 1.1 / 3;
            int parts = (int) specificValue;
            if (parts < specificValue) {
                parts = parts + 1;
            }
            if (parts != 0) {
                max = parts * 3;
            }
        } else {
            max = stepCount;
        }
        dataSet.yMaxValue = max;

        dataSet.dataList = dataList;
        dataSet.itemColorId = R.color.color_32D74B;

        List<ChartMarkerBean> chartMarkerBeanList = new ArrayList<>();
        // Builds one marker per dayInfo.infoMap entry, in the map's iteration order. Each key must
        // parse as an integer hour, or parseInt throws NumberFormatException.
        if (dayInfo != null) {
            List<Map.Entry<String, Integer>> tempDataList = new ArrayList<>(dayInfo.infoMap.entrySet());
            for (Map.Entry<String, Integer> e : tempDataList) {
                ChartMarkerBean dll = new ChartMarkerBean();
                int hour = Integer.parseInt(e.getKey());
                String time = CalendarSchemeFactory.formatHourRange(getContext(), hour);

                dll.title = AppUtils.concatTwoStrings(time, "");
                dll.content = StringUtils.formatNumber(e.getValue()) + " " + getString(R.string.step_unit);
                chartMarkerBeanList.add(dll);
            }

        }

        // Appends empty markers until the marker list is at least as long as dataList.
        if (null != dataList) {
            int dateC = dataList.size() - chartMarkerBeanList.size();
            if (dateC > 0) {
                for (int i = 0; i < dateC; i++) {
                    chartMarkerBeanList.add(new ChartMarkerBean());
                }
            }

        }

        dataSet.extraList = chartMarkerBeanList;
        dataSet.highlightEnabled = true;
        BarChartBuilder builder = new BarChartBuilder(getContext(), binding.barChart, dataSet);
        // Logs the device brand and model under the steps tag.
        AppLogger.logTagInfo("steps", AppUtils.newBuilderFromString(" getDeviceBrand ")
                .append(Build.BRAND).append(" getSystemModel ").append(Build.MODEL).toString(), false);
        builder.barWidth = 0.3f;
        builder.populateData();


        AxisBase xAxis = binding.barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.setDrawLabels(true);

        List<String> xLabel = new ArrayList<>();

        // Sets four hour labels. In 24-hour mode they read 0, 6, 12 and 18. Otherwise they read
        // 12, 6, 12 and 6, with the morning or afternoon string placed before the number in a
        // Chinese locale and after it elsewhere.
        if (DateFormat.is24HourFormat(getContext())) {
            AppUtils.addFourStrings(xLabel, "0", "6", "12", "18");
        } else {
            if (DateUtils2.isChineseLocale()) {
                xLabel.add(getString(R.string.morning) + "12");
                xLabel.add(getString(R.string.morning) + "6");
                xLabel.add(getString(R.string.afternoon) + "12");
                xLabel.add(getString(R.string.afternoon) + "6");
            } else {
                xLabel.add("12" + getString(R.string.morning));
                xLabel.add("6" + getString(R.string.morning));
                xLabel.add("12" + getString(R.string.afternoon));
                xLabel.add("6" + getString(R.string.afternoon));
            }
        }
        // Forces five x-axis labels, one more than the number of label texts.
        xAxis.setLabelCount(xLabel.size() + 1, true);
        xAxis.setAxisLineWidth(1F);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                String value = "";
                // A label appears only where v - 0.5 is a multiple of 6. For example, v = 12.5
                // gives n = 2 and shows the third text. Any other position, or an n of 4 or more,
                // returns an empty string.
                if (((v - 0.5) % 6) == 0) {
                    float n = ((v - 0.5f) / 6f);
                    if (n < xLabel.size()) {
                        value = xLabel.get((int) n);
                    }
                }
                return value;
            }
        });
        AxisBase rightY = binding.barChart.getAxisRight();
        rightY.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f), 0);
        // Forces six y-axis labels, one more than yCount.
        rightY.setLabelCount(dataSet.yCount + 1, true);
        rightY.setDrawGridLines(true);
        rightY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                String value = null;
                // Y-axis numbers are blank when dataList is null, empty, or has no entry above
                // zero. Otherwise each value is cut to an int and passed to formatNumber.
                if (null == dataList || dataList.size() == 0) {
                    value = "";
                } else {
                    boolean allZero = true;
                    for (float data : dataList) {
                        if (data > 0) {
                            allZero = false;
                            break;
                        }
                    }
                    if (allZero) {
                        value = "";
                    } else {
                        value = StringUtils.formatNumber((int) v);
                    }
                }
                return value;
            }
        });

        ChartMarkerView mv = new ChartMarkerView(getContext(),
                R.layout.popup_chart_marker, 2, binding.barChart);
        binding.barChart.setMarker(mv);
        binding.barChart.setExtraTopOffset(66f);
        binding.barChart.setExtraRightOffset(2f);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sets both callback fields to null and ends the EventBus registration made in
        // onActivityCreated.
        dataCallback = null;
        stepsListener = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent dip) {
        // Redraws the whole chart, which rebuilds the hour labels from the current time format.
        refreshChart();
    }
}
