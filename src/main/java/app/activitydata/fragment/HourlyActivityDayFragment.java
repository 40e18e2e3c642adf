/*
 * Shows one day's hourly activity bar chart, the standing target and the long-sit reminder window.
 * onCreateView inflates the binding and can adopt a hosting pager. onActivityCreated registers for
 * events, restores the selected and minimum dates from MMKV, seeds 25 chart slots with slot 0 as a
 * hidden -1 placeholder, shows the reminder text, queries the day through StandingResultCallback
 * and wires the click and date listeners. updateBarChart builds the bars from hourlySteps and the
 * per-hour popup markers from activityInfo. A TimeHoursChangeEvent redraws both chart and
 * reminder, and onDestroy drops references and unregisters.
 */
package app.activitydata.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.ConnectCache;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import androidx.databinding.DataBindingUtil;
import app.util.AppUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import device.callback.ResultCallback;
import app.activity.sync.DailyActivityRepository;
import app.device.dial.DeviceFacade;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.ui.widget.picker.view.WheelPickerView;
import app.device.util.CalendarSchemeFactory;
import app.ui.base.BaseFragment;
import app.bean.ChartMarkerBean;
import app.activitydata.databinding.BarChartDayBaseBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HourlyActivityDayFragment extends BaseFragment {
    public BarChartDayBaseBinding binding;
    public WrapContentHeightViewPager viewPager;
    /**
     * Milliseconds of the day shown, restored from MMKV in onActivityCreated and used to build the
     * one-day query range.
     */
    public long selectedDate;
    public int hourIndex;
    /**
     * Source of the popup markers; while it is null, updateBarChart builds only placeholder
     * markers.
     */
    public DailyActivityInfoBean activityInfo;
    /**
     * Passed as the pager position for this page's view.
     */
    public static final int DEFAULT_HOUR = 0;
    /**
     * Created in onActivityCreated and set to null in onDestroy.
     */
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    /**
     * 时
     */
    public List<Float> hourlySteps;

    public HourlyActivityDayFragment() {
    }

    /**
     * Lets the host pass the pager directly; otherwise onCreateView adopts the parent if it is a
     * WrapContentHeightViewPager.
     */
    public HourlyActivityDayFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public WheelPickerView dataHelper;

    /**
     * Needs binding and hourlySteps, which are set by onCreateView and onActivityCreated, so it
     * must run after both.
     */
    public final void updateBarChart() {
        BaseDataSet dataSet = AppUtils.resetBarChart(binding.chart);
        dataSet.type = 4;
        dataSet.xCount = hourlySteps.size();
        dataSet.yCount = 4;
        // yMaxValue also becomes the chart's yRangeEnd below, giving a highlighted range from 1 to
        // 12.
        dataSet.yMaxValue = 12;
        dataSet.dataList = hourlySteps;
        dataSet.highlightEnabled = true;

        List<ChartMarkerBean> dataList = new ArrayList<>();
        if (activityInfo != null) {
            Map<String, Integer> info = activityInfo.infoMap;
            // Iteration order does not matter, because each marker is placed by its parsed hour
            // key and not by its position.
            List<Map.Entry<String, Integer>> entryList = new ArrayList<>(info.entrySet());
            for (int i = 0; i < entryList.size(); i++) {
                Map.Entry<String, Integer> entry = entryList.get(i);
                ChartMarkerBean marker = new ChartMarkerBean();
                // Keys must be integer strings; a non-numeric key throws NumberFormatException.
                int hourIndex = Integer.parseInt(entry.getKey());
                marker.title = AppUtils.concatTwoStrings(CalendarSchemeFactory.formatHourRange(getContext(), hourIndex), "");
                marker.content = entry.getValue() + " " + getString(R.string.small_hour);
                // Zero-valued hours get the same enabled flag that the padding markers carry.
                if (entry.getValue() == 0) {
                    marker.enabled = true;
                }

                // Pads with enabled markers until index hourIndex exists, so set never goes out of
                // bounds. For example, key 3 grows the list to size 4, and a later key 1
                // overwrites padding.
                while (dataList.size() <= hourIndex) {
                    ChartMarkerBean pad = new ChartMarkerBean();
                    pad.enabled = true;
                    dataList.add(pad);
                }
                dataList.set(hourIndex, marker);
            }
        }
        // index为0的dummy数据，用来占位，nullpoint错误
        dataList.add(0, new ChartMarkerBean());
        // After the dummy is inserted at 0, the marker for hour h sits at index h+1, matching bar
        // h+1 in hourlySteps, whose slot 0 is the -1 placeholder.
        if (hourlySteps != null) {
            // Tops up markers to one per bar. An empty map leaves size 1, so 24 are added; keys 0
            // to 23 give 25 with the dummy, so none are added.
            int gap = hourlySteps.size() - dataList.size();
            if (gap > 0) {
                for (int j = 0; j < gap; j++) {
                    ChartMarkerBean marker = new ChartMarkerBean();
                    marker.enabled = true;
                    dataList.add(marker);
                }
            }
        }
        dataSet.extraList = dataList;
        dataSet.itemColorId = R.color.actv_highlight_blue;
        dataSet.itemSecondColorId = R.color.actv_lowlight_blue;
        binding.chart.rangeBarEnabled = false;
        binding.chart.yRangeStart = 1;
        binding.chart.yRangeEnd = dataSet.yMaxValue;
        binding.chart.rangeBgAlpha = 15;
        binding.chart.rangeBgColorId = dataSet.viewBgColorId;
        // 顶部展示时间的圆角
        binding.chart.setRectangleRadius(TimeFormatter.dpToPx(100));

        BarChartBuilder builder = new BarChartBuilder(getContext(), binding.chart, dataSet);
        // 设置柱子宽度
        builder.barWidth = 0.2f;
        // 填充数据,开始画柱子
        builder.populateData();
        binding.chart.setDrawRectangle(1);

        AxisBase xAxis = binding.chart.getXAxis();
        xAxis.enableGridDashedLine(TimeFormatter.dpToPx(2),
                TimeFormatter.dpToPx(2), 0f);
        xAxis.setAxisLineWidth(1f);
        // 设置横坐标颜色
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        List<String> xLabels = new ArrayList<String>();
        // Labels follow the system 24-hour setting. In 12-hour mode, Chinese locales put the
        // morning or afternoon word before the number and other locales put it after.
        if (DateFormat.is24HourFormat(getContext())) {
            AppUtils.addFourStrings(xLabels, "0", "6", "12", "18");
        } else {
            if (DateUtils2.isChineseLocale()) {
                xLabels.add(getString(R.string.morning) + "12");
                xLabels.add(getString(R.string.morning) + "6");
                xLabels.add(getString(R.string.afternoon) + "12");
                xLabels.add(getString(R.string.afternoon) + "6");
            } else {
                xLabels.add(AppUtils.newBuilderFromString("12").append(getString(R.string.morning)).toString());
                xLabels.add("6" + getString(R.string.morning));
                xLabels.add("12" + getString(R.string.afternoon));
                xLabels.add("6" + getString(R.string.afternoon));
            }
        }
        // The axis spans 0 to 25 with 25 forced labels. The formatter truncates each label
        // position, and only 1, 7, 13 and 19 get text, which are the bars for hours 0, 6, 12 and
        // 18.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(25f);
        xAxis.setLabelCount(25, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                String label = "";
                if (index == 1) {
                    label = xLabels.get(0);
                } else if (index == 7) {
                    label = xLabels.get(1);
                } else if (index == 13) {
                    label = xLabels.get(2);
                } else if (index == 19) {
                    label = xLabels.get(3);
                }
                return label;
            }
        });

        // The right axis draws neither labels nor grid lines.
        AxisBase yAxis = binding.chart.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);

        // 设置标记
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 1, binding.chart);
        binding.chart.setMarker(chartMarkerView);
        binding.chart.setExtraTopOffset((float) 66);
        binding.chart.setExtraRightOffset((float) 2);
        binding.chart.setExtraLeftOffset((float) 2);
    }

    /**
     * Reads the long-sit settings from DeviceFacade. Start and end hours both 0 count as no
     * reminder whatever the minutes or the switch; otherwise the window is shown in blue only when
     * onOff is set, and in any other case the no-reminder text is shown in the e4e4e4 colour.
     */
    public final void updateRemindText() {
        ConnectCache.isBinded();
        binding.leftLayout.setVisibility(View.GONE);
        LongSitBean alarm = DeviceFacade.getLongSit();
        final int startHour = alarm.startHour;
        final int startMinute = alarm.startMinute;
        final int endHour = alarm.endHour;
        final int endMinute = alarm.endMinute;

        // For example, 00:30 to 00:45 has both hours 0 and shows as no reminder.
        if (startHour == 0 && endHour == 0) {
            binding.tipText.setText(getString(R.string.no_remind));
            binding.tipText.setTextColor(getResources().getColor(R.color.color_e4e4e4));
        } else {
            // Builds start and end Dates from the hour and minute pairs for the range formatter.
            Date dateStart = DateUtils2.atTime(startHour, startMinute);
            long st = dateStart.getTime();
            Date dateEnd = DateUtils2.atTime(endHour, endMinute);
            long et = dateEnd.getTime();
            Date start = new Date(st);
            Date end = new Date(et);

            if (alarm.onOff) {
                binding.tipText.setText(TimeFormatter.formatTimeRangeAmPm(start, end, getContext()));
                binding.tipText.setTextColor(getResources().getColor(R.color.color_1A8DFF));
            } else {
                binding.tipText.setText(getString(R.string.no_remind));
                binding.tipText.setTextColor(getResources().getColor(R.color.color_e4e4e4));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(HourlyActivityDayFragment.this);
        }
        if (viewPager != null) {
            viewPager.setViewForPosition(getView(), DEFAULT_HOUR);
        }
        // WeightTabFarthestDateCallback writes this key; with nothing stored, it falls back to 0,
        // the epoch.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        // 以前选择过的日期，应该默认选择之前的
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", System.currentTimeMillis());
        // The selected date falls back to now. Both dates are cut to the start of the day before
        // they reach the plus-minus control.
        long date = selectedDate;
        binding.plusMinus.setInputDate(DateUtils2.startOfDay(new Date(date)));
        binding.plusMinus.setMinDate(DateUtils2.startOfDay(new Date(minDate)));
        // Shows zero against the account's standing target, for example "0/8", until data arrives.
        String target = "0/" + UserProfile.accountTarget.getStanding();
        binding.minuteText.setText(target);
        binding.timeText.setText(getString(R.string.small_hour));
        CommonUtil.applyRegularFont(getContext(), binding.minuteText);
        // Indices 1 to 24 start at zero and hold hours 0 to 23, matching the marker offset in
        // updateBarChart.
        hourlySteps = new ArrayList<Float>();
        for (int i = 0; i < 25; i++) {
            if (i == 0) {
                // index为0的位置作占位用，真正的数据是从index为1的位置开始
                // 因为如果柱子值为0的话会出现空指针异常，所以特意把第一个柱子设置成负数，隐藏这个柱子
                hourlySteps.add(Float.valueOf(-1));
            } else {
                hourlySteps.add(Float.valueOf(0));
            }
        }
        updateRemindText();
        dataCallback = new StandingResultCallback(HourlyActivityDayFragment.this);
        // The same formatted day is both the start and the end of the range, so the query covers
        // one day.
        String syncStart = DateUtils2.formatDate(new Date(selectedDate));

        // 查询数据
        DailyActivityRepository.getInstance().queryActivityRange(true, 2, syncStart, syncStart, dataCallback);
        String keepStill = getString(R.string.keep_active_instructions);
        binding.titleText.setText(keepStill);
        // Underlines the clickable hour text that opens the instructions.
        binding.hourText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.hourText.getPaint().setAntiAlias(true);
        binding.hourText.setOnClickListener(new FunctionInstructionsAction(this));
        binding.plusMinus.setDateCallback(new ActivityDateChangeListener(this));
        binding.rightLayout.setOnClickListener(new TargetSleepDialogAction(this));
        binding.container.setOnClickListener(new HourlyActivityDayChartResetListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = (BarChartDayBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_hourly_activity_day, paramViewGroup, false);
        // A pager passed through the constructor takes priority over the parent.
        if (viewPager == null && paramViewGroup instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) paramViewGroup;
        }
        AppLogger.logInfo("HourlyActivityDayFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onDestroy() {
        // Mirrors onActivityCreated: drops the pager and callback references and unregisters from
        // EventBus when registered.
        super.onDestroy();
        viewPager = null;
        dataCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(HourlyActivityDayFragment.this);
        }
    }

    /**
     * Delivered on the main thread because both methods write to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent holder) {
        updateBarChart();
        updateRemindText();
    }
}
