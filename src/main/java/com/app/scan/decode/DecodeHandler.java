/*
 * Runs on a decode thread's looper and turns each preview frame into a ZXing result. It reports
 * each outcome to the capture screen's handler and stops its own looper on request.
 */
package com.app.scan.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brirenia.zxinglibrary.android.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes one preview frame (message 1: obj the NV21 bytes, arg1/arg2 the size) and tells the
 * capture screen's handler: 3 with the result when a code was read, 2 (ask for the next frame) when not.
 * Message 5 stops the decode thread.
 */
public final class DecodeHandler extends Handler {

    public static final int DECODE = 1;
    public static final int QUIT = 5;

    public final CaptureActivity activity;
    public final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Cleared by QUIT, so any message handled after that is ignored.
     */
    public boolean running = true;

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        // One reader is reused for every frame and configured once with the given hints.
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == QUIT) {
            running = false;
            Looper looper = Looper.myLooper();
            if (looper != null) {
                // Ends this thread's message loop. The handler cannot resume afterwards because
                // running stays false.
                looper.quit();
            }
        }
    }

    public void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        try {
            // Uses the whole frame as the crop (offset 0,0 with full width and height) and does
            // not mirror it. A buffer shorter than width times height throws
            // IllegalArgumentException, which is caught below and treated as a miss.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // decodeWithState keeps the hints set in the constructor instead of resetting them on
            // each call.
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame.
        } finally {
            // Clears the reader state in every case, so one frame's partial state cannot affect
            // the next.
            reader.reset();
        }
        Handler captureHandler = activity.handler;
        // The capture screen's handler may already be gone; in that case the outcome is dropped.
        if (captureHandler == null) {
            return;
        }
        if (rawResult != null) {
            Message.obtain(captureHandler, 3, rawResult).sendToTarget();
        } else {
            Message.obtain(captureHandler, 2).sendToTarget();
        }
    }
}
