/*
 * Shows one day's sleep as a range bar chart against the user's regular sleep window, with an
 * average-duration readout and regular-time labels. loadSleepData requests data through
 * ScaleCache.fetchSleepDays on resume and on SleepModifyEvent, and the result comes back through
 * sleepCallback. bindSleepData turns each day's HH:mm segments into points on a -2..2 axis in
 * weekDataList and updates the duration text. refreshChart then rebuilds the chart, marker texts,
 * legend and the regular-sleep band from weekDataList and sleepInfoDays. onActivityCreated must
 * run before any bind because it creates weekDataList and wires the listeners and EventBus
 * subscription.
 */
package app.activitydata.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.Chart;
import com.hb.devices.bo.SleepInfoDaysBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.SleepTimeBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.feedback.model.TimeHoursChangeEvent;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.ui.util.screen.DensityUtils;
import app.bean.ChartMarkerBean;
import app.activitydata.databinding.RegularSleepWeekBinding;
import app.data.holder.SetRegularSleepTimeEvent;
import app.data.holder.SleepFeelEvent;
import app.data.holder.SleepModifyEvent;
import app.ui.base.BaseFragment;
import app.chart.model.ChartPoint;
import app.chart.model.RangeChartData;
import app.chart.view.StackedBarChartView;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;
import app.device.dial.DeviceFacade;
import app.util.AppUtils;

public class SleepFragment extends BaseFragment {
    public RegularSleepWeekBinding binding;
    /**
     * One point list per chart column; each ChartPoint holds a segment's start in x and its end in
     * y on the -2..2 vertical axis, where one unit is 360 minutes, and a lone (-2,-2) point marks
     * a column with no data.
     */
    public List<List<ChartPoint>> weekDataList;
    /**
     * Last non-null result delivered to sleepCallback; refreshChart builds marker texts from it
     * and onSetRegularSleepTimeEvent re-binds it.
     */
    public SleepInfoDaysBean sleepInfoDays;

    public ResultCallback<SleepInfoDaysBean> sleepCallback;
    public WrapContentHeightViewPager viewPager;
    /**
     * Selected day in epoch milliseconds, read from MMKV key first_page_selected_date; both the
     * statistics range and the range loadSleepData requests are derived from it.
     */
    public long firstPageSelectedDate;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // EventBus throws if the same subscriber is registered twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(SleepFragment.this)) {
            EventBus.getDefault().register(SleepFragment.this);
        }

        if (viewPager != null) {
            viewPager.setViewForPosition(getView(), 1);
        }

        // Both MMKV reads default to 0 when the key is absent; the minimum date is passed to the
        // date picker as its lower bound.
        long minimumCheckDataDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        firstPageSelectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        binding.lrpmRegularSleepWeek.setInputDate(DateUtils2.truncateToDay(new Date(firstPageSelectedDate)));

        binding.lrpmRegularSleepWeek.setMinDate(
                DateUtils2.truncateToDay(new Date(minimumCheckDataDate)));

        // 动态设置日期范围选择
        long start = DateUtils2.startOfDay(DateUtils2.truncateToDay(new Date(firstPageSelectedDate))).getTime();
        long end = DateUtils2.endOfDay(DateUtils2.truncateToDay(new Date(firstPageSelectedDate))).getTime();

        AppLogger.logInfo("initLeftRightPlusMinusView:" + firstPageSelectedDate + ":::" + start + "::" + end, false);
        // Statistics cover the whole selected day, from its start-of-day to end-of-day timestamps,
        // passed as strings.
        binding.ssvWeek.loadStatistics(AppUtils.concatLongString(start, ""), AppUtils.concatLongString(end, ""), true);

        binding.tvFgSleepWeekTimeMinuteValue.setText("0");
        binding.tvFgSleepWeekTimeMinuteUnit.setText(getString(R.string.minute));

        updateTimeRange();

        // Seven placeholder columns give the chart something to draw before data arrives; all
        // seven entries reference the same one-point list.
        weekDataList = new ArrayList<>();
        ArrayList<ChartPoint> data = new ArrayList<>();
        data.add(new ChartPoint(-2f, -2f));
        for (int i = 0; i < 7; i++) {
            weekDataList.add(data);
        }

        // 应用常规字体样式
        CommonUtil.applyRegularFont(getContext(), binding.tvFgSleepWeekTimeHourValue);
        CommonUtil.applyRegularFont(getContext(), binding.tvFgSleepWeekTimeMinuteValue);

        binding.llContent.setOnClickListener(new SleepChartResetListener(this));

        // 日期选择回调
        binding.lrpmRegularSleepWeek.setDateCallback(new DateRangeChangeListener(this));

        binding.rlSleepActvToSet.setOnClickListener(new OpenSleepTimeAction(this));
    }

    /**
     * 绑定并处理睡眠数据
     */
    public final void bindSleepData(SleepInfoDaysBean sleepInfoDaysBean) {
        // Returns early when the fragment is not attached, since the rest of the method uses
        // binding and string resources.
        if (!isAdded()) {
            return;
        }
        Map<String, List<SleepTimeBean>> infoMap = sleepInfoDaysBean.infoMap;
        // Seven placeholder columns sharing one (-2,-2) list are added; day columns are then set
        // by map iteration order, index 0 for the first entry.
        ArrayList<ChartPoint> data = AppUtils.clearAndReturnList(weekDataList);
        ChartPoint chartPointTest = new ChartPoint(-2f, -2f);
        data.add(chartPointTest);
        for (int i = 0; i < 7; i++) {
            weekDataList.add(data);
        }
        int validDays = 0;

        int index = 0;
        // Iterates a copy of the entry set; the map's iteration order decides which day lands in
        // which column.
        for (Map.Entry<String, List<SleepTimeBean>> infoMapEntry : new ArrayList<>(infoMap.entrySet())) {
            boolean isValid;
            List<SleepTimeBean> sleepDate = infoMapEntry.getValue();

            // A null or empty day leaves its column as it was and does not count toward validDays.
            if (CommonUtil.isEmptyList(sleepDate)) {
                isValid = false;
            } else {
                isValid = false;
                List<ChartPoint> lineData = new ArrayList<>();
                for (int i = 0; i < sleepDate.size(); i++) {
                    SleepTimeBean sleepData = sleepDate.get(i);

                    ArrayList<ChartPoint> chartPoints = new ArrayList<>();

                    ChartPoint chartPoint = new ChartPoint(-2f, -2f);
                    String startTime = sleepData.startTime;
                    String endTime = sleepData.endTime;

                    // Segments missing a start or end time become a (-2,-2) placeholder point and
                    // do not make the day valid.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        SleepMonitorSection sm = DeviceFacade.getSleepMonitor();
                        // timeHoursStr is built from the regular-sleep window hours;
                        // parseTimeOffset gives each time's minute offset from it, and the axis
                        // label formatter in refreshChart uses the same reference.
                        String timeHoursStr = DateUtils2.buildHourRange(sm.startHour, sm.endHour);

                        // 分钟偏移按每 360 分钟一格换算为 -2 ~ 2 的纵轴坐标
                        int startDiff = DateUtils2.parseTimeOffset(timeHoursStr, startTime, "HH:mm", true);
                        if (startDiff >= (-1080) && startDiff < (-720)) {
                            chartPoint.x = AppUtils.subtractRounded(startDiff + 720, 360f, -2f);
                        } else if (startDiff < (-360)) {
                            chartPoint.x = -AppUtils.divideRounded(startDiff, 360f);
                        } else if (startDiff < 0) {
                            chartPoint.x = -AppUtils.divideRounded(startDiff, 360f);
                        } else if (startDiff < 360) {
                            chartPoint.x = -AppUtils.divideRounded(startDiff, 360f);
                        } else if (startDiff < 720) {
                            chartPoint.x = -AppUtils.divideRounded(startDiff, 360f);
                        } else if (startDiff <= 1080) {
                            chartPoint.x = AppUtils.subtractRounded(startDiff - 720, 360f, 2f);
                        } else {
                            chartPoint.x = AppUtils.subtractRounded(startDiff - 720, 360f, 2f);
                        }


                        // End times go through the same mapping into y.
                        int endDiff = DateUtils2.parseTimeOffset(timeHoursStr, endTime, "HH:mm", true);
                        float startDiff2 = chartPoint.x;
                        if (endDiff >= (-1080) && endDiff < (-720)) {
                            chartPoint.y = AppUtils.subtractRounded(endDiff + 720, 360f, -2f);
                        } else if (endDiff < (-360)) {
                            chartPoint.y = -AppUtils.divideRounded(endDiff, 360f);
                        } else if (endDiff < 0) {
                            chartPoint.y = -AppUtils.divideRounded(endDiff, 360f);
                        } else if (endDiff < 360) {
                            chartPoint.y = -AppUtils.divideRounded(endDiff, 360f);
                        } else if (endDiff < 720) {
                            chartPoint.y = -AppUtils.divideRounded(endDiff, 360f);
                        } else if (endDiff <= 1080) {
                            chartPoint.y = AppUtils.subtractRounded(endDiff - 720, 360f, 2f);
                        } else {
                            chartPoint.y = AppUtils.subtractRounded(endDiff - 720, 360f, 2f);
                        }

                        float endDiff2 = chartPoint.y;

                        // An end landing exactly on 2 is moved to -2, which is the same clock time
                        // at the other end of the wrapped axis, unless the start is also 2.
                        if (startDiff2 != 2f && endDiff2 == 2f) {
                            chartPoint.y = -2f;
                            endDiff2 = -2f;
                        }

                        // 跨越纵轴边界时拆成两段
                        if (startDiff2 < endDiff2) {
                            ChartPoint chartPoint1 = new ChartPoint(-2f, -2f);
                            chartPoint1.x = 2f;
                            chartPoint1.y = chartPoint.y;
                            chartPoint.y = -2f;

                            chartPoints.add(0, chartPoint);
                            chartPoints.add(1, chartPoint1);
                        } else {
                            chartPoints.add(0, chartPoint);
                        }
                    } else {
                        chartPoint.x = -2f;
                        chartPoint.y = -2f;
                        chartPoints.add(0, chartPoint);
                    }

                    // A day counts as valid once any segment produced a split pair or a
                    // non-placeholder point; validDays is the divisor for the average below.
                    if (chartPoints.size() > 1
                            || (chartPoints.get(0).y != -2f
                            || chartPoints.get(0).x != -2f)) {
                        isValid = true;
                    }

                    lineData.addAll(chartPoints);
                }


                // Appends when the column index is past the current size, otherwise replaces the
                // entry at that index.
                if (weekDataList.size() < index + 1) {
                    weekDataList.add(lineData);
                } else {
                    weekDataList.set(index, lineData);
                }
            }

            if (isValid) {
                validDays++;
            }

            index++;

        }

        // Columns after the last map entry are set to a fresh shared placeholder list.
        ArrayList<ChartPoint> data1 = new ArrayList<>();
        ChartPoint chartPoint1 = new ChartPoint(-2f, -2f);
        data1.add(chartPoint1);
        for (int i = index; i < weekDataList.size(); i++) {
            weekDataList.set(i, data1);
        }

        int totalValue = sleepInfoDaysBean.totalValue;// 总睡眠

        // Average minutes per valid day; with no valid day the total is shown unchanged, which
        // also avoids dividing by zero. Example: 900 minutes over 2 valid days gives 450, shown as
        // 7 h 30 min.
        int totalEvenValue = validDays == 0 ? totalValue : totalValue / validDays;

        // Under an hour only the minute fields are shown.
        if (totalEvenValue < 60) {
            binding.tvFgSleepWeekTimeHourValue.setVisibility(View.GONE);
            binding.tvFgSleepWeekTimeHourUnit.setVisibility(View.GONE);
            binding.tvFgSleepWeekTimeMinuteValue.setText(String.valueOf(totalEvenValue));
            binding.tvFgSleepWeekTimeMinuteValue.setVisibility(View.VISIBLE);
            binding.tvFgSleepWeekTimeMinuteUnit.setVisibility(View.VISIBLE);
        } else {
            binding.tvFgSleepWeekTimeHourValue.setVisibility(View.VISIBLE);
            binding.tvFgSleepWeekTimeHourUnit.setVisibility(View.VISIBLE);

            binding.tvFgSleepWeekTimeMinuteValue.setVisibility(View.VISIBLE);
            binding.tvFgSleepWeekTimeMinuteUnit.setVisibility(View.VISIBLE);

            binding.tvFgSleepWeekTimeHourValue.setText(String.valueOf(totalEvenValue / 60));

            int minute = totalEvenValue % 60;
            binding.tvFgSleepWeekTimeMinuteValue.setText(String.valueOf(minute));

            // Whole hours hide the minute fields, so 480 shows only 8 h.
            if (minute == 0) {
                binding.tvFgSleepWeekTimeMinuteValue.setVisibility(View.GONE);
                binding.tvFgSleepWeekTimeMinuteUnit.setVisibility(View.GONE);
            }

        }

        binding.swvWeek.setChartData(sleepInfoDaysBean);

        // refreshChart reads weekDataList and sleepInfoDays, so it has to run after both are
        // updated.
        refreshChart();
    }

    /**
     * 刷新图表数据
     */
    public final void refreshChart() {

        // The chart is cleared so data, styling and markers are rebuilt from scratch each time.
        binding.bcRegularSleepWeek.clear();

        RangeChartData<ChartMarkerBean> rangeChartData = new RangeChartData<>();
        rangeChartData.type = 2;
        // One x slot per column; the y axis spans -2..2 with 5 labels, one per 6 hours.
        rangeChartData.xCount = weekDataList.size();
        rangeChartData.yCount = 5;
        rangeChartData.yMaxValue = 2f;
        rangeChartData.yMinValue = -2f;

        /**
         * 每个点对应的弹框内容
         */
        ArrayList<ChartMarkerBean> extraList = new ArrayList<>();
        // Marker texts are built per map entry in the same iteration order bindSleepData uses for
        // columns, so marker i describes column i.
        if (sleepInfoDays != null) {
            String hourUnit = AppUtils.newBuilderFromString(" ").append(getString(R.string.small_hour)).toString();
            String minuteUnit = AppUtils.newBuilderFromString(" ").append(getString(R.string.minute)).toString();
            String totalPrefix = getString(R.string.total) + " ";

            for (Map.Entry<String, List<SleepTimeBean>> daysEntry : new ArrayList<>(sleepInfoDays.infoMap.entrySet())) {
                ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                List<SleepTimeBean> sleepTimeBeans = daysEntry.getValue();

                String title = DateUtils2.formatLabel(DateUtils2.normalizeKey(daysEntry.getKey()), true, false);

                String content = "";
                int countMinute = 0;
                // Each segment adds a line of time range, hours and minutes, with the minute part
                // left out when it is zero; the trailing newline is cut after the loop.
                if (sleepTimeBeans != null && sleepTimeBeans.size() > 0) {
                    for (int i = 0; i < sleepTimeBeans.size(); i++) {
                        SleepTimeBean sleepTimeBean = sleepTimeBeans.get(i);
                        String startTime = sleepTimeBean.startTime;
                        String endTime = sleepTimeBean.endTime;

                        Date startTimeDate = DateUtils2.parseTimeDate(startTime, "HH:mm:ss");
                        Date endTimeDate = DateUtils2.parseTimeDate(endTime, "HH:mm:ss");

                        String sleepInfo = TimeFormatter.formatTimeRangeAmPm(startTimeDate, endTimeDate, getContext());
                        int sleepMinute = sleepTimeBean.total_sleep_minutes;

                        countMinute += sleepMinute;
                        String minuteStr = (sleepMinute % 60) != 0 ? AppUtils.concatIntString(sleepMinute % 60, minuteUnit) : "";

                        content = AppUtils.newBuilderFromString(content).append(sleepInfo).append("  ").append(sleepMinute / 60).append(hourUnit).append(" ").append(minuteStr).append("\n").toString();
                    }
                    content = content.substring(0, content.length() - 1);
                }

                String minuteStr = (countMinute % 60) != 0 ? AppUtils.concatStringIntString(" ", countMinute % 60, minuteUnit) : "";
                // Only days with more than one segment get a total in the title; segments of 300
                // and 130 minutes give countMinute 430, appended as 7 hours 10 minutes.
                if (sleepTimeBeans != null && sleepTimeBeans.size() > 1) {
                    title = AppUtils.concatThreeToBuilder(title, " ", totalPrefix).append(countMinute / 60).append(hourUnit).append(minuteStr).toString();
                }

                chartMarkerBean.title = title;
                chartMarkerBean.content = content;

                extraList.add(chartMarkerBean);
            }
        }

        if (weekDataList != null) {
            int listSubSize = weekDataList.size() - extraList.size();
            // Nothing is padded when there are already at least as many markers as columns.
            if (listSubSize > 0) {
                // 数量不足时补齐到与图表数据一致
                for (int i = 0; i < listSubSize; i = AppUtils.addNewItemSum(extraList, i, 1)) {
                }
            }
        }

        rangeChartData.extraList = extraList;
        rangeChartData.highlightEnabled = true;

        // The regular sleep window is drawn as a second background range, measured from the same
        // reference hour as the bars.
        SleepMonitorSection sm = DeviceFacade.getSleepMonitor();

        String start = DateUtils2.formatDate(DateUtils2.buildTimeOfDay(sm.startHour, sm.startMin), "HH:mm");
        String end = DateUtils2.formatDate(DateUtils2.buildTimeOfDay(sm.endHour, sm.endMin), "HH:mm");

        String timeHoursStr = DateUtils2.buildHourRange(sm.startHour, sm.endHour);

        // Each band bound is offset/360 for offsets in [-720, 720); offsets in [-1080, -720) are
        // taken relative to 2 and offsets of 720 or more relative to -2, with formatOneDecimal
        // keeping one decimal, so 180 minutes gives 0.5.
        int startDiff = DateUtils2.parseTimeOffset(timeHoursStr, start, "HH:mm", true);
        if (startDiff >= (-1080) && startDiff < (-720)) {
            rangeChartData.ySecondRangeStart = 2f + Float.valueOf(DensityUtils.formatOneDecimal((startDiff + 720) / 360f));
        } else if (startDiff < (-360)) {
            rangeChartData.ySecondRangeStart = AppUtils.divideRounded(startDiff, 360f);
        } else if (startDiff < 0) {
            rangeChartData.ySecondRangeStart = AppUtils.divideRounded(startDiff, 360f);
        } else if (startDiff < 360) {
            rangeChartData.ySecondRangeStart = AppUtils.divideRounded(startDiff, 360f);
        } else if (startDiff < 720) {
            rangeChartData.ySecondRangeStart = AppUtils.divideRounded(startDiff, 360f);
        } else if (startDiff <= 1080) {
            rangeChartData.ySecondRangeStart = -2f + Float.valueOf(DensityUtils.formatOneDecimal((startDiff - 720) / 360f));
        } else {
            rangeChartData.ySecondRangeStart = -2f + Float.valueOf(DensityUtils.formatOneDecimal((startDiff - 720) / 360f));
        }

        float startDiff2 = rangeChartData.ySecondRangeStart;

        int endDiff = DateUtils2.parseTimeOffset(timeHoursStr, end, "HH:mm", true);
        if (endDiff >= (-1080) && endDiff < (-720)) {
            rangeChartData.ySecondRangeEnd = 2f + Float.valueOf(DensityUtils.formatOneDecimal((endDiff + 720) / 360f));
        } else if (endDiff < (-360)) {
            rangeChartData.ySecondRangeEnd = AppUtils.divideRounded(endDiff, 360f);
        } else if (endDiff < 0) {
            rangeChartData.ySecondRangeEnd = AppUtils.divideRounded(endDiff, 360f);
        } else if (endDiff < 360) {
            rangeChartData.ySecondRangeEnd = AppUtils.divideRounded(endDiff, 360f);
        } else if (endDiff < 720) {
            rangeChartData.ySecondRangeEnd = AppUtils.divideRounded(endDiff, 360f);
        } else if (endDiff <= 1080) {
            rangeChartData.ySecondRangeEnd = -2f + Float.valueOf(DensityUtils.formatOneDecimal((endDiff - 720) / 360f));
        } else {
            rangeChartData.ySecondRangeEnd = -2f + Float.valueOf(DensityUtils.formatOneDecimal((endDiff - 720) / 360f));
        }

        float endDiff2 = rangeChartData.ySecondRangeEnd;

        // An end exactly at -2 with a different start is moved to 2, the other end of the wrapped
        // axis, so the band is not drawn as an empty range.
        if (startDiff2 != -2f && endDiff2 == -2f) {
            rangeChartData.ySecondRangeEnd = 2f;
        }

        rangeChartData.rangeSecondBgColorId = R.color._xpopup_content_color;

        rangeChartData.dataList = weekDataList;
        rangeChartData.itemColorId = R.color.actv_highlight_blue;

        com.github.mikephil.charting.components.AxisBase xAxisStyle = binding.bcRegularSleepWeek.getXAxis();
        xAxisStyle.setAxisLineWidth(1f);

        xAxisStyle.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.divider_color));
        xAxisStyle.setDrawLabels(true);

        com.github.mikephil.charting.components.AxisBase axisRight = binding.bcRegularSleepWeek.getAxisRight();

        // Dashed 2 dp grid lines on the right axis; setLabelCount with force true places the
        // labels exactly at -2, -1, 0, 1 and 2.
        axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f), 0f);

        axisRight.setLabelCount(rangeChartData.yCount, true);

        com.github.mikephil.charting.components.Legend legend = binding.bcRegularSleepWeek.getLegend();

        /** 图例 **/
        List<com.github.mikephil.charting.components.LegendEntry> legends = new ArrayList<>();
        com.github.mikephil.charting.components.Legend.LegendForm circle = com.github.mikephil.charting.components.Legend.LegendForm.CIRCLE;
        com.github.mikephil.charting.components.LegendEntry legendEntry = new com.github.mikephil.charting.components.LegendEntry(getContext().getString(R.string.real_sleep), circle, TimeFormatter.dpToPx(3f), TimeFormatter.dpToPx(1f), null, getContext().getResources().getColor(R.color.color_1A8DFF));
        legends.add(legendEntry);

        com.github.mikephil.charting.components.LegendEntry legendEntry2 = new com.github.mikephil.charting.components.LegendEntry(getContext().getString(R.string.set_regular_sleep), circle, TimeFormatter.dpToPx(3f), TimeFormatter.dpToPx(1f), null, getContext().getResources().getColor(R.color._xpopup_content_color));

        legends.add(legendEntry2);

        legend.setCustom(legends.toArray(new com.github.mikephil.charting.components.LegendEntry[legends.size()]));
        legend.setForm(circle);
        legend.setTextSize(10f);
        legend.setFormSize(TimeFormatter.dpToPx(3f));
        legend.setXEntrySpace(TimeFormatter.dpToPx(17f));
        legend.setYEntrySpace(TimeFormatter.dpToPx(2f));
        legend.setTextColor(-1);
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setYOffset(4f);

        StackedBarChartView rangeChartView = new StackedBarChartView(getContext(), binding.bcRegularSleepWeek, rangeChartData);
        rangeChartView.barWidth = 0.3f;
        rangeChartView.setupAxes();


        Chart chartView = rangeChartView.chart;
        if (chartView != null) {
            chartView.legendMode = -2;
        }
        legend.setEnabled(true);

        com.github.mikephil.charting.components.ComponentBase xAxis = binding.bcRegularSleepWeek.getXAxis();
        xAxis.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_666666));
        binding.bcRegularSleepWeek.getAxisRight().setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_666666));

        binding.bcRegularSleepWeek.setExtraBottomOffset(TimeFormatter.dpToPx(6f));

        // Converts an axis value back to a clock time, the reference hour minus value times 6
        // hours: 1 reads 6 hours before it and -2 reads 12 hours after. The int cast drops
        // fractions, which the forced integer labels never have.
        axisRight.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Date date2 = DateUtils2.parseTimeDate(timeHoursStr, "HH:mm");
                date2 = new DateTime(date2).plusHours(-((int) value) * 6).toDate();
                return TimeFormatter.formatTime(date2, getContext());
            }
        });

        // Touch and per-tap highlighting are enabled so a tap on a column can show the marker view
        // set below.
        binding.bcRegularSleepWeek.setHighlightPerTapEnabled(true);
        binding.bcRegularSleepWeek.setTouchEnabled(true);
        ChartMarkerView view = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 1, binding.bcRegularSleepWeek);
        binding.bcRegularSleepWeek.setMarker(view);

        binding.bcRegularSleepWeek.setExtraTopOffset(66f);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_regular_sleep_week, container, false);
        AppLogger.logInfo("RegularSleepWeekFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, pairing the registration in onActivityCreated, and drops the
        // binding, data and pager references.
        super.onDestroy();
        sleepCallback = null;
        if (EventBus.getDefault().isRegistered(SleepFragment.this)) {
            EventBus.getDefault().unregister(SleepFragment.this);
        }
        binding = null;
        weekDataList = null;
        sleepCallback = null;
        viewPager = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the regular-sleep labels whenever a started activity returns, whatever the
        // request or result code.
        updateTimeRange();
        AppLogger.logTagInfo("RegularSleepWeekFragment", "onActivityResult", false);
    }

    /**
     * 设置常规睡眠时间后，用已有数据更新view
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRegularSleepTimeEvent(SetRegularSleepTimeEvent event) {
        // Re-binds the held data so bar positions are recomputed against the current regular sleep
        // window; nothing happens before the first load.
        if (sleepInfoDays != null) {
            bindSleepData(sleepInfoDays);
        }
    }

    /**
     * 睡眠反馈后重新设置日期范围
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepFeelEventEvent(SleepFeelEvent event) {
        // Re-reads the selected day and reloads the statistics for it; the sleep chart itself is
        // not reloaded here.
        firstPageSelectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        long start = DateUtils2.startOfDay(DateUtils2.truncateToDay(new Date(firstPageSelectedDate))).getTime();
        long end = DateUtils2.endOfDay(DateUtils2.truncateToDay(new Date(firstPageSelectedDate))).getTime();
        AppLogger.logInfo("onSleepFeelEventEvent:" + firstPageSelectedDate + ":::" + start + "::" + end, false);
        binding.ssvWeek.loadStatistics(AppUtils.concatLongString(start, ""), AppUtils.concatLongString(end, ""), true);
    }

    /**
     * 睡眠数据修改后重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepModify(SleepModifyEvent event) {
        loadSleepData();
    }

    /**
     * 刷新时间范围和图表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        // Bars keep the positions computed in the last bindSleepData; only the labels, the band
        // and the axis labels pick up the current window.
        updateTimeRange();
        refreshChart();
    }

    /**
     * 加载睡眠数据
     */
    public final void loadSleepData() {
        // Non-null results are stored before binding so refreshChart and later events see the same
        // data; a null result leaves the current chart unchanged.
        sleepCallback = new ResultCallback<SleepInfoDaysBean>() {
            @Override
            public void onResult(SleepInfoDaysBean newSleepInfoDaysBean) {
                if (newSleepInfoDaysBean != null) {
                    sleepInfoDays = newSleepInfoDaysBean;
                    bindSleepData(sleepInfoDays);
                }

            }
        };
        String currentDate = AppUtils.formatCurrentDateAlt();
        // For today the range comes from the current-date helpers; otherwise it spans the selected
        // day's start to its end.
        if (AppUtils.matchesDate(new Date(firstPageSelectedDate), currentDate)) {
            ScaleCache.fetchSleepDays(AppUtils.formatCurrentDateAlt(), AppUtils.formatCurrentDate(), sleepCallback);
        } else {
            Date sleepDefStartDate = DateUtils2.startOfDay(new Date(firstPageSelectedDate));
            Date sleepDefEndDate = DateUtils2.endOfDay(new Date(firstPageSelectedDate));
            ScaleCache.fetchSleepDays(DateUtils2.formatApiDate(sleepDefStartDate), DateUtils2.formatApiDate(sleepDefEndDate), sleepCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested again on every resume.
        loadSleepData();
        updateTimeRange();
    }

    public final void updateTimeRange() {
        SleepMonitorSection sm = DeviceFacade.getSleepMonitor();

        boolean is24Hour = DateUtils2.is24HourFormat();

        int startHour = sm.startHour;
        int startMin = sm.startMin;
        int endHour = sm.endHour;
        int endMin = sm.endMin;

        // Both hours at 0 is treated as no window set: the default 23:00 to 07:00 with a total of
        // 8 hours is shown, whatever the minutes are.
        if (startHour == 0 && endHour == 0) {

            String timeTotal = "8";
            // In 12-hour mode a space is put before the number.
            if (!is24Hour) {
                timeTotal = " " + timeTotal;
            }

            Date date1 = DateUtils2.parseTimeDate("23:00", "HH:mm");
            Date date2 = DateUtils2.parseTimeDate("07:00", "HH:mm");

            binding.tvRegualrSleepTime.setText(TimeFormatter.formatTime(date1, getContext()) + "-" + TimeFormatter.formatTime(date2, getContext()));
            binding.tvRegualrSleepTimeTip.setText(AppUtils.newBuilderFromString("(").append(getString(R.string.total)).append(timeTotal).append(getString(R.string.small_hour)).append(")").toString());
            return;
        }

        Date date1 = new Date(DateUtils2.buildTimeOfDay(startHour, startMin).getTime());
        Date date2 = new Date(DateUtils2.buildTimeOfDay(endHour, endMin).getTime());

        binding.tvRegualrSleepTime.setText(TimeFormatter.formatTimeRangeAmPm(date1, date2, getContext()));

        // 结束时间不晚于开始时间时按第二天计算
        Date endDate = date2;
        // Example: 23:00 to 07:00 becomes 23:00 to 07:00 the next day, 8 hours; equal start and
        // end count as a full 24 hours.
        if (date1.after(date2) || date1.equals(date2)) {
            endDate = new DateTime(date2).plusHours(24).toDate();
        }

        String sssTime = TimeFormatter.formatDuration(DateUtils2.getTimeDiff(date1, endDate), getContext());

        if (!is24Hour) {
            sssTime = " " + sssTime;
        }

        binding.tvRegualrSleepTimeTip.setText(AppUtils.newBuilderFromString("(").append(getString(R.string.total)).append(sssTime).append(")").toString());
    }
}
