/*
 * Builds line data for a chart of integer values whose stroke color shows the band each stretch
 * lies in: below lowThreshold, from lowThreshold to below highThreshold, and at or above
 * highThreshold. The constructor checks the data, stores the chart and context, reads three colors
 * and applies fixed chart settings; setupAxes must then be called to set the axes and build the
 * data. Each band crossing becomes short bridge segments in extra x slots, so the x extent can
 * pass xCount; setupAxes leaves that extent in pointCount.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.brirenia.common.ui.R;

import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import com.github.mikephil.charting.data.LineRadarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 按阈值把折线分成不同颜色的线段
 */
public class SleepChartRenderer implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    /**
     * The chart input, stored by the constructor only when its checks pass.
     */
    public CircleDataSet<Integer> dataSet;
    public Context context;
    public LineChart chart;

    /**
     * Below low is level 1, below high is level 2, otherwise level 3; the constructor replaces
     * these defaults.
     */
    public int lowThreshold = 100;
    public int highThreshold = 160;

    /**
     * The number of values while building, then the largest x of the built data, which grows with
     * each crossing.
     */
    public int pointCount = 0;

    /**
     * Stroke colors for levels 1, 2 and 3, loaded from color resources.
     */
    public int goodColor;
    public int mediumColor;
    public int badColor;

    /**
     * End point of the latest bridge; the next value's run starts from it. It is also set to the
     * final value's entry when that value continues a run.
     */
    public Entry lastEntry;

    public SleepChartRenderer(Context context, LineChart chart, CircleDataSet<Integer> viewItem, int lowThreshold, int highThreshold) {
        // Any failure, including a null viewItem or a count mismatch, is printed and swallowed,
        // leaving chart, context and dataSet null.
        try {
            List<Integer> list = viewItem.dataList;
            if (list == null) {
                throw new Exception("viewItem或者dataList不能为null");
            }
            // Every x slot needs a value, so the list must hold exactly xCount items.
            if (list.size() != viewItem.xCount) {
                throw new Exception("dataList数据缺失");
            }

            this.context = context;
            this.chart = chart;
            this.dataSet = viewItem;

            goodColor = context.getResources().getColor(R.color.color_32D74B);
            mediumColor = context.getResources().getColor(R.color.arc_progress_color3);
            badColor = context.getResources().getColor(R.color.color_FF3E0D);

            this.lowThreshold = lowThreshold;
            this.highThreshold = highThreshold;

            // Runs after dataSet is stored, since configureChart reads dataSet.xCount.
            configureChart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies fixed behavior: this object as selection listener, no description, dragging, scaling
     * or grid background, and a value-label limit of xCount.
     */
    public final void configureChart() {
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        // set an alternative background color
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setMaxVisibleValueCount(dataSet.xCount);


        chart.setExtraBottomOffset(10f);


    }

    /**
     * Gives one run its color and a 1-width horizontal-bezier stroke with no circles, value text,
     * fill or highlight; the parameter hides the dataSet field.
     */
    public final void styleDataSet(LineDataSet dataSet, int color) {
        dataSet.setColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(false);
        dataSet.setHighlightEnabled(false);
    }

    /**
     * Configures the axes, builds one LineDataSet per colored run from dataSet.dataList and hands
     * them to the chart.
     */
    public void setupAxes() {

        // Replaces the transparent background from configureChart only when non-zero.
        if (dataSet.viewBgColorId != 0) {
            chart.setBackgroundColor(dataSet.viewBgColorId);
        }

        com.github.mikephil.charting.components.XAxis x = chart.getXAxis();
        x.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        x.setTypeface(CommonUtil.getLightTypeface(context));
        x.setTextSize(11f);
        x.setTextColor(dataSet.xTextColor);
        x.setDrawGridLines(false);
        // The maximum is widened at the end when bridges push the data past xCount.
        x.setAxisMinimum(0f);
        x.setAxisMaximum(dataSet.xCount);
        x.setEnabled(true);

        // Set up but disabled, so only the right axis shows labels and its dashed grid.
        com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));
        leftAxis.setTextColor(Color.RED);
        leftAxis.setTextSize(12f);
        leftAxis.setAxisMaximum(dataSet.yMaxValue);
        leftAxis.setAxisMinimum(dataSet.yMinValue);
        // With force set to true, exactly yCount labels are spread evenly from yMinValue to
        // yMaxValue.
        leftAxis.setLabelCount(dataSet.yCount, true);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisMinimum(dataSet.yMinValue);
        leftAxis.setAxisLineColor(0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawTopYLabelEntry(false);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setEnabled(false);

        com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(CommonUtil.getLightTypeface(context));
        rightAxis.setTextColor(dataSet.rightTextColor);
        rightAxis.setTextSize(12f);
        rightAxis.setAxisMaximum(dataSet.yMaxValue);
        rightAxis.setLabelCount(dataSet.yCount, true);
        rightAxis.setGranularity(1f);
        rightAxis.setAxisMinimum(dataSet.yMinValue);
        rightAxis.setAxisLineColor(0);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setDrawTopYLabelEntry(false);
        rightAxis.setEnabled(true);
        rightAxis.setGranularityEnabled(true);

        chart.getLegend().setEnabled(false);

        pointCount = dataSet.dataList.size();
        List<Integer> dataList = dataSet.dataList;
        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> lines = new ArrayList<>();
        // The next free x slot: one per value plus one extra per band crossed, so x drifts from
        // list position after the first crossing.
        int index = 0;
        Entry currentEntry;

        ArrayList<Entry> points = new ArrayList<>();

        // added is true right after a crossing, while the bridge end is held only in lastEntry;
        // lastLevel 0 means no value seen yet.
        boolean added = false;
        int lastLevel = 0;
        int currentLevel;
        for (int i = 0; i < pointCount; i++) {
            Integer value = dataList.get(i);
            currentEntry = new Entry(index, dataList.get(i));
            // With thresholds 100 and 160, 99 is level 1, 100 and 159 are level 2, and 160 is
            // level 3.
            if (value < lowThreshold) {
                currentLevel = 1;
            } else if (value < highThreshold) {
                currentLevel = 2;
            } else {
                currentLevel = 3;
            }

            if (lastLevel == 0) {//第一个
                points.add(currentEntry);
                index++;
            } else {
                if (currentLevel == lastLevel) {
                    // Right after a crossing the run restarts from the bridge end, so it joins the
                    // bridge.
                    if (added) {
                        if (this.lastEntry != null) {
                            points.add(this.lastEntry);
                        }
                        added = false;
                    }
                    points.add(currentEntry);

                    index++;
                    // A run is emitted only when it ends: here at the final value, otherwise at
                    // the next crossing. points needs no copy because the loop ends here.
                    if (i == dataList.size() - 1) {
                        switch (currentLevel) {
                            case 1:
                                LineDataSet set1 = new LineDataSet(points, "");
                                styleDataSet(set1, goodColor);
                                lines.add(set1);
                                break;
                            case 2:
                                LineDataSet set2 = new LineDataSet(points, "");
                                styleDataSet(set2, mediumColor);
                                lines.add(set2);
                                break;
                            case 3:
                                LineDataSet set3 = new LineDataSet(points, "");
                                styleDataSet(set3, badColor);
                                lines.add(set3);
                                break;
                        }
                        this.lastEntry = currentEntry;
                    }
                } else {
                    // The bridge end point, whose slot is already counted, is added to the run
                    // before it is split, so the old run ends where the bridge started.
                    if (this.lastEntry != null && added) {
                        points.add(this.lastEntry);
                    }
                    added = false;
                    // Each crossing closes the current run at a boundary y at x=index and starts
                    // the next color at the same x on the other side, so the pieces meet with a
                    // 0.01 step.
                    if (lastLevel == 1) {
                        //直接从好的区间跳到差 绘制中间的一个差点
                        if (Math.abs(currentLevel - lastLevel) == 2) {
                            // Two-band rise, e.g. thresholds 100/160 and values 90, 200: sets
                            // [(0,90),(1,99.99)], [(1,100),(2,159.99)] and [(2,160),(3,200)], then
                            // index becomes 4.
                            Entry entry1 = new Entry(index, lowThreshold - 0.01f);
                            points.add(entry1);

                            // A copy is passed because points is cleared and refilled for the next
                            // run.
                            LineDataSet set1 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set1, goodColor);
                            lines.add(set1);
                            points.clear();

                            Entry entry2 = new Entry(index, lowThreshold);
                            points.add(entry2);

                            Entry entry3 = new Entry(index + 1, highThreshold - 0.01f);
                            points.add(entry3);

                            LineDataSet set2 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set2, mediumColor);
                            lines.add(set2);

                            points.clear();
                            Entry entry4 = new Entry(index + 1, highThreshold);
                            points.add(entry4);

                            Entry entry6 = new Entry(index + 2, currentEntry.getY());
                            points.add(entry6);

                            LineDataSet set3 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set3, badColor);
                            lines.add(set3);

                            // Three slots are used: the boundary x, the middle x and the value's
                            // x.
                            index += 3;
                            this.lastEntry = entry6;
                            points.clear();//开始添加新的点
                            added = true;
                        } else if (Math.abs(currentLevel - lastLevel) == 1) {
                            //直接从绘制从好的区间到折中的
                            Entry entry1 = new Entry(index, lowThreshold - 0.01f);
                            // One-band rise, e.g. values 90, 95, 120: good
                            // [(0,90),(1,95),(2,99.99)], then medium [(2,100),(3,120)] and index
                            // 4; a following 130 forms [(3,120),(4,130)].
                            points.add(entry1);

                            LineDataSet set1 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set1, goodColor);
                            lines.add(set1);

                            points.clear();
                            Entry entry2 = new Entry(index, lowThreshold);
                            points.add(entry2);

                            Entry entry3 = new Entry(index + 1, currentEntry.getY());
                            points.add(entry3);
                            this.lastEntry = entry3;

                            LineDataSet set2 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set2, mediumColor);
                            lines.add(set2);

                            index += 2;
                            points.clear();//开始添加新的点
                            added = true;
                        }
                    } else if (lastLevel == 2) {
                        // A rise to level 3 closes the medium run just below highThreshold and
                        // starts the bad bridge at highThreshold.
                        if (lastLevel < currentLevel) {
                            Entry entry1 = new Entry(index, highThreshold - 0.01f);
                            points.add(entry1);

                            LineDataSet set1 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set1, mediumColor);
                            lines.add(set1);

                            points.clear();
                            Entry entry2 = new Entry(index, highThreshold);
                            points.add(entry2);

                            Entry entry3 = new Entry(index + 1, currentEntry.getY());
                            points.add(entry3);

                            LineDataSet set2 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set2, badColor);
                            lines.add(set2);

                            index += 2;
                            this.lastEntry = entry3;
                            points.clear();//开始添加新的点
                            added = true;
                        } else {
                            // A fall to level 1 closes the medium run at lowThreshold, still level
                            // 2, and starts the good bridge just below it.
                            Entry entry1 = new Entry(index, lowThreshold);
                            points.add(entry1);

                            LineDataSet set1 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set1, mediumColor);
                            lines.add(set1);

                            points.clear();
                            Entry entry2 = new Entry(index, lowThreshold - 0.01f);
                            points.add(entry2);

                            Entry entry3 = new Entry(index + 1, currentEntry.getY());
                            points.add(entry3);

                            LineDataSet set2 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set2, goodColor);
                            lines.add(set2);

                            index += 2;
                            this.lastEntry = entry3;
                            points.clear();//开始添加新的点
                            added = true;
                        }
                    } else {
                        // The order reverses from level 3: bad closes at highThreshold, a medium
                        // bridge falls to lowThreshold, and a good bridge reaches the value at
                        // index+2.
                        if (Math.abs(currentLevel - lastLevel) == 2) {
                            Entry entry1 = new Entry(index, highThreshold);
                            points.add(entry1);

                            LineDataSet set1 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set1, badColor);
                            lines.add(set1);

                            points.clear();
                            Entry entry2 = new Entry(index, highThreshold - 0.01f);
                            points.add(entry2);

                            Entry entry3 = new Entry(index + 1, lowThreshold);
                            points.add(entry3);

                            LineDataSet set2 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set2, mediumColor);
                            lines.add(set2);

                            points.clear();
                            Entry entry4 = new Entry(index + 1, lowThreshold - 0.01f);
                            points.add(entry4);

                            Entry entry6 = new Entry(index + 2, currentEntry.getY());
                            points.add(entry6);

                            LineDataSet set3 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set3, goodColor);
                            lines.add(set3);

                            index += 3;
                            this.lastEntry = entry6;
                            points.clear();//开始添加新的点
                            added = true;
                        } else if (Math.abs(currentLevel - lastLevel) == 1) {
                            // A one-band fall closes bad at highThreshold; the medium bridge
                            // starts just below it and reaches the value one slot later.
                            Entry entry1 = new Entry(index, highThreshold);
                            points.add(entry1);

                            LineDataSet set1 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set1, badColor);
                            lines.add(set1);

                            points.clear();
                            Entry entry2 = new Entry(index, highThreshold - 0.01f);
                            points.add(entry2);

                            Entry entry3 = new Entry(index + 1, currentEntry.getY());
                            points.add(entry3);
                            this.lastEntry = entry3;

                            LineDataSet set2 = new LineDataSet(new ArrayList<>(points), "");
                            styleDataSet(set2, mediumColor);
                            lines.add(set2);

                            // This step moves index by 2 as two x slots were added,
                            // like the other single-level changes.
                            index += 2;
                            points.clear();//开始添加新的点
                            added = true;
                        }
                    }
                }
            }
            // Set for every value, so each comparison is with the value just before.
            lastLevel = currentLevel;
        }

        // 不高于最小值的点沿用前一个高于最小值的点
        int size = lines.size();
        // The latest entry above yMinValue, carried across sets in build order; entries at or
        // below it that come before any such entry stay as they are.
        Entry lastY = null;
        for (int j = 0; j < size; j++) {
            LineRadarDataSet lineSet = (LineDataSet) lines.get(j);
            if (lineSet == null) {
                continue;
            }
            List list = lineSet.getValues();
            if (list == null) {
                continue;
            }

            int size1 = list.size();
            for (int k = 0; k < size1; k++) {
                Entry entry = (Entry) lineSet.getValues().get(k);
                if (lastY != null && entry != null && lastY.getY() > dataSet.yMinValue && entry.getY() <= dataSet.yMinValue) {
                    // The entry itself changes, e.g. with yMinValue 0, an entry (5,0) after
                    // (4,120) becomes (4,120).
                    entry.setX(lastY.getX());
                    entry.setY(lastY.getY());
                } else {
                    if (entry != null && entry.getY() > dataSet.yMinValue) {
                        lastY = entry;
                    }
                }
            }
        }

        LineData data = new LineData(lines);
        data.setValueTextColor(0xff0000ff);
        data.setValueTextSize(12f);
        chart.setData(data);
        // Bridges add slots, e.g. xCount 2 with values 90 and 200 gives a largest x of 3, so the
        // axis must reach it.
        x.setAxisMaximum(Math.max(dataSet.xCount, data.getXMax()));
        // This is the last x slot used, not the number of values.
        pointCount = (int) data.getXMax();
    }

    /**
     * Selection needs no handling; highlighting is off on every built set.
     */
    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
