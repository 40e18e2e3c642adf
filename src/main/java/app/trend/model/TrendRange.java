/*
 * Plain holder of an integer min–max range and a ratio.
 */
package app.trend.model;

public class TrendRange {

    public int minValue;
    public int maxValue;
    public float ratio;
}
