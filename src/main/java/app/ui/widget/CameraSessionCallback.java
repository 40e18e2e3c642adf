/*
 * Once the capture session is configured, stores it in the CameraView and starts a repeating
 * preview with continuous-picture autofocus and the view's flash setting.
 */
package app.ui.widget;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.brirenia.control.customview.CameraView;

/**
 * 相机捕获会话的回调。
 */
public class CameraSessionCallback extends CameraCaptureSession.StateCallback {

    public final CameraView cameraView;

    public CameraSessionCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // With no camera device, the session is neither stored nor used.
        if (cameraView.cameraDevice == null) {
            // 相机未就绪时直接返回
            return;
        }

        // 会话准备好后，我们开始显示预览
        cameraView.captureSession = session;
        try {
            // 自动聚焦应该是连续的
            cameraView.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // 设置自动闪光
            cameraView.setAutoFlash(cameraView.previewRequestBuilder);
            // 最后，我们开始显示预览
            cameraView.previewRequest = cameraView.previewRequestBuilder.build();
            // The built request is kept in previewRequest because CameraCaptureCallback restarts
            // the preview with it after each capture.
            cameraView.captureSession.setRepeatingRequest(cameraView.previewRequest, cameraView.captureCallback, cameraView.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed configuration is ignored, so no preview starts.
     */
    @Override
    public void onConfigureFailed(CameraCaptureSession session) {

    }

}
