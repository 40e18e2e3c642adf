/*
 * Draws three monthly bar charts from one SleepInfoDaysBean: daily sleep hours, awake count and
 * awake minutes. setChartData walks each day's sleep segments, summing values and building marker
 * texts. It pads each series to 31 entries and passes it to setupChart with a type of 1, 2 or 3.
 * setupChart uses the type to pick the y-axis ceiling, label count and guideline limit lines.
 * initView takes the recommended hour range from the account holder's age, and setupChart reuses
 * it for the duration chart's limit lines.
 */
package com.brirenia.letsfit.activitydata.view;

import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.devices.bo.SleepInfoDaysBean;
import com.hb.devices.bo.SleepTimeBean;
import com.brirenia.letsfit.activitydata.R;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import app.account.AccountManager;
import app.device6.TimeFormatter;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.bean.ChartMarkerBean;
import app.common.CommonUtil;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This view class is used to construct the graph of the month's sleep
 *
 */

public class SleepMonthView extends FrameLayout implements View.OnClickListener {

    /**
     * Total sleep per day in hours, drawn by setupChart as type 1.
     */
    public BarChart durationChart;
    /**
     * Awake count per day, drawn as type 2.
     */
    public BarChart awakeCountChart;
    /**
     * Awake minutes per day, drawn as type 3.
     */
    public BarChart awakeMinutesChart;
    public TextView titleText, contentText, unitText;
    public TextView subtitleText, subText1, subText2;
    /**
     * Defaults that initView replaces with the band for the user's age.
     */
    public int maxHour = 9;
    public int minHour = 7;

    public SleepMonthView(Context context) {
        super(context);
        initView();
    }

    public SleepMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the card layout, binds the charts and text views, and writes the three guideline
     * captions.
     */
    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_week_card, null);
        durationChart = view.findViewById(R.id.chart_week);
        awakeCountChart = view.findViewById(R.id.chart_week1);
        awakeMinutesChart = view.findViewById(R.id.chart_week2);
        String guidelineText = getContext().getString(R.string.guideline);
        subtitleText = view.findViewById(R.id.txt_sleep_week_text);
        subText1 = view.findViewById(R.id.txt_sleep_week_text1);
        subText2 = view.findViewById(R.id.txt_sleep_week_text2);
        titleText = view.findViewById(R.id.txt_sleep_week_title);
        // Uses the same id as subtitleText, so setText writes into the view that shows the
        // guideline hour range.
        contentText = view.findViewById(R.id.txt_sleep_week_text);
        unitText = view.findViewById(R.id.txt_sleep_week_unit);

        // Age bands: 17 or younger gives 8–10 hours, 18 to 64 gives 7–9, and 65 or older gives
        // 7–8.
        int age = DateUtils2.calculateAge(AccountManager.getInstance().getAccountInfo().birthday);
        if (age <= 17) {
            minHour = 8;
            maxHour = 10;
        } else if (age > 17 && age <= 25) {
            minHour = 7;
            maxHour = 9;
        } else if (age > 25 && age <= 64) {
            minHour = 7;
            maxHour = 9;
        } else {
            minHour = 7;
            maxHour = 8;
        }
        subtitleText.setText(AppUtils.concatToBuilder(guidelineText, " ").append(minHour).append("-").append(maxHour).append(" ").append(getContext().getString(R.string.small_hour1)).toString());
        // The ≤1 and ≤20 captions match the limit lines that setupChart draws at 1 for type 2 and
        // at 20 for type 3.
        subText1.setText(AppUtils.concatToBuilder(guidelineText, " ≤1 ").append(getContext().getString(R.string.count1)).toString());
        subText2.setText(AppUtils.concatToBuilder(guidelineText, " ≤20 ").append(getContext().getString(R.string.minute)).toString());
        addView(view);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns true for an empty list or when no value is above 0, so negative values count as
     * zero.
     */
    public boolean isAllZero(List<Float> sleepDatas) {
        if (sleepDatas.size() > 0) {
            for (Float data : sleepDatas) {
                if (data > 0.0F) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Builds a 1px-wide blue y-axis limit line at the given value, with its label drawn at the
     * right bottom.
     */
    public LimitLine createDataSet(float value, String text) {
        LimitLine llXAxis = new LimitLine(value, AppUtils.concatTwoStrings(text, ""));
        llXAxis.setLineWidth(1f);
        llXAxis.setTextSize(12f);
        llXAxis.setLineColor(getResources().getColor(R.color.color_1A8DFF));
        llXAxis.setTextColor(getResources().getColor(R.color.color_1A8DFF));
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        return llXAxis;
    }


    /**
     * Draws one series on the chart. type chooses the axis ceiling, label count and limit lines,
     * and isZero hides the y labels and limit lines.
     */
    public final void setupChart(BarChart chart, int type, List<Float> sleepDatas, List<ChartMarkerBean> markerBeans, boolean isZero) {
        chart.clear();
        int maxValue = 0;
        int labelCount = 5;
        // Base ceilings: type 1 uses 8 with 5 labels, type 2 uses 1 with 3 labels, and type 3 (or
        // any other value) uses 0 with 5 labels.
        switch (type) {
            case 1:
                maxValue = 8;
                break;
            case 2:
                maxValue = 1;
                labelCount = 3;
                break;
            case 3:
            default:
                break;
        }
        // setChartData always pads the list to at least 31 values, so Collections.max never sees
        // an empty list.
        float max = Collections.max(sleepDatas);
        // When the data reaches the base ceiling, the ceiling becomes the smallest multiple of the
        // label interval count above max. For example, type 1 with max 9.5 gives 10.5 / 4 = 2.625,
        // rounded up to 3, so the ceiling is 12. An all-zero type 3 series gives 1 / 4, rounded up
        // to 1, so the ceiling is 4.
        if (!(max < maxValue)) {
            int axisCount = labelCount - 1;
            float dataMax = (max + 1.0f) / axisCount;
            int maxCount = (int) dataMax;
            if (dataMax > maxCount) {
                maxCount++;
            }
            maxValue = maxCount * axisCount;
        }
        if (type == 2 && maxValue == 1) {
            labelCount = 3;
        }
        // Bar marker texts travel in extraList, in the same index order as dataList.
        BaseDataSet barChartBean = new BaseDataSet<>();
        barChartBean.type = 3;
        barChartBean.xCount = sleepDatas.size();
        barChartBean.yCount = labelCount;
        barChartBean.yMaxValue = maxValue;
        barChartBean.dataList = sleepDatas;
        barChartBean.highlightEnabled = true;
        // The double cast lets the List<ChartMarkerBean> be stored in a field typed as
        // List<Object>.
        barChartBean.extraList = (List<Object>) (List) markerBeans;
        barChartBean.viewBgColorId = barChartBean.itemColorId = R.color.actv_highlight_blue;
        BarChartBuilder builder = new BarChartBuilder(getContext(), chart, barChartBean);
        builder.barWidth = 0.2f;
        builder.populateData();
        com.github.mikephil.charting.components.AxisBase xAxis = chart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        // Labels only x positions whose integer part is a multiple of 7, or is 1. For example, 7
        // shows "7" and 8 shows nothing.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                if (position % 7 == 0) {
                    return "" + position;
                }
                if (position == 1) {
                    return "" + 1;
                }
                return "";
            }
        });
        com.github.mikephil.charting.components.AxisBase yAxis = chart.getAxisRight();
        yAxis.enableGridDashedLine(TimeFormatter.dpToPx(2.0F), TimeFormatter.dpToPx(2.0F), 0.0F);
        yAxis.setLabelCount(labelCount, true);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An all-zero series shows no y labels. Otherwise labels are truncated to
                // integers.
                return isZero ? "" : ((int) value) + "";
            }
        });
        yAxis.setDrawLimitLinesBehindData(false);
        // Old limit lines are removed first, so repeated setChartData calls do not stack lines.
        yAxis.removeAllLimitLines();
        if(!isZero){
            // Duration always gets the minHour line and adds maxHour once max reaches 8. Awake
            // count gets a line at 1 once max reaches 1. Awake minutes gets a line at 20 only when
            // max is above 20.
            if (type == 1) {
                yAxis.addLimitLine(createDataSet(minHour, "" + minHour));
                if (max >= 8) {
                    yAxis.addLimitLine(createDataSet(maxHour,  "" + maxHour ));
                }
            } else if (type == 2) {
                if (max >= 1) {
                    yAxis.addLimitLine(createDataSet(1f, "" + 1));
                }
            } else {
                if (max > 20) {
                    yAxis.addLimitLine(createDataSet(20f, "" + 20));
                }
            }
        }
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setMarker(new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 1, chart));
        chart.setExtraRightOffset(12f);
        chart.setExtraTopOffset(66f);
    }

    /**
     * Builds three value lists and three matching marker lists with one entry per infoMap entry,
     * in the map's iteration order. Each list is then padded to 31 entries and drawn.
     */
    public void setChartData(SleepInfoDaysBean sleepInfoDaysBean) {
        List<Float> sleepDatas = new ArrayList<>();
        List<Float> awakeCountDatas = new ArrayList<>();
        List<Float> awakeSleepMinuteDatas = new ArrayList<>();
        List<ChartMarkerBean> chartMarkerBeans = new ArrayList<>();
        List<ChartMarkerBean> chartMarkerBeanList = new ArrayList<>();
        List<ChartMarkerBean> chartMarkerBeanArrayList = new ArrayList<>();
        StringBuilder stringBuffer = AppUtils.newBuilderFromString(" ");
        String unit = AppUtils.appendResourceString(getContext(), R.string.small_hour, stringBuffer);
        StringBuilder stringBuilder = AppUtils.newBuilderFromString(" ");
        String minute = AppUtils.appendResourceString(getContext(), R.string.minute, stringBuilder);
        StringBuilder stringBuilder1 = AppUtils.newBuilderFromString(" ");
        String count = AppUtils.appendResourceString(getContext(), R.string.count1, stringBuilder1);
        String total = getContext().getString(R.string.total) + " ";
        for (Map.Entry<String, List<SleepTimeBean>> listEntry : new ArrayList<Map.Entry<String, List<SleepTimeBean>>>(sleepInfoDaysBean.infoMap.entrySet())) {

            ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
            ChartMarkerBean chartMarkerBean1 = new ChartMarkerBean();
            ChartMarkerBean chartMarkerBean2 = new ChartMarkerBean();
            List<SleepTimeBean> sleepTimeBeanList = listEntry.getValue();
            String timeSerial = listEntry.getKey();
            // The map key is a date string. Its formatted form becomes the marker title.
            Date date = DateUtils2.parseDate(timeSerial);
            String day = DateUtils2.formatDate(date, true, false);
            int totalDuration = 0;
            float totalTempCount = 0;
            float tempCount = 0;
            String tempDay = "";
            String awake_count_day = "";
            String awakeMinuteDay = "";
            if (sleepTimeBeanList != null && sleepTimeBeanList.size() > 0) {
                // For each segment, appends one line per chart, each starting with its formatted
                // time range, and adds the segment's values to the daily totals.
                for (SleepTimeBean bean : sleepTimeBeanList) {
                    String startTime = bean.startTime;
                    String endTime = bean.endTime;
                    Date startDate = DateUtils2.parseTimeString(startTime, "HH:mm:ss");
                    Date endDate = DateUtils2.parseTimeString(endTime, "HH:mm:ss");
                    String hour = TimeFormatter.formatTimeRangeAmPm(startDate, endDate, getContext());
                    int duration = bean.total_sleep_minutes;
                    String min = "";
                    // For example, 450 minutes shows 7 hours and, because 450 % 60 = 30, a
                    // 30-minute part. A whole number of hours shows no minute part.
                    int m = duration % 60;
                    if (m != 0) {
                        min = AppUtils.concatIntString(m, minute);
                    }
                    tempDay = AppUtils.concatThreeToBuilder(tempDay, hour, " ") .append(duration / 60).append(unit).append(" ").append(min).append("\n").toString();
                    awake_count_day = AppUtils.concatThreeToBuilder(awake_count_day, hour, " ").append(bean.awake_count).append(StringUtils.pluralize(count, bean.awake_count)).append("\n").toString();
                    awakeMinuteDay = AppUtils.concatThreeToBuilder(awakeMinuteDay, hour, " ").append((int) CommonUtil.roundHalfUp((bean.awake_sleep_minutes), 1)).append(minute).append("\n").toString();
                    totalDuration += bean.total_sleep_minutes;
                    totalTempCount += bean.awake_count;
                    tempCount += bean.awake_sleep_minutes;
                }
                // Removes the trailing newline added after the last segment. This runs only when
                // at least one segment exists, so the string is never empty here.
                tempDay = tempDay.substring(0, tempDay.length() - 1);
                awake_count_day = awake_count_day.substring(0, awake_count_day.length() - 1);
                awakeMinuteDay = awakeMinuteDay.substring(0, awakeMinuteDay.length() - 1);
            }
            // Stored as fractional hours, so 450 minutes becomes 7.5.
            sleepDatas.add(totalDuration / 60f);
            awakeCountDatas.add(totalTempCount);
            awakeSleepMinuteDatas.add(tempCount);
            String min = "";
            int m = totalDuration % 60;
            if (m != 0) {
                min = AppUtils.concatIntString(m, minute);
            }
            // A day with more than one segment gets a total in its title. A single segment shows
            // only the day, because its content line already carries the value.
            if (sleepTimeBeanList != null && sleepTimeBeanList.size() > 1) {
                chartMarkerBean.title = AppUtils.concatThreeToBuilder(day, " " ,  total ).append(totalDuration / 60).append(unit).append(" ").append(min).toString();
            } else {
                chartMarkerBean.title = day;
            }
            chartMarkerBean.content = tempDay;
            chartMarkerBeans.add(chartMarkerBean);
            chartMarkerBean1.content = awake_count_day;
            if (sleepTimeBeanList != null && sleepTimeBeanList.size() > 1) {
                chartMarkerBean1.title = AppUtils.concatThreeToBuilder(day, " ", total).append((int) totalTempCount).append(StringUtils.pluralize(count, (int) totalTempCount)).toString();
            } else {
                chartMarkerBean1.title = day;
            }
            chartMarkerBeanList.add(chartMarkerBean1);
            chartMarkerBean2.content = awakeMinuteDay;
            if (sleepTimeBeanList != null && sleepTimeBeanList.size() > 1) {
                chartMarkerBean2.title = AppUtils.appendIntString(AppUtils.concatThreeToBuilder(day, " " , total), (int) CommonUtil.roundHalfUp(tempCount, 1), minute);
            } else {
                chartMarkerBean2.title = day;
            }
            chartMarkerBeanArrayList.add(chartMarkerBean2);
        }
        // Pads to 31 days with zero bars and empty markers, keeping each marker list the same
        // length as its data list.
        if (sleepDatas.size() < 31) {
            int diff = 31 - sleepDatas.size();
            for (int i = 0; i < diff; i++) {
                sleepDatas.add(0f);
                ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                chartMarkerBeans.add(chartMarkerBean);
            }
        }
        if (awakeCountDatas.size() < 31) {
            int diff = 31 - awakeCountDatas.size();
            for (int i = 0; i < diff; i++) {
                awakeCountDatas.add(0f);
                ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                chartMarkerBeanList.add(chartMarkerBean);
            }
        }
        if (awakeSleepMinuteDatas.size() < 31) {
            int diff = 31 - awakeSleepMinuteDatas.size();
            for (int i = 0; i < diff; i++) {
                awakeSleepMinuteDatas.add(0f);
                ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                chartMarkerBeanArrayList.add(chartMarkerBean);
            }
        }
        // Each chart is checked separately, so one all-zero series hides only its own y labels and
        // limit lines.
        setupChart(durationChart, 1, sleepDatas, chartMarkerBeans, isAllZero(sleepDatas));
        setupChart(awakeCountChart, 2, awakeCountDatas, chartMarkerBeanList, isAllZero(awakeCountDatas));
        setupChart(awakeMinutesChart, 3, awakeSleepMinuteDatas, chartMarkerBeanArrayList, isAllZero(awakeSleepMinuteDatas));
    }

    /**
     * Null or empty text is ignored, so the previous text stays. The same rule applies to setTitle
     * and setUnit.
     */
    public void setText(String text) {
        if (contentText == null) {
            return;
        }
        if (StringUtils.isNotEmpty(text)) {
            contentText.setText("" + text);
        }
    }
    public void setTitle(String text) {
        if (titleText == null) {
            return;
        }
        if (StringUtils.isNotEmpty(text)) {
            titleText.setText("" + text);
        }
    }
    public void setUnit(String text) {
        if (unitText == null) {
            return;
        }
        if (StringUtils.isNotEmpty(text)) {
            unitText.setText("" + text);
        }
    }
}
