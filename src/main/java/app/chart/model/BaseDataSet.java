/*
 * Serializable bag of public chart settings: the values, y bounds and label count, x count,
 * colors, highlight and average-line options, fills and a sparse int map. It has no behavior;
 * renderers such as SleepChartRenderer read the fields directly.
 */
package app.chart.model;

import android.util.SparseIntArray;

import java.io.Serializable;
import java.util.List;

public class BaseDataSet<T> implements Serializable {
    public List<T> dataList;

    public float yMaxValue;
    /**
     * An int, unlike yMaxValue; SleepChartRenderer moves entries at or below it onto the preceding
     * entry above it.
     */
    public int yMinValue = 0;

    public int yCount;
    public int xTextColor = 0xffffffff;
    public int rightTextColor = 0xffff0000;
    public int highLightColor = 0;
    public int itemColorId;
    public int itemSecondColorId;
    public int itemThirdColorId;
    public int itemFourColorId;

    public int borderColorId;//表示dataSet的边框
    public int valueTextColor;
    public int highLightAlpha = 0;//高亮的alpha值
    public int viewBgColorId;//view的背景色
    public int xCount;//x轴显示的个数

    public boolean highlightEnabled = false;
    public float drawHistoryAvgLineValue;
    public float drawCurrentAvgLineValue;

    public List<Object> extraList = null;

    public int type;
    public boolean drawHistoryAvgLine = false;
    public boolean drawCurrentAvgLine = false;
    public int historyAvgLineColor;
    public int highLightIndex = -1;

    public List<com.github.mikephil.charting.utils.Fill> fills;
    public SparseIntArray datas;
}
