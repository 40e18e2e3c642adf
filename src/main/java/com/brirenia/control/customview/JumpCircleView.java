/*
 * Draws one full ring starting at the top, filled by progress times currentThird as a share of the
 * circle, with a dot at the start and a dot plus arrow at the fill point. initResources derives
 * the stroke width, radius, arrow bitmap and colors. onDraw calls drawRing once with a -90-degree
 * start and a 360-degree sweep. When the fill nearly closes the ring so the two dots overlap, the
 * fill is drawn as if currentThird were 100 and the arrow is left out.
 */
package com.brirenia.control.customview;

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

import app.log.AppLogger;
import app.util.AppUtils;
import app.device6.TimeFormatter;

public class JumpCircleView extends View {
    public int progress = 0;
    public int maxProgress = 100;
    public float animatedValue = 0;
    public int strokeWidth = TimeFormatter.dpToPx(28.0f);
    public Paint paint = new Paint();
    public Bitmap arrowBitmap;
    public RectF bitmapRect;
    public int bitmapWidth;
    public int bitmapHeight;

    public int bgColor, progressColor;

    public int currentThird = 0;

    public int radius;
    public RectF arcRect;
    public float scale = 1f;
    /**
     * Set by setStrokeWidth, so initResources keeps the given width instead of deriving one from
     * density and scale.
     */
    public boolean sizeFixed;
    public JumpListener listener;

    /**
     * Casts the context to Activity, so the view must be created with an Activity context or a
     * ClassCastException is thrown. It must run before drawing because it creates arcRect and
     * bitmapRect.
     */
    public final void initResources() {
        float density = getResources().getDisplayMetrics().density;

        Activity activity = (Activity) getContext();
        DisplayMetrics finalMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(finalMetrics);
        float realDensity = density / finalMetrics.scaledDensity;

        // Ratios of density to text-scaled density at 1.1 or above are capped at 1, so only larger
        // font scales shrink the stroke.
        if (realDensity >= 1.1) {
            realDensity = 1.0f;
        }
        if (!sizeFixed) {
            strokeWidth = (int) (TimeFormatter.dpToPx(26.0f) * realDensity * scale);
        }

        Resources resources = getResources();
        int resId = com.brirenia.common.ui.R.mipmap.ic_sport_arrow;
        TypedValue value = new TypedValue();
        resources.getValue(resId, value, true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;

        arrowBitmap = BitmapFactory.decodeResource(resources, resId, opts);
        bitmapHeight = (int) (arrowBitmap.getHeight() * scale);
        bitmapWidth = (int) (arrowBitmap.getWidth() * scale);
        bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        arcRect = new RectF();
        bgColor = getResources().getColor(R.color.arc_bg_color3);
        radius = strokeWidth / 2;

        getResources().getColor(R.color.arc_progress_color1);
        getResources().getColor(R.color.arc_progress_color2);
        progressColor = getResources().getColor(R.color.arc_progress_color3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring radius after a two-radius margin on each side. For example, width 400 and radius 14
        // give 172.
        float a = (getMeasuredWidth() - radius * 4) / 2f;
        float b = a;
        drawRing(canvas, -90, 360, a, b, radius, 0, currentThird);
    }

    private void drawRing(Canvas canvas, int firstOffset, int verticalGradient, float a, float b, int radius, int eachCycle, int currentMax) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        arcRect.set(radius * 2, radius * 2, a * 2 + radius * 2, b * 2 + radius * 2);

        int bgColor = 0, progressColor = 0;
        bgColor = this.bgColor;
        progressColor = this.progressColor;
        paint.setColor(bgColor);
        canvas.drawArc(arcRect, firstOffset, verticalGradient, false, paint);

        paint.setColor(progressColor);

        // With offset and eachCycle both 0, the start angle is 0, which is the top of the ring in
        // the dot frame and matches the arc start of -90.
        int offset = 0;

        int dotRadius = radius;
        double eachArcRadian = verticalGradient * Math.PI / 180;
        double preStartRadian = (eachArcRadian * eachCycle) + offset * Math.PI / 180;

        float startX = (float) AppUtils.sinScaleOffset(preStartRadian, a, (a + radius * 2));
        float startY = (float)((a + radius * 2) - Math.cos(preStartRadian) * a);

        // For example, progress 100 and currentThird 75 give 100*360*75/10000 = 270 degrees.
        float sweepAngle = progress * verticalGradient * currentMax / (maxProgress * maxProgress + 0f);

        double currentProgressAngle = progress * currentMax / (maxProgress * maxProgress + 0f) * verticalGradient + offset;
        double progressRadian = currentProgressAngle * Math.PI / 180;
        float endX = (float) AppUtils.sinScaleOffset(progressRadian, a, (a + radius * 2));
        float endY = (float) ((a + radius * 2) - Math.cos(progressRadian) * a);

        boolean error = false;
        float dy = endY - startY;
        float dx = endX - startX;
        // squared distance between the two dots minus the squared dot diameter
        float minus = dx * dx + dy * dy - radius * radius * 4;
        AppLogger.logTagInfo("drawArc", " minus " + minus , false);

        // Negative when the two dots overlap; past half the ring, that only happens as the fill
        // closes in on the start. For example, with radius 14 and a = 172, currentThird 98 at
        // progress 100 ends 7.2 degrees short of the top. That is a chord of about 21.6 px, under
        // the 28 px diameter, so the fill becomes 360 degrees and the arrow is dropped.
        if (minus < 0 && currentThird > 50) {
            error = true;
            sweepAngle = 100 * verticalGradient * progress / (maxProgress * maxProgress + 0f);
            currentProgressAngle = progress * 100 / (maxProgress * maxProgress + 0f) * verticalGradient + offset;
            progressRadian = currentProgressAngle * Math.PI / 180;
            endX = (float) AppUtils.sinScaleOffset(progressRadian, a, (a + radius * 2));
            endY = (float) ((a + radius * 2) - Math.cos(progressRadian) * a);
        }
        if (sweepAngle > 0) {
            canvas.drawArc(arcRect, firstOffset, sweepAngle, false, paint);
        }

        // draw dot
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        if (currentMax == 0) {
            paint.setColor(bgColor);
        } else {
            paint.setColor(progressColor);
        }

        // The start dot is in the background color when currentThird is 0 and in the fill color
        // otherwise.
        canvas.drawCircle(startX, startY, dotRadius, paint);

        paint.setStrokeWidth(strokeWidth);
        if (currentMax != 0) {
            paint.setColor(progressColor);
        } else {
            paint.setColor(bgColor);
        }
        canvas.drawCircle(endX, endY, dotRadius, paint);

        if (currentMax != 0 && !error) {
            canvas.save();
            canvas.rotate((float) (currentProgressAngle + 90), endX, endY);
            bitmapRect.set(endX - bitmapWidth / 2f, endY - bitmapHeight / 2f, endX + bitmapWidth / 2f, endY + bitmapHeight / 2f);
            canvas.drawBitmap(arrowBitmap, null, bitmapRect, paint);
            canvas.restore();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public JumpCircleView(Context context) {
        super(context);
        initResources();
    }

    public JumpCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public int getCurrentThird() {
        return currentThird;
    }

    public float getProgressPercent() {
        // currentThird as a fraction. For example, 40 gives 0.4.
        return currentThird / 100f;
    }

    public void setCurrentThird(int currentThird) {
        this.currentThird = currentThird;
    }

    /**
     * Marks the size as fixed, so initResources, rerun here to rebuild the radius and bitmap,
     * keeps this width.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        sizeFixed = true;
        initResources();
    }

    public void setListener(JumpListener listener) {
        this.listener = listener;
    }

    public interface JumpListener {
    }
}
