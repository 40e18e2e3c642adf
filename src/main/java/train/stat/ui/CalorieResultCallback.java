/*
 * Draws the bottom calorie line chart of a training detail and fills its average label once
 * per-minute calorie values arrive. ChartDataLoader stores the heart-rate series in the shared
 * fragment before starting the calorie load, so onResult can compare the two lists. onResult pads
 * short input, trims the tail, builds a CircleDataSet for IntLineChartBuilder, and writes
 * dataCount, lineChart and the text views back into the fragment.
 */
package train.stat.ui;

import android.app.Activity;
import android.view.View;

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
 * 底部小图表: 卡路里
 */
public class CalorieResultCallback implements ResultCallback {

    /**
     * Loader that created this callback; all chart state is read from and written to its fragment.
     */
    public final ChartDataLoader owner;

    public CalorieResultCallback(ChartDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object res) {
        List<Integer> hourList = (List<Integer>) res;
        // Work only on a non-null list and, when the context is an Activity, only while it is
        // neither destroyed nor finishing; other contexts always pass.
        if (hourList != null
                && (!(owner.fragment.context instanceof Activity) || (!((Activity) owner.fragment.context).isDestroyed() && !((Activity) owner.fragment.context).isFinishing()))) {
            // An empty list becomes [0]; a single value is split in half across two points, so
            // [10] becomes [5, 5].
            if (hourList.size() == 0) {
                hourList.add(0);
            } else if (hourList.size() == 1) {
                int value = hourList.get(0) / 2;
                hourList.set(0, value);
                hourList.add(value);
            }

            owner.fragment.dataCount = hourList.size();
            int lastItem = owner.fragment.dataCount - 1;
            int lastHeartRateItem = -1;
            // Only series longer than two points are trimmed. lastHeartRateItem is the last
            // positive heart-rate index, searched only when both lists have the same length, and
            // lastItem moves back to the last positive calorie value.
            if (owner.fragment.dataCount > 2) {
                // 取最后一个大于0的点
                if (owner.fragment.dataList != null
                        && owner.fragment.dataList.size() == owner.fragment.dataCount) {
                    for (int i = owner.fragment.dataCount - 1; i >= 0; --i) {
                        if (owner.fragment.dataList.get(i) > 0) {
                            lastHeartRateItem = i;
                            break;
                        }
                    }
                }

                for (int i = owner.fragment.dataCount - 1; i >= 0; --i) {
                    if (hourList.get(i) > 0) {
                        lastItem = i;
                        break;
                    }
                }
            }

            int duration = TrainingChartLineFragment.calcTrainingMinutes(owner.fragment);
            // When training lasted fewer minutes than there are points, the gap after lastItem may
            // be at most duration points: 60 points, lastItem 20 and duration 30 give a gap of 40,
            // so lastItem becomes 30.
            if (duration > 0 && duration < owner.fragment.dataCount) {
                int lastItemTmp = owner.fragment.dataCount - lastItem;
                if (lastItemTmp > duration) {
                    lastItem = owner.fragment.dataCount - duration;
                }
            }
            // If calorie and heart-rate data end at the same index, the cut is dropped and the
            // whole series is kept.
            if (duration > 0 && lastHeartRateItem == lastItem) {
                lastItem = owner.fragment.dataCount - 1;
            }

            // Copy indices 0..lastItem, then reset dataCount to the copied size so the fragment's
            // count matches the plotted points.
            ArrayList<Integer> sampleList = new ArrayList<>();
            for (int i = 0; i <= lastItem && i < owner.fragment.dataCount; ++i) {
                sampleList.add(hourList.get(i));
            }
            owner.fragment.dataCount = sampleList.size();

            CircleDataSet<Integer> step = new CircleDataSet<>();
            step.xCount = owner.fragment.dataCount;
            // Four grid divisions; the y-axis top is the largest sample passed through
            // CommonUtil.roundUpToStep with step 1.
            step.yCount = 4;
            if (step.xCount > 0) {
                step.yMaxValue = CommonUtil.roundUpToStep(Collections.max(sampleList), 1);
            } else {
                step.yMaxValue = 10;
            }
            step.yMinValue = 0;
            step.dataList = sampleList;
            step.itemColorId = owner.fragment.context.getResources().getColor(R.color.color_FF3E6D);
            step.isHaveCircle = false;
            step.viewBgColorId = owner.fragment.context.getResources().getColor(com.brirenia.letsfit.theme.R.color.transparent_bg_color);
            step.xTextColor = step.rightTextColor = owner.fragment.context.getResources().getColor(R.color.color_727272);

            //linechart
            owner.fragment.lineChart = owner.fragment.rootView.findViewById(R.id.chart);
            IntLineChartBuilder lineChartWrapper = new IntLineChartBuilder(owner.fragment.context, owner.fragment.lineChart, step, 0);
            lineChartWrapper.populateData();
            lineChartWrapper.updateDataSets(true, owner.fragment.context.getResources().getColor(R.color.color_FF3E6D), R.drawable.fade_calorie);
            lineChartWrapper.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineChart lineChart = owner.fragment.lineChart;

            lineChartWrapper.setRightAxisFormatter(new IndexFormatter());

            owner.fragment.updateXAxis();

            // 计算avg
            float avg = sampleList.size() != 0 ? 0 : 0;
            // Average over positive samples only: every value is summed but non-positive ones
            // leave the divisor, so [0, 4, 8] gives 12 / 2 = 6; with no positive value avg stays
            // 0.
            if (sampleList.size() != 0) {
                float averageV = 0.f;
                int count = sampleList.size();
                for (Integer v : sampleList) {
                    averageV += v;
                    // no 0 value
                    if (v <= 0) {
                        count--;
                    }
                }
                if (count > 0) {
                    avg = averageV / count;
                }
            }

            // 设置AVG和Max值

            AppUtils.setTextWithPrefix((int) avg, "", owner.fragment.avgValueText);
            // Calories show only the average; the maximum value and its title are hidden.
            owner.fragment.maxValueText.setVisibility(View.GONE);

            owner.fragment.avgValueText.setTextColor(step.itemColorId);
            owner.fragment.maxValueText.setTextColor(step.itemColorId);

            owner.fragment.avgTitleText.setText(owner.fragment.context.getString(R.string.calorie_avg));
            owner.fragment.maxTitleText.setVisibility(View.GONE);

            // The summary row is hidden when the truncated average is 0, as with 0.8, or when at
            // most one sample remains.
            if (((int) avg) == 0 || sampleList.size() <= 1) {
                owner.fragment.contentLayout.setVisibility(View.GONE);
            } else {
                owner.fragment.contentLayout.setVisibility(View.VISIBLE);
            }

            owner.fragment.lineChart.postInvalidate();

        }

    }

}
