package app.util2;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** Picture helpers of the dial builder. */
public class BitmapUtil {
    public static BitmapUtil instance;

    /** The bitmap's pixels as stored (2 bytes a pixel for RGB_565), row by row. */
    public byte[] bitmapToBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
