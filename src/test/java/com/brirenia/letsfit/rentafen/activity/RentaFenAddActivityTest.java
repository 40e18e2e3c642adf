package com.brirenia.letsfit.rentafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.rentafen.R;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.training.HbHealthTraining;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.account2.UserProfile;
import app.activity.sync.SyncRepository;
import app.activity.sync.TrainingRepository;
import app.device6.DateUtils2;
import app.rentafen.actions.DistancePickListener;
import app.health.sync2.SyncedBand;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Adding a training by hand: the distance, the day and start time picked, the calories estimated from the
 * user's weight, and the training saved to the user's device database when confirmed, its upload pending.
 */
@RunWith(RobolectricTestRunner.class)
public class RentaFenAddActivityTest {

    @Before
    public void setUp() {
        DeviceCache.saveUserId("ga-training-add");
        UserProfile.accountInfo.weight = 60;
        // The save runs on the single background thread, so a later read there sees it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        SyncedBand.closeDatabases();
    }

    private static RentaFenAddActivity open(int trainingType) {
        MMKV.defaultMMKV().putInt("training_type_add", trainingType);
        return Robolectric.buildActivity(RentaFenAddActivity.class).setup().get();
    }

    private static void pickKilometres(RentaFenAddActivity activity, int km) {
        UnitBean metric = new UnitBean();
        metric.distance = 0;
        new DistancePickListener(activity, metric).onTimeSelect(km, 0, 0, null);
    }

    @Test
    public void confirmedTrainingIsSavedWithItsEstimatedCalories() {
        RentaFenAddActivity activity = open(1);
        pickKilometres(activity, 5);
        // yesterday picked as the date, then the start time: the day stays yesterday
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        activity.findViewById(R.id.training_date).performClick();
        activity.datePicker.config.selectedDate = yesterday;
        activity.datePicker.applyDate();
        activity.datePicker.rootView.findViewById(R.id.btnSubmit).performClick();
        activity.findViewById(R.id.training_start_time).performClick();
        activity.timePicker.rootView.findViewById(R.id.btnSubmit).performClick();

        activity.binding25.confirmButton.performClick();

        List<HbHealthTraining> saved = Single.fromCallable(() -> TrainingRepository.getInstance().getDeviceDb()
                .trainingDao().getTotalTypes("0", "9999999999999", Collections.<String>emptyList()))
                .subscribeOn(Schedulers.single()).blockingGet();
        assertEquals(1, saved.size());
        HbHealthTraining training = saved.get(0);
        assertEquals(1, training.type);
        assertEquals(30 * 60, training.durations);
        assertEquals(5000, training.distance);
        // 5 km in 30 min is 10 km/h: 4.5 METs for half an hour at 60 kg.
        assertEquals(135, training.calories);
        assertEquals(30 * 60 * 1000L, Long.parseLong(training.endDate) - Long.parseLong(training.date));
        assertEquals(DateUtils2.startOfDay(yesterday.getTime()), DateUtils2.startOfDay(new Date(Long.parseLong(training.date))));
        // handed on to the next upload of trainings
        assertEquals(1, (int) Single.fromCallable(() -> SyncRepository.getInstance().getDeviceDb().trainDownLoadDao().getUnUpLoadCount())
                .subscribeOn(Schedulers.single()).blockingGet());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void caloriesFollowTheTypeAndSpeed() {
        // Cycling at 20 km/h is 7.8 METs; without a distance cycling is 7.8 METs as well, while
        // walking without a distance counts as under 3 km/h (1.9 METs).
        RentaFenAddActivity cycling = open(501);
        pickKilometres(cycling, 10);
        assertEquals(234, cycling.calories);
        cycling.hasDistance = false;
        assertEquals(234, cycling.estimateCalories());

        RentaFenAddActivity walking = open(1);
        assertEquals(57, walking.estimateCalories());
        pickKilometres(walking, 2);
        // 4 km/h falls in the 4 to 5 km/h band: 3.1 METs.
        assertEquals(93, walking.calories);
    }

    @Test
    public void aStartJustAfterMidnightKeepsItsHourOnTheTwelveHourWheel() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        RentaFenAddActivity activity = open(1);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 15);
        activity.startDate = start.getTime();
        activity.hourOfDay = 0;
        activity.minuteOfHour = 15;
        // 00:15 shows as 12:15 AM, and confirming it keeps the start where it was
        activity.findViewById(R.id.training_start_time).performClick();
        activity.timePicker.rootView.findViewById(R.id.btnSubmit).performClick();
        assertEquals(0, activity.hourOfDay);
        assertEquals(15, activity.minuteOfHour);
    }
}
