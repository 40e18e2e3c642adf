package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.EditText;

import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.bo.server.UpLoadBloodOxygen;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.selrovik.idoo.bean.SourceActivityBean;
import com.tencent.mmkv.MMKV;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.account2.UserProfile;
import app.activity.sync.ActivityDataManager;
import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.device6.DateUtils2;
import app.health.sync2.SyncDataInserter;
import cloudstub.CloudSession;
import shadows.ShadowMMKV;

/**
 * Two days synced from a band on one install are uploaded; signing in to the same account on a
 * clean install brings them back into that install's device database.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataRestoreTest {
    private static final String MAC = "C0:FF:EE:00:00:26";
    private static final long DAY = 24L * 3600 * 1000;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private CloudSession cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = new CloudSession();
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        closeDeviceDatabases();
        cloud.close();
    }

    private static void closeDeviceDatabases() {
        for (DeviceDbHelp db : DeviceDbHelp.dbCache.values()) {
            if (db != null) {
                db.close();
            }
        }
        if (DeviceDbHelp.instance != null) {
            DeviceDbHelp.instance.close();
        }
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
        DeviceDbHelp.dbName = "";
        DeviceDbHelp.dbUserId = "";
    }

    private <T> T onWorker(Callable<T> work) throws Exception {
        return worker.submit(work).get(20, TimeUnit.SECONDS);
    }

    /** Signs in on the login screen as a user does: types the e-mail and password, taps the button. */
    private void signInOnScreen(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        CloudSession.waitFor("the sign-in", () -> login.isFinishing());
        assertEquals(email, AccountManager.getInstance().getAccountInfo().email);
    }

    private static SourceActivityBean day(long dayStart, int steps) {
        HealthSport sport = new HealthSport();
        sport.setDate(new Date(dayStart));
        sport.setTimeSpace(15);
        sport.setStartTime(0);
        sport.totalStepCount = steps;
        sport.totalCalory = steps / 20;
        sport.totalDistance = steps * 7 / 10;
        HealthSportItem item = new HealthSportItem();
        item.stepCount = steps;
        item.calory = steps / 20;
        item.distance = steps * 7 / 10;
        SourceActivityBean bean = new SourceActivityBean();
        bean.healthSport = sport;
        bean.itemList = new ArrayList<>(Arrays.asList(item));
        return bean;
    }

    private HbHealthDailyActivity storedDay(long dayStart) throws Exception {
        return onWorker(() -> ((DailyActivityDaoImpl) DeviceDbHelp.getInstance(app).dailyActivityDao())
                .getByDateAndMac(String.valueOf(dayStart), MAC));
    }

    /** A clean install: no stored settings, no databases, a new install id. */
    private void cleanInstall() {
        closeDeviceDatabases();
        AccountDatabase.INSTANCE.close();
        AccountDatabase.INSTANCE = null;
        for (String name : app.databaseList()) {
            app.deleteDatabase(name);
        }
        // a pool the first install's background work reopened meanwhile still holds the deleted file, and its new
        // connections would open an empty one: closed, the next query opens the new file and creates its tables
        closeDeviceDatabases();
        AccountDaoUtil.database = AccountDatabase.getInstance(app);
        FamilyAccountDaoUtil.database = AccountDaoUtil.database;
        ShadowMMKV.reset();
        MMKV.initialize(app);
        AccountManager.instance = null;
        HealthDataUploader.instance = null;
        UserProfile.accountInfo.clone(new AccountBean(), true);
    }

    @Test
    public void aFreshLoginDownloadsTheDaysUploadedFromAnotherInstall() throws Exception {
        cloud.signUp("rae@example.org", "secret1");

        // the first install: signed in, two days synced from the band and uploaded
        signInOnScreen("rae@example.org", "secret1");
        DeviceCache.saveBindMac(MAC);
        DeviceCache.saveBindName("Band");
        DeviceCache.saveBindDeviceType("T1");
        long today = DateUtils2.getDayStart(new Date()).getTime();
        long[] days = {today - 2 * DAY, today - DAY};
        onWorker(() -> {
            SyncDataInserter.getInstance().insertActivities(Arrays.asList(day(days[0], 3200), day(days[1], 5400)));
            return null;
        });
        assertNotNull(storedDay(days[0]));
        HealthDataUploader.getInstance().startUpload();
        CloudSession.waitFor("the upload", () -> {
            try {
                return onWorker(() -> DeviceDbHelp.getInstance(app).healthDownLoadDao().countNotUploaded("")) == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // a clean install: the same account signs in and gets its days back
        cleanInstall();
        signInOnScreen("rae@example.org", "secret1");
        CloudSession.waitFor("the download", () -> {
            try {
                return storedDay(days[0]) != null && storedDay(days[1]) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3200, storedDay(days[0]).total_step_count);
        assertEquals(5400, storedDay(days[1]).total_step_count);
    }

    /** One band's downloaded blood oxygen, a reading of 97 % at each of the given times. */
    private static UpLoadBloodOxygen oxygenOf(String mac, long... times) {
        UpLoadBloodOxygen group = new UpLoadBloodOxygen();
        group.d_name = "Band";
        group.d_type = "T1";
        group.d_mac = mac;
        group.oxygenList = new ArrayList<>();
        for (long time : times) {
            UpLoadBloodOxygen.BloodOxygen one = new UpLoadBloodOxygen.BloodOxygen();
            one.date = String.valueOf(time);
            one.bloodOxygen = 97;
            group.oxygenList.add(one);
        }
        return group;
    }

    @Test
    public void aDownloadOfTwoBandsBloodOxygenKeepsTheSecondBandsOtherReadings() throws Exception {
        // the signed-in account's id alone: a sign-in's background work would outlive this test
        DeviceCache.saveUserId("10001");
        String other = "C0:FF:EE:00:00:27";
        long today = DateUtils2.getDayStart(new Date()).getTime();
        long hour = 3600_000L;
        // the second band's reading at 8:00 is stored on the phone
        HbBloodOxygen stored = new HbBloodOxygen();
        stored.d_mac = other;
        stored.date = String.valueOf(today + 8 * hour);
        stored.bloodOxygen = 96;
        onWorker(() -> {
            DeviceDbHelp.getInstance(app).bloodOxygenDao().insertAll(Collections.singletonList(stored));
            return null;
        });

        // the download brings the first band's readings from 7:00 to 9:00 and the second band's at 10:00 and 11:00
        onWorker(() -> {
            ActivityDataManager.saveBloodOxygenUploads(ActivityDataManager.getInstance(), DeviceCache.getUserId(),
                    Arrays.asList(oxygenOf(MAC, today + 7 * hour, today + 9 * hour), oxygenOf(other, today + 10 * hour, today + 11 * hour)));
            return null;
        });
        assertEquals(3, (int) onWorker(() -> DeviceDbHelp.getInstance(app).bloodOxygenDao()
                .getByDateAndMac(String.valueOf(today), String.valueOf(today + 24 * hour), other).size()));
    }

    @Test
    public void aDownloadSpanningAMonthReplacesTheStoredReadingOfItsFirstDay() throws Exception {
        DeviceCache.saveUserId("10001");
        long today = DateUtils2.getDayStart(new Date()).getTime();
        // the band's reading of 30 days ago is stored on the phone
        HbBloodOxygen stored = new HbBloodOxygen();
        stored.d_mac = MAC;
        stored.date = String.valueOf(today - 30 * DAY);
        stored.bloodOxygen = 96;
        onWorker(() -> {
            DeviceDbHelp.getInstance(app).bloodOxygenDao().insertAll(Collections.singletonList(stored));
            return null;
        });

        // the download brings the band's readings of 30 days ago and of today
        onWorker(() -> {
            ActivityDataManager.saveBloodOxygenUploads(ActivityDataManager.getInstance(), DeviceCache.getUserId(),
                    Collections.singletonList(oxygenOf(MAC, today - 30 * DAY, today)));
            return null;
        });
        assertEquals(2, (int) onWorker(() -> DeviceDbHelp.getInstance(app).bloodOxygenDao()
                .getByDateAndMac(String.valueOf(today - 30 * DAY), String.valueOf(today + DAY), MAC).size()));
    }
}
