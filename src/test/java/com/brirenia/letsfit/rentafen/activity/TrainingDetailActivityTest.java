/*
 * Robolectric tests of the training detail screen and of the pace calculation, run against the
 * device database. setUp fixes the user and metric distance, and sends RxJava's io and computation
 * work to Schedulers.single. Work queued by the code under test and by onBackground therefore runs
 * on one thread, in order. Each test first writes its training rows through onBackground, which
 * blocks until they are stored, and then opens the screen or starts a flow. It then calls settle
 * to drain the background thread and the main looper in turns before it asserts. tearDown resets
 * the scheduler hooks and closes the databases.
 */
package com.brirenia.letsfit.rentafen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.fragment.TrainingChartLineFragment;
import com.google.android.gms.maps.model.LatLng;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.training.HbGpsItem;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.sync.HeartRateManager;
import app.activity.sync.TrainingPaceCalculator;
import app.activity.sync.TrainingRepository;
import app.activity.sync.TrainingSpeedListAction;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.rentafen.actions.RoutePointsFilterCallback;
import app.health.sync2.SyncedBand;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A recorded run opened from the trainings list: its time per kilometre worked out from the
 * minute records, and its GPS track, without the points that have no fix, handed to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingDetailActivityTest {

    /**
     * A fixed start time in epoch milliseconds; every row's date is derived from it, so the minute
     * records line up exactly.
     */
    private static final long START = 1_700_000_000_000L;

    @Before
    public void setUp() {
        DeviceCache.saveUserId("ga-training-detail");
        UnitBean metric = DeviceSetCache.getUnit();
        // Distance unit 0, as the variable name says metric; the expected splits are per
        // kilometre.
        metric.distance = 0;
        DeviceSetCache.saveUnit(metric);
        // Database and flow work runs on the single background thread, in the order it is queued.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.single());
    }

    @After
    public void tearDown() {
        // Removes the scheduler handlers so later tests get the stock schedulers again.
        RxJavaPlugins.reset();
        SyncedBand.closeDatabases();
    }

    /**
     * Wraps the work in a Single that returns 0, because a Single cannot emit null. blockingGet
     * waits for it and rethrows anything it throws. Since io and computation also map to
     * Schedulers.single, all work queued before this call finishes first.
     */
    private static void onBackground(Runnable work) {
        Single.fromCallable(() -> {
            work.run();
            return 0;
        }).subscribeOn(Schedulers.single()).blockingGet();
    }

    /** Lets the queued background work and the main-thread answers run, a few rounds deep. */
    private static void settle() {
        // Four rounds cover chains in which background work posts to the main thread, which queues
        // more background work, up to four hops. A deeper chain would still be pending when the
        // assertions run.
        for (int round = 0; round < 4; round++) {
            onBackground(() -> { });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Packs each point as latitude then longitude, 16 bytes per point, into a buffer sized exactly
     * for them. Five points give 80 bytes.
     */
    private static byte[] track(double[][] points) {
        ByteBuffer buffer = ByteBuffer.allocate(points.length * 16);
        for (double[] point : points) {
            // ByteBuffer.put throws BufferOverflowException if a point takes more than the 16
            // bytes allotted to it.
            buffer.put(app.device6.StringUtils.doubleToBytes(point[0]));
            buffer.put(app.device6.StringUtils.doubleToBytes(point[1]));
        }
        return buffer.array();
    }

    @Test
    public void runShowsItsTimePerKilometreAndItsTrack() {
        // All rows are stored before the activity is built, so the screen's first read already
        // finds them.
        onBackground(() -> {
            DeviceDbHelp db = TrainingRepository.getInstance().getDeviceDb();
            HbHealthTraining run = new HbHealthTraining();
            run.uuid = "run";
            run.type = 1;
            run.date = String.valueOf(START);
            // Six minutes of training, matching durations of 360 s.
            run.endDate = String.valueOf(START + 6 * 60_000L);
            run.durations = 360;
            run.distance = 1500;
            run.calories = 90;
            db.trainingDao().insertAll(run);
            // 300 m in each of minutes 1 to 5: the first kilometre ends a third of the way
            // into minute 4, 200 s after the start.
            List<HbHealthTrainingItem> minutes = new ArrayList<>();
            for (int minute = 1; minute <= 5; minute++) {
                HbHealthTrainingItem item = new HbHealthTrainingItem();
                item.tid = "run";
                // Item n is dated n minutes after the start, so the five items cover minutes 1 to
                // 5.
                item.date = String.valueOf(START + minute * 60_000L);
                item.active_time = 60;
                item.distance = 300;
                minutes.add(item);
            }
            db.trainingItemDao().insert(minutes);
            HbGpsItem gps = new HbGpsItem();
            gps.tid = "run";
            // Five points, two of them at 0,0. The route handed to the map below has three points,
            // so the 0,0 points are the ones dropped.
            gps.gpsItems = track(new double[][]{{52.52, 13.40}, {0, 0}, {52.53, 13.41}, {0, 0}, {52.54, 13.42}});
            db.gpsItemDao().insert(gps);
        });
        HealthTrainBean bean = new HealthTrainBean();
        bean.tId = "run";
        bean.sportType = 1;
        bean.date = String.valueOf(START);
        // The screen reads the training from the extra named "training".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class).putExtra("training", bean);

        // setup() takes the activity through create, start and resume.
        TrainingDetailActivity activity = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
        settle();

        // Only whole kilometres get a time: 1500 m gives one entry. At 300 m a minute, 1000 m
        // takes 10/3 minutes, that is 200 s.
        assertEquals(Arrays.asList(200), activity.presenter.speeds);
        assertEquals(View.VISIBLE, activity.binding29.rcvSpeed.getVisibility());

        // The route, as loadTrainingDetail asks for it where Google Play services are present.
        AppHelper.loadGpsLocations("run", new RoutePointsFilterCallback(activity));
        settle();

        LatLng[] route = activity.mapFragment.route.points;
        // The three points with a fix remain. The first keeps latitude 52.52 and the last keeps
        // longitude 13.42, so the order is unchanged.
        assertEquals(3, route.length);
        assertEquals(52.52, route[0].latitude, 1e-9);
        assertEquals(13.42, route[2].longitude, 1e-9);
        assertEquals(View.VISIBLE, activity.binding29.scMap.getVisibility());
    }

    @Test
    public void deviceSplitsAreCutToWholeKilometresAndDroppedWhenImpossiblyFast() {
        onBackground(() -> {
            DeviceDbHelp db = TrainingRepository.getInstance().getDeviceDb();
            HbHealthTraining run = new HbHealthTraining();
            run.uuid = "splits";
            run.type = 1;
            run.date = String.valueOf(START);
            run.distance = 2500;
            // Three device splits for 2500 m. Only two whole kilometres fit, so the third split is
            // cut.
            run.speedKm = "300,310,320";
            HbHealthTraining glitch = new HbHealthTraining();
            glitch.uuid = "glitch";
            glitch.type = 1;
            // One millisecond later, so the two trainings do not share a start time.
            glitch.date = String.valueOf(START + 1);
            glitch.distance = 3000;
            // 3000 m would keep all three splits; the 150 s split alone empties the answer.
            glitch.speedKm = "300,150,320";
            db.trainingDao().insertAll(run, glitch);
        });
        List<Object> answers = new ArrayList<>();

        // Both flows are keyed by the calculator class and run on the single thread in the order
        // queued. Their answers therefore land in this list splits first, then glitch.
        CommonUtil.runAsyncFlow(TrainingPaceCalculator.class,
                new TrainingSpeedListAction(TrainingPaceCalculator.getInstance(), "splits", answers::add));
        CommonUtil.runAsyncFlow(TrainingPaceCalculator.class,
                new TrainingSpeedListAction(TrainingPaceCalculator.getInstance(), "glitch", answers::add));
        settle();

        // 2.5 km keeps the first two splits; a 150 s kilometre makes the device's list unusable.
        assertEquals(Arrays.asList(Arrays.asList(300, 310), Arrays.asList()), answers);
    }

    /**
     * Builds the detail screen from a bean carrying the row's uuid, type and date, the three
     * fields the screen's intent extra uses, and settles its loading before returning it.
     */
    private static TrainingDetailActivity openDetail(HbHealthTraining training) {
        HealthTrainBean bean = new HealthTrainBean();
        bean.tId = training.uuid;
        bean.sportType = training.type;
        bean.date = training.date;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class).putExtra("training", bean);
        TrainingDetailActivity activity = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void poolSwimShowsNoHeartZones() {
        HbHealthTraining swim = new HbHealthTraining();
        swim.uuid = "pool";
        // The heart zones below are filled in, yet the area stays hidden for this training type.
        swim.type = 702;
        swim.date = String.valueOf(START);
        swim.endDate = String.valueOf(START + 20 * 60_000L);
        swim.durations = 1200;
        swim.distance = 800;
        swim.heartRateZone = "10,20,30,40,0";
        // The row must be stored before openDetail, or the screen would load nothing.
        onBackground(() -> TrainingRepository.getInstance().getDeviceDb().trainingDao().insertAll(swim));

        TrainingDetailActivity activity = openDetail(swim);

        assertEquals(View.GONE, activity.binding29.layoutHeartArea.getVisibility());
    }

    @Test
    public void runWithOnlyZeroHeartReadingsOpens() {
        HbHealthTraining run = new HbHealthTraining();
        run.uuid = "zero-heart";
        run.type = 1;
        run.date = String.valueOf(START);
        run.endDate = String.valueOf(START + 6 * 60_000L);
        run.durations = 360;
        run.distance = 1000;
        HbHealthHeartRateItem hearts = new HbHealthHeartRateItem();
        hearts.tid = "zero-heart";
        // Three heart readings, all zero.
        hearts.rateItems = new byte[]{0, 0, 0};
        onBackground(() -> {
            TrainingRepository.getInstance().getDeviceDb().trainingDao().insertAll(run);
            // The heart items go through HeartRateManager's database and the training through
            // TrainingRepository's, both inside one background block.
            HeartRateManager.getInstance().getDeviceDb().heartRateItemDao().insert(hearts);
        });

        TrainingDetailActivity activity = openDetail(run);

        TrainingChartLineFragment heart = (TrainingChartLineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_heart);
        // With every reading zero, the chart's maximum reads "0" and the screen opens without
        // failing.
        assertEquals("0", heart.maxValueText.getText().toString());
    }

    @Test
    public void stepChartEndsAtTheLastMinuteWithSteps() {
        HbHealthTraining walk = new HbHealthTraining();
        walk.uuid = "steps";
        walk.type = 1;
        walk.date = String.valueOf(START);
        walk.endDate = String.valueOf(START + 6 * 60_000L);
        walk.durations = 360;
        // 300 steps, the sum of the three minutes of 100 below.
        walk.step = 300;
        // steps in minutes 1 to 3 only; the last three minutes of the walk have none
        List<HbHealthTrainingItem> minutes = new ArrayList<>();
        for (int minute = 1; minute <= 3; minute++) {
            HbHealthTrainingItem item = new HbHealthTrainingItem();
            item.tid = "steps";
            item.date = String.valueOf(START + minute * 60_000L);
            item.step_count = 100;
            minutes.add(item);
        }
        onBackground(() -> {
            TrainingRepository.getInstance().getDeviceDb().trainingDao().insertAll(walk);
            TrainingRepository.getInstance().getDeviceDb().trainingItemDao().insert(minutes);
        });

        TrainingDetailActivity activity = openDetail(walk);

        TrainingChartLineFragment steps = (TrainingChartLineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_step);
        // One chart entry per minute from 1 to 3; the minutes after the last step are not plotted.
        assertEquals(3, steps.lineChart.getData().getEntryCount());
    }

    @Test
    public void skipBoutsSurviveTheParcelThatCarriesTheItemToTheSharePage() {
        HbHealthTraining rope = new HbHealthTraining();
        rope.uuid = "rope";
        // Type 3000 makes the screen build a skip expansion from the bouts and from expandField1.
        rope.type = 3000;
        rope.date = String.valueOf(START);
        rope.durations = 50;
        // JSON with the average and the fastest frequency.
        rope.expandField1 = "{\"avgFreq\":140,\"fastestFreq\":160}";
        List<HbHealthTrainingItem> bouts = new ArrayList<>();
        for (int skips : new int[]{50, 70}) {
            HbHealthTrainingItem bout = new HbHealthTrainingItem();
            bout.tid = "rope";
            // bouts.size() is 0 then 1 when each date is set, so the bouts are dated at the start
            // and 20 s later.
            bout.date = String.valueOf(START + bouts.size() * 20_000L);
            bout.step_count = skips;
            bouts.add(bout);
        }
        onBackground(() -> {
            TrainingRepository.getInstance().getDeviceDb().trainingDao().insertAll(rope);
            TrainingRepository.getInstance().getDeviceDb().trainingItemDao().insert(bouts);
        });

        TrainingDetailActivity activity = openDetail(rope);
        // Writes the screen's detail item to a Parcel and reads it back through CREATOR, the same
        // round trip an Intent extra makes when it is passed to the share page.
        Parcel parcel = Parcel.obtain();
        activity.detailItem.writeToParcel(parcel, 0);
        // Rewinds to the start; reading from the end of the written data would find nothing.
        parcel.setDataPosition(0);
        HealthTrainItemBean shared = HealthTrainItemBean.CREATOR.createFromParcel(parcel);
        // Gives the Parcel back to its pool; the bean was already read out of it.
        parcel.recycle();

        assertEquals(2, shared.skipExpandBean.skipItemList.size());
        // The second bout keeps its 70 skips, so the items survive both in order and in content.
        assertEquals(70, shared.skipExpandBean.skipItemList.get(1).skipCount);
    }
}
