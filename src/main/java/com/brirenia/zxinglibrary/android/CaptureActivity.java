/*
 * Runs the QR scan screen: a camera preview under the viewfinder overlay, a torch toggle, and a
 * device-search button that shows only when the caller passes a device type. onResume builds a
 * fresh CameraManager and opens it at once if the preview surface already exists, otherwise when
 * surfaceCreated fires. Opening the camera creates the CaptureHandler, and onPause takes it down
 * again, so hasSurface, cameraManager and handler are shared between the lifecycle and surface
 * callbacks. handleDecode packs the read text and device type into an Intent and posts it to the
 * handler.
 */
package com.brirenia.zxinglibrary.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.scan.camera.CameraManager;
import com.app.scan.decode.DecodeHandler;
import com.brirenia.zxinglibrary.R;
import com.brirenia.zxinglibrary.view.ViewfinderView;
import com.google.zxing.Result;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import scan.capture.BeepManager;
import scan.capture.CaptureHandler;
import scan.capture.DeviceScanClickListener;
import scan.capture.InactivityTimer;

/**
 * The QR scan screen (opened for result 1100 from the device list, extra device_type): the camera
 * preview under the viewfinder, a torch button, and "search device" (a Bluetooth scan instead) when a
 * device type is given. A read code is returned as the result: extras codedContent and device_type.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public ViewfinderView viewfinderView;
    public ImageView torchView;
    /**
     * Starts as an empty string, so the search button is hidden unless the extra is present. If
     * the extra is present but null, TextUtils.isEmpty still hides the button.
     */
    public String deviceType = "";
    public CameraManager cameraManager;
    public CaptureHandler handler;
    public BeepManager beepManager;
    public InactivityTimer inactivityTimer;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    public boolean hasSurface;
    /**
     * Mirrors the torch state sent to the camera. onPause resets it because the camera is closed
     * there.
     */
    public boolean torchOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("device_type")) {
            deviceType = extras.getString("device_type");
        }
        viewfinderView = findViewById(R.id.viewfinder_view);
        torchView = findViewById(R.id.ivTorch);
        torchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until the camera has opened and the handler exists, and again
                // after onPause has cleared the handler.
                if (cameraManager == null || handler == null) {
                    return;
                }
                torchOn = !torchOn;
                cameraManager.setTorch(torchOn);
                // The new torch state also goes to the handler, as message 8 when turned on and 9
                // when turned off.
                handler.sendEmptyMessage(torchOn ? 8 : 9);
            }
        });
        View searchView = findViewById(R.id.txt_search);
        if (!TextUtils.isEmpty(deviceType)) {
            searchView.setOnClickListener(new DeviceScanClickListener(this));
        } else {
            searchView.setVisibility(View.GONE);
        }
        beepManager = new BeepManager(this);
        beepManager.playBeep = true;
        beepManager.updatePlayer();
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new manager on every resume, because onPause closed the previous driver. initCamera's
        // null-camera guard then lets this manager open.
        cameraManager = new CameraManager();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // The surface can outlive a pause. In that case surfaceCreated will not fire again, so the
        // camera must be opened here.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
        // Registered on every resume and unregistered in onPause, so the registrations stay
        // paired.
        registerReceiver(inactivityTimer.powerStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        inactivityTimer.restartTimer();
    }

    @Override
    public void onPause() {
        if (handler != null) {
            // The handler is marked DONE and the decode thread is told to quit before queued
            // messages are dropped. Nulling the handler makes initCamera build a fresh one on the
            // next resume.
            handler.state = CaptureHandler.State.DONE;
            Message.obtain(handler.decodeThread.getHandler(), DecodeHandler.QUIT).sendToTarget();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        cameraManager.closeDriver();
        torchOn = false;
        unregisterReceiver(inactivityTimer.powerStatusReceiver);
        inactivityTimer.cancelTask();
        // The surface callback was only added when no surface existed, so it is removed in the
        // same case.
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.cancelTask();
        beepManager.close();
        // The device list starts this screen only while the flag is false.
        MMKV.defaultMMKV().putBoolean("capture_activity_exist", false);
        super.onDestroy();
    }

    public void initCamera(SurfaceHolder holder) {
        // Guards against opening twice when both onResume and surfaceCreated reach here.
        if (cameraManager.camera != null) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            viewfinderView.previewSize = cameraManager.previewSize;
            // An existing handler is reused. Only the first open after a pause creates one.
            if (handler == null) {
                handler = new CaptureHandler(this, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            // No camera to scan with.
            finish();
        }
    }

    /** A code was read: beep and return it to the caller. */
    public void handleDecode(Result rawResult) {
        inactivityTimer.restartTimer();
        if (beepManager.mediaPlayer != null) {
            beepManager.mediaPlayer.start();
        }
        Intent data = new Intent();
        data.putExtra("codedContent", rawResult.getText());
        data.putExtra("device_type", deviceType);
        // The result Intent travels as the message object of message 7 to the handler.
        Message.obtain(handler, 7, data).sendToTarget();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera. A repeated callback while the flag is set does
        // nothing.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
