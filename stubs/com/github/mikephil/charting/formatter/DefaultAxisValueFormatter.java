/*
 * Stand-in for com.github.mikephil.charting.formatter.DefaultAxisValueFormatter (MPAndroidChart 3.1 chart library, not served):
 * the axis formatter used when none is set.
 */
package com.github.mikephil.charting.formatter;

public class DefaultAxisValueFormatter extends DefaultValueFormatter {
    public DefaultAxisValueFormatter(int digits) {
        super(digits);
    }
}
