/*
 * Draws a filled disc split along its horizontal diameter, with the top half in one color and the
 * bottom half in another. Both colors start as the white resource color. Each setter stores its
 * color and calls invalidate, so the next onDraw repaints the disc with it.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brirenia.common.ui.R;

public class ColorPickerCircleView extends View {
    public RectF arcRect;
    public int bottomColor;
    public int topColor;

    public Paint paint = new Paint();

    public ColorPickerCircleView(Context context) {
        super(context);
        initView();
    }

    public ColorPickerCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public final void initView() {
        this.paint.setAntiAlias(true);
        this.arcRect = new RectF();
        this.topColor = getResources().getColor(R.color.white);
        this.bottomColor = getResources().getColor(R.color.white);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The half-width is the radius, and the square arc box is sized from width alone. A
        // 100-pixel-wide view gets a 100x100 disc at its top-left corner whatever its height.
        float measuredWidth = ((float) getMeasuredWidth()) / 2.0f;
        this.paint.setColor(this.topColor);
        this.arcRect.set(0.0f, 0.0f, measuredWidth * 2.0f, 2.0f * measuredWidth);
        // Angles run clockwise from three o'clock, so starting at -180 and sweeping 180 covers the
        // upper half. With useCenter true, each arc is filled as a solid half-disc.
        canvas.drawArc(this.arcRect, -180.0f, 180.0f, true, this.paint);
        this.paint.setColor(this.bottomColor);
        canvas.drawArc(this.arcRect, 0.0f, 180.0f, true, this.paint);
    }

    public void setBottomColor(int color) {
        this.bottomColor = color;
        invalidate();
    }

    public void setTopColor(int color) {
        this.topColor = color;
        invalidate();
    }
}
