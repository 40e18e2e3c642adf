/*
 * Builds its children in code: a stroked oval background view filling the frame and a centred
 * percentage text. setProgress clamps the value, updates the text and invalidates, and
 * dispatchDraw then draws the progress arc after the children so it lies over them. Starting
 * progressAnimation attaches it to the background view, which spins about its centre once every
 * two seconds without end. The arc and text belong to this frame, not to the spinning view, so
 * they stay still.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * The upgrade progress: a ring that fills clockwise from the top with the progress (0 to 100) over a
 * background ring (upgradeBg) that progressAnimation turns while the upgrade runs.
 */
public class RoundProgressView extends FrameLayout {
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final View upgradeBg;
    public final Animation progressAnimation;
    /** The percentage in the middle of the ring. */
    public final TextView centerText;
    public int progress;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Four density-independent pixels in device pixels, used both for the background ring and
        // for the arc; density 3 gives 12 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) stroke, 0xFF3A3A3C);
        upgradeBg = new View(context);
        upgradeBg.setBackground(ring);
        addView(upgradeBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        centerText = new TextView(context);
        centerText.setTextColor(0xFFFFFFFF);
        addView(centerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starting the animation puts it on the background ring; clearAnimation on the ring stops it.
        progressAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) {
            @Override
            public void start() {
                super.start();
                // The check keeps a second start from re-attaching the animation while it already
                // runs on the ring.
                if (upgradeBg.getAnimation() != this) {
                    upgradeBg.startAnimation(this);
                }
            }
        };
        progressAnimation.setDuration(2000);
        progressAnimation.setRepeatCount(Animation.INFINITE);
        progressAnimation.setInterpolator(new LinearInterpolator());
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF32D74B);
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100: 150 shows as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        centerText.setText(this.progress + "%");
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Half the stroke width in from each edge keeps the whole stroke of the arc inside the
        // view.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent: progress
        // 25 gives a 90-degree arc ending at the right side.
        canvas.drawArc(bounds, -90, 360f * progress / 100f, false, progressPaint);
    }
}
