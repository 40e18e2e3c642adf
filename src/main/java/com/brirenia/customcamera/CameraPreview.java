/*
 * Connects a Camera object to this SurfaceView's holder. The holder callbacks start the preview
 * when the surface is created and on every size or format change, and stop it when the surface
 * goes away. setCamera only stores the camera, so the preview starts at the next surface callback.
 */
package com.brirenia.customcamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the camera remote shows the camera picture on; it (re)starts the preview when the
 * surface is there and a camera is set.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering in the constructor means the callbacks fire for the whole life of the view.
        getHolder().addCallback(this);
    }

    public SurfaceHolder getLouisSurfaceHolder() {
        return getHolder();
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Does nothing until a camera is set; a failure to attach or start is printed and swallowed,
     * leaving no preview.
     */
    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
