/*
 * Shows one line chart of training data, chosen by chartType: heart rate drawn directly from the
 * item's heart list, or calories and step frequency loaded in the background. setChartParams must
 * run before setTrainingItem, and both need onCreateView to have filled the view fields first. For
 * heart rate, leading and trailing zero readings are trimmed, the rest is sampled down to at most
 * 721 points, and the average and maximum are written beside the chart. updateXAxis labels the
 * first point with the start time and the last point with the end time, reading trainingItem and
 * dataCount at draw time.
 */
package com.brirenia.letsfit.rentafen.fragment;

import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.LineChart;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.letsfit.rentafen.R;

import app.log.AppLogger;
import app.common.CommonUtil;
import app.activity.sync.TrainingPaceCalculator;
import app.activity.sync.TrainingStepLoadTask;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device6.DateUtils2;
import app.chart.model.CircleDataSet;
import app.chart.format.IndexFormatter;
import app.chart.view.IntLineChartBuilder;
import train.stat.ui.StepChartCallback;
import train.stat.ui.ChartDataLoader;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * 运动折线图
 */
public class TrainingChartLineFragment extends BaseFragment {

    public View rootView;
    public TextView unitText;
    public TextView titleText;
    public ConstraintLayout contentLayout;
    public TextView avgValueText;
    public TextView avgTitleText;
    public TextView maxTitleText;
    public TextView maxValueText;

    public LineChart lineChart;
    /**
     * 1 draws heart rate, 2 starts a calorie load, 3 starts a step frequency load; any other value
     * leaves the switch without drawing.
     */
    public int chartType = 0;
    public HealthTrainItemBean trainingItem;
    public String deviceId;
    /**
     * Number of plotted heart points; the x-axis formatter compares labels against it to find the
     * last point.
     */
    public int dataCount = 0;
    public Context context;
    public List<Integer> dataList;

    /**
     * Must run before setTrainingItem, whose switch reads chartType and whose heart branch uses
     * context for resources and fragment transactions; the background is cleared only if the view
     * already exists.
     */
    public void setChartParams(Context context, String deviceId, int chartType) {
        this.deviceId = deviceId;
        this.chartType = chartType;
        this.context = context;
        //使用透明背景
        if (chartType == 1 && contentLayout != null) {
            contentLayout.setBackground(null);
        }
    }

    /**
     * Needs onCreateView to have run, because titleText, unitText and rootView are used without
     * null checks; a null item skips the switch but still reaches updateXAxis.
     */
    public void setTrainingItem(HealthTrainItemBean trainingItem) {
        this.trainingItem = trainingItem;
        if (trainingItem != null) {
            AppLogger.logInfo("TrainingChartFragment setTrainingItem initView", false);
            switch (chartType) {
                case 1:
                    titleText.setText(getString(R.string.heart));
                    unitText.setText(new StringBuilder("(").append(getString(R.string.unit_per_min)).append(")").toString());

                    List<Integer> heartList = trainingItem == null ? new LinkedList<>() : trainingItem.heartList;
                    // Nothing is drawn when there is no heart list or when context is an Activity
                    // that is finishing or destroyed.
                    if (heartList != null && !(context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()))) {
                        int heartCount = heartList.size();
                        dataCount = heartCount;
                        // An empty list hides this fragment and leaves the chart untouched; break
                        // leaves the switch, so updateXAxis at the end still runs.
                        if (context instanceof FragmentActivity && heartCount <= 0) {
                            FragmentActivity activity = (FragmentActivity) context;
                            FragmentManager manager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.hide(this);
                            transaction.commit();
                            break;
                        }
                        // With a non-empty list, context must be a FragmentActivity because it is
                        // cast without a check.
                        FragmentActivity activity = (FragmentActivity) context;
                        FragmentManager manager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.show(this);
                        transaction.commit();
                        List<Integer> heartDatas = new ArrayList<>();
                        // A single reading is plotted as it is, even if it is zero.
                        if (dataCount < 2) {
                            heartDatas.addAll(heartList);
                        } else {
                            // Both loops find the first and last positive readings; if all
                            // readings are zero, both stay -1.
                            int firstNoZeroIndex = -1;
                            for (int i = 0; i < dataCount; i++) {
                                int heart = heartList.get(i);
                                if (heart > 0) {
                                    firstNoZeroIndex = i;
                                    break;
                                }
                            }
                            int lastNoZeroIndex = -1;
                            for (int i = dataCount - 1; i >= 0; i--) {
                                int heart = heartList.get(i);
                                if (heart > 0) {
                                    lastNoZeroIndex = i;
                                    break;
                                }
                            }
                            if (firstNoZeroIndex >= 0 && lastNoZeroIndex >= 0 && lastNoZeroIndex < firstNoZeroIndex) {
                                lastNoZeroIndex = firstNoZeroIndex;
                            }
                            // Sampling keeps at most 721 points: first 10 and last 1810 give
                            // ceil(1800 / 720) = 3, so indices 10, 13, …, 1810 give 601 points. A
                            // span of 0 gives step 0, which is raised to 1 so the loop advances.
                            int step = (int) Math.ceil((lastNoZeroIndex - firstNoZeroIndex) / 720f);
                            if (step == 0) {
                                step = 1;
                            }
                            // When firstNoZeroIndex is -1, the i >= 0 test stops the loop at once
                            // and heartDatas stays empty.
                            for (int i = firstNoZeroIndex; i >= 0 && i <= lastNoZeroIndex; ) {
                                heartDatas.add(heartList.get(i));
                                i = i + step;
                            }
                        }
                        // From here dataCount is the sampled size, which the x-axis formatter uses
                        // for the end-time label.
                        dataCount = heartDatas.size();
                        CircleDataSet<Integer> set = new CircleDataSet<>();
                        set.xCount = dataCount;
                        // The y range is fixed at 40 to 220 with four divisions, whatever the
                        // readings are.
                        set.yCount = 4;
                        set.yMaxValue = 220;
                        set.yMinValue = 40;
                        set.dataList = heartDatas;
                        set.itemColorId = this.context.getResources()
                                .getColor(com.brirenia.letsfit.theme.R.color.color_ff5330);
                        set.xTextColor = set.rightTextColor = this.context.getResources()
                                .getColor(R.color.color_727272);
                        set.isHaveCircle = false;
                        set.viewBgColorId = this.context.getResources().getColor(com.brirenia.letsfit.theme.R.color.transparent_bg_color);

                        lineChart = (LineChart) rootView.findViewById(R.id.chart);
                        // The builder fills the chart from set; line colour, fill drawable, curve
                        // mode and right-axis formatter are then applied to the populated data.
                        IntLineChartBuilder builder = new IntLineChartBuilder(this.context, lineChart, set, 40);
                        builder.populateData();
                        int heartStyle = this.context.getResources().getColor(com.brirenia.letsfit.theme.R.color.color_ff5330);
                        builder.updateDataSets(true, heartStyle, R.drawable.fade_heart);
                        builder.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
                        builder.setRightAxisFormatter(new IndexFormatter());
                        // lineChart has just been assigned, so this call installs the formatter;
                        // the call at the end of the method runs again.
                        updateXAxis(); // 更新X轴
                        // Collections.max throws on an empty list, which happens when every
                        // reading is zero and the list has at least two entries; 0 is shown then.
                        int originMax = heartDatas.isEmpty() ? 0 : Collections.max(heartDatas);

                        // The average comes from the item, but the maximum comes from the sampled
                        // points, so a peak at a skipped index is not shown.
                        avgValueText.setText(trainingItem.avgHrValue + ""); // 平均心率
                        maxValueText.setText(originMax + ""); // 最大心率
                        avgValueText.setTextColor(set.itemColorId);
                        maxValueText.setTextColor(set.itemColorId);
                        avgTitleText.setText(this.context.getString(R.string.only_chart_average_heart));
                        maxTitleText.setText(this.context.getString(R.string.only_chart_average_max_heart));
                        lineChart.postInvalidate();
                    }
                    break;
                case 2:
                    titleText.setText(getString(R.string.dynamic_consumption_tittle));
                    unitText.setText(new StringBuilder("(").append(getString(R.string.calorie_per_minute)).append(")").toString());
                    // Types 2 and 3 load only when deviceId is non-empty; the task gets a callback
                    // built with this fragment, and results come back through that callback.
                    if (!TextUtils.isEmpty(this.deviceId)) {
                        // 获取运动大卡
                        ChartDataLoader dataLoader = new ChartDataLoader(this);
                        TrainingPaceCalculator pace = TrainingPaceCalculator.getInstance();
                        // Throws NullPointerException at this point if getInstance returns null,
                        // instead of passing null to the task.
                        Objects.requireNonNull(pace);
                        CommonUtil.runAsyncFlow(TrainingPaceCalculator.class, new TrainingStepLoadTask(pace, deviceId, dataLoader));
                    }
                    break;
                case 3:
                    titleText.setText(getString(R.string.step_per_min));
                    unitText.setText(new StringBuilder("(").append(getString(R.string.unit_step_per_min)).append(")").toString());
                    if (!TextUtils.isEmpty(this.deviceId)) {
                        String deviceId = this.deviceId;
                        // 获取步频
                        StepChartCallback stepChart = new StepChartCallback(this);
                        TrainingPaceCalculator pace = TrainingPaceCalculator.getInstance();
                        Objects.requireNonNull(pace);
                        CommonUtil.runAsyncFlow(TrainingPaceCalculator.class, new TrainingStepLoadTask(pace, deviceId, stepChart));
                    }
                    break;
            }
        }
        // Runs for every chart type and for a null item; while no heart chart has been built,
        // lineChart is null and the call returns at once.
        updateXAxis();
    }

    public final void updateXAxis() {
        if (lineChart == null) {
            return;
        }
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawLabels(true);
        // Three labels are forced across the axis, but the formatter gives text only for exactly 1
        // (start time) and exactly dataCount (end time); all other values get an empty string.
        xAxis.setLabelCount(3, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(final float value) {
                // trainingItem and dataCount are read each time a label is drawn, so changes to
                // them show on the next redraw.
                if (trainingItem != null) {
                    if (value == 1f) {
                        return TimeFormatter.formatTimeFlags(DateUtils2.toDate(trainingItem.startTime), context,
                                false, true);
                    } else if (value == dataCount && !app.sport.SportTypeUtils.isSkip(trainingItem.sportType)) {
                        return TimeFormatter.formatTimeFlags(DateUtils2.toDate(trainingItem.endTime), context,
                                false, true);
                    }
                }
                return "";
            }
        });
    }

    /**
     * Returns whole minutes between start and end minus one, or 0 with no item; for example, a
     * start at 10:00:00 and an end at 10:30:30 give 1,830,000 ms, 30 minutes, and a result of 29,
     * while a span under one minute gives -1.
     */
    public static int calcTrainingMinutes(TrainingChartLineFragment instanceX) {
        HealthTrainItemBean model = instanceX.trainingItem;
        if (model == null) {
            return 0;
        }
        long startTS = StringUtils.parseTimestamp(model.startTime);
        // When endTime is not usable, durations in seconds is added to the parsed end value.
        long endTS = StringUtils.isValidTimestamp(instanceX.trainingItem.endTime)
                && StringUtils.parseTimestamp(instanceX.trainingItem.endTime) > 0 ?
                StringUtils.parseTimestamp(instanceX.trainingItem.endTime) :
                (StringUtils.parseTimestamp(instanceX.trainingItem.endTime)
                        + instanceX.trainingItem.durations * 1000);
        endTS -= startTS; // endTS是时长
        int trainingMinutes = (int) endTS / 60000; // 分钟
        // 去掉第一分钟
        trainingMinutes -= 1;
        return trainingMinutes;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        AppLogger.logInfo("SpeedPerKmFragment onCreateView", false);
        // setChartParams and setTrainingItem rely on the views looked up here; the average and
        // maximum value texts also get the regular font.
        rootView = inflater.inflate(R.layout.layout_line_chart, container, false);
        unitText = (TextView) rootView.findViewById(R.id.txt_unit);
        titleText = (TextView) rootView.findViewById(R.id.txt_title);
        contentLayout = (ConstraintLayout) rootView.findViewById(R.id.layout_content);
        avgValueText = (TextView) rootView.findViewById(R.id.txt_avg);
        CommonUtil.applyRegularFont(getContext(), avgValueText);
        avgTitleText = (TextView) rootView.findViewById(R.id.txt_avg_title);
        maxValueText = (TextView) rootView.findViewById(R.id.txt_max);
        CommonUtil.applyRegularFont(getContext(), maxValueText);
        maxTitleText = (TextView) rootView.findViewById(R.id.txt_max_title);
        return rootView;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
