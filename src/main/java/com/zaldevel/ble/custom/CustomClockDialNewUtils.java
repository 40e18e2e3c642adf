package com.zaldevel.ble.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.io.ByteArrayOutputStream;

/**
 * 自定义表盘: draws the user's background with the dial's text layer in the chosen colour, and
 * packs it for the watch as the dial template followed by the picture (width and height as two
 * little-endian bytes each, then RGB565 pixels, little-endian, row by row).
 */
public class CustomClockDialNewUtils {

    /**
     * Background scaled to the overlay's size, with the overlay tinted in (red, green, blue) drawn
     * over it, or under it when the texture goes below.
     */
    public static Bitmap createEffectBitmap(byte[] dialData, int red, int green, int blue, Bitmap origin, Bitmap overlay) {
        return compose(false, red, green, blue, origin, overlay);
    }

    /**
     * The text layer in the given colour, moved right by x and down by top.
     */
    public static Bitmap createTextBitmap(Bitmap text, int color, int x, int top) {
        Bitmap out = Bitmap.createBitmap(text.getWidth() + Math.max(0, x), text.getHeight() + Math.max(0, top), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(text, Math.max(0, x), Math.max(0, top), paint);
        return out;
    }

    public static byte[] createDialData(boolean isBelowTexture, byte[] dialData, int red, int green, int blue, Bitmap origin, Bitmap overlay) {
        Bitmap picture = compose(isBelowTexture, red, green, blue, origin, overlay);
        int width = picture.getWidth();
        int height = picture.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (dialData != null) {
            out.write(dialData, 0, dialData.length);
        }
        out.write(width & 0xFF);
        out.write((width >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pixel : pixels) {
            int rgb565 = ((Color.red(pixel) & 0xF8) << 8) | ((Color.green(pixel) & 0xFC) << 3) | (Color.blue(pixel) >> 3);
            out.write(rgb565 & 0xFF);
            out.write((rgb565 >> 8) & 0xFF);
        }
        return out.toByteArray();
    }

    private static Bitmap compose(boolean isBelowTexture, int red, int green, int blue, Bitmap origin, Bitmap overlay) {
        Bitmap base = overlay != null ? overlay : origin;
        Bitmap out = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColorFilter(new PorterDuffColorFilter(Color.rgb(red, green, blue), PorterDuff.Mode.SRC_IN));
        if (isBelowTexture && overlay != null) {
            canvas.drawBitmap(overlay, 0, 0, textPaint);
        }
        if (origin != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(origin, out.getWidth(), out.getHeight(), true), 0, 0, null);
        }
        if (!isBelowTexture && overlay != null) {
            canvas.drawBitmap(overlay, 0, 0, textPaint);
        }
        return out;
    }
}
