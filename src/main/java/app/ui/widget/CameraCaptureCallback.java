/*
 * When a capture completes, sends one request that cancels the autofocus trigger with the flash
 * mode reapplied. It then resets the view's state and restarts the stored repeating preview
 * request.
 */
package app.ui.widget;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.brirenia.control.customview.CameraView;

/**
 * 相机捕获会话的回调。
 */
public class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {

    public final CameraView cameraView;

    public CameraCaptureCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // Relies on CameraView fields: previewRequestBuilder, captureSession and previewRequest
        // must be non-null, and previewRequest is assigned in CameraSessionCallback.onConfigured.
        try {
            cameraView.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            cameraView.setAutoFlash(cameraView.previewRequestBuilder);
            // 捕获后取消自动聚焦触发
            cameraView.captureSession.capture(cameraView.previewRequestBuilder.build(), cameraView.captureCallback, cameraView.backgroundHandler);
            // 恢复预览状态，重新开始连续预览请求
            cameraView.state = 0;
            cameraView.captureSession.setRepeatingRequest(cameraView.previewRequest, cameraView.captureCallback, cameraView.backgroundHandler);
        } catch (CameraAccessException e) {
            // Camera access errors are only printed, leaving the session in whatever state it had
            // reached.
            e.printStackTrace();
        }
    }

}
