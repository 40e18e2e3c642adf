/*
 * Checks that the scanner screen, once a camera frame holding a QR code is handed to its preview
 * callback, finishes with RESULT_OK. It also checks that the result carries the decoded text plus
 * the device_type extra it was started with. The helper paints the code into the luminance plane
 * of a blank frame sized to the camera's preview. The test then runs the main looper in short
 * steps until the activity is finishing or ten seconds pass.
 */
package com.brirenia.zxinglibrary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import com.brirenia.zxinglibrary.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Scanning a device's QR code: a camera frame that holds the code is decoded and its text goes back
 * to the screen that opened the scanner, which then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A camera frame (NV21: the luminance plane first) of the given size, white, with the code drawn black. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        // The frame must be at least as wide and tall as this matrix, otherwise left or top below
        // go negative and the writes fall outside the luminance plane.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 holds a full luminance plane plus half as many bytes of chroma, e.g. 640 by 480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // A luminance of 0xFF is white, so every pixel the code leaves unset reads as background.
        Arrays.fill(frame, (byte) 0xFF);
        // Centres the code, e.g. a 640-wide frame and a 200-wide matrix give left = 220.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only the luminance plane is written, row-major, so row (top + y) starts at
                    // (top + y) * width.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void aDecodedCodeIsReturnedToTheCaller() throws Exception {
        Intent start = new Intent().putExtra("device_type", "IW1");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, start).setup().get();
        // The test calls the surface callback itself, so the camera that the next lines read is
        // set up before a frame is built.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());

        byte[] frame = frameWithCode("AA:BB:CC:DD:EE:FF", capture.cameraManager.previewSize.x, capture.cameraManager.previewSize.y);
        // Delivers the frame as though the camera had produced it.
        shadowOf(capture.cameraManager.camera).invokePreviewCallback(frame);
        // The decoded result reaches the activity through the main looper, so the loop sleeps and
        // drains it repeatedly instead of asserting at once.
        long deadline = System.currentTimeMillis() + 10000;
        while (!capture.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(capture.isFinishing());
        ShadowActivity shadow = shadowOf(capture);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("AA:BB:CC:DD:EE:FF", shadow.getResultIntent().getStringExtra("codedContent"));
        // The extra from the starting intent is copied into the result, next to the decoded text.
        assertEquals("IW1", shadow.getResultIntent().getStringExtra("device_type"));
    }
}
