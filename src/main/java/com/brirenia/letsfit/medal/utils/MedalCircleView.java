/*
 * Draws a half-ring progress gauge for a medal level: a gray track across the top half of a
 * circle, with a colored arc and round end dots laid over it. onMeasure fixes the height at half
 * the width, onSizeChanged caches that size, and onDraw derives the ring geometry from the cached
 * size on every draw. setMedalLevel turns a level's type into a color and its score within the
 * calorie range into a sweep in degrees, then schedules a redraw. setProgressColor changes only
 * the color. The sweep, color and empty flag are shared state that each draw reads.
 */
package com.brirenia.letsfit.medal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hb.devices.bo.medal.MedalLevel;
import com.hb.devices.bo.medal.MedalLevelRange;
import com.brirenia.letsfit.theme.R;

import app.device6.TimeFormatter;
import app.util.AppUtils;

public class MedalCircleView extends View {
    /**
     * Last level passed to setMedalLevel, read back there for the type-7 check; onDraw does not
     * use it.
     */
    public MedalLevel medalLevel;
    public Paint arcPaint = new Paint();
    public RectF arcRect = new RectF();
    /**
     * Ring thickness in pixels, from TimeFormatter.dpToPx. Half of it is both the inset of the
     * arc's bounding box and the radius of each end dot.
     */
    public int strokeWidth = TimeFormatter.dpToPx(8.0F);
    /**
     * Cached by onSizeChanged and zero until the first layout; onDraw builds all geometry from
     * these two values.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * As an ARGB int, -1 is opaque white, which is also the color setMedalLevel picks for type 1.
     */
    public int progressColor = -1;
    /**
     * Degrees of the top half-circle to fill, counted from the left end. setMedalLevel keeps it in
     * 2..175, or sets 178 for type 7.
     */
    public int progressSweep = 0;
    /**
     * When true, onDraw paints only the gray track, with no colored arc and no end dots.
     */
    public boolean empty = false;

    public MedalCircleView(Context context) {
        super(context);
    }

    public MedalCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MedalCircleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progressSweepTemp = this.progressSweep;
        // radius is the end-dot radius. rRadius runs from the ring's center to the middle of the
        // stroke, so radius + rRadius is half the width, which is the center's x and y. For
        // example, width 300 with an 8 px stroke gives radius 4 and rRadius 146.
        int radius = this.strokeWidth / 2;
        int rRadius = this.viewWidth / 2 - radius;
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float)this.strokeWidth);
        // The box is twice the view's height tall, so its oval is a full circle whose lower half
        // lies outside the view, and only the top half shows. Insetting by half the stroke keeps
        // the thick line inside the edges.
        this.arcRect.set((float)(0 + this.strokeWidth / 2), (float)(0 + this.strokeWidth / 2), (float)(this.viewWidth - this.strokeWidth / 2), (float)(this.viewHeight * 2 - this.strokeWidth / 2));
        int grayColor = Color.parseColor("#333333");
        this.arcPaint.setColor(grayColor);
        // Canvas angles run clockwise from 3 o'clock, so this gray track spans -178 to -2 degrees
        // across the top. That leaves 2 degrees at each end for the round dots.
        canvas.drawArc(this.arcRect, -178.0F, 176.0F, false, this.arcPaint);
        if (!this.empty) {
            this.arcPaint.setColor(this.progressColor);
            this.arcPaint.setAntiAlias(true);
            this.arcPaint.setStrokeWidth((float)this.strokeWidth);
            // The colored arc starts where the track starts and ends at sweep - 180 degrees. For
            // example, a sweep of 90 ends at -90, straight up.
            canvas.drawArc(this.arcRect, -178.0F, (float)(progressSweepTemp - 2), false, this.arcPaint);
            this.arcPaint.setStrokeWidth((float)this.strokeWidth);
            this.arcPaint.setStyle(Paint.Style.FILL);
            this.arcPaint.setColor(this.progressColor);
            // This dot sits at the arc's leading end, at angle sweep - 90 measured from the top.
            // For sweep 90, cos(0) = 1, so y = center - rRadius, the top of the ring. x comes from
            // AppUtils.sinScaleOffset with the same angle, rRadius and center.
            canvas.drawCircle((float)AppUtils.sinScaleOffset((double)(progressSweepTemp - 90) * 3.141592653589793D / 180.0D, (double)rRadius, (double)(radius + rRadius)), (float)((double)(radius + rRadius) - Math.cos((double)(progressSweepTemp - 90) * 3.141592653589793D / 180.0D) * (double)rRadius), (float)radius, this.arcPaint);
            // A fixed dot at -88 degrees from the top, the track's left end, rounds off the start
            // of the colored arc.
            canvas.drawCircle((float)AppUtils.sinScaleOffset((double)-88 * 3.141592653589793D / 180.0D, (double)rRadius, (double)(radius + rRadius)), (float)((double)(radius + rRadius) - Math.cos((double)-88 * 3.141592653589793D / 180.0D) * (double)rRadius), (float)radius, this.arcPaint);
            // The right-end dot at +88 degrees takes the progress color only once the sweep
            // reaches 176. Of the values setMedalLevel sets, only type 7's 178 does that;
            // otherwise the dot caps the gray track.
            if (progressSweepTemp >= 176) {
                this.arcPaint.setColor(this.progressColor);
            } else {
                this.arcPaint.setColor(grayColor);
            }

            canvas.drawCircle((float)AppUtils.sinScaleOffset((double)88 * 3.141592653589793D / 180.0D, (double)rRadius, (double)(radius + rRadius)), (float)((double)(radius + rRadius) - Math.cos((double)88 * 3.141592653589793D / 180.0D) * (double)rRadius), (float)radius, this.arcPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always half the measured width, whatever the height spec asks for, which
        // matches the half-circle drawn in onDraw.
        int height = width / 2;
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * A null level is stored and triggers a redraw, but color, sweep and the empty flag keep their
     * old values. Types outside 1 to 7 keep the previous color.
     */
    public void setMedalLevel(MedalLevel medalLevel) {
        this.medalLevel = medalLevel;
        if (medalLevel != null) {
            if (medalLevel.type == 1) {
                this.progressColor = -1;
            } else if (medalLevel.type == 2) {
                this.progressColor = this.getContext().getColor(R.color.color_FFD830);
            } else if (medalLevel.type == 3) {
                this.progressColor = this.getContext().getColor(R.color.arc_progress_color3);
            } else if (medalLevel.type == 4) {
                this.progressColor = this.getContext().getColor(R.color.arc_progress_color2);
            } else if (medalLevel.type == 5) {
                this.progressColor = this.getContext().getColor(R.color.arc_progress_color1);
            } else if (medalLevel.type == 6) {
                this.progressColor = this.getContext().getColor(R.color.color_954CFF);
            } else if (medalLevel.type == 7) {
                this.progressColor = this.getContext().getColor(R.color.color_DF8F5B);
            }

            // Type 7 fills the whole arc, 178 degrees, without reading score or range.
            if (this.medalLevel.type == 7) {
                this.progressSweep = 178;
            } else {
                // Example: minCalorie 100, maxCalorie 300 and score 200 give (200 - 100) * 178 /
                // 200 = 89 degrees. A score at or below the minimum clamps to 2, and one near the
                // maximum clamps to 175, so the right end dot stays gray.
                double percent = medalLevel.score;
                MedalLevelRange medalLevelRange = medalLevel.range;
                int value = (int)(percent - (double)medalLevelRange.minCalorie);
                // empty is true when score - minCalorie truncates to 0; for example, a score of
                // 100.6 with minCalorie 100 gives (int)0.6 = 0. Any other value clears the flag.
                this.empty = value == 0;
                // Map the score within the level's calorie range onto the arc, clamped to [2, 175] degrees
                this.progressSweep = Math.max(Math.min((int)((percent - (double)medalLevelRange.minCalorie) * 178.0D / (double)(medalLevelRange.maxCalorie - medalLevelRange.minCalorie)), 175), 2);
            }
        }

        // postInvalidate may be called from a non-UI thread, whereas setProgressColor uses
        // invalidate and so must run on the UI thread.
        this.postInvalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        this.invalidate();
    }
}
