/*
 * Camera capture screen with take, cancel, swap and flash buttons; taking a picture first flashes
 * a cover from black to clear. A TakePhotoEvent from the event bus starts a CameraNewCountdown and
 * a pulsing scale animation on the notice text. It does nothing if a countdown is already running
 * or the screen is paused. onResume enables device photo mode, starts a background thread and
 * opens the camera. onPause closes the camera, quits that thread, stops any countdown and its
 * animation, and finishes the activity.
 */
package com.brirenia.letsfit.settings;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.brirenia.control.customview.CameraView;
import com.brirenia.control.ui.BaseActivity;

import app.device.dial.DeviceFacade;
import app.core.base.event.TakePhotoEvent;
import app.log.AppLogger;
import app.bootstrap.AppFlavor;
import app.common.CommonUtil;
import app.device6.LoggingCountDownTimer;
import app.settings.camera.CameraNewCountdown;

import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HbCameraNewActivity extends BaseActivity {

    public CameraView cameraView;
    public TextView noticeView;
    public View coverView;
    public HandlerThread backgroundThread;

    /**
     * Maps each display rotation to a degree value a quarter turn ahead, so ROTATION_270 yields
     * 180.
     */
    public final static SparseIntArray rotationMap = new SparseIntArray();

    static {
        rotationMap.append(Surface.ROTATION_0, 90);
        rotationMap.append(Surface.ROTATION_90, 0);
        rotationMap.append(Surface.ROTATION_180, 270);
        rotationMap.append(Surface.ROTATION_270, 180);
    }

    public Handler handler = new Handler();
    /**
     * Set when an event starts a countdown; in this class only onPause clears it.
     */
    public boolean isCapturing = false;
    public int countdown = 3;
    public boolean flashOn = false;
    /**
     * Follows the resume and pause lifecycle, so events that arrive while paused start nothing.
     */
    public boolean isResumed = false;
    private Semaphore mLock = new Semaphore(1);

    public LoggingCountDownTimer countDownTimer;
    private AnimatorSet scaleAnim;

    /**
     * A 1000 ms cycle with five equal gaps puts each keyframe 200 ms apart. The scale goes from 0
     * to 1, then 1.4, 1 and 1.4, and back to 0.
     */
    public float[] scaleKeyframes = {0f, 1f, 1.4f, 1f, 1.4f, 0f};

    /**
     * A one-shot, linear 100 ms fade of the cover's background from black to transparent, called
     * from the take-photo click.
     */
    public static void flashCover(final HbCameraNewActivity imageClassifierActivity) {
        ObjectAnimator anim =
                ObjectAnimator.ofArgb(
                        imageClassifierActivity.coverView,
                        "backgroundColor",
                        Color.BLACK,
                        Color.TRANSPARENT);

        anim.setDuration(100);
        anim.setRepeatCount(0);
        anim.setInterpolator(new LinearInterpolator());

        anim.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo("HbCameraActivity onCreate", false);
        setContentView(R.layout.activity_custom_camera);

        AppFlavor.init();

        // Registering only when not yet registered keeps EventBus from throwing on a repeat
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        cameraView = (CameraView) findViewById(R.id.txt_content);
        int[] screenSize = CommonUtil.getRealScreenSize(this);
        // The preview size uses the real screen width but a separately computed screen height.
        cameraView.setPreviewSize(screenSize[0], CommonUtil.getScreenHeight(this));

        noticeView = findViewById(R.id.txt_notice);
        coverView = findViewById(R.id.view_cover);

        noticeView.setText("");

        Button takephoto = (Button) findViewById(R.id.takephoto);
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the cover first so the flash is visible, then captures.
                coverView.setVisibility(View.VISIBLE);
                flashCover(HbCameraNewActivity.this);
                cameraView.takePicture();
            }
        });

        Button cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HbCameraNewActivity.this.finish();
            }
        });

        Button swapButton = (Button) findViewById(R.id.swap);
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.switchCamera();
            }
        });

        final Button torchButton = (Button) findViewById(R.id.torch);
        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips flashOn, then updates the icon and the camera to match it.
                flashOn = !flashOn;
                torchButton.setBackground(getDrawable(flashOn ? R.mipmap.flash_auto : R.mipmap.flash_off));
                cameraView.setFlashEnable(flashOn);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with setTakePhoto(true) in onResume.
        DeviceFacade.setTakePhoto(false, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        cameraView.closeCamera();
        // Relies on onResume having created the thread. The quit reference is kept until the next
        // onResume replaces it.
        backgroundThread.quitSafely();
        if (countDownTimer != null) {
            // Cancels under the timer's own lock and removes its pending message 1, so no further
            // tick runs.
            synchronized (countDownTimer) {
                countDownTimer.cancelled = true;
                countDownTimer.handler.removeMessages(1);
            }
            noticeView.setVisibility(View.GONE);
            // scaleAnim is cancelled only here, inside the timer check, because takePhoto creates
            // both together.
            scaleAnim.cancel();
            isCapturing = false;
            countdown = 3;
        }
        // Every pause ends the activity.
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        DeviceFacade.setTakePhoto(true, null);
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        Handler backgroundHandler = new Handler(backgroundThread.getLooper());
        cameraView.openCamera(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takePhoto(TakePhotoEvent event) {
        if (!isCapturing && isResumed) {
            isCapturing = true;
            countdown = 3;
            // 3000 ms in total with a tick every 1000 ms, one per animation cycle.
            countDownTimer = new CameraNewCountdown(this, 3000, 1000);
            countDownTimer.start();
            TextView view = noticeView;
            float[] scaleKeyframes = this.scaleKeyframes;
            scaleAnim = new AnimatorSet();

            ObjectAnimator animatorX = ObjectAnimator
                    .ofFloat(view, "scaleX", scaleKeyframes);
            ObjectAnimator animatorY = ObjectAnimator
                    .ofFloat(view, "scaleY", scaleKeyframes);

            // Infinite repeats keep the pulse going until onPause cancels the set.
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);

            // Set on the AnimatorSet, so both child animators use 1000 ms per cycle.
            scaleAnim.setDuration(1000);
            scaleAnim.play(animatorX)
                    .with(animatorY);
            scaleAnim.start();
        }
    }
}
