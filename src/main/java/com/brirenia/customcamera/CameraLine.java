package com.brirenia.customcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The grid over the camera picture: hidden (mode 0), a bright 3x3 grid (mode 1) or a faint one
 * (mode 2); the camera screen steps through the modes.
 */
public class CameraLine extends View {
    public int mode;
    public boolean highlighted;
    public boolean visible;
    private final Paint paint = new Paint();

    public CameraLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible) {
            return;
        }
        paint.setColor(highlighted ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        int w = getWidth();
        int h = getHeight();
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, paint);
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, paint);
        }
    }
}
