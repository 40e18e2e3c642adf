/*
 * Stand-in for com.github.mikephil.charting.data.BarEntry (MPAndroidChart 3.1 chart library, not served):
 * one bar: a value, or stacked values. The app's chart build adds range bars (a bar from rangeStartY to the value) and bars made of (x, y) points.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float[] mXVals;
    private float mNegativeSum;
    private float mPositiveSum;
    /** Draws this bar from rangeStartY up to its value (a range bar). */
    public boolean rangeBar;
    /** Where a range bar starts. */
    public float rangeStartY;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    /** A stacked bar: y is the sum of the values. */
    public BarEntry(float x, float[] vals) {
        super(x, calcSum(vals));
        mYVals = vals;
        calcPosNegSum();
    }

    /** A bar made of points: xVals[i] and yVals[i] are the coordinates of point i. */
    public BarEntry(float x, float[] xVals, float[] yVals) {
        super(x, calcSum(yVals));
        mXVals = xVals;
        mYVals = yVals;
        calcPosNegSum();
    }

    public float[] getYVals() {
        return mYVals;
    }

    public float[] getXVals() {
        return mXVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    private void calcPosNegSum() {
        float sumNeg = 0f;
        float sumPos = 0f;
        for (float f : mYVals) {
            if (f <= 0f) {
                sumNeg += Math.abs(f);
            } else {
                sumPos += f;
            }
        }
        mNegativeSum = sumNeg;
        mPositiveSum = sumPos;
    }

    private static float calcSum(float[] vals) {
        if (vals == null) {
            return 0f;
        }
        float sum = 0f;
        for (float f : vals) {
            sum += f;
        }
        return sum;
    }

    @Override
    public BarEntry copy() {
        BarEntry copied = new BarEntry(getX(), getY(), getData());
        copied.mYVals = mYVals;
        copied.mXVals = mXVals;
        copied.rangeBar = rangeBar;
        copied.rangeStartY = rangeStartY;
        return copied;
    }
}
