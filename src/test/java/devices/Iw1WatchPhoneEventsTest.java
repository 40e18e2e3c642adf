package devices;

import static devices.Iw1WatchJobsTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceAlarmActivity;
import com.brirenia.letsfit.settings.devices.DeviceAlarmAddActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockItem;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATEventClockState;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import androidx.appcompat.app.AppCompatActivity;
import app.devices.main.DeviceMainFragment;
import app.device2.DeviceManager;
import com.selrovik.com.service.NotificationMonitorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.common.CommonUtil;

/**
 * A bound IW1 watch (the stand-in, bound as Iw1WatchJobsTest binds it) is given what its user switches on an alarm's
 * row and what the phone hears: another app's notification, a call and an SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class Iw1WatchPhoneEventsTest {
    private final Iw1WatchJobsTest bound = new Iw1WatchJobsTest();
    private final Iw1Watch watch = bound.watch;

    @Before
    public void setUp() throws Exception {
        bound.setUp();
        bound.watch.putInRange();
        bound.bound();
    }

    @After
    public void tearDown() {
        ring(TelephonyManager.CALL_STATE_IDLE, null); // a call left ringing ends, as every call does
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bound.tearDown();
        // the stored switch and binding outlive a test: the next one pairs the watch afresh
        DeviceCache.saveNotifyStatus(false);
        DeviceCache.clearBindInfo();
    }

    @Test
    public void anAlarmSwitchedOffOnItsRowANotificationACallAndAnSmsReachTheWatchPairedAgainAfterItsUnbind() throws Exception {
        // an alarm added at 7:30 (switched on), then switched off on its row, pressed as a finger presses it
        DeviceAlarmAddActivity add = Robolectric.buildActivity(DeviceAlarmAddActivity.class).setup().get();
        add.itemsBinding.hourWheel.setCurrentItem(7);
        add.itemsBinding.minuteWheel.setCurrentItem(30);
        add.getRightTextView().performClick();
        runUntil(() -> alarmState() == ATEventClockState.Enable, 10);
        DeviceAlarmActivity alarms = Robolectric.buildActivity(DeviceAlarmActivity.class).setup().get();
        alarms.recyclerView.measure(0, 0);
        alarms.recyclerView.layout(0, 0, 1080, 2000);
        View onOff = alarms.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_activity_devices_alarm_swtich);
        onOff.setPressed(true);
        onOff.performClick();
        runUntil(() -> alarmState() == ATEventClockState.Disable, 10);
        // a finger held on the row opens its menu, whose Delete removes the alarm from the watch and the list
        View row = alarms.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content);
        Iw1WatchJobsTest.press(row, 0, 700);
        Iw1WatchJobsTest.press(Iw1WatchJobsTest.over(row, alarms.getString(R.string.hb_delete)), 0, 50);
        runUntil(() -> alarmState() == ATEventClockState.Remove && alarms.alarms.isEmpty(), 10);

        // the phone lets the app read notifications; the notification screen's switch is turned on ("Allow" in the
        // background)
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        DeviceNotifyListActivity notify = Robolectric.buildActivity(DeviceNotifyListActivity.class).setup().get();
        runUntil(() -> notify.notifySwitch.switchButton.isEnabled(), 10);
        notify.notifySwitch.switchButton.performClick();
        notify.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        runUntil(DeviceCache::getNotifyStatus, 10);
        // the apps' list under the switch shows its rows (Phone, Messages) for the user to switch
        assertTrue(notify.binding.notifyList.getChildCount() > 0);

        NotificationMonitorService listener = Robolectric.setupService(NotificationMonitorService.class);
        listener.onNotificationPosted(notification("com.whatsapp", "Ann", "Lunch at noon?"));
        // a call rings: the phone tells its state and broadcasts it to the receivers the manifest declares
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "+4930123456");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+4930123456"));
        // an SMS, as the phone's messaging app posts it
        listener.onNotificationPosted(notification("com.google.android.apps.messaging", "+4930123456", "See you soon"));
        runUntil(() -> watch.shown.size() == 3, 10);
        assertEquals(Arrays.asList("Ann: Lunch at noon?", "+4930123456: See you soon", "+4930123456"), watch.shown);

        // Unbind on the device tab and the popup's Submit reset the watch (A9 02); the same watch is then paired again
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceMainFragment page = new DeviceMainFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        runUntil(() -> page.isConnected && !page.binding.hasPendingBindings() && !DeviceManager.getInstance().isSyncing()
                && !DeviceSetCache.isDeviceIsSetting() && !DeviceSetCache.isDeviceIsGetConfig(), 30);
        Iw1WatchJobsTest.tap(page.getView(), "Unbind");
        Iw1WatchJobsTest.tap(main.getWindow().getDecorView(), main.getString(R.string.submit));
        runUntil(() -> watch.settings.containsKey(0xA9) && !DeviceCache.isBinded(), 20);
        bound.bound();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) { // and no "Pairing failed" came up
            ArrayList<View> failed = new ArrayList<>();
            window.findViewsWithText(failed, main.getString(R.string.bind_fail), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(0, failed.size());
        }
    }

    @Test
    public void aCallFromAShortNumberShowsTheNumberNotAContactWhoseNumberEndsWithIt() throws Exception {
        // the phone holds one contact, Bob, whose number ends with the digits of the short number that rings
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor contacts = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
                contacts.addRow(new Object[]{"+49 30 1234112", "Bob"});
                return contacts;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        DeviceCache.saveAllNotifyStatus(true); // the watch is to show calls
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "112");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "112"));
        runUntil(() -> watch.shown.size() == 1, 10);
        assertEquals(Arrays.asList("112"), watch.shown);
    }

    @Test
    public void aCallWithAHiddenNumberShowsIncomingCallAndTheRingWithoutTheNumberKeepsAShownOnesNumber() throws Exception {
        DeviceCache.saveAllNotifyStatus(true); // the watch is to show calls
        // the phone tells a ringing twice when the app may read the call log: with the number, then without it
        ring(TelephonyManager.CALL_STATE_RINGING, "+4930123456");
        ring(TelephonyManager.CALL_STATE_RINGING, null);
        runUntil(() -> watch.shown.size() == 1, 10);
        ring(TelephonyManager.CALL_STATE_IDLE, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // a caller who hides the number
        ring(TelephonyManager.CALL_STATE_RINGING, null);
        runUntil(() -> watch.shown.size() == 2, 10);
        assertEquals(Arrays.asList("+4930123456", "Incoming Call"), watch.shown);
    }

    /** The phone's call state becomes state, and it broadcasts it with the number when it has one. */
    private static void ring(int state, String number) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        Intent changed = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE,
                state == TelephonyManager.CALL_STATE_IDLE ? TelephonyManager.EXTRA_STATE_IDLE : TelephonyManager.EXTRA_STATE_RINGING);
        app.sendBroadcast(number == null ? changed : changed.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    /** The state of the first alarm the watch was given. */
    private ATEventClockState alarmState() {
        byte[] alarms = watch.settings.get(ATEventClockSetting.CMD);
        return alarms == null ? null : ((ATEventClockItem) new ATEventClockSetting(
                Arrays.copyOfRange(alarms, 1, alarms.length)).getClocks().get(0)).getState();
    }

    private static StatusBarNotification notification(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(CommonUtil.application, "chat")
                .setContentTitle(title).setContentText(text).setTicker(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, 0, notification, Process.myUserHandle(),
                System.currentTimeMillis());
    }
}
