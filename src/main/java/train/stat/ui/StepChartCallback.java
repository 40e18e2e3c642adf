/*
 * Draws the bottom step chart of a training detail from a per-minute step series and fills its max
 * and average labels. onResult pads a one-point series, trims series longer than two points to the
 * training time, picks the y-axis top, and writes dataCount, lineChart and the text views into the
 * shared fragment.
 */
package train.stat.ui;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.fragment.TrainingChartLineFragment;

import app.chart.format.IndexFormatter;
import app.chart.model.CircleDataSet;
import app.chart.view.IntLineChartBuilder;
import app.common.CommonUtil;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部小图表: 步数
 */
public class StepChartCallback implements ResultCallback {
    public final TrainingChartLineFragment fragment;

    public StepChartCallback(TrainingChartLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object res) {
        List<Integer> hourList = (List<Integer>) res;
        // Same guard as the calorie chart: a non-null list, and a live Activity when the context
        // is one.
        if (hourList != null
                && (!(fragment.context instanceof Activity) || (!((Activity) fragment.context).isDestroyed() && !((Activity) fragment.context).isFinishing()))) {
            // 补空
            if (hourList.size() == 1) {
                int v = hourList.get(0);
                hourList.set(0, v);
                hourList.add(v);
            }

            fragment.dataCount = hourList.size();

            if (fragment.dataCount > 2) {

                int count = fragment.dataCount;

                int lastItem = count - 1;

                // When training lasted fewer minutes than there are points, only the last duration
                // indices are scanned for the last positive value; with 10 points and duration 4,
                // indices 9 to 6 are checked, and if none is positive lastItem stays at the last
                // index.
                int duration = TrainingChartLineFragment.calcTrainingMinutes(fragment);
                if (duration > 0 && duration < fragment.dataCount) {
                    for (int i = count - 1; i >= 0; --i) {
                        if (i < fragment.dataCount - duration) {
                            break;
                        }

                        if (hourList.get(i) > 0) {
                            lastItem = i;
                            break;
                        }
                    }
                }


                ArrayList<Integer> sampleList = new ArrayList<>();

                // 去掉开头的0
                for (int i = 0; i <= lastItem && i < fragment.dataCount; ++i) {
                    if (i != 0 || hourList.get(i) != 0) {
                        sampleList.add(hourList.get(i));
                    }
                }

                fragment.dataCount = sampleList.size();
                // One trailing zero is then removed and dataCount follows the final size.
                if (sampleList.get(fragment.dataCount - 1) == 0) {
                    sampleList.remove(fragment.dataCount - 1);
                    fragment.dataCount = sampleList.size();
                }

                hourList = sampleList;
            }


            CircleDataSet<Integer> step = new CircleDataSet<>();
            step.xCount = fragment.dataCount;
            step.yCount = 5;
            // An empty series gets an axis top of 50.
            if (hourList.size() == 0) {
                step.yMaxValue = 50;
            } else {
                int v = Collections.max(hourList);
                // Below 180 the top is fixed at 200; otherwise the maximum is rounded up to a
                // multiple of 40, plus one more step when it fills at least 87.5% of it: 205
                // rounds to 240 (ratio 0.85) and stays, 181 rounds to 200 (ratio 0.905) and
                // becomes 240.
                if (v < 180) {
                    step.yMaxValue = 200;
                } else {
                    // 按40取整, 接近上限时再加一格
                    int d = (int) (Math.ceil(v * 1.f / 40) * 40);
                    if (d == 0) {
                        d = 40;
                    }
                    float np = v * 1.f / d;
                    if (np >= 0.875f) {
                        d += 40;
                    }
                    step.yMaxValue = d;
                }
            }
            step.yMinValue = 0;
            step.dataList = hourList;
            step.itemColorId = fragment.context.getResources().getColor(R.color.tab_enable);
            step.isHaveCircle = false;
            step.viewBgColorId = fragment.context.getResources().getColor(R.color.transparent_bg_color);
            step.xTextColor = step.rightTextColor = fragment.context.getResources().getColor(R.color.color_727272);

            //linechart
            fragment.lineChart = fragment.rootView.findViewById(R.id.chart);
            IntLineChartBuilder lineChartWrapper = new IntLineChartBuilder(fragment.context, fragment.lineChart, step, 0);
            lineChartWrapper.populateData();
            lineChartWrapper.updateDataSets(true, fragment.context.getResources().getColor(R.color.tab_enable), R.drawable.fade_step_per_km);
            lineChartWrapper.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineChart lineChart = fragment.lineChart;

            lineChartWrapper.setRightAxisFormatter(new IndexFormatter());
            fragment.updateXAxis();


            // Max shows the largest plotted value, or 0 for an empty list; the average comes from
            // the training record's avgStep, not from the samples.
            AppUtils.setTextWithPrefix(CommonUtil.isEmptyList(hourList) ? 0 : Collections.max(hourList), "", fragment.maxValueText);
            AppUtils.setTextFromBuilderParts(new StringBuilder(), fragment.trainingItem.avgStep, "", fragment.avgValueText);

            fragment.avgValueText.setTextColor(step.itemColorId);
            fragment.maxValueText.setTextColor(step.itemColorId);

            fragment.avgTitleText.setText(fragment.context.getString(R.string.only_chart_average_step));
            fragment.maxTitleText.setText(fragment.context.getString(R.string.step_max));
            fragment.lineChart.postInvalidate();

        }

    }

}
