/*
 * Stand-in for com.github.mikephil.charting.animation.ChartAnimator (MPAndroidChart 3.1 chart library, not served):
 * the animation phase of a chart (a stand-in chart is always fully shown).
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }
}
