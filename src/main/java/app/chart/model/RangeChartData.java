/*
 * Serializable settings for a chart of ChartPoint series, one per inner list of dataList, drawn
 * over up to two y ranges. Each range has a start and end, a background color and a 0–255 alpha.
 * yTextSize starts at 10; both boolean flags start false.
 */
package app.chart.model;

import java.io.Serializable;
import java.util.List;

public class RangeChartData<T> implements Serializable {
    public List<List<ChartPoint>> dataList;

    public float yRangeStart, yRangeEnd;
    public float ySecondRangeStart, ySecondRangeEnd;

    public float yMinValue, yMaxValue;
    public int yCount;

    public int xCount;//x轴显示的个数

    public int viewBgColorId;//view的背景色
    public int rangeBgColorId, rangeSecondBgColorId;//区间范围的背景色
    public int itemColorId;

    public int rangeBgAlpha, rangeSecondBgAlpha;//区间范围背景色透明度 0~255
    public int yTextSize = 10;

    public boolean enableGridDashedLine = false;
    public boolean highlightEnabled = false;
    public boolean planRegularSLeepAcross = false;//计划规律睡眠是否有跨天

    public int type;


    public List<T> extraList = null;
}
