/*
 * Adds point-marker and line-width settings to BaseDataSet; circleHoleRadius starts at 2,
 * lineWidth at 0, and every boolean starts false.
 */
package app.chart.model;

public class CircleDataSet<T> extends BaseDataSet<T> {
    public int circleColorId;
    public int circleHoleColor;
    public int circleRadius;
    public boolean isCircleHole = false;
    public boolean isHaveCircle;//是否需要圆点
    public int circleHoleRadius = 2;
    public boolean justDrawAboveMinY = false;//是否只绘制比最小值大的点
    public float lineWidth = 0.f;//曲线宽度


}
