package app.health.sync2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirenia.common.bean.UnitBean;
import com.calrovia.plugin.ble.data.tracker.ATStepSummary;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.WeightInfoResult;
import com.brirenia.common.net.response.WeightInfosResult;
import com.brirenia.letsfit.MainActivity;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
import com.selrovik.idoo.bean.IDooTrainBean;
import com.selrovik.idoo.bean.SourceActivityBean;
import com.selrovik.idoo.bean.SourceGpsBean;
import com.selrovik.idoo.bean.SourceSleepBean;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.account.WeightInfosDownloadCallback;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.device.dial.BleConnectHelper;
import app.device.setting.DeviceSettingManager;
import app.device6.DateUtils2;
import app.device2.DeviceManager;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * An account with a bound band (an ID205L) whose data comes in through the app's own sync, as the
 * band's sync hands it over. Background work runs on the single background thread, in order.
 */
public final class SyncedBand {
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();
    private static final List<MainActivity> HOME = new ArrayList<>();

    private SyncedBand() {
    }

    /** Logs in with the band bound, and runs the app's device start-up. */
    public static void start(String userId, boolean miles) {
        login(userId, miles);
        start();
    }

    /** The account logged in with its band bound, as the app stores them. */
    public static void login(String userId, boolean miles) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.single());
        resetDeviceLayer();
        // signed in as the account layer keeps it: the account's uid (read by the trends) and the device layer's user
        UserProfile.accountInfo.clone(new AccountBean(), true);
        UserProfile.accountInfo.uid = userId;
        DeviceCache.saveUserId(userId);
        DeviceCache.saveBindMac("C0:FF:EE:00:00:21");
        DeviceCache.saveBindName("Band");
        DeviceCache.saveBindDeviceType("ID205L");
        UnitBean unit = DeviceSetCache.getUnit();
        unit.distance = miles ? 1 : 0;
        DeviceSetCache.saveUnit(unit);
    }

    /**
     * The app's start with an account ready: the bound band's device layer (and its setting manager)
     * is made, and the day's trend analysis runs.
     */
    public static void start() {
        AccountManager.getInstance().readyCallback.onResult(true);
        settle();
    }

    /** Undoes what start and the sync left in static state: the schedulers, the open database, the device layer. */
    public static void stop() {
        settle();
        // Closing the screens unregisters what they registered (event bus, connection listeners).
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
        for (MainActivity main : HOME) {
            BleConnectHelper.removeConnectListener(main);
        }
        HOME.clear();
        settle();
        RxJavaPlugins.reset();
        closeDatabases();
        resetDeviceLayer();
        UserProfile.accountInfo.clone(new AccountBean(), true);
    }

    /** Closes the users' device databases: a later test opens its own, not the one left open here. */
    public static void closeDatabases() {
        for (DeviceDbHelp db : DeviceDbHelp.dbCache.values()) {
            db.close();
        }
        if (DeviceDbHelp.instance != null) {
            DeviceDbHelp.instance.close();
        }
        DeviceDbHelp.dbCache.clear();
        DeviceDbHelp.instance = null;
    }

    /** The device layer as a new process has it: no manager, no device delegates, no sync singletons. */
    private static void resetDeviceLayer() {
        DeviceManager.instance = null;
        DeviceManager.needRebuild = false;
        DeviceManager.currentDevice = null;
        DeviceManager.auxDevice = null;
        DeviceManager.deviceType = "";
        DeviceSettingManager.instance = null;
        HealthTrainingSync.instance = null;
        SyncDataInserter.instance = null;
    }

    /** Opens a screen as its starter does (with the intent it sent, or none); stop closes it again. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        settle();
        return controller.get();
    }

    /** The main screen as the app opens it, its overview laid out whole (the cards below the screen's height too). */
    public static MainActivity home() {
        // not closed by stop: the main screen's end closes the process; it stops listening to the band there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HOME.add(main);
        settle();
        View root = main.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
            settle();
        }
        return main;
    }

    /** Lets the queued background work and the main-thread answers run, a few rounds deep. */
    public static void settle() {
        for (int round = 0; round < 5; round++) {
            Single.fromCallable(() -> 0).subscribeOn(Schedulers.single()).blockingGet();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void onBackground(Runnable work) {
        Single.fromCallable(() -> {
            work.run();
            return 0;
        }).subscribeOn(Schedulers.single()).blockingGet();
    }

    /**
     * The account's weighings as the log-in's download of its weights stores them: kg, one a week at 9:00, the last a
     * week ago.
     */
    public static void restoreWeighings(float... kg) throws InterruptedException {
        WeightInfosResult answer = new WeightInfosResult();
        answer.data = new WeightInfoResult[kg.length];
        long today = DateUtils2.startOfDay(new Date()).getTime();
        for (int i = 0; i < kg.length; i++) {
            answer.data[i] = new WeightInfoResult();
            answer.data[i].uid = -1; // the account itself
            answer.data[i].wid = "restored-" + i;
            answer.data[i].weight = kg[i];
            answer.data[i].date = today - (kg.length - i) * 7 * 86_400_000L + 9 * 3_600_000L;
        }
        boolean[] saved = {false};
        new WeightInfosDownloadCallback(HealthDataUploader.getInstance(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                saved[0] = true;
            }

            @Override
            public void onFail(int code) {
            }
        }).onSuccess(answer);
        for (int i = 0; i < 3000 && !saved[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A training as the band reports it (band type 1 walk, 2 run). */
    public static IDooTrainBean training(int bandType, long start, int minutes, int metres, int kcal) {
        IDooTrainBean bean = new IDooTrainBean();
        bean.type = bandType;
        bean.date = start;
        bean.endDate = start + minutes * 60_000L;
        bean.durations = minutes * 60;
        bean.distance = metres;
        bean.calories = kcal;
        return bean;
    }

    /** A GPS track for the training that starts at start. */
    public static SourceGpsBean track(long start, double[]... points) {
        HealthGps gps = new HealthGps();
        gps.setDate(start);
        gps.setData_interval(1);
        List<HealthGpsItem> items = new ArrayList<>();
        for (double[] point : points) {
            HealthGpsItem item = new HealthGpsItem();
            item.setLatitude(point[0]);
            item.setLongitude(point[1]);
            items.add(item);
        }
        SourceGpsBean bean = new SourceGpsBean();
        bean.healthGps = gps;
        bean.itemList = items;
        return bean;
    }

    /** The sync's training steps: the trainings, then their GPS. */
    public static void syncTrainings(List<IDooTrainBean> trainings, SourceGpsBean... tracks) {
        onBackground(() -> {
            HealthTrainingSync.getInstance().insertTrainingData(trainings);
            HealthTrainingSync.getInstance().insertGpsData(new ArrayList<>(Arrays.asList(tracks)));
        });
        settle();
    }

    /**
     * A whole sync of the band's trainings, as the band's sync stores them (InsertSyncTask): its insert ends the sync,
     * which announces the medals the trainings earned.
     */
    public static void syncAll(IDooTrainBean... trainings) {
        SyncInsertState state = new SyncInsertState();
        for (IDooTrainBean training : trainings) {
            state.insertSyncBean.addTrainList(training);
        }
        onBackground(() -> new InsertSyncTask(state, null, null).doAction(null));
        settle();
    }

    /** The sync's activity step: one day's totals. */
    public static void syncDay(long dayStart, int steps, int kcal, int metres) {
        HealthSport sport = new HealthSport();
        sport.setDate(new Date(dayStart));
        sport.setTimeSpace(15);
        sport.setStartTime(0);
        sport.totalStepCount = steps;
        sport.totalCalory = kcal;
        sport.totalDistance = metres;
        SourceActivityBean bean = new SourceActivityBean();
        bean.healthSport = sport;
        HealthSportItem slot = new HealthSportItem();
        slot.stepCount = steps;
        slot.calory = kcal;
        slot.distance = metres;
        bean.itemList = new ArrayList<>(Collections.singletonList(slot));
        onBackground(() -> SyncDataInserter.getInstance().insertActivities(Collections.singletonList(bean)));
        settle();
    }

    /** The sync's sleep step, after the day's activity step: a night of light sleep that ends at 7:00 on that day. */
    public static void syncNight(long dayStart, int minutes) {
        long up = dayStart + 7 * 3600_000L;
        HbHealthSleep night = new HbHealthSleep();
        night.d_mac = DeviceCache.getBindMac();
        night.date = String.valueOf(dayStart);
        night.sleep_start_time = String.valueOf(up - minutes * 60_000L);
        night.sleep_ended_time = String.valueOf(up);
        night.total_sleep_minutes = night.light_sleep_minutes = minutes;
        HbHealthSleepItem light = new HbHealthSleepItem();
        light.d_mac = night.d_mac;
        light.date = night.sleep_start_time;
        light.sleep_status = 2;
        light.offsetMinute = minutes;
        SourceSleepBean bean = new SourceSleepBean();
        bean.healthSleep = night;
        bean.itemList = new ArrayList<>(Collections.singletonList(light));
        onBackground(() -> SyncDataInserter.getInstance().insertSleeps(Collections.singletonList(bean)));
        settle();
    }

    /**
     * The IW1 watch's activity step (app.health.exercise): one hour's steps, kcal, metres and active minutes
     * in its hour record and its day's total, as the watch frames them (0x57, 0x1B).
     */
    public static void syncWatchHour(long hourStart, int steps, int kcal, int metres, int minutes) {
        long day = DateUtils2.startOfDay(new Date(hourStart)).getTime();
        ATStepSummary hour = new ATStepSummary(watchFrame(new byte[]{0x57}, hourStart, steps, kcal, metres, minutes));
        ATStepSummary total = new ATStepSummary(watchFrame(new byte[]{0x1B, 1, 1, 0, 0}, day, steps, kcal, metres, minutes));
        onBackground(() -> new app.health.exercise.SyncDataInserter().insertActivities(
                Collections.singletonList(total), Collections.singletonList(hour)));
        settle();
    }

    private static byte[] watchFrame(byte[] head, long time, int steps, int kcal, int metres, int minutes) {
        return ByteBuffer.allocate(head.length + 19).put(head).put((byte) (steps >> 16)).put((byte) (steps >> 8)).put((byte) steps)
                .putInt((int) (time / 1000)).putShort((short) 0).putInt(kcal).putShort((short) minutes).putShort((short) metres)
                .put((byte) 0).put((byte) 200).array();
    }
}
