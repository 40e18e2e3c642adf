/*
 * Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.1 chart library, not served):
 * the chart's description text.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.MPPointF;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private MPPointF mPosition;

    public Description() {
        super();
        // Kept as 8 dp; the library stores this default converted to pixels.
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        mPosition = MPPointF.getInstance(x, y);
    }

    public MPPointF getPosition() {
        return mPosition;
    }
}
