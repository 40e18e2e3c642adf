/*
 * Shows a Camera2 preview on this TextureView and saves still captures as JPEG images. openCamera
 * must run first: it starts the background thread whose handler runs every camera and image
 * callback, then opens the device once the surface exists. openDevice picks a camera by facing and
 * a JPEG size, builds the ImageReader, and on open starts a session whose outputs are the texture
 * surface and the reader surface. takePicture pauses the repeating preview and aims a still
 * request at the reader, whose listener writes each image to MediaStore; closeCamera releases
 * everything in reverse order.
 */
package com.brirenia.control.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.log.AppLogger;
import app.ui.widget.CameraCaptureCallback;
import app.ui.widget.CameraSessionCallback;

/**
 * The camera preview of the remote-shutter screens (Camera2 on a TextureView). takePicture() saves
 * a JPEG to the phone's pictures; CameraSessionCallback starts the preview once the session is
 * configured and CameraCaptureCallback resumes it after a still capture.
 */
public class CameraView extends TextureView {
    /** 0 while previewing, 1 while a still capture runs. */
    public int state;
    /**
     * Set when the device opens and cleared on disconnect, error or close; takePicture needs it
     * and captureSession to be set.
     */
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    /**
     * Targets only the texture surface, so preview frames never reach the ImageReader.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    /** Repeating preview requests need no handling; the still capture has its own callback. */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    };
    /**
     * Made by openCamera and cleared by closeCamera; openDevice passes backgroundHandler to the
     * camera and the reader, so openCamera must come first.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public ImageReader imageReader;
    /**
     * Defaults for a portrait preview; they size the texture buffer and steer the choice of JPEG
     * size.
     */
    public int previewWidth = 1080;
    public int previewHeight = 1920;
    public boolean flashEnabled;
    public int facing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Kept so that switchCamera can reopen; null until openCamera is called.
     */
    public Activity activity;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewSize(int width, int height) {
        // Takes effect only at the next openDevice and startPreview, so call it before openCamera.
        previewWidth = width;
        previewHeight = height;
    }

    public void setFlashEnable(boolean enable) {
        // Only still requests built after this call pick it up, through setAutoFlash.
        flashEnabled = enable;
    }

    /** Sets the flash mode of a request: automatic flash when the flash is on. */
    public void setAutoFlash(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, flashEnabled
                ? CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
    }

    /** Opens the camera as soon as the preview surface is there. */
    public void openCamera(Activity activity) {
        this.activity = activity;
        // Makes a fresh thread on each call; switchCamera calls closeCamera first, so the previous
        // thread is quit.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // isAvailable is true once the SurfaceTexture exists; otherwise opening waits for the
        // listener.
        if (isAvailable()) {
            openDevice();
        } else {
            setSurfaceTextureListener(new SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    openDevice();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the view release the surface texture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    public void openDevice() {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // The first id is taken as a fallback, then any id with the wanted facing replaces
                // it, so the last match wins; with "0" back and "1" front, facing front ends on
                // "1".
                if (cameraId == null || (lens != null && lens == facing)) {
                    cameraId = id;
                }
            }
            // With no camera at all, nothing opens and nothing is logged.
            if (cameraId == null) {
                return;
            }
            Size jpegSize = chooseJpegSize(manager.getCameraCharacteristics(cameraId));
            // Up to two images may be held at once; savePicture closes each one to free its slot.
            imageReader = ImageReader.newInstance(jpegSize.getWidth(), jpegSize.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    savePicture(reader.acquireNextImage());
                }
            }, backgroundHandler);
            // The reader is created before the open request, because onOpened calls startPreview,
            // which needs its surface.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    // Clearing the field makes takePicture return early.
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    AppLogger.logInfo("camera error " + error, false);
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            AppLogger.logInfo("camera not opened: " + e.getMessage(), false);
        }
    }

    private Size chooseJpegSize(CameraCharacteristics characteristics) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.JPEG);
        if (sizes == null || sizes.length == 0) {
            // Without a configuration map or JPEG sizes, the preview size is used as it is.
            return new Size(previewWidth, previewHeight);
        }
        // An exact size in either orientation wins, and otherwise the largest area does: with
        // 1080x1920 wanted, 1920x1080 matches; among 4032x3024 and 1280x720 with no match,
        // 4032x3024 is returned.
        Size best = sizes[0];
        for (Size size : sizes) {
            if ((size.getWidth() == previewWidth && size.getHeight() == previewHeight)
                    || (size.getWidth() == previewHeight && size.getHeight() == previewWidth)) {
                return size;
            }
            if ((long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight()) {
                best = size;
            }
        }
        return best;
    }

    public void startPreview() {
        try {
            SurfaceTexture texture = getSurfaceTexture();
            // The texture's buffer takes the preview size, so preview frames are produced at that
            // size.
            texture.setDefaultBufferSize(previewWidth, previewHeight);
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // Both surfaces are session outputs, because a capture request may only target
            // surfaces configured in its session.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraSessionCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            AppLogger.logInfo("camera preview not started: " + e.getMessage(), false);
        }
    }

    public void takePicture() {
        // Nothing happens until both the device and a session exist.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            // Set before the request is sent, so the capture callback sees 1.
            state = 1;
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            setAutoFlash(builder);
            // Preview frames stop here and stay stopped until a repeating request is set again.
            captureSession.stopRepeating();
            captureSession.capture(builder.build(), new CameraCaptureCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            // Back to 0, so a failed capture does not leave the still state set.
            state = 0;
            AppLogger.logInfo("picture not taken: " + e.getMessage(), false);
        }
    }

    /** Stores the JPEG among the phone's pictures. */
    public void savePicture(Image image) {
        try {
            // A JPEG image has one plane holding the whole compressed file.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // insert returns null on failure, and then nothing is written.
            Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
                    if (out != null) {
                        out.write(bytes);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logInfo("picture not saved: " + e.getMessage(), false);
        } finally {
            // Closing returns the buffer to the reader; with two images held and none closed,
            // acquireNextImage would fail.
            image.close();
        }
    }

    public void switchCamera() {
        // Any facing other than back, such as an external lens, becomes back.
        facing = facing == CameraCharacteristics.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        // Before openCamera, only the facing changes, and it is used at the next open.
        if (activity != null) {
            closeCamera();
            openCamera(activity);
        }
    }

    public void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (backgroundThread != null) {
            // quitSafely lets messages already queued run before the looper stops.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }
}
