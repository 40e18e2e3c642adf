package com.brirenia.letsfit.settings.devices.measure;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.brirenia.control.customview.HbChronometer;
import com.brirenia.control.customview.LongPressButton;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.CalveNexActionEvent;
import com.hb.devices.event.CalveNexEvent;
import com.hb.devices.event.GpsLevelEvent;
import com.hb.devices.event.SyncFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.dial.AppHelper;
import app.devices.measure.MeasureBeanTask;
import app.devices.measure.MeasureCloseClickListener;
import app.devices.measure.MeasureLongPressListener;
import app.devices.measure.MeasurePauseClickListener;
import app.devices.measure.MeasureRestartClickListener;
import app.devices.measure.MeasureStartClickListener;
import app.devices.measure.MeasureStopClickListener;
import app.devices.measure.MeasureTimerListener;
import app.location.Locator;
import step.gps.measure.CalveNexManager;

/**
 * Stride test: the bound watch counts the steps of one walk (measure type 1) or run (type 2) while
 * the phone's GPS measures the distance. The test is recorded on the watch as a training; once it
 * is synced, DeviceHelper.applyStepTestTraining works the stride out of it.
 */
public class CalveNexActivity extends BaseActivity {
    public static final String EXTRA_MEASURE_TYPE = "step_measure_activity_measure_type";
    /** Action codes the device side reads from CalveNexBean.actionType. */
    public static final int ACTION_START = 2;
    public static final int ACTION_PAUSE = 3;
    public static final int ACTION_RESUME = 4;
    public static final int ACTION_STOP = 5;

    public int measureType;
    public final CalveNexBean measureBean = new CalveNexBean();
    /** Test time; each tick stores the seconds in measureBean and sends it to the watch. */
    public HbChronometer chronometer;
    /** Time spent paused. */
    public Chronometer timer;
    public TextView distanceText;
    public TextView paceText;
    public TextView gpsLevelText;
    public TextView tipsText;
    public TextView startButton;
    public LongPressButton stopButton;
    public boolean measuring;
    public boolean paused;
    public MeasureController controller;

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_measure;
    }

    @Override
    public String getPageName() {
        return "CalveNexActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        measureType = getIntent().getIntExtra(EXTRA_MEASURE_TYPE, 1);
        setTitle(getString(R.string.check_stride));
        chronometer = findViewById(R.id.activity_step_measure_timer);
        timer = findViewById(R.id.chronometer);
        distanceText = findViewById(R.id.activity_step_measure_distance_tv);
        paceText = findViewById(R.id.activity_step_measure_per_speed);
        gpsLevelText = findViewById(R.id.activity_step_measure_gps_level);
        tipsText = findViewById(R.id.activity_step_measure_tips_msg);
        startButton = findViewById(R.id.activity_step_measure_start_btn);
        stopButton = findViewById(R.id.activity_step_measure_stop_btn);
        stopButton.setText(getString(R.string.measure_hold_to_finish));
        stopButton.setOnLongPressListener(new MeasureLongPressListener(this));
        chronometer.setOnChronometerTickListener(new MeasureTimerListener(this));
        controller = new MeasureController(this);
        tipsText.setText(getString(measureType == 2 ? R.string.run_for_check_stride : R.string.walk_for_check_stride));
        // The last finished test of this type can be looked at again from the tips line.
        CalveNexBean history = CalveNexCache.getCalveNexHistoryByType(measureType);
        if (history != null) {
            tipsText.setOnClickListener(new MeasureBeanTask(this, history));
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showIdle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (measuring) {
            stopLocation();
        }
        chronometer.setStarted(false);
        timer.stop();
    }

    /**
     * Starts the test: the watch is told first (when send is true), then the phone's GPS and the
     * test clock start.
     */
    public void startMeasure(boolean send) {
        measureBean.clearData();
        measureBean.sportType = measureType;
        measureBean.startTime = System.currentTimeMillis();
        measureBean.mac = DeviceCache.getBindMac();
        measureBean.actionType = ACTION_START;
        measureBean.isSendData = false;
        if (send) {
            AppHelper.notifyCalveNex(measureBean);
        }
        CalveNexManager manager = CalveNexManager.getInstance();
        manager.totalDistance = 0;
        manager.gpsPoints.clear();
        manager.paused = false;
        Locator.addLocationListener(manager);
        Locator.startLocationTracking(true, false, true);
        measuring = true;
        paused = false;
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setStarted(true);
        showRunning();
    }

    /**
     * Pauses the test; fromDevice is true when the watch paused it, so the watch is not told again.
     */
    public void pauseMeasure(boolean fromDevice) {
        if (!measuring || paused) {
            return;
        }
        paused = true;
        CalveNexManager.getInstance().paused = true;
        chronometer.setStarted(false);
        measureBean.actionType = ACTION_PAUSE;
        measureBean.isSendData = false;
        if (!fromDevice) {
            AppHelper.notifyCalveNex(measureBean);
        }
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        showPaused();
    }

    /** Continues a paused test; the paused time is left out of the test time. */
    public void resumeMeasure() {
        resumeMeasure(false);
    }

    /** fromDevice is true when the watch resumed the test, so the watch is not told again. */
    private void resumeMeasure(boolean fromDevice) {
        if (!measuring || !paused) {
            return;
        }
        paused = false;
        timer.stop();
        long pausedMillis = SystemClock.elapsedRealtime() - timer.getBase();
        chronometer.setBase(chronometer.getBase() + pausedMillis);
        chronometer.setStarted(true);
        CalveNexManager.getInstance().paused = false;
        measureBean.actionType = ACTION_RESUME;
        measureBean.isSendData = false;
        if (!fromDevice) {
            AppHelper.notifyCalveNex(measureBean);
        }
        showRunning();
    }

    /** Ends the test; steps is the watch's count when the watch ended it, else 0. */
    public void stopMeasure(int steps) {
        if (!measuring) {
            return;
        }
        measuring = false;
        paused = false;
        chronometer.setStarted(false);
        timer.stop();
        CalveNexManager manager = CalveNexManager.getInstance();
        measureBean.distance = manager.totalDistance;
        measureBean.gpsList.clear();
        measureBean.gpsList.addAll(manager.gpsPoints);
        if (steps > 0) {
            measureBean.totalStep = steps;
        }
        measureBean.actionType = ACTION_STOP;
        measureBean.isSendData = false;
        AppHelper.notifyCalveNex(measureBean);
        stopLocation();
        showMeasureResult(measureBean, true);
    }

    public void stopLocation() {
        CalveNexManager manager = CalveNexManager.getInstance();
        manager.paused = true;
        Locator.removeLocationListener(manager);
        Locator.stopLocation(false);
    }

    /**
     * Shows a test's distance, steps and stride; without the watch's steps it offers a sync, after
     * which the synced training gives them. justFinished is true right after a test ends.
     */
    public void showMeasureResult(CalveNexBean bean, boolean justFinished) {
        int distance = (int) Math.round(bean.distance);
        StringBuilder text = new StringBuilder()
                .append(getString(R.string.measure_result_distance, distance))
                .append('\n')
                .append(getString(R.string.measure_result_steps, bean.totalStep));
        if (bean.totalStep > 0) {
            // Stride in cm: 800 m over 1000 steps gives 80 cm.
            long stride = Math.round(bean.distance * 100 / bean.totalStep);
            text.append('\n').append(getString(R.string.measure_result_stride, stride));
        }
        controller.show(text.toString(), justFinished && bean.totalStep <= 0);
        if (justFinished) {
            showIdle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalveNexEvent(CalveNexEvent event) {
        measureBean.totalStep = event.totalStep;
        updateDistance(event.distance);
    }

    /** The watch paused (3), resumed (4) or ended (5) the test. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalveNexActionEvent(CalveNexActionEvent event) {
        if (event.actionType == ACTION_PAUSE) {
            pauseMeasure(true);
        } else if (event.actionType == ACTION_RESUME) {
            resumeMeasure(true);
        } else if (event.actionType == ACTION_STOP) {
            stopMeasure(event.totalStep);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGpsLevelEvent(GpsLevelEvent event) {
        gpsLevelText.setText(getString(R.string.measure_gps_level, event.level));
        updateDistance(CalveNexManager.getInstance().totalDistance);
    }

    /** After a sync the test's training is in: its steps give the stride. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        hideWaitDialog();
        CalveNexBean history = CalveNexCache.getCalveNexHistoryByType(measureType);
        if (history != null && !measuring) {
            showMeasureResult(history, false);
        }
    }

    public void updateDistance(double meters) {
        distanceText.setText(getString(R.string.measure_distance, (int) Math.round(meters)));
        int seconds = measureBean.durations;
        if (meters > 0 && seconds > 0) {
            // Pace in min/km: 600 s over 1500 m gives 6'40".
            long paceSeconds = Math.round(seconds * 1000 / meters);
            paceText.setText(getString(R.string.measure_pace, paceSeconds / 60, paceSeconds % 60));
        }
    }

    public void showIdle() {
        startButton.setText(getString(R.string.measure_start));
        startButton.setOnClickListener(new MeasureStartClickListener(this));
        stopButton.setVisibility(View.GONE);
        timer.setVisibility(View.GONE);
    }

    public void showRunning() {
        startButton.setText(getString(R.string.measure_pause));
        startButton.setOnClickListener(new MeasurePauseClickListener(this));
        stopButton.setVisibility(View.VISIBLE);
        timer.setVisibility(View.GONE);
    }

    public void showPaused() {
        startButton.setText(getString(R.string.measure_continue));
        startButton.setOnClickListener(new MeasureStopClickListener(this));
        timer.setVisibility(View.VISIBLE);
    }

    /** The result panel: close leaves the screen, sync fetches the test's training from the watch. */
    public static class MeasureController {
        public final CalveNexActivity activity;
        public final View panel;
        public final TextView resultText;
        public final View syncButton;

        public MeasureController(CalveNexActivity activity) {
            this.activity = activity;
            panel = activity.findViewById(R.id.measure_result_layout);
            resultText = activity.findViewById(R.id.measure_result_text);
            syncButton = activity.findViewById(R.id.measure_result_sync);
            activity.findViewById(R.id.measure_result_close).setOnClickListener(new MeasureCloseClickListener(this));
            syncButton.setOnClickListener(new MeasureRestartClickListener(this));
        }

        public void show(String text, boolean offerSync) {
            resultText.setText(text);
            syncButton.setVisibility(offerSync ? View.VISIBLE : View.GONE);
            panel.setVisibility(View.VISIBLE);
        }
    }
}
