/*
 * Clips the image through the view outline and draws its border itself after the image.
 * refreshShape installs an outline provider that reads isRound and cornerRadius each time the
 * outline is asked for, and turns on clipping; refreshBorder copies borderWidth into the stroke
 * paint and redraws. isRound has no setter and is set on the field.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image layer of a dial preview: clipped to a circle when isRound, else to corners of
 * cornerRadius, with a border of borderWidth in borderColor. Call refreshShape/refreshBorder after
 * changing them.
 */
public class NiceImageView extends AppCompatImageView {
    public boolean isRound;
    public int cornerRadius;
    public int borderWidth;
    /**
     * Anti-aliased stroke paint; its colour comes from setBorderColor and its width only from
     * refreshBorder.
     */
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
    }

    public void refreshShape() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Round uses the full view box, so a view that is not square gets an ellipse
                // rather than a circle.
                if (isRound) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            }
        });
        setClipToOutline(true);
    }

    public void refreshBorder() {
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative width draws no border.
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // view: with borderWidth 4 the path sits 2 px in and the stroke covers 0 to 4 px.
            float inset = borderWidth / 2f;
            if (isRound) {
                canvas.drawOval(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
            } else {
                canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset,
                        cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
