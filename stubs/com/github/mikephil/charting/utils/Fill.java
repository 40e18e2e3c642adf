/*
 * Stand-in for com.github.mikephil.charting.utils.Fill (MPAndroidChart 3.1 chart library, not served):
 * a bar fill: one colour, or a gradient between two.
 */
package com.github.mikephil.charting.utils;

public class Fill {
    private int startColor;
    private int endColor;
    private boolean gradient;

    public Fill(int color) {
        this.startColor = color;
        this.endColor = color;
    }

    public Fill(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.gradient = true;
    }

    public int getColor() {
        return startColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public boolean isGradient() {
        return gradient;
    }
}
