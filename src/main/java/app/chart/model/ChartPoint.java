/*
 * Mutable pair of float coordinates; the no-argument constructor leaves both at 0.
 */
package app.chart.model;

public class ChartPoint {
    public float x;
    public float y;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public ChartPoint() {

    }
}
