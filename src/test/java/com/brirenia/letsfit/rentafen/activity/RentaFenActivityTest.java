/*
 * Robolectric tests that save trainings through a TrainingSaveAction, open RentaFenActivity, and
 * compare its list fragment's adapter contents, turned into strings by rows. setUp maps every io
 * scheduler to Schedulers.single(), so the save and the screen's queries queue on one thread in
 * the order they are submitted. awaitBackgroundThenMain then drains that thread and the main
 * looper before each check. Opening the type filter and tapping "Other" narrows the list to the
 * yoga and strength trainings. tearDown undoes the scheduler hook and closes the databases after
 * each test.
 */
package com.brirenia.letsfit.rentafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.training.HbHealthTraining;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.activity.sync.TrainingRepository;
import app.activity.sync.TrainingSaveAction;
import app.common.CommonUtil;
import app.health.sync2.SyncedBand;
import devices.Iw1WatchJobsTest;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The trainings list: the saved trainings shown newest first, under a head row for each month; the title's
 * filter "Other" lists the trainings of the types it covers (a yoga and a strength training).
 */
@RunWith(RobolectricTestRunner.class)
public class RentaFenActivityTest {

    @Before
    public void setUp() {
        // The user id is saved before any training is written or read.
        DeviceCache.saveUserId("ga-training-list");
        // Database work runs on the single background thread, in the order it is queued.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        SyncedBand.closeDatabases();
    }

    /**
     * Builds a training that starts at 08:00 on the given day of 2024; month is a zero-based
     * Calendar constant. clear() drops the current seconds and milliseconds, so date is exact.
     * Each training lasts 1800 s, so endDate is 1,800,000 ms after date, and covers 5000 m for 135
     * kcal.
     */
    private static HbHealthTraining training(String uuid, int type, int month, int day) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(2024, month, day, 8, 0);
        HbHealthTraining training = new HbHealthTraining();
        training.uuid = uuid;
        training.type = type;
        training.durations = 1800;
        training.distance = 5000;
        training.calories = 135;
        training.date = String.valueOf(start.getTimeInMillis());
        training.endDate = String.valueOf(start.getTimeInMillis() + 1800 * 1000L);
        return training;
    }

    /**
     * The empty job is queued behind everything already on Schedulers.single(), and blockingGet
     * returns only after it has run. Idling the main looper afterwards delivers any results that
     * those jobs posted back to the UI thread.
     */
    private static void awaitBackgroundThenMain() {
        Single.fromCallable(() -> 0).subscribeOn(Schedulers.single()).blockingGet();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedTrainingsAreListedNewestFirstUnderTheirMonths() {
        // Four trainings across three months: mar type 1, feb type 2, and in January yoga (type 6,
        // Jan 8) and strength (type 9, Jan 20). Schedulers.io() resolves to the single thread
        // because of setUp.
        CommonUtil.runAsyncWithScheduler(TrainingRepository.class, new TrainingSaveAction(TrainingRepository.getInstance(),
                new HbHealthTraining[]{training("feb", 2, Calendar.FEBRUARY, 5), training("mar", 1, Calendar.MARCH, 10),
                        training("yoga", 6, Calendar.JANUARY, 8), training("strength", 9, Calendar.JANUARY, 20)}),
                Schedulers.io());

        RentaFenActivity activity = Robolectric.buildActivity(RentaFenActivity.class).setup().get();
        awaitBackgroundThenMain();

        // Months run newest first, and each has a head row before its trainings. Within January,
        // strength (Jan 20) comes before yoga (Jan 8). Four trainings plus three heads make the 7
        // items checked next.
        assertEquals(Arrays.asList("head 2024-03", "mar 1", "head 2024-02", "feb 2", "head 2024-01", "strength 9", "yoga 6"),
                rows(activity));
        assertEquals(7, activity.trainingFragment.recyclerView.getAdapter().getItemCount());

        // the title opens the type filter; its "Other" row lists the yoga and the strength training
        assertTrue(activity.getTitleLayout().getTitleView().performClick());
        // Opening the filter and then tapping "Other" each start background work, so every step is
        // followed by a wait.
        awaitBackgroundThenMain();
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Other");
        awaitBackgroundThenMain();
        // Only types 6 and 9 remain, and both fall in January, so a single head row is left.
        assertEquals(Arrays.asList("head 2024-01", "strength 9", "yoga 6"), rows(activity));
    }

    @Test
    public void theFilterStillQueriesAfterTheListsViewIsMadeAgain() {
        // Two trainings: mar has type 1, which "Other" leaves out, and yoga has type 6, which it
        // keeps.
        CommonUtil.runAsyncWithScheduler(TrainingRepository.class, new TrainingSaveAction(TrainingRepository.getInstance(),
                new HbHealthTraining[]{training("mar", 1, Calendar.MARCH, 10), training("yoga", 6, Calendar.JANUARY, 8)}),
                Schedulers.io());
        RentaFenActivity activity = Robolectric.buildActivity(RentaFenActivity.class).setup().get();
        awaitBackgroundThenMain();

        // the same fragment gets a new view after its first answer
        activity.getSupportFragmentManager().beginTransaction().detach(activity.trainingFragment).commitNow();
        // Detaching and then reattaching with commitNow rebuilds the fragment's view
        // synchronously. The filter query that follows must still fill the list of the new view.
        activity.getSupportFragmentManager().beginTransaction().attach(activity.trainingFragment).commitNow();
        awaitBackgroundThenMain();

        assertTrue(activity.getTitleLayout().getTitleView().performClick());
        awaitBackgroundThenMain();
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Other");
        awaitBackgroundThenMain();
        // Only yoga passes the filter, so the mar training and its March head are gone.
        assertEquals(Arrays.asList("head 2024-01", "yoga 6"), rows(activity));
    }

    /**
     * Head rows become "head" plus their date, and other rows become tId plus sportType. This lets
     * the order and the filtering be checked by comparing one list of strings.
     */
    private static List<String> rows(RentaFenActivity activity) {
        List<String> rows = new ArrayList<>();
        for (HealthTrainBean bean : activity.trainingFragment.adapter.trainings) {
            rows.add(bean.dataType == HealthTrainBean.HEALTHTRAIN_TYPE_HEAD ? "head " + bean.date : bean.tId + " " + bean.sportType);
        }
        return rows;
    }
}
