/*
 * Shows one night's blood-oxygen readings as a card with a smoothed line chart, the sleep time
 * range and the average value. setData checks the day bean for enough usable data and trims the
 * series to the span between the first and last reading of at least 80. It then hands the positive
 * values to IntLineChartBuilder and labels the x axis with clock times through setXAxisLabels. The
 * hasOxygenData flag carries that decision to updateLayoutVisibility, which runs last and sets the
 * card's final visibility. initView must run first, since every other method uses the views it
 * looks up.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.hb.devices.bo.BloodOxygenBean;
import com.hb.devices.bo.SleepInfoDayBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.util.AppUtils;
import app.chart.model.CircleDataSet;
import app.chart.format.IndexFormatter;
import app.chart.view.IntLineChartBuilder;
import app.sleep.ui.SleepBloodPercentFormatter;
import app.sleep.ui.SleepBloodPrevListener;
import app.sleep.ui.SleepBloodNextListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepBloodView extends FrameLayout implements View.OnClickListener {
    /**
     * Inflated card root and the only child added to this FrameLayout; hiding it hides the whole
     * card while the outer view keeps its place.
     */
    public View layout;

    public TextView timeRangeText;

    public LineChart chart;
    /**
     * Number of values handed to the chart in the last successful setData; listSize is set to the
     * same count.
     */
    public int pointCount;
    public int listSize;

    public List<SleepInfoDayBean> sleepDays = new ArrayList<>();
    public TextView averageOxygenText;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public View timeRangeLayout;
    public int bloodOxygenCount;
    /**
     * Set by setData and read by updateLayoutVisibility; it starts false, so the card is hidden
     * from initView until a day with at least two chartable readings arrives.
     */
    public boolean hasOxygenData = false;

    public SleepBloodView(Context context) {
        super(context);

        initView();
    }

    public SleepBloodView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * The card is shown exactly when hasOxygenData is true, which overrides any setShowOxgenView
     * call made earlier in the same setData.
     */
    public final void updateLayoutVisibility() {
        if (!hasOxygenData) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A zero total time or zero average, fewer than two samples, or a missing start or end time
     * hides the card without touching the chart. Otherwise the chart is rebuilt and the time range
     * and average are shown, but the card still ends up hidden if fewer than two positive values
     * survive the trimming below.
     */
    public void setData(SleepInfoDayBean sleepInfoDayBean) {
        if (sleepInfoDayBean.totalTime == 0 || sleepInfoDayBean.avgOxygen == 0) {
            hasOxygenData = false;
            setShowOxgenView(false);
        } else if (sleepInfoDayBean.bloodOxygenList == null || sleepInfoDayBean.bloodOxygenList.size() <= 1) {
            hasOxygenData = false;
            setShowOxgenView(false);
        } else if (TextUtils.isEmpty(sleepInfoDayBean.startTime) || TextUtils.isEmpty(sleepInfoDayBean.endTime)) {
            timeRangeLayout.setVisibility(View.GONE);
            hasOxygenData = false;
            setShowOxgenView(false);
        } else {
            timeRangeLayout.setVisibility(View.VISIBLE);
            setShowOxgenView(true);
            int validValues = 0;
            int size = sleepInfoDayBean.bloodOxygenList.size();
            // Every sample, the last included, is counted toward the two-value check.
            for (int i = 0; i < size; i++) {
                int value = sleepInfoDayBean.bloodOxygenList.get(i).bloodOxygen;
                if (value > 0) {
                    validValues++;
                }
            }
            // 必须至少有2个及以上数据，才能显示
            if (CommonUtil.isEmptyList(sleepInfoDayBean.bloodOxygenList) || validValues < 2) {
                hasOxygenData = false;
            } else {
                hasOxygenData = true;
                int minVaLue = 100;

                // 获取血氧数据
                List<BloodOxygenBean> bloodOxygenBeans = sleepInfoDayBean.bloodOxygenList;

                // 血氧数据列表
                List<BloodOxygenBean> bloodOxygenList = new ArrayList<>();
                List<Integer> bloodValueList = new ArrayList<>();
                // Removes the previous day's entries before the new series is built.
                chart.clear();
                //null判断
                if (bloodOxygenBeans != null) {

                    //从前往后找到第一个不小于80的数，如果没有找到，则轨迹不显示，以免显示杂点
                    int start = -1;
                    int count = bloodOxygenBeans.size();
                    for (int i = 0; i < count; i++) {
                        if (bloodOxygenBeans.get(i).bloodOxygen >= 80) {
                            start = i;
                            break;
                        }
                    }
                    //从后往前找到第一个不小于80的数，如果没有找到，则轨迹不显示，以免显示杂点
                    int end = -1;
                    for (int i = count - 1; i >= 0; i--) {
                        if (bloodOxygenBeans.get(i).bloodOxygen >= 80) {
                            end = i;
                            break;
                        }
                    }

                    // After the two scans, start and end are either both -1, when no reading
                    // reaches 80, or both valid with end at or after start.
                    if (start >= 0 && end >= 0 && end < start) {
                        end = start;
                    }

                    //收集大于0的血氧值
                    int dataIndex = 0;
                    // With start at -1 this loop does not run and nothing is charted. Inside the
                    // span only zeros are dropped, so readings from 1 to 79 are kept. Example:
                    // samples 0, 75, 92, 0, 60, 88, 70 give start 2 and end 5, so 92, 60 and 88
                    // are charted and the minimum becomes 60.
                    for (int i = start; i >= 0 && i <= end; i++) {
                        BloodOxygenBean bean = bloodOxygenBeans.get(i);
                        int value = bloodOxygenBeans.get(i).bloodOxygen;
                        if (value > 0) {
                            minVaLue = Math.min(minVaLue, value);
                            bloodOxygenList.add(bean);
                            // dataIndex always equals the list's size here, so this insert appends
                            // and keeps bloodValueList in step with bloodOxygenList.
                            bloodValueList.add(dataIndex, value);
                            dataIndex++;
                        }
                    }
                }
                int validValue = bloodValueList.size();
                pointCount = validValue;
                // A single surviving value cannot draw a line, so the card is hidden even though
                // the earlier count of positive samples passed.
                if (validValue <= 1) {
                    hasOxygenData = false;
                } else {
                    CircleDataSet<Integer> dataSet = new CircleDataSet();
                    dataSet.xCount = pointCount;
                    dataSet.yCount = 3;
                    dataSet.yMaxValue = 100;
                    // The minimum is the lowest charted sample, so the y range reaches 20 below it.
                    dataSet.yMinValue = minVaLue - 20;
                    dataSet.dataList = bloodValueList;
                    dataSet.itemColorId = getResources().getColor(com.brirenia.letsfit.theme.R.color.color_FF3E0D);
                    dataSet.rightTextColor = getResources().getColor(com.brirenia.letsfit.activitydata.R.color.line_626262);
                    dataSet.xTextColor = getResources().getColor(com.brirenia.letsfit.activitydata.R.color.color_8a8a8a);
                    dataSet.isHaveCircle = false;
                    dataSet.viewBgColorId = getContext().getResources().getColor(com.brirenia.letsfit.theme.R.color.transparent_bg_color);
                    IntLineChartBuilder lineBuilder = new IntLineChartBuilder(getContext(), chart, dataSet, 40);
                    lineBuilder.populateData();
                    lineBuilder.updateDataSets(true, getContext().getResources().getColor(com.brirenia.letsfit.theme.R.color.color_ff5330), R.drawable.fade_heart);
                    lineBuilder.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
                    lineBuilder.setRightAxisFormatter(new IndexFormatter());
                    listSize = bloodValueList.size();
                    // The trimmed beans are passed so the axis times match the charted points, not
                    // the day's full list.
                    setXAxisLabels(bloodOxygenList);
                    // Set after the builder's IndexFormatter, so this percent formatter is the one
                    // the right axis keeps.
                    chart.getAxisRight().setValueFormatter(new SleepBloodPercentFormatter(this));
                }
            }

            // Runs for every day that reached this branch, even when the chart was rejected, so
            // the range and average text are refreshed before the final visibility call.
            Date startTime = DateUtils2.parseDate(sleepInfoDayBean.startTime);
            Date endTime = DateUtils2.parseDate(sleepInfoDayBean.endTime);
            timeRangeText.setText(TimeFormatter.formatTimeRangeAmPm(startTime, endTime, getContext()));
            AppUtils.setTextFromBuilderParts(new StringBuilder(), sleepInfoDayBean.avgOxygen, "", averageOxygenText);
        }

        // Applied last, so hasOxygenData decides the card's visibility whichever branch ran.
        updateLayoutVisibility();
    }

    public final void initView() {
        // Inflated without a parent, so the root's layout_ attributes in the XML are ignored and
        // addView below gives it FrameLayout's default params.
        layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_blood, null);
        layout.findViewById(R.id.iv_sleep_blood).setOnClickListener(this);
        averageOxygenText = layout.findViewById(R.id.tv_acdata_sleep_average_oxgen);
        chart = layout.findViewById(R.id.lc_regular_sleep);

        //日期箭头
        leftArrow = layout.findViewById(R.id.iv_regular_sleep_day_left);
        rightArrow = layout.findViewById(R.id.iv_regular_sleep_day_right);
        timeRangeText = layout.findViewById(R.id.tv_regular_sleep_start_and_end_time);
        timeRangeLayout = layout.findViewById(R.id.ll_fg_regular_sleep_blood_start_and_end_time);

        addView(layout);
        // The day-arrow listeners receive this view as their target.
        leftArrow.setOnClickListener(new SleepBloodPrevListener(this));
        rightArrow.setOnClickListener(new SleepBloodNextListener(this));
        updateLayoutVisibility();
    }

    /**
     * Builds five clock-time labels for the charted samples: the first and last sample times, and
     * three times spaced evenly through the elapsed time between them. An empty or null list
     * leaves the axis unchanged.
     */
    public final void setXAxisLabels(List<BloodOxygenBean> bloodOxygenBeans) {
        if (bloodOxygenBeans == null || bloodOxygenBeans.size() <= 0) {
            return;
        }
        int size = bloodOxygenBeans.size();

        final int total = size - 1;
        // quantil is the x step between labels; for 9 samples total is 8 and quantil is 2, so the
        // middle labels sit at x values 3, 5 and 7.
        final double quantil = total / 4d;

        int factor = ((listSize + 2) / 4);
        Date beginDate = DateUtils2.parseDate(bloodOxygenBeans.get(0).dateTime);
        Date endDate = DateUtils2.parseDate(bloodOxygenBeans.get(total).dateTime);
        long time = endDate.getTime() - beginDate.getTime();
        // A quarter of the span in milliseconds; the middle labels come from elapsed time, not
        // from the sample at that index. Example: a first sample at 23:00 and a last at 07:00 give
        // 2 hours, so the marks fall at 01:00, 03:00 and 05:00.
        time /= 4;

        Date quantilFirst = new Date(time + beginDate.getTime());
        Date quantilSecond = new Date(2 * time + beginDate.getTime());
        Date quantilThird = new Date(3 * time + beginDate.getTime());
        final String start = TimeFormatter.formatTime(DateUtils2.parseDate(bloodOxygenBeans.get(0).dateTime), getContext());
        final String end = TimeFormatter.formatTime(DateUtils2.parseDate(bloodOxygenBeans.get(total).dateTime), getContext());
        final String quantil1 = TimeFormatter.formatTime(quantilFirst, getContext());
        final String quantil2 = TimeFormatter.formatTime(quantilSecond, getContext());
        final String quantil3 = TimeFormatter.formatTime(quantilThird, getContext());

        XAxis xAxis = chart.getXAxis();

        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(5, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAvoidFirstLastClipping(true);
        // Returns a label only when the axis value exactly equals one of the five positions, with
        // x value 1 for the first sample and x value size for the last; any other value yields an
        // empty string.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (1f == value) {
                    return start;
                } else if (size == value) {
                    return end;
                } else if (value == 1 + quantil) {
                    return quantil1;
                } else if (value == 1 + 2 * quantil) {
                    return quantil2;
                } else if (value == 1 + 3 * quantil) {
                    return quantil3;
                } else {
                    return "";
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the info icon is handled; it opens the description screen with the SLEEP_BLOOD key.
        if (view.getId() == R.id.iv_sleep_blood) {
            Intent intent = new Intent(getContext(), FunctionDescriptionActivity.class);
            intent.putExtra("FUNCTION_DESCRIPTION_KEY", "SLEEP_BLOOD");
            getContext().startActivity(intent);
        }

    }

    /**
     * Shows or hides the card directly; within setData the closing updateLayoutVisibility call can
     * override what this sets.
     */
    public void setShowOxgenView(boolean showOxgen) {
        if (null != layout) {
            layout.setVisibility(showOxgen ? View.VISIBLE : View.GONE);
        }
    }
}
