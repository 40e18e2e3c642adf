/*
 * Turns pinch gestures into stepwise zoom calls on a camera preview. Each scale event compares the
 * fingers' current span with the span cached from the previous event, then calls zoomIn or zoomOut
 * once, however far the span moved.
 */
package app.camera.zoom;

import android.view.ScaleGestureDetector;

import com.brirenia.customcamera.camera.CameraPreviewView;

public class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    // 缓存上一次两个手指的距离
    public float lastSpan;
    public CameraPreviewView previewView;

    public ZoomScaleListener(CameraPreviewView camera) {
        previewView = camera;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // 手指张开放大，收拢缩小
        if (detector.getCurrentSpan() > lastSpan) {
            previewView.zoomIn();
        } else {
            previewView.zoomOut();
        }
        lastSpan = detector.getCurrentSpan();
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        lastSpan = detector.getCurrentSpan();
    }
}
