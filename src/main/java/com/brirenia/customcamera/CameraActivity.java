/*
 * Runs a full-screen camera screen that previews, captures, orients and stores photos. Lifecycle
 * callbacks open the camera and start a 3-second handler loop that restarts preview and autofocus.
 * On pause the loop stops, the camera is released and the screen closes. Capture is gated by the
 * canCapture and isCapture flags and starts from the take-photo button, while a TakePhotoEvent
 * from the event bus starts a 3-second countdown. The JPEG reaching onPictureTaken is decoded,
 * rotated by camera facing and sensor orientation, mirrored for the front camera, re-encoded and
 * posted to the handler. A MediaStore write probe in onCreate chooses between SaveImageTask and
 * BitmapSaver for that save.
 */
package com.brirenia.customcamera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import app.core.base.event.TakePhotoEvent;
import app.feedback.model.FinishTakePhotoEvent;
import app.device6.LoggingCountDownTimer;
import app.device.util.CalendarSchemeFactory;
import app.camera.ZoomControl;
import app.base.camera.OrientationHelper;
import app.camera.CameraCountdownTimer;
import app.camera.BitmapSaver;
import app.camera.ZoomClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends Activity implements Camera.PictureCallback, Camera.ShutterCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Scale keyframes for the countdown text: it grows from nothing to full size, pulses to 1.4
     * twice and shrinks back to nothing within each 1000 ms cycle.
     */
    public float[] scaleKeyframes = new float[]{0.0f, 1.0f, 1.4f, 1.0f, 1.4f, 0.0f};
    /**
     * Message code of the self-rescheduling focus loop; cancelFocusTimer removes it, so at most
     * one tick is pending after each cancel-then-send pair.
     */
    private static final int UPDATE_FOCUS_TIMER = 1001;
    public CameraPreview preview;
    public LoggingCountDownTimer countDownTimer;
    public CameraLine cameraLine;
    public ImageView flashButton;
    public int counter = 0;
    public Handler handler;
    public int screenWidth;
    public Camera camera;
    /**
     * Cleared when takePicture succeeds and set again once onPictureTaken has run; the focus tick
     * only restarts preview while it is true.
     */
    public boolean canCapture = true;
    public int camId = 1;
    public TextView noticeText;
    public View coverView;
    // 1 = 后置摄像头, 0 = 前置摄像头
    public int cameraId = 1;
    public OrientationHelper orientationHelper;
    /**
     * Holds the orientation value read at the last capture, which selects the extra rotation in
     * onPictureTaken.
     */
    public int result = 0;
    public String folderName = "Letsfit";
    public boolean isCountdown = false;
    public int countdownTime = 3;
    /**
     * Result of the MediaStore write probe in onCreate; true sends pictures through SaveImageTask,
     * false through BitmapSaver.
     */
    public boolean saveFile = true;
    /**
     * True only between onResume and onPause, so TakePhotoEvents that arrive while the screen is
     * paused are ignored.
     */
    public boolean isReConnect = false;
    /**
     * Set by a successful takePicture; only the focus tick clears it on the success path, so
     * onClick ignores all buttons until the next tick.
     */
    public boolean isCapture = false;
    public Bitmap bitmap;
    /**
     * Kept so a new countdown and onDestroy can cancel the infinitely repeating scale animation.
     */
    private AnimatorSet countdownAnimator;

    // 切换相机
    public void switchCamera() {
        // Switching needs an open camera to stop. With no camera, nothing changes, not even
        // cameraId.
        if (camera == null) {
            return;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        // Takes the first camera whose facing is opposite to cameraId. If none matches, the loop
        // ends without touching the open camera.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraId == 1) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // 当前-后置 切换至前置
                    camera.stopPreview();
                    // The current camera is released before the other one is opened, so the two
                    // are never held together.
                    releaseCamera();
                    camera = Camera.open(i);
                    try {
                        camera.setPreviewDisplay(preview.getLouisSurfaceHolder());
                        preview.setCamera(camera);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Preview is started even when attaching the surface failed, because the
                    // IOException is only logged.
                    camera.startPreview();
                    cameraId = 0;
                    // The flash button is hidden for the front camera and shown again when the
                    // back camera returns.
                    flashButton.setVisibility(View.GONE);
                    break;
                }
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // 当前-前置 切换至后置
                camera.stopPreview();
                releaseCamera();
                camera = Camera.open(i);
                try {
                    camera.setPreviewDisplay(preview.getLouisSurfaceHolder());
                    preview.setCamera(camera);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();
                cameraId = 1;
                flashButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public final void releaseCamera() {
        // The preview's reference is cleared first, then the camera is released and the field
        // nulled, so later null checks treat it as closed. A second call does nothing.
        if (camera != null) {
            preview.setCamera(null);
            camera.release();
            camera = null;
        }
    }

    public final void openCamera() {
        try {
            // Camera.open() with no index opens the first back-facing camera. An existing camera
            // is kept, so onResume after onCreate does not open a second one.
            if (camera == null) {
                camera = Camera.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If opening threw, camera is still null and the preview receives null.
        preview.setCamera(camera);
        // Cancelling before sending leaves one pending tick, so repeated opens cannot stack
        // several focus loops.
        cancelFocusTimer();
        handler.sendEmptyMessageDelayed(UPDATE_FOCUS_TIMER, 3000);
    }

    public final void cancelFocusTimer() {
        handler.removeMessages(UPDATE_FOCUS_TIMER);
    }

    public void capture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawPictureCallback,
                        Camera.PictureCallback picCallback) {
        if (camera == null) {
            return;
        }
        // Both flags are raised only when takePicture returns normally. After that, capture stays
        // blocked until onPictureTaken or the focus timer clears them.
        if (canCapture && !isCapture) {
            try {
                // Only picCallback is passed to the camera; the shutter and raw arguments are not
                // forwarded.
                camera.takePicture(null, null, picCallback);
                isCapture = true;
                canCapture = false;
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                // A failed takePicture leaves both flags unchanged and restarts the 3-second loop,
                // which was cancelled by onClick.
                cancelFocusTimer();
                handler.sendEmptyMessageDelayed(UPDATE_FOCUS_TIMER, 3000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imPath = null;
        // Only a successful result for request code 2001 is read. The picked image's file path is
        // looked up through its DATA column and is only logged.
        if ((requestCode == 2001) && (resultCode == RESULT_OK)) {
            Uri originalUri = data.getData();
            if (originalUri != null) {
                Cursor cursor = this.managedQuery(originalUri, new String[]{
                        MediaStore.Images.Media.DATA}, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                imPath = cursor.getString(columnIndex);

                // An empty path is normalised to null before logging.
                if (TextUtils.isEmpty(imPath)) {
                    imPath = null;
                }
            }
            Log.d("", "CameraSurfaceView imgPath : " + imPath);
        }
    }

    public void onClick(View v) {
        AppUtils.printfLog(new StringBuilder("isTakePhoto:"), isCapture, true);
        // While a countdown or a capture is in progress every button is ignored, including cancel.
        if (isCountdown || isCapture) {
            return;
        }
        if (v.getId() == R.id.takephoto) {
            cancelFocusTimer();
            capture(null, null, this);
        } else if (v.getId() == R.id.id_iv_flash_switch) {
            if (camera != null) {
                Camera.Parameters mParameters = camera.getParameters();
                // The flash cycles off → on → auto → torch → off. Any other mode, including null
                // when flash is unsupported, shows the toast, because equals on a constant returns
                // false for null.
                if (Camera.Parameters.FLASH_MODE_OFF.equals(mParameters.getFlashMode())) {
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    camera.setParameters(mParameters);
                    flashButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_on));
                } else if (Camera.Parameters.FLASH_MODE_ON.equals(mParameters.getFlashMode())) {
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    camera.setParameters(mParameters);
                    flashButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_auto));
                } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(mParameters.getFlashMode())) {
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(mParameters);
                    flashButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_light));
                } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(mParameters.getFlashMode())) {
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(mParameters);
                    flashButton.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));
                } else {
                    Toast.makeText(this, "Flash mode setting is not supported.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.id_iv_config_line) {
            // Grid overlay cycles through three modes: 0 → 1 (visible, highlighted) → 2 (visible,
            // plain) → 0 (hidden). invalidate redraws it with the new flags.
            if (cameraLine.mode == 0) {
                cameraLine.mode = 1;
                cameraLine.highlighted = true;
                cameraLine.visible = true;
            } else if (cameraLine.mode == 1) {
                cameraLine.mode = 2;
                cameraLine.highlighted = false;
                cameraLine.visible = true;
            } else if (cameraLine.mode == 2) {
                cameraLine.mode = 0;
                cameraLine.visible = false;
            }
            cameraLine.invalidate();
        } else if (v.getId() == R.id.swap) {
            switchCamera();
        } else if (v.getId() == R.id.cancelButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The registration check keeps a recreated activity from registering twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String packageName = getApplicationContext().getPackageName();
        // The package name selects the gallery folder under Pictures, and unknown packages fall
        // back to the default folder.
        if (packageName.equals("com.brirenia.fitdock")) {
            folderName = "Fitdock";
        } else if (packageName.equals("com.brirenia.letsfit")) {
            folderName = "Letsfit";
        } else {
            folderName = "Letsfit";
        }

        setContentView(R.layout.activity_custom_camera);

        Context mic = getApplicationContext();
        // The orientation helper is a process-wide singleton built from the application context,
        // so every instance of this screen shares its sensor state.
        if (OrientationHelper.instance == null) {
            synchronized (OrientationHelper.class) {
                if (OrientationHelper.instance == null) {
                    OrientationHelper.instance = new OrientationHelper(mic);
                }
            }
        }
        orientationHelper = OrientationHelper.instance;

        // Without a camera feature, onCreate returns before any view lookups, the handler or
        // camera setup run.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return;
        }

        cameraLine = (CameraLine) findViewById(R.id.id_cl);
        ImageView preview_iv = (ImageView) findViewById(R.id.id_preview_iv);
        noticeText = findViewById(R.id.txt_notice);
        coverView = findViewById(R.id.view_cover);
        noticeText.setText("");
        RelativeLayout surfacelayout = (RelativeLayout) findViewById(R.id.id_rl_cp_view);
        ZoomClickListener listener = new ZoomClickListener(new ZoomAdapter(this));
        surfacelayout.setOnClickListener(listener);

        flashButton = (ImageView) findViewById(R.id.id_iv_flash_switch);

        // The handler is built on the main thread. Focus ticks and posted save tasks therefore run
        // on the main looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == UPDATE_FOCUS_TIMER) {
                    // A tick restarts preview and autofocus only when no picture is pending, and
                    // reschedules itself either way, so the loop runs every 3 s until cancelled.
                    if (camera != null && canCapture) {
                        camera.startPreview();
                        camera.autoFocus(null);
                        isCapture = false;
                    }
                    handler.sendEmptyMessageDelayed(UPDATE_FOCUS_TIMER, 3000);
                }
            }
        };

        Log.d("CameraSurfaceView", "CameraSurfaceView onCreate currentThread : "
                + Thread.currentThread());

        WindowManager wM = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wM.getDefaultDisplay();
        int screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        int top = ((screenWidth))/2;

        preview = (CameraPreview) findViewById(R.id.camera_preview);
        openCamera();

        // 检测是否可以向相册写入图片
        boolean isSdcardExit = false;
        // Probes MediaStore by inserting a pending Pictures entry and opening a stream to it. If
        // the stream opens, the probe entry is deleted and saveFile becomes true.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
            isSdcardExit = true;
            resolver.delete(uri, "", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSdcardExit = false;
        } catch (NullPointerException e) {
            isSdcardExit = false;
            e.printStackTrace();
        } catch (IOException e) {
            isSdcardExit = false;
            e.printStackTrace();
        }
        saveFile = isSdcardExit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The countdown animation repeats forever, so it is cancelled here along with releasing
        // the camera.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
        releaseCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isReConnect and the focus loop before release keeps event-driven captures and
        // ticks away from the closing camera.
        isReConnect = false;
        cancelFocusTimer();
        releaseCamera();
        // Pausing always closes the activity, so the camera is never reopened when the app comes
        // back. FinishTakePhotoEvent is posted to tell subscribers the camera screen is gone.
        finish();
        EventBus.getDefault().post(new FinishTakePhotoEvent());
    }

    @Override
    public void onPictureTaken(byte[] data, Camera cam) {
        // Empty or missing data resets both flags at once so the next press can capture again.
        if (data != null && data.length > 0) {

            Log.d("CameraSurfaceView", "CameraSurfaceView onPictureTaken data.length : " + (data == null ? 0 : data.length));
            boolean toOri;
            int ori;
            // Orientation is read before locking, so a later sensor update cannot change it during
            // processing.
            toOri = orientationHelper.toOrientation;
            ori = orientationHelper.orientation;
            synchronized (this) {
                cancelFocusTimer();
                handler.sendEmptyMessageDelayed(UPDATE_FOCUS_TIMER, 3000);

                if (data.length != 0) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                result = ori;
                // Back camera: a base 90° turn, plus 270° for orientation 1 (net 0°), 90° for 2
                // (net 180°) or 180° for 3 (net 270°). Front camera: base 270°, plus 90° for 1
                // (net 0°), 270° for 2 (net 180°) or 180° for 3 (net 90°). Other values keep the
                // base turn.
                if (cameraId == 1) {
                    bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 90);
                    switch (result) {
                        case 1:
                            bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 270);
                            break;
                        case 2:
                            bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 90);
                            break;
                        case 3:
                            bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 180);
                            break;
                        default:
                            break;
                    }
                } else {
                    bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 270);
                    switch (result) {
                        case 1:
                            bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 90);
                            break;
                        case 2:
                            bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 270);
                            break;
                        case 3:
                            bitmap = CalendarSchemeFactory.rotateBitmap(bitmap, 180);
                            break;
                        default:
                            break;
                    }
                }
                //如果是前置摄像头，水平镜像
                if (cameraId != 1) {
                    Bitmap startMapSource = bitmap;
                    Matrix m = new Matrix();
                    // This matrix negates x, a horizontal flip. createBitmap draws the flipped
                    // result into a new bitmap of the same size.
                    float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
                    Matrix matrixMirrorY = new Matrix();
                    matrixMirrorY.setValues(mirrorY);
                    m.postConcat(matrixMirrorY);
                    m.postTranslate(0, 0);
                    bitmap = Bitmap.createBitmap(startMapSource, 0, 0, startMapSource.getWidth(),
                            startMapSource.getHeight(), m, true);
                }
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // The processed bitmap is re-encoded at full JPEG quality, and those bytes are
                // handed to the save path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                byte[] pic_data = os.toByteArray();

                if (saveFile) {
                    // Posting defers the save until this callback returns, then runs it on the
                    // handler's main-thread looper.
                    handler.post(new SaveImageTask(pic_data));
                } else {
                    handler.post(new BitmapSaver(this));
                }
            }
            // Only canCapture is restored here; isCapture waits for the focus tick 3 s later,
            // which also restarts the preview.
            canCapture = true;
        } else {
            canCapture = true;
            isCapture = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen as live for TakePhotoEvents before the camera is reopened.
        isReConnect = true;
        openCamera();
        // switchCamera runs right after openCamera. With cameraId still 1, each resume moves to
        // the front camera when one exists.
        switchCamera();
    }

    @Override
    public void onShutter() {
        Log.d("CameraSurfaceView", "CameraSurfaceView onShutter");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(OrientationHelper.TAG, "start orientation listener");
        // The orientation listener runs only between onStart and onStop, so the orientation read
        // at capture comes from a visible screen.
        orientationHelper.sensorManager.registerListener(orientationHelper.sensorListener,
                orientationHelper.sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(OrientationHelper.TAG, "stop orientation listener");
        orientationHelper.sensorManager.unregisterListener(orientationHelper.sensorListener);
        orientationHelper.secondSensorManager.unregisterListener(orientationHelper.secondSensorListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takePhoto(TakePhotoEvent message) {
        // A second event during a countdown, or any event while paused, is dropped.
        if (isCountdown || !isReConnect) {
            return;
        }
        isCountdown = true;
        countdownTime = 3;
        // Three seconds of countdown with one-second ticks; isCountdown is not cleared in this
        // method.
        countDownTimer = new CameraCountdownTimer(this, countdownTime * 1000, 1000);
        countDownTimer.start();
        TextView mTimeText = noticeText;
        float[] scaleData = scaleKeyframes;
        AnimatorSet animSetXY = new AnimatorSet();
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(mTimeText, "scaleX", scaleData);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(mTimeText, "scaleY", scaleData);
        // An infinite repeat count keeps the animation running until it is cancelled from
        // elsewhere.
        objectAnimatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        // The 1000 ms duration applies to both children, so each pulse lines up with one timer
        // tick.
        animSetXY.setDuration(1000);
        animSetXY.play(objectAnimatorScaleX).with(objectAnimatorScaleY);
        // Any previous animation is cancelled before the new one replaces it, so only one scales
        // the text.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        countdownAnimator = animSetXY;
        animSetXY.start();
    }

    /** The zoom control of this screen that the preview's tap handler zooms through. */
    public static class ZoomAdapter implements ZoomControl {
        public final CameraActivity activity;

        public ZoomAdapter(CameraActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Carries one encoded JPEG from onPictureTaken to the gallery writer. A null payload makes run
     * do nothing.
     */
    public class SaveImageTask implements Runnable {

        public byte[] imageBytes = null;

        public SaveImageTask(byte[] data) {
            imageBytes = data;
        }

        @Override
        public void run() {
            if (imageBytes == null) {
                return;
            }
            CameraActivity.this.saveImageToGallery(imageBytes);
        }
    }

    private void saveImageToGallery(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // Writes the JPEG as a pending MediaStore entry in the app's Pictures folder, named by the
        // current millisecond time.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + this.folderName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = this.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                outputStream.write(data);
            }
            // Clearing IS_PENDING and DATE_EXPIRES after the bytes are written publishes the
            // entry. The toast then shows its content URI.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            Toast.makeText(this, uri.toString(), Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // On an I/O failure the pending entry is deleted through the Bundle overload of
            // delete, which exists only from API level R. On older releases it is left in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null);
            }
        }
    }
}
