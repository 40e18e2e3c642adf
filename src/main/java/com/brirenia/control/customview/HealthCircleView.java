/*
 * Draws up to three ring segments around one circle, each filling in proportion to the shared
 * animated progress times its own value, and caps each segment with round dots and an arrow at the
 * fill point. Construction runs initResources, which derives the stroke width and dot radius,
 * decodes the arrow bitmap and loads the colors. onDraw picks the layout from supportHeartRate and
 * calls drawRing once per segment. animateProgress moves progress from 0 to 100 and invalidates on
 * each frame, so all segments grow together, while values set through the setters show only on the
 * next redraw.
 */
package com.brirenia.control.customview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.brirenia.common.ui.R;

import app.util.AppUtils;
import app.device6.TimeFormatter;

public class HealthCircleView extends View {
    /**
     * Animation position from 0 to 100. drawRing multiplies it by a segment value and divides by
     * maxProgress squared, so both act as percentages.
     */
    public int progress = 0;
    public int maxProgress = 100;
    public float animatedValue = 0;
    public ProgressListener listener;
    public int strokeWidth = TimeFormatter.dpToPx(28.0f);
    public Paint paint = new Paint();
    public Bitmap arrowBitmap;
    public RectF bitmapRect;
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * Background and fill colors of the three segments, picked by the eachCycle value passed to
     * drawRing. The third pair depends on heartRateOn.
     */
    public int bgColor1, bgColor2, bgColor3;
    public int progressColor1, progressColor2, progressColor3;

    /**
     * Per-segment fill targets on a 0 to 100 scale. Setting them does not invalidate the view.
     */
    public int currentFirst = 0;
    public int currentSecond = 0;
    public int currentThird = 0;
    /**
     * Selects the layout in onDraw: 2 gives three 96-degree segments, 1 gives two 154-degree
     * segments, and any other value gives a single full background circle.
     */
    public int supportHeartRate = 2;
    public boolean heartRateOn = true;

    /**
     * Half the stroke width. Dots drawn with this radius are as wide as the stroke, and onDraw
     * insets the arc box by twice this value.
     */
    public int radius;
    public RectF arcRect;
    /**
     * Multiplier for stroke width and arrow size, applied only when initResources runs.
     */
    public float scale = 1f;

    /**
     * Must run before any draw, because onDraw dereferences arcRect, bitmapRect and arrowBitmap,
     * which are created here. Rerunning it replaces them and recomputes strokeWidth and radius
     * from scale.
     */
    public final void initResources() {
        float density = getResources().getDisplayMetrics().density;

        // Uses the window's display metrics with an Activity context, otherwise the resources'
        // display metrics.
        DisplayMetrics finalMetrics = new DisplayMetrics();
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.getWindowManager().getDefaultDisplay().getMetrics(finalMetrics);
        } else {
            finalMetrics = getResources().getDisplayMetrics();
        }
        // Ratio of display density to text-scaled density, so a larger system font scale gives a
        // smaller ratio and a thinner stroke. For example, density 3 with scaledDensity 3.3 gives
        // about 0.91.
        float realDensity = density / finalMetrics.scaledDensity;

        // A font scale small enough to push the ratio to 1.1 or above is capped back to 1, while
        // ratios between 1 and 1.1 pass through unchanged.
        if (realDensity >= 1.1) {
            realDensity = 1.0f;
        }
        strokeWidth = (int) (TimeFormatter.dpToPx(26.0f) * realDensity * scale);

        Resources resources = getResources();
        int resId = com.brirenia.common.ui.R.mipmap.ic_sport_arrow;
        TypedValue value = new TypedValue();
        resources.getValue(resId, value, true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decoding at the resource's own density leaves no density gap to scale across, so the
        // arrow keeps its stored pixel size before scale is applied below.
        opts.inTargetDensity = value.density;

        arrowBitmap = BitmapFactory.decodeResource(resources, resId, opts);
        bitmapHeight = (int) (arrowBitmap.getHeight() * scale);
        bitmapWidth = (int) (arrowBitmap.getWidth() * scale);
        bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        arcRect = new RectF();
        bgColor1 = getResources().getColor(R.color.arc_bg_color1);
        bgColor2 = getResources().getColor(R.color.arc_bg_color2);
        bgColor3 = heartRateOn ? getResources().getColor(R.color.arc_bg_color3) : getResources().getColor(R.color.color_242424);
        radius = strokeWidth / 2;

        progressColor1 = getResources().getColor(R.color.arc_progress_color1);
        progressColor2 = getResources().getColor(R.color.arc_progress_color2);
        progressColor3 = heartRateOn ? getResources().getColor(R.color.arc_progress_color3) : getResources().getColor(R.color.color_777777);
    }

    public void animateProgress(boolean delay, int duration) {
        // Keyframes 0, 50 and 100 run in one pass lasting duration milliseconds. When delay is
        // true, the start waits for that same duration.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 50f, 100f);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        if (delay) {
            valueAnimator.setStartDelay(duration);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();
                // Truncates the float, so progress steps through whole percents and reaches 100
                // only on the final frame.
                progress = (int) animatedValue;
                invalidate();
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius of the ring's center line: the width minus a two-radius margin on each side,
        // halved. For example, width 400 and radius 14 give a = 172, an arc box from 28 to 372,
        // and a center at 200.
        float a = (getMeasuredWidth() - radius * 4) / 2f;
        // Segments start at -78, 42 and 162 degrees and each sweeps 96, leaving 24-degree gaps.
        // The two-segment layout starts at -167 and 13 and sweeps 154, leaving 26-degree gaps.
        if (supportHeartRate == 2) {
            drawRing(canvas, -78, 96, a, radius, 0, currentFirst);
            drawRing(canvas, 42, 96, a, radius, 1, currentSecond);
            drawRing(canvas, 162, 96, a, radius, 2, currentThird);
        } else if (supportHeartRate == 1) {
            drawRing(canvas, -167, 154, a, radius, 0, currentFirst);
            drawRing(canvas, 13, 154, a, radius, 1, currentSecond);
        } else {
            // A single ring with no fill, dots or arrow, drawn in the second background color.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            arcRect.set(radius * 2, radius * 2, a * 2 + radius * 2, a * 2 + radius * 2);
            paint.setColor(bgColor2);
            canvas.drawArc(arcRect, 0, 360, false, paint);
        }
    }

    /**
     * Draws one segment in layers: background arc, fill arc, start dot, end dot, fill-point dot
     * and arrow, each later layer painting over the earlier ones. firstOffset and verticalGradient
     * are the arc start and sweep in degrees. eachCycle picks the colors and the segment's slot in
     * the dot angle math, and currentMax is the segment's value.
     */
    public final void drawRing(Canvas canvas, int firstOffset, int verticalGradient, float a, int radius, int eachCycle, int currentMax) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        arcRect.set(radius * 2, radius * 2, a * 2 + radius * 2, a * 2 + radius * 2);

        int bgColor = 0, progressColor = 0;
        switch (eachCycle) {
            case 0:
                bgColor = bgColor1;
                progressColor = progressColor1;
                break;
            case 1:
                bgColor = bgColor2;
                progressColor = progressColor2;
                break;
            case 2:
                bgColor = bgColor3;
                progressColor = progressColor3;
                break;
        }
        paint.setColor(bgColor);
        canvas.drawArc(arcRect, firstOffset, verticalGradient, false, paint);

        paint.setColor(progressColor);
        // Fill share of the sweep. For example, progress 100, value 50 and sweep 96 give
        // 100*96*50/10000 = 48 degrees. The integer product is formed before the float division.
        float sweepAngle = progress * verticalGradient * currentMax / (maxProgress * maxProgress + 0f);
        if (sweepAngle > 0) {
            canvas.drawArc(arcRect, firstOffset, sweepAngle, false, paint);
        }

        // draw dot
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // An empty segment gets its start dot in the background color, so no colored cap appears.
        if (currentMax == 0) {
            paint.setColor(bgColor);
        } else {
            paint.setColor(progressColor);
        }

        // angle offset in degrees of the dots, depending on the ring layout
        int offset = 0;
        if(supportHeartRate == 1){
            offset = -77 + eachCycle * 26;
        }else if(supportHeartRate == 2){
            offset = 12 + eachCycle * 24;
        }

        int dotRadius = radius;
        double eachArcRadian = verticalGradient * Math.PI / 180;
        double preStartRadian = (eachArcRadian * eachCycle) + offset * Math.PI / 180;
        double preEndRadian = (eachArcRadian * (eachCycle + 1)) + offset * Math.PI / 180;
        canvas.drawCircle((float) AppUtils.sinScaleOffset(preStartRadian, a, (a + radius * 2)), (float) ((a + radius * 2) - Math.cos(preStartRadian) * a), dotRadius, paint);

        paint.setStrokeWidth(strokeWidth);
        // The end dot is skipped only when the segment value and the animation are both at 100, so
        // a full fill is not capped by a background dot.
        if (currentMax != 100 || progress != 100) {
            paint.setColor(bgColor);
            canvas.drawCircle((float) AppUtils.sinScaleOffset(preEndRadian, a, (a + radius * 2)), (float) ((a + radius * 2) - Math.cos(preEndRadian) * a), dotRadius, paint);
        }

        if (currentMax != 0) {
            paint.setColor(progressColor);
        } else {
            paint.setColor(bgColor);
        }
        // Fill-point angle in the dot frame: the fill fraction plus the segment index, times the
        // sweep, plus the offset. For example, with three segments, segment 0 at progress 100 and
        // value 50 gives (0.5 + 0) * 96 + 12 = 60 degrees from the top.
        double currentProgressAngle = (progress * 1f * currentMax / (maxProgress * maxProgress + 0f) + eachCycle) * verticalGradient + offset;
        double progressRadian = currentProgressAngle * Math.PI / 180;
        float cx = (float) AppUtils.sinScaleOffset(progressRadian, a, (a + radius * 2));
        float cy = (float) ((a + radius * 2) - Math.cos(progressRadian) * a);
        canvas.drawCircle(cx, cy, dotRadius, paint);

        if (currentMax != 0) {
            canvas.save();
            // Turns the arrow bitmap about the fill-point dot by that point's angle plus 90. Save
            // and restore keep the rotation from reaching later segments.
            canvas.rotate((float) (currentProgressAngle + 90), cx, cy);
            bitmapRect.set(cx - bitmapWidth / 2f, cy - bitmapHeight / 2f, cx + bitmapWidth / 2f, cy + bitmapHeight / 2f);
            canvas.drawBitmap(arrowBitmap, null, bitmapRect, paint);
            canvas.restore();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public HealthCircleView(Context context) {
        super(context);
        initResources();
    }

    public HealthCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public void setCurrentFirst(int currentFirst) {
        this.currentFirst = currentFirst;
    }

    public int getSupportHeartRate() {
        return supportHeartRate;
    }

    public void setSupportHeartRate(int supportHeartRate) {
        this.supportHeartRate = supportHeartRate;
        invalidate();
    }

    /**
     * Recolors only the third segment and does not invalidate the view.
     */
    public void setHeartRateOnOff(boolean on) {
        this.heartRateOn = on;
        bgColor3 = heartRateOn ? getResources().getColor(R.color.arc_bg_color3) : getResources().getColor(R.color.color_242424);
        progressColor3 = heartRateOn ? getResources().getColor(R.color.arc_progress_color3) : getResources().getColor(R.color.color_777777);
    }

    public int getCurrentFirst() {
        return currentFirst;
    }

    public int getCurrentSecond() {
        return currentSecond;
    }

    public int getCurrentThird() {
        return currentThird;
    }

    public float getProgressPercent() {
        // Mean of the three values as a fraction. For example, 100, 50 and 0 give 0.5.
        return (currentFirst + currentSecond + currentThird) / 300f;
    }

    public void setCurrentSecond(int currentSecond) {
        this.currentSecond = currentSecond;
    }

    public void setCurrentThird(int currentThird) {
        this.currentThird = currentThird;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        initResources();
    }

    public void setSize(int height, int width) {
        bitmapHeight = TimeFormatter.dpToPx(height);
        bitmapWidth = TimeFormatter.dpToPx(width);
        bitmapRect.set(0, 0, bitmapHeight, bitmapWidth);
        invalidate();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * When initResources is false, the scale is only stored and takes effect on the next
     * initResources call.
     */
    public void setScale(float scale, boolean initResources) {
        this.scale = scale;
        if (initResources) {
            initResources();
        }
    }

    public interface ProgressListener {
        void onProgress(int currentProgress);
    }
}
