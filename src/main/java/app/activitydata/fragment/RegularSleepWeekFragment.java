/*
 * Shows a month of sleep for a fragment: it fetches per-day sleep segments from ScaleCache for the
 * selected date's month and turns each segment's start and end into a point on a -2..2 vertical
 * scale. It draws those points as stacked bars, with a background band for the regular sleep
 * window read from the device settings. requestSleepData's callback stores the result in sleepInfo
 * and calls showSleepData, which fills chartEntries and the average-duration labels and then calls
 * setupChart, which reads both chartEntries and sleepInfo. onActivityCreated has to run first,
 * because it creates chartEntries with 31 placeholder slots. EventBus events trigger a refetch, a
 * redraw or a reload of the week summary.
 */
package app.activitydata.fragment;

import org.joda.time.DateTime;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.device.dial.DeviceFacade;
import app.feedback.model.TimeHoursChangeEvent;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.ui.util.screen.DensityUtils;
import app.bean.ChartMarkerBean;
import app.activitydata.databinding.RegularSleepMonthBinding;
import app.data.holder.SetRegularSleepTimeEvent;
import app.data.holder.SleepFeelEvent;
import app.data.holder.SleepModifyEvent;
import app.ui.base.BaseFragment;
import app.chart.model.ChartPoint;
import app.chart.model.RangeChartData;
import app.chart.view.StackedBarChartView;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;
import app.util.AppUtils;

public class RegularSleepWeekFragment extends BaseFragment {

    /**
     * When the start hour and the end hour both equal this value, the regular window counts as
     * unset, and refreshTimeRange shows a fixed 23:00–07:00 window instead.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Epoch milliseconds read from MMKV "first_page_selected_date"; its year and month choose the
     * data that is fetched, and its week chooses the range of the summary view.
     */
    public long selectedDate;
    public RegularSleepMonthBinding binding;
    /**
     * One list of points per day slot, 31 slots; each point holds a segment's start in x and its
     * end in y on the -2..2 scale, and a lone (-2,-2) marks a day with nothing to draw.
     */
    public List<List<ChartPoint>> chartEntries;
    public ResultCallback<SleepInfoDaysBean> dataCallback;
    /**
     * The last non-null fetch result; setupChart builds its markers from it and
     * onSetRegularSleepTimeEvent replays it.
     */
    public SleepInfoDaysBean sleepInfo;
    public WrapContentHeightViewPager viewPager;


    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Returns without touching any view when the fragment is not attached. Each map entry takes
     * the next slot in iteration order, so the slot index follows map order rather than the date
     * in the key.
     */
    public final void showSleepData(SleepInfoDaysBean sleep_data) {
        if (!isAdded()) {
            return;
        }
        Map<String, List<SleepTimeBean>> sleep_info = sleep_data.infoMap;
        int ave = 0;
        // The same placeholder list instance is added to all 31 slots, so a slot has to be
        // replaced with set and never edited in place.
        ArrayList<ChartPoint> defaultPointList = AppUtils.clearAndReturnList(chartEntries);
        defaultPointList.add(new ChartPoint(-2f, -2f));
        int max_days = 31;
        for (int j = 0; j < max_days; j++) {
            chartEntries.add(defaultPointList);
        }
        int size = 0;

        // Iterates over a copy of the entry set; size counts every entry, including days with no
        // segments, and those days keep the placeholder.
        for (Map.Entry<String, List<SleepTimeBean>> item : new ArrayList<>(sleep_info.entrySet())) {

            List<SleepTimeBean> sleep_detail = item.getValue();
            boolean is_empty = true;
            if (!CommonUtil.isEmptyList(sleep_detail)) {
                List<ChartPoint> sleep_time_points = new ArrayList<>();
                ChartPoint point;
                for (int i1 = 0; i1 < sleep_detail.size(); i1++) {
                    SleepTimeBean sleepTimeBean = sleep_detail.get(i1);
                    List<ChartPoint> item_sleep_time_points = new ArrayList<>();
                    point = new ChartPoint(-2f, -2f);
                    String start_time_str = sleepTimeBean.startTime;
                    String end_time_str = sleepTimeBean.endTime;
                    if (!TextUtils.isEmpty(start_time_str) && !TextUtils.isEmpty(end_time_str)) {
                        // The regular window settings are read again for each segment; key is the
                        // reference time against which minutesBetween measures both the start and
                        // the end.
                        SleepMonitorSection settings = DeviceFacade.getSleepMonitor();
                        int startHour = settings.startHour;
                        int endHour = settings.endHour;
                        String key = DateUtils2.timeRangeKey(startHour, endHour);
                        // Minute offsets are mapped onto the chart's -2..2 range (360 minutes per unit)
                        int value = DateUtils2.minutesBetween(key, start_time_str, "HH:mm", true);
                        // Offsets from -1080 up to -720 are shifted up by 720 minutes and handed
                        // to AppUtils.subtractRounded with -2.0. Offsets above 720 are shifted
                        // down by 720 and handed to it with 2.0. Every branch between -720 and 720
                        // computes the same negated divideRounded value.
                        if (value >= -1080 && value < -720) {
                            value += 720;
                            point.x = AppUtils.subtractRounded(value, 360.0F, -2.0F);
                        } else if (value < -360) {
                            point.x = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value < 0) {
                            point.x = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value < 360) {
                            point.x = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value < 720) {
                            point.x = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value <= 1080) {
                            value -= 720;
                            point.x = AppUtils.subtractRounded(value, 360.0F, 2.0F);
                        } else {
                            value -= 720;
                            point.x = AppUtils.subtractRounded(value, 360.0F, 2.0F);
                        }
                        // The mapped start is kept because point.x is compared with the end below.
                        float firstVal = point.x;
                        // The end time goes through the same branch table and lands in point.y.
                        value = DateUtils2.minutesBetween(key, end_time_str, "HH:mm", true);

                        if (value >= -1080 && value < -720) {
                            value += 720;
                            point.y = AppUtils.subtractRounded(value, 360.0F, -2.0F);
                        } else if (value < -360) {
                            point.y = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value < 0) {
                            point.y = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value < 360) {
                            point.y = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value < 720) {
                            point.y = -AppUtils.divideRounded(value, 360.0F);
                        } else if (value <= 1080) {
                            value -= 720;
                            point.y = AppUtils.subtractRounded(value, 360.0F, 2.0F);
                        } else {
                            value -= 720;
                            point.y = AppUtils.subtractRounded(value, 360.0F, 2.0F);
                        }

                        float endVal = point.y;
                        // An end of exactly 2.0 is rewritten as -2.0 unless the start is also 2.0,
                        // and this changes the split test below: a start of 1.0 with an end of 2.0
                        // becomes 1.0 with -2.0, so no split happens.
                        if (firstVal != 2.0F && endVal == 2.0F) {
                            point.y = -2.0F;
                            endVal = -2.0F;
                        }

                        // A span that wraps around is split into two bars
                        if (firstVal < endVal) {
                            // For example x=-1 and y=1 become (-1,-2) and (2,1): the first bar
                            // runs from the start to the scale minimum, the second from the scale
                            // maximum to the end.
                            ChartPoint chartPoint0 = new ChartPoint(-2.0F, -2.0F);
                            chartPoint0.x = 2.0F;
                            chartPoint0.y = point.y;
                            point.y = -2.0F;
                            item_sleep_time_points.add(0, point);
                            item_sleep_time_points.add(1, chartPoint0);

                        } else {
                            item_sleep_time_points.add(0, point);
                        }
                    } else {
                        // A segment with no start or no end adds a placeholder point, which does
                        // not count as sleep.
                        point.x = -2.0F;
                        point.y = -2.0F;
                        item_sleep_time_points.add(0, point);
                    }
                    // A day counts toward the average as soon as any one of its segments gives a
                    // real point; a day made only of placeholders leaves is_empty true.
                    if (item_sleep_time_points.size() > 1 || item_sleep_time_points.get(0).y != -2.0F || item_sleep_time_points.get(0).x != -2.0F) {
                        is_empty = false;
                    }
                    sleep_time_points.addAll(item_sleep_time_points);
                }
                // Replaces this entry's slot with the points of all its segments; a day whose list
                // is null or empty keeps the shared placeholder.
                chartEntries.set(size, sleep_time_points);
            }
            if (!is_empty) {
                ave += 1;
            }
            size++;
        }

        // Slots after the last map entry are reset to a fresh placeholder, which clears points
        // left over from a longer earlier result.
        ArrayList<ChartPoint> point = new ArrayList<>();
        point.add(new ChartPoint(-2f, -2f));
        for (int i = size; i < chartEntries.size(); i++) {
            chartEntries.set(i, point);
        }
        // Average per counted day, using integer division: a totalValue of 960 over 2 counted days
        // gives 480, shown as 8 hours with the minute label hidden because minute is 0. When ave
        // is 0 the raw total is shown.
        int totalValue = sleep_data.totalValue;
        if (ave != 0) {
            totalValue = totalValue / ave;
        }
        int hour = totalValue / 60;
        int minute = totalValue % 60;
        // Under an hour only the minute label is shown, so 45 shows as "45" with the hour views
        // gone.
        if (totalValue < 60) {
            binding.tvFgSleepMonthTimeHourValue.setVisibility(View.GONE);
            binding.tvFgSleepMonthTimeHourUnit.setVisibility(View.GONE);
            binding.tvFgSleepMonthTimeMinuteValue.setText(String.valueOf(totalValue));
            binding.tvFgSleepMonthTimeMinuteValue.setVisibility(View.VISIBLE);
            binding.tvFgSleepMonthTimeMinuteUnit.setVisibility(View.VISIBLE);
        } else {
            binding.tvFgSleepMonthTimeHourValue.setVisibility(View.VISIBLE);
            binding.tvFgSleepMonthTimeHourUnit.setVisibility(View.VISIBLE);
            binding.tvFgSleepMonthTimeMinuteValue.setVisibility(View.VISIBLE);
            binding.tvFgSleepMonthTimeMinuteUnit.setVisibility(View.VISIBLE);
            binding.tvFgSleepMonthTimeHourValue.setText(String.valueOf(hour));
            binding.tvFgSleepMonthTimeMinuteValue.setText(String.valueOf(minute));
            if (minute == 0) {
                binding.tvFgSleepMonthTimeMinuteValue.setVisibility(View.GONE);
                binding.tvFgSleepMonthTimeMinuteUnit.setVisibility(View.GONE);
            }
        }
        // Has to come after chartEntries is filled; the chart and the smvMonth view get the same
        // data.
        setupChart();
        binding.smvMonth.setChartData(sleep_data);

    }

    /**
     * Rebuilds the chart from chartEntries and sleepInfo on every call, applying the axes, legend,
     * formatters and marker each time; clear() first drops the previous contents.
     */
    public final void setupChart() {
        binding.bcRegularSleepMonth.clear();
        RangeChartData weekChartData = new RangeChartData();

        // A y range of -2..2 with 5 forced labels puts one label on each whole unit.
        weekChartData.type = 3;
        weekChartData.xCount = chartEntries.size();

        weekChartData.yCount = 5;
        weekChartData.yMaxValue = 2.0F;
        weekChartData.yMinValue = -2.0F;

        ArrayList<ChartMarkerBean> extraInfoTotalList = new ArrayList<>();

        // Marker entries are built only when data exists, one per map entry, in the same iteration
        // order that showSleepData uses, so marker i lines up with slot i.
        if (sleepInfo != null) {
            StringBuilder stringBuilderHour0 = AppUtils.newBuilderFromString(" ").append(getString(R.string.small_hour));
            String hourString0 = stringBuilderHour0.toString();
            StringBuilder stringBuilderMinute0 = AppUtils.newBuilderFromString(" ").append(getString(R.string.minute));
            String minuteString0 = stringBuilderMinute0.toString();
            String valueStrS0 = getString(R.string.regular_sleep_defaut_time_total) + " ";
            int total = 0;
            List<Map.Entry<String, List<SleepTimeBean>>> entryList = new ArrayList<>(sleepInfo.infoMap.entrySet());

            for (Map.Entry<String, List<SleepTimeBean>> entry : entryList) {
                ChartMarkerBean item = new ChartMarkerBean();
                List<SleepTimeBean> list = entry.getValue();
                String timeFormat = "HH:mm:ss";
                String titltTime = DateUtils2.formatDisplayDate(DateUtils2.parseDateKey(entry.getKey()), true, false);
                String valueStr = "";
                // Content gets one line per segment: the time range, two spaces, whole hours with
                // the hour unit, then minutes with the minute unit only when they are non-zero.
                // For example, 425 minutes gives 7 with the hour unit and 5 with the minute unit.
                if (list != null && list.size() > 0) {
                    for (SleepTimeBean timeBean : list) {
                        String start_time_str = timeBean.startTime;
                        String end_time_str = timeBean.endTime;
                        // Parses with "HH:mm:ss", while showSleepData reads the same fields with
                        // "HH:mm".
                        Date startDate = DateUtils2.parseTime(start_time_str, timeFormat);
                        Date endDate = DateUtils2.parseTime(end_time_str, timeFormat);
                        int totalMinute = timeBean.total_sleep_minutes;
                        String minuteString = "";
                        int minuteValue = totalMinute % 60;
                        if (minuteValue != 0) {
                            minuteString = AppUtils.concatIntString(totalMinute % 60, minuteString0);
                        }
                        String timeStr = TimeFormatter.formatTimeRangeAmPm(startDate, endDate, getContext());
                        StringBuilder stringBuilder = AppUtils.newBuilderFromString(valueStr).append(timeStr).append("  ").append(totalMinute / 60).append(hourString0)
                                .append(" ").append(minuteString).append("\n");
                        valueStr = stringBuilder.toString();
                        total += totalMinute;
                    }
                    // Drops the trailing newline; here valueStr always ends with the newline added
                    // in the loop, so it has at least one character.
                    valueStr = valueStr.substring(0, valueStr.length() - 1);
                } else {
                    total = 0;
                }
                String totalMinuteStr = "";
                int newMinuteValue = total % 60;
                if (newMinuteValue != 0) {
                    totalMinuteStr = AppUtils.concatStringIntString(" ", newMinuteValue, minuteString0);
                }
                String titltTimeStr = valueStr;
                // The title adds the day's total only when there is more than one segment; a
                // single-segment day's title is just the date, because its duration already
                // appears in the content.
                if (list != null && list.size() > 1) {
                    StringBuilder stringBuilderTitle = AppUtils.concatThreeToBuilder(titltTime, " ", valueStrS0).append(total / 60).append(hourString0).append(" ").append(totalMinuteStr);
                    item.title = stringBuilderTitle.toString();
                } else {
                    item.title = titltTime;
                }
                item.content = titltTimeStr;

                extraInfoTotalList.add(item);
                // total is declared outside the loop, so it is reset here for the next day.
                total = 0;
            }
        }
        if (chartEntries != null) {
            // Compares the marker count with the slot count; only when there are fewer markers
            // does the loop run, and its update step hands extraInfoTotalList to
            // AppUtils.addNewItemSum.
            int diff = chartEntries.size() - extraInfoTotalList.size();
            if (diff > 0) {
                for (int index = 0; index < diff; index = AppUtils.addNewItemSum(extraInfoTotalList, index, 1)) {
                }
            }
        }
        weekChartData.extraList = extraInfoTotalList;
        weekChartData.highlightEnabled = true;
        // The background band comes from the regular window settings, mapped against a key built
        // from the same start and end hours used in showSleepData.
        SleepMonitorSection settings = DeviceFacade.getSleepMonitor();
        int startHour = settings.startHour;
        int startMin = settings.startMin;
        int endHour = settings.endHour;
        int endMin = settings.endMin;
        String formatPattern = "HH:mm";
        Date startDate = DateUtils2.timeOfDay(startHour, startMin);
        Date endDate = DateUtils2.timeOfDay(endHour, endMin);

        String start_time_str = DateUtils2.formatWithPattern(startDate, formatPattern);
        String end_time_str = DateUtils2.formatWithPattern(endDate, formatPattern);

        String key = DateUtils2.timeRangeKey(startHour, endHour);
        int value = DateUtils2.minutesBetween(key, start_time_str, formatPattern, true);
        // Unlike showSleepData, these values are not negated, and the outer branches compute
        // inline: a value of -900 gives -180/360 + 2 = 1.5, and 900 gives 180/360 - 2 = -1.5.
        if (value >= -1080 && value < -720) {
            weekChartData.ySecondRangeStart = Float.valueOf(DensityUtils.formatOneDecimal((value + 720) / 360.0F)) + 2.0F;

        } else if (value < -360) {
            weekChartData.ySecondRangeStart = AppUtils.divideRounded(value, 360.0F);

        } else if (value < 0) {
            weekChartData.ySecondRangeStart = AppUtils.divideRounded(value, 360.0F);

        } else if (value < 360) {
            weekChartData.ySecondRangeStart = AppUtils.divideRounded(value, 360.0F);

        } else if (value < 720) {
            weekChartData.ySecondRangeStart = AppUtils.divideRounded(value, 360.0F);

        } else if (value <= 1080) {
            weekChartData.ySecondRangeStart = Float.valueOf(DensityUtils.formatOneDecimal((value - 720) / 360.0F)) + -2.0F;
        } else {
            weekChartData.ySecondRangeStart = Float.valueOf(DensityUtils.formatOneDecimal((value - 720) / 360.0F)) + -2.0F;
        }
        float secondStart = weekChartData.ySecondRangeStart;
        value = DateUtils2.minutesBetween(key, end_time_str, formatPattern, true);
        if (value >= -1080 && value < -720) {
            weekChartData.ySecondRangeEnd = Float.valueOf(DensityUtils.formatOneDecimal((value + 720) / 360.0F)) + 2.0F;

        } else if (value < -360) {
            weekChartData.ySecondRangeEnd = AppUtils.divideRounded(value, 360.0F);
        } else if (value < 0) {
            weekChartData.ySecondRangeEnd = AppUtils.divideRounded(value, 360.0F);
        } else if (value < 360) {
            weekChartData.ySecondRangeEnd = AppUtils.divideRounded(value, 360.0F);
        } else if (value < 720) {
            weekChartData.ySecondRangeEnd = AppUtils.divideRounded(value, 360.0F);
        } else if (value <= 1080) {
            weekChartData.ySecondRangeEnd = Float.valueOf(DensityUtils.formatOneDecimal((value - 720) / 360.0F)) + -2.0F;
        } else {
            weekChartData.ySecondRangeEnd = Float.valueOf(DensityUtils.formatOneDecimal((value - 720) / 360.0F)) + -2.0F;
        }
        float secondEnd = weekChartData.ySecondRangeEnd;
        // Mirrors the rule in showSleepData: an end of exactly -2.0 becomes 2.0 unless the start
        // is also -2.0.
        if (secondStart != -2.0F && secondEnd == -2.0F) {
            weekChartData.ySecondRangeEnd = 2.0F;
        }
        weekChartData.rangeSecondBgColorId = R.color._xpopup_content_color;

        weekChartData.dataList = chartEntries;
        weekChartData.itemColorId = R.color.actv_highlight_blue;

        AxisBase xAxis = binding.bcRegularSleepMonth.getXAxis();
        xAxis.setAxisLineWidth(1.0F);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        xAxis.setDrawLabels(true);
        // The value axis that carries labels is the chart's right axis.
        AxisBase leftYAxis = binding.bcRegularSleepMonth.getAxisRight();
        leftYAxis.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f), 0f);
        leftYAxis.setLabelCount(weekChartData.yCount, true);

        Legend legendChart = binding.bcRegularSleepMonth.getLegend();
        List<LegendEntry> entries = new ArrayList<>();
        LegendEntry entry1 = new LegendEntry(getContext().getString(R.string.real_sleep), Legend.LegendForm.CIRCLE, TimeFormatter.dpToPx(3), TimeFormatter.dpToPx(1), null, getContext().getResources().getColor(R.color.color_1A8DFF));
        entries.add(entry1);
        LegendEntry entry2 = new LegendEntry(getContext().getString(R.string.set_regular_sleep), Legend.LegendForm.CIRCLE, TimeFormatter.dpToPx(3), TimeFormatter.dpToPx(1), null, getContext().getResources().getColor(R.color._xpopup_content_color));
        entries.add(entry2);

        legendChart.setCustom(entries.toArray(new LegendEntry[entries.size()]));
        legendChart.setForm(Legend.LegendForm.CIRCLE);
        legendChart.setTextSize(10.0f);
        legendChart.setFormSize(TimeFormatter.dpToPx(3));
        legendChart.setXEntrySpace(TimeFormatter.dpToPx(17));
        legendChart.setYEntrySpace(TimeFormatter.dpToPx(2));
        legendChart.setTextColor(-1);
        legendChart.setYOffset(4f);
        legendChart.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legendChart.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legendChart.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legendChart.setDrawInside(false);
        // Built after weekChartData is complete; barWidth is set before setupAxes so that it takes
        // effect there.
        StackedBarChartView stackedBarChartView = new StackedBarChartView(getContext(), binding.bcRegularSleepMonth, weekChartData);
        stackedBarChartView.barWidth = 0.3F;
        stackedBarChartView.setupAxes();
        Chart chart = stackedBarChartView.chart;
        if (chart != null) {
            chart.legendMode = -2;
        }
        legendChart.setEnabled(true);
        ComponentBase xaxisStyle = binding.bcRegularSleepMonth.getXAxis();
        xaxisStyle.setTextColor(getContext().getColor(R.color.color_666666));
        binding.bcRegularSleepMonth.getAxisRight().setTextColor(getContext().getColor(R.color.color_666666));
        binding.bcRegularSleepMonth.setExtraBottomOffset(TimeFormatter.dpToPx(6));

        // x is truncated to an int: 0, 7, 14, 21 and 28 get labels, and so does 1; for example
        // 14.0 gives "14" and 3.0 gives "".
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float f) {
                int ff = (int) f;
                if (ff % 7 == 0) {
                    return String.valueOf(ff);
                }
                if (ff == 1) {
                    return "1";
                }
                return "";
            }
        });
        leftYAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // key is parsed again on every call; the cast truncates, so 1.5 acts as 1, and a
                // value of -2 gives a time 12 hours after the key time.
                Date mDate = DateUtils2.parseTime(key, "HH:mm");
                // Each axis step stands for six hours before the window start
                return TimeFormatter.formatTime(new DateTime(mDate).plusHours(-(int) value * 6).toDate(), RegularSleepWeekFragment.this.getContext());
            }
        });
        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 1, binding.bcRegularSleepMonth);
        binding.bcRegularSleepMonth.setMarker(mv);
        int visibleDaysTopDistances = 66;
        binding.bcRegularSleepMonth.setExtraTopOffset(visibleDaysTopDistances);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check allows this
        // method to run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (viewPager != null) {
            viewPager.setViewForPosition(getView(), 2);
        }
        // Stored minimum date shifted forward by 31 days
        long min_data_date = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L) + 2678400000L;
        String minDateRangeLog = AppUtils.newBuilderFromString("initLeftRightPlusMinusView1111 ").append(min_data_date).append("::")
                .append(DateUtils2.startOfDay(new Date(min_data_date)).getTime()).toString();
        AppLogger.logInfo(minDateRangeLog, false);
        // Defaults to 0 when no date has been stored.
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        binding.lrpmRegularSleepMonth.setInputDate(DateUtils2.startOfDay(new Date(selectedDate)));
        binding.lrpmRegularSleepMonth.setMinDate(DateUtils2.startOfDay(new Date(min_data_date)));
        // Despite their names, these are the start and end of the selected date's week, passed to
        // the summary view as strings.
        long lastYearDate = DateUtils2.weekStart(DateUtils2.startOfDay(new Date(selectedDate))).getTime();
        long lastMonthDate = DateUtils2.weekEnd(DateUtils2.startOfDay(new Date(selectedDate))).getTime();
        binding.smsvMonth.loadData(AppUtils.concatLongString(lastYearDate, ""), "" + lastMonthDate);

        String text = "0";
        binding.tvFgSleepMonthTimeMinuteValue.setText(text);
        String textD = getString(R.string.minute);
        binding.tvFgSleepMonthTimeMinuteUnit.setText(textD);
        refreshTimeRange();
        // Gives showSleepData and setupChart a list before the first result arrives; all 31 slots
        // share one placeholder.
        chartEntries = new ArrayList<>();
        ArrayList<ChartPoint> point = new ArrayList<>();
        point.add(new ChartPoint(-2.0F, -2.0F));
        int max_days = 31;
        for (int i = 0; i < max_days; i++) {
            chartEntries.add(point);
        }
        CommonUtil.applyRegularFont(getContext(), binding.tvFgSleepMonthTimeHourValue);
        CommonUtil.applyRegularFont(getContext(), binding.tvFgSleepMonthTimeMinuteValue);
        binding.llContent.setOnClickListener(new RegularSleepWeekChartResetListener(this));

        binding.lrpmRegularSleepMonth.setDateCallback(new MonthChangeListener(this));

        binding.rlSleepActvToSet.setOnClickListener(new SleepTimeClickAction(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        refreshTimeRange();
        AppLogger.logTagInfo("RegularSleepWeekFragment", "onActivityResult", false);
    }

    /**
     * Writes the header text for the regular window; it runs from onActivityCreated, onResume and
     * onActivityResult, so the text is refreshed after returning from another screen.
     */
    public final void refreshTimeRange() {
        SleepMonitorSection settings = DeviceFacade.getSleepMonitor();
        boolean is24hour = DateUtils2.is24HourFormat();
        int startHour = settings.startHour;
        int startMin = settings.startMin;
        int endHour = settings.endHour;
        int endMin = settings.endMin;
        // Both hours at 0 counts as unset even when the minutes are not 0; the fallback shows
        // 23:00–07:00 with a total of 8 hours.
        if (startHour == DEFAULT_VALUE && endHour == DEFAULT_VALUE) {
            String hourStr = !is24hour ? " 8" : "8";
            String startTime = "HH:mm";
            Date startTimeDate = DateUtils2.parseTime("23:00", startTime);
            Date endTimeDate = DateUtils2.parseTime("07:00", startTime);
            String dateStr = TimeFormatter.formatTime(startTimeDate, getContext()) + "-" + TimeFormatter.formatTime(endTimeDate, getContext());
            binding.tvRegualrSleepTime.setText(dateStr);
            StringBuilder stringBuilder = AppUtils.newBuilderFromString("(").append(getString(R.string.total)).append(hourStr)
                    .append(getString(R.string.small_hour)).append(")");
            String resultDateStr = stringBuilder.toString();
            binding.tvRegualrSleepTimeTip.setText(resultDateStr);

        } else {
            Date firstDate = DateUtils2.timeOfDay(startHour, startMin);
            long start_time = firstDate.getTime();
            Date SecondDate = DateUtils2.timeOfDay(endHour, endMin);
            long end_time = SecondDate.getTime();
            Date startDate = new Date(start_time);
            Date endDate = new Date(end_time);
            int gapDay = 24;
            Date durationEndDate = endDate;
            // An end at or before the start belongs to the next day
            if (startDate.after(endDate) || startDate.equals(endDate)) {
                // For example, 23:00 to 07:00 moves the end forward 24 hours, giving 480 minutes,
                // and equal start and end times give 1440.
                durationEndDate = new DateTime(endDate).plusHours(gapDay).toDate();
            }

            String time = TimeFormatter.formatTimeRangeAmPm(startDate, endDate, getContext());
            binding.tvRegualrSleepTime.setText(time);
            String duratiomStr = TimeFormatter.formatDuration(DateUtils2.durationMinutes(startDate, durationEndDate), getContext());
            // In 12-hour mode a leading space goes before the duration, matching " 8" in the
            // fallback branch.
            if (!is24hour) {
                String start_overlay_time_str = " ";
                String start_overlay_time_str_am_pm = AppUtils.concatTwoStrings(start_overlay_time_str, duratiomStr);
                duratiomStr = start_overlay_time_str_am_pm;
            }
            StringBuilder stringBuilder = AppUtils.newBuilderFromString("(").append(getString(R.string.total)).append(duratiomStr).append(")");
            String durationStr = stringBuilder.toString();
            binding.tvRegualrSleepTimeTip.setText(durationStr);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_regular_sleep_month, container, false);
        AppLogger.logInfo("RegularSleepWeekFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Unregisters and drops the references; a fetch still in progress keeps its own callback,
        // and showSleepData's isAdded check is what stands between it and the views.
        super.onDestroy();

        if (dataCallback != null) {
            dataCallback = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        binding = null;
        dataCallback = null;
        chartEntries = null;
        viewPager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestSleepData();
        refreshTimeRange();
    }

    public final void requestSleepData() {
        // Each call replaces the field with a new callback, but an earlier fetch still delivers to
        // the callback it was given; null results are ignored, so the current chart stays.
        dataCallback = new ResultCallback<SleepInfoDaysBean>() {
            @Override
            public void onResult(SleepInfoDaysBean data) {
                if (data != null) {
                    sleepInfo = data;
                    showSleepData(data);
                }
            }
        };
        Date chartDate = new Date(selectedDate);
        // Fetches by the year and month of selectedDate, which fits the 31 day slots.
        ScaleCache.fetchSleepMonth(DateUtils2.yearOf(chartDate), DateUtils2.monthOf(chartDate), dataCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepFeelEventEvent(SleepFeelEvent e) {
        // Reads the selected date again and reloads the week summary; the chart data is not
        // fetched again here.
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        long startDate = DateUtils2.weekStart(DateUtils2.startOfDay(new Date(selectedDate))).getTime();
        long endDate = DateUtils2.weekEnd(DateUtils2.startOfDay(new Date(selectedDate))).getTime();
        AppLogger.logInfo(AppUtils.newBuilderFromString("onSleepFeelEventEvent:").append(selectedDate).append(":::").append(startDate).append("::").append(endDate).toString(), false);
        binding.smsvMonth.loadData(AppUtils.concatLongString(startDate, ""), "" + endDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        // Only redraws from the data already held.
        setupChart();
    }

    /**
     * Sticky with the default posting thread mode: it runs on the poster's thread, and an event
     * posted earlier is delivered at registration in onActivityCreated, when sleepInfo is still
     * null, so nothing happens until data arrives.
     */
    @Subscribe(sticky = true)
    public void onSetRegularSleepTimeEvent(SetRegularSleepTimeEvent setRegularSleepTimeEvent) {
        if (sleepInfo != null) {
            showSleepData(sleepInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepModify(SleepModifyEvent event) {
        // Refetches the same month so edited sleep records show up.
        requestSleepData();
    }
}
