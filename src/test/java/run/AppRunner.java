package run;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app under Robolectric (its host) as a phone does, and drives it by commands read from standard input.
 * Not a test (surefire runs only *Test classes); started by {@link #main}, see README "Start the app".
 * <p>
 * The phone: Bluetooth LE switched on, a camera, the permissions the app asks for allowed, its activities listed by
 * the activity manager as running tasks (shadows.ShadowRunningTasks), a GPS fix each second at one place, whose address the Geocoder gives.
 * The manifest's application is created, then the launcher activity starts; each activity the app starts is opened
 * with the app's own intent, a finished one gives its result to its starter and the one below resumes. Time passes
 * in real time (RxJava's schedulers, the network) and the main looper is idled for the same time.
 * <p>
 * Commands: {@code tap <id or text> [count]}, {@code type <field> <text>}, {@code turn <wheel> <value>}, {@code scroll <id>}, {@code pull <id or text>},
 * {@code hold <id or text>}, {@code swipe <id or text> left|right}, {@code back}, {@code wait <seconds>},
 * {@code screen}, {@code quit}, and the phone's events: {@code notify <package> <text>}, {@code call <number>} / {@code call end},
 * {@code sms <number> <text>}, {@code shutter}. Each prints the shown screen after it.
 * <p>
 * When the app ends its process (System.exit, after Process.killProcess), the phone starts it anew for the activity it
 * started last: the runner drops every window of the old process and opens that activity; stored data stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp", shadows = {AppRunner.PhoneGeocoder.class, PhoneCamera.class})
public class AppRunner {
    private static final long STEP_MS = 50;
    private static final long SETTLE_MS = 300;
    private static final long QUICK_TAP_MS = 100;
    private static final double LATITUDE = 52.5200, LONGITUDE = 13.4050;
    /** The phone's messaging app. */
    private static final String MESSAGES = "com.google.android.apps.messaging";

    public static void main(String[] args) {
        // The phone's VM reports itself as Dalvik: Retrofit then calls back on the main thread, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        // A bind to one of the app's own declared services creates it and hands its onBind binder, as on a phone.
        System.setProperty("robolectric.bindRealServices", "true");
        Result result = new JUnitCore().run(AppRunner.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone's Geocoder: the address of a point is the place the phone stands at. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality("Berlin");
            address.setAdminArea("Berlin");
            address.setCountryName("Germany");
            address.setCountryCode("DE");
            return Collections.singletonList(address);
        }
    }

    /** An open activity, the intent it was started with and who waits for its result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity starter;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity starter, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.starter = starter;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static volatile boolean processEnded, quitting;
    /** The app's activities opened in the running command, the newest last. */
    private final List<Intent> startedLately = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private long passedMs;
    private int toastsSeen;
    /** The app's notification listeners the phone has bound, by class name. */
    private final Map<String, NotificationListenerService> listeners = new HashMap<>();
    /** The IW1 watches put in range by their address, and how much of what each showed was printed. */
    private final Map<String, devices.Iw1Watch> watches = new LinkedHashMap<>();
    private final Map<String, Integer> watchShown = new HashMap<>();
    private int notifications;
    private devices.Iw4Watch zhWatch;
    /** The IW4 and N07 watches put in range by their address. */
    private final Map<String, devices.Iw4Watch> zhWatches = new HashMap<>();

    @Test
    public void run() throws Exception {
        try {
            watchProcessEnd();
            phone();
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
            pass(SETTLE_MS);
            printScreen();
            commands();
        } finally {
            quitting = true;
        }
    }

    private void commands() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            startedLately.clear();
            String[] words = line.split("\\s+", 2);
            try {
                if (!command(words[0], words.length > 1 ? words[1] : "")) {
                    return;
                }
            } catch (Throwable e) {
                if (!processEnded) {
                    System.out.println("! " + e);
                    StackTraceElement[] at = e.getStackTrace();
                    if (at.length == 0 || !at[0].getClassName().equals(AppRunner.class.getName())) {
                        e.printStackTrace(System.out); // the app's own fault: its trace, as the phone's log shows it
                    }
                }
            }
            if (processEnded) {
                newProcess();
            }
            printScreen();
        }
    }

    /**
     * The app's end of its process (System.exit; Process.killProcess before it only marks the process on the host):
     * the call throws instead, and the runner then starts the app anew (newProcess) rather than ending.
     */
    private static void watchProcessEnd() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                if (!quitting) {
                    processEnded = true;
                    throw new SecurityException("the app ended its process");
                }
            }
        });
    }

    /**
     * What a phone does when the app's process ends: every window of it goes, and a new process of the app opens the
     * activity the app started last before the end (in the command that ended it), with the app's stored data
     * (databases, preferences, MMKV); here the classes' memory stays too, as all runs in one JVM. If the app started
     * none, it is closed.
     */
    private void newProcess() throws ReflectiveOperationException {
        processEnded = false;
        Intent next = startedLately.isEmpty() ? null : startedLately.get(startedLately.size() - 1);
        for (ShadowActivity.IntentForResult started; (started = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            next = next == null || startedLately.contains(next) ? started.intent : next; // the newest first
        }
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManagerGlobal.getInstance().removeView(root, true);
        }
        stack.clear();
        // the new process's lifecycle has no screen started yet: its first screen brings the app to the front again
        LifecycleOwner lifecycle = ProcessLifecycleOwner.get();
        for (String field : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            java.lang.reflect.Field f = ProcessLifecycleOwner.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(lifecycle, field.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        ((LifecycleRegistry) lifecycle.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (next == null) {
            System.out.println("(the app ended its process and has no screen left)");
            quit();
        }
        System.out.println("(the app ended its process: a new process of it starts)");
        open(next, null, -1);
    }

    private static void quit() {
        quitting = true;
        System.exit(0);
    }

    /** Runs one command; false ends the run. */
    private boolean command(String name, String arg) throws Exception {
        switch (name) {
            case "tap":
                tap(arg);
                pass(SETTLE_MS);
                break;
            case "type":
                type(arg);
                pass(SETTLE_MS);
                break;
            case "turn":
                turn(arg);
                pass(SETTLE_MS);
                break;
            case "scroll": {
                // a swipe up on the shown list or scroll view (or on words in one): its content moves up by its own height
                View view = find(arg);
                for (View around = view; around != null; around = around.getParent() instanceof View ? (View) around.getParent() : null) {
                    if ((around instanceof android.widget.ScrollView || around instanceof androidx.core.widget.NestedScrollView
                            || around instanceof android.widget.AbsListView || around instanceof androidx.recyclerview.widget.RecyclerView)
                            && (around.canScrollVertically(1) || around == view)) {
                        view = around; // the nearest one that still has content below its shown part
                        break;
                    }
                }
                view.scrollBy(0, view.getHeight());
                pass(SETTLE_MS);
                break;
            }
            case "pull":
                pull(arg);
                pass(SETTLE_MS);
                break;
            case "hold":
                hold(arg);
                pass(SETTLE_MS);
                break;
            case "swipe": {
                // swipe <id or text> left|right: a finger drags that row sideways by half its width and lets go
                Matcher side = Pattern.compile("(.+?)\\s+(left|right)").matcher(arg);
                if (!side.matches()) {
                    throw new IllegalArgumentException("swipe <id or text> left|right");
                }
                View row = row(side.group(1));
                drag(row, row.getWidth() / ("left".equals(side.group(2)) ? -2f : 2f), 0, 500);
                pass(SETTLE_MS);
                break;
            }
            case "day":
                day(arg);
                pass(SETTLE_MS);
                break;
            case "back":
                back();
                pass(SETTLE_MS);
                break;
            case "wait":
                pass((long) (Double.parseDouble(arg) * 1000));
                break;
            case "device": {
                // device IW1 <mac> [days] [firmware] | device IW4|N07 <mac> | device GBF-2008-BF <mac> <kg>: a stand-in of stubs/devices comes in
                // range (the watch worn for the last days, two unless given, with its firmware, V100 unless given; the scale
                // stood on by someone of kg, once each time)
                String[] parts = arg.split("\\s+");
                if ("IW1".equals(parts[0])) {
                    int days = 2;
                    String firmware = null;
                    for (int i = 2; i < parts.length; i++) {
                        if (parts[i].startsWith("V")) {
                            firmware = parts[i]; // e.g. V200: from 2.0.0 on the watch takes dials of the market
                        } else {
                            days = Integer.parseInt(parts[i]);
                        }
                    }
                    devices.Iw1Watch watch = new devices.Iw1Watch(parts[1]).worn(days);
                    if (firmware != null) {
                        watch.firmware = firmware;
                    }
                    watch.putInRange();
                    watches.put(parts[1], watch);
                } else if ("IW4".equals(parts[0]) || "N07".equals(parts[0])) {
                    zhWatch = new devices.Iw4Watch(parts[1], parts[0]).worn(2);
                    if (parts.length > 2) {
                        zhWatch.version = Integer.parseInt(parts[2]); // its firmware, e.g. 808: below 809 the app upgrades it
                    }
                    zhWatch.putInRange();
                    zhWatches.put(parts[1], zhWatch);
                } else {
                    devices.Gbf2008Scale scale = devices.Gbf2008Scale.inRange(parts[1], Double.parseDouble(parts[2]));
                    scale.weigh();
                }
                pass(SETTLE_MS);
                break;
            }
            case "notify": {
                // notify <package> <text>: that app of the phone posts a notification
                String[] parts = arg.split("\\s+", 2);
                notification(parts[0], label(parts[0]), parts.length > 1 ? parts[1] : "");
                pass(SETTLE_MS);
                break;
            }
            case "call":
                call(arg);
                pass(SETTLE_MS);
                break;
            case "sms": {
                String[] parts = arg.split("\\s+", 2);
                sms(parts[0], parts.length > 1 ? parts[1] : "");
                pass(SETTLE_MS);
                break;
            }
            case "watch": {
                // watch <mac>: what the IW1 stand-in keeps: each setting by its command byte (the last one sent), the files it took
                devices.Iw1Watch watch = watches.get(arg);
                if (watch == null) {
                    // the IW4 or N07 of that address: the alarms, weather, notifications and settings it keeps
                    devices.Iw4Watch zhWatch = zhWatches.get(arg);
                    for (String kept : zhWatch.alarms) System.out.println("  watch alarm " + kept);
                    for (String kept : zhWatch.weather) System.out.println("  watch weather " + kept);
                    for (String kept : zhWatch.notifications) System.out.println("  watch notification " + kept);
                    for (String kept : zhWatch.shownSettings()) System.out.println("  watch setting " + kept);
                    if (zhWatch.dial != null) System.out.println("  watch dial " + zhWatch.dial);
                    break;
                }
                for (java.util.Map.Entry<Integer, byte[]> setting : watch.settings.entrySet()) {
                    StringBuilder hex = new StringBuilder();
                    for (byte b : setting.getValue()) {
                        hex.append(String.format(" %02X", b));
                    }
                    System.out.println(String.format("  watch 0x%02X:", setting.getKey()) + hex);
                }
                for (String file : watch.files) {
                    System.out.println("  watch file " + file);
                }
                System.out.println("  watch firmware " + watch.firmware);
                break;
            }
            case "shutter":
                // the shutter key of the IW4 (or N07) last put in range is pressed
                zhWatch.pressShutter();
                pass(SETTLE_MS);
                break;
            case "screen":
                break;
            case "quit":
                return false;
            default:
                System.out.println("commands: tap <id or text> [count], type <field> <text>, turn <wheel> <value>, scroll <id>, pull <id or text>, hold <id or text>, swipe <id or text> left|right, back, wait <seconds>, screen, quit,"
                        + " day <number>, day next, day back, device IW1 <mac> [days] [firmware], device IW4 <mac> [firmware], device N07 <mac> [firmware], shutter, device GBF-2008-BF <mac> <kg>, watch <mac>, notify <package> <text>, call <number>, call end, sms <number> <text>");
        }
        return true;
    }

    /** What a phone with Bluetooth LE, a camera and GPS has, and the permissions its user allowed. */
    private void phone() throws Exception {
        for (String feature : new String[]{PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_BLUETOOTH_LE,
                PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_ANY, PackageManager.FEATURE_CAMERA_FLASH,
                PackageManager.FEATURE_LOCATION, PackageManager.FEATURE_LOCATION_GPS}) {
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PhoneCamera.install(app);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // a new user's phone: what the manifest asks for is granted at install, except Android's runtime permissions,
        // which wait for the app's request and its user's Allow (answerPermissions)
        for (String asked : declaredPermissions()) {
            if (!RUNTIME_PERMISSIONS.contains(asked)) {
                shadowOf(app).grantPermissions(asked);
            }
        }
        // its camera and gallery, which the app's intents resolve to (answeredByPhone plays them), and two apps of its user
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentFilter gallery = new IntentFilter(Intent.ACTION_PICK);
        gallery.addAction(Intent.ACTION_GET_CONTENT);
        gallery.addDataType("image/*");
        IntentFilter pictures = new IntentFilter(Intent.ACTION_PICK); // of MediaStore's images, named by their address
        pictures.addDataScheme("content");
        pictures.addDataAuthority("media", null);
        for (IntentFilter filter : new IntentFilter[]{camera, gallery, pictures}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName screen = new ComponentName("com.android." + (filter == camera ? "camera" : "gallery"), "Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
        }
        install(MESSAGES, "Messages");
        install("com.whatsapp", "WhatsApp");
        // the manifest's lifecycle provider, which Android creates at the process's start: it tells the app when it comes to the front
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.brirenia.letsfit.lifecycle-process");
    }

    /** An app of the phone, with its launcher screen. */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** The name of an app of the phone; one not on it yet is installed first, named by its package. */
    private String label(String pkg) {
        try {
            return app.getPackageManager().getApplicationLabel(app.getPackageManager().getApplicationInfo(pkg, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            install(pkg, pkg.substring(pkg.lastIndexOf('.') + 1));
            return label(pkg);
        }
    }

    /**
     * An app of the phone posts a notification: the phone hands it to each notification listener of the app that its
     * user allowed (the first time binding it: created, then connected).
     */
    private void notification(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setTicker(text).build();
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, ++notifications, null, 10001, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis());
        for (NotificationListenerService listener : listeners.values()) {
            listener.onNotificationPosted(posted);
        }
        if (listeners.isEmpty()) {
            System.out.println("(the app may not read notifications)");
        }
    }

    /** The phone binds each notification listener of the app its user allowed: created, then connected. */
    private void bindListeners() {
        String allowed = Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners");
        for (String name : allowed == null || allowed.isEmpty() ? new String[0] : allowed.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            if (component != null && app.getPackageName().equals(component.getPackageName())
                    && !listeners.containsKey(component.getClassName())) {
                NotificationListenerService listener;
                try {
                    listener = (NotificationListenerService) Robolectric.buildService(
                            Class.forName(component.getClassName()).asSubclass(Service.class)).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                listeners.put(component.getClassName(), listener);
                listener.onListenerConnected();
            }
        }
    }

    /** call <number>: a call from the number rings; call end: it ends. The phone tells its state and broadcasts it. */
    private void call(String arg) {
        boolean end = "end".equals(arg);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(
                end ? TelephonyManager.CALL_STATE_IDLE : TelephonyManager.CALL_STATE_RINGING, end ? null : arg);
        Intent state = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, end ? TelephonyManager.EXTRA_STATE_IDLE : TelephonyManager.EXTRA_STATE_RINGING);
        if (!end) {
            state.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, arg);
        }
        app.sendBroadcast(state);
    }

    /** sms <number> <text>: an SMS comes in: the phone broadcasts it (SMS_RECEIVED) and its messaging app posts it. */
    private void sms(String number, String text) {
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu(number, text)}).putExtra("format", SmsMessage.FORMAT_3GPP));
        notification(MESSAGES, number, text);
    }

    /** A GSM SMS-DELIVER PDU (3GPP TS 23.040) from the number, sent now, its text in UCS-2. */
    private static byte[] pdu(String number, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = number.replaceAll("[^0-9]", "");
        pdu.write(0); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages to send
        pdu.write(digits.length());
        pdu.write(number.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write((i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF) << 4 | (digits.charAt(i) - '0'));
        }
        pdu.write(0); // protocol identifier
        pdu.write(0x08); // UCS-2
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        for (int part : new int[]{now.getYear() % 100, now.getMonthValue(), now.getDayOfMonth(), now.getHour(),
                now.getMinute(), now.getSecond(), 0}) {
            pdu.write((part % 10) << 4 | part / 10); // the time stamp in swapped semi-octets
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(Math.min(body.length, 140));
        pdu.write(body, 0, Math.min(body.length, 140));
        return pdu.toByteArray();
    }

    /** Lets ms pass as on a phone: real time for the app's threads, the same time for the main looper. */
    private void pass(long ms) throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        sync();
        for (long done = 0; done < ms && !processEnded; done += STEP_MS) {
            Thread.sleep(STEP_MS);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            passedMs += STEP_MS;
            if (passedMs % 1000 == 0) {
                fix();
            }
            sync();
        }
        frame();
    }

    /** Draws each window once, as a phone's next frame does: what moves as it is drawn (a pager's slide) comes to rest. */
    private void frame() {
        for (View window : windows()) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                        android.graphics.Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** A GPS fix where the phone stands. */
    private void fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Opens the activities the app started, closes the finished ones and resumes the top one. */
    private void sync() {
        // in the order the app started them, as the phone opens them (the shadow hands the newest first)
        for (List<ShadowActivity.IntentForResult> started = new ArrayList<>(); ; started.clear()) {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            if (started.isEmpty()) {
                break;
            }
            for (ShadowActivity.IntentForResult next : started) {
                open(next.intent, top(), next.requestCode);
            }
        }
        shadowOf(app).clearNextStartedActivities();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity().isFinishing()) {
                continue;
            }
            stack.remove(i);
            boolean wasTop = i == stack.size() && !stack.isEmpty();
            if (wasTop) {
                screen.controller.pause();
            }
            deliverResult(screen);
            if (wasTop) {
                Screen below = stack.get(i - 1);
                below.controller.restart().resume();
                below.stopped = false;
            }
            if (!screen.stopped) {
                screen.controller.stop();
            }
            screen.controller.destroy();
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has no screen left)");
            quit();
        }
    }

    private void deliverResult(Screen screen) {
        if (screen.requestCode >= 0 && screen.starter != null && !screen.starter.isDestroyed()) {
            ShadowActivity finished = shadowOf(screen.activity());
            shadowOf(screen.starter).receiveResult(screen.intent, finished.getResultCode(),
                    finished.getResultIntent());
        }
    }

    /** Android's runtime (dangerous) permissions among those the manifest asks for: granted only when asked. */
    private static final List<String> RUNTIME_PERMISSIONS = Arrays.asList(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
            Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.POST_NOTIFICATIONS);

    private List<String> declaredPermissions() {
        try {
            String[] asked = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return asked == null ? Collections.<String>emptyList() : Arrays.asList(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's permission dialog, the user tapping Allow: what the manifest declares is granted, anything else is
     * refused, and the answer goes back to the asking screen.
     */
    private void answerPermissions(Intent intent, Activity starter, int requestCode) {
        String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) {
            names = new String[0];
        }
        int[] results = new int[names.length];
        List<String> declared = declaredPermissions();
        for (int i = 0; i < names.length; i++) {
            if (declared.contains(names[i])) {
                shadowOf(app).grantPermissions(names[i]);
            }
            results[i] = app.checkSelfPermission(names[i]);
        }
        System.out.println("(permissions asked: " + String.join(", ", names) + ")");
        // handed back as the system does: the screen's request ends and the answer reaches whoever asked (a fragment too)
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, starter, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer),
                ClassParameter.from(String.class, "permissions"));
    }

    /**
     * The phone's own screens the app opens, answered as its user: the gallery (ACTION_PICK, GET_CONTENT of images) picks
     * a picture, the camera takes a photo into the intent's EXTRA_OUTPUT, the notification-access settings allow the
     * app. The app's screen is left meanwhile (paused, stopped) and comes back when the phone's screen closes, with the
     * answer. False for any other intent.
     */
    private boolean answeredByPhone(Intent intent, Activity starter, int requestCode) {
        String action = String.valueOf(intent.getAction());
        Intent result = new Intent();
        Screen left = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(action)) {
            List<String> listeners = new ArrayList<>();
            for (ResolveInfo service : app.getPackageManager().queryIntentServices(
                    new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0)) {
                listeners.add(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name).flattenToString());
            }
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", String.join(":", listeners));
            System.out.println("(notification access: the app allowed)");
            bindListeners();
        } else if ((Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action))
                && (String.valueOf(intent.getType()).startsWith("image/") || String.valueOf(intent.getData()).matches("content://media/\\w+/images/.*"))) {
            result.setData(Uri.fromFile(photo("picture.jpg")));
            System.out.println("(the gallery: " + result.getData().getPath() + " picked)");
        } else if (Intent.ACTION_VIEW.equals(action) && String.valueOf(intent.getData()).matches("https?://.*/oauth/mobile/authorize\\b.*")) {
            // Strava's authorise page: the user taps Authorize, and the page redirects to the app with a code
            String redirect = intent.getData().getQueryParameter("redirect_uri");
            result.setData(Uri.parse(redirect != null ? redirect : "http://localhost/exchange_token").buildUpon()
                    .appendQueryParameter("state", "").appendQueryParameter("code", Long.toHexString(new java.util.Random().nextLong()))
                    .appendQueryParameter("scope", "read,activity:write").build());
            System.out.println("(Strava's authorise page: Authorize tapped)");
        } else if (isGoogleSignIn(intent)) {
            result = googleSignIn(app, intent);
            com.google.android.gms.auth.api.signin.GoogleSignInAccount account = result.getParcelableExtra("googleSignInAccount");
            System.out.println("(Google's sign-in: " + account.getEmail() + " chosen, allowed: " + account.getGrantedScopes() + ")");
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            File photo = photo("photo.jpg");
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null && "file".equals(output.getScheme())) {
                copy(photo, new File(output.getPath()));
            } else if (output != null) {
                shadowOf(app.getContentResolver()).registerInputStreamSupplier(output, () -> open(photo));
            }
            System.out.println("(the camera: a photo taken" + (output != null ? " into " + output : "") + ")");
        } else {
            return false;
        }
        if (left != null) {
            left.controller.pause().stop().restart();
        }
        if (starter != null && requestCode >= 0) {
            shadowOf(starter).receiveResult(chooser != null ? chooser : intent, Activity.RESULT_OK, result);
        }
        if (left != null) {
            left.controller.resume();
        }
        return true;
    }

    /**
     * Google's sign-in screen answered as the phone's user: the phone's account (bob@gmail.com) is chosen and what the
     * app asks is allowed (the options' scopes, an extension's among them); asked again with an account signed in, it
     * is a request for more permissions, allowed the same way. The answer is what play-services-auth reads back: the
     * account kept as the signed-in one, as its sign-in screen keeps it, and the result intent.
     */
    public static Intent googleSignIn(Context app, Intent intent) {
        com.google.android.gms.auth.api.signin.internal.zzp signedIn = com.google.android.gms.auth.api.signin.internal.zzp.zzd(app);
        Set<String> scopes = new LinkedHashSet<>(Arrays.asList("profile", "email", "openid"));
        if (signedIn.zzh() != null) {
            signedIn.zzh().getGrantedScopes().forEach(scope -> scopes.add(scope.getScopeUri()));
        }
        Bundle config = intent.getBundleExtra("config");
        com.google.android.gms.auth.api.signin.internal.SignInConfiguration asked = config == null ? null : config.getParcelable("config");
        if (asked != null) {
            asked.zzm().getScopes().forEach(scope -> scopes.add(scope.getScopeUri()));
        }
        try {
            com.google.android.gms.auth.api.signin.GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignInAccount
                    .zaa("{\"id\":\"100000000000000000001\",\"email\":\"bob@gmail.com\",\"displayName\":\"Bob\","
                            + "\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"1\","
                            + "\"grantedScopes\":" + new org.json.JSONArray(scopes) + "}");
            signedIn.zzc(asked != null ? asked.zzm() : com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN, account);
            return new Intent().putExtra("googleSignInAccount", account)
                    .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A photo in the phone's pictures: a plain image, 640 x 480. */
    private static File photo(String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new java.awt.Color(0x4A90D9));
        graphics.fillRect(0, 0, 640, 480);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    private static void copy(File from, File to) {
        try {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isGoogleSignIn(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getClassName().endsWith(".SignInHubActivity");
    }

    /** The chooser being answered through the intent it wraps, or null. */
    private Intent chooser;

    /** Opens the activity of intent on top, as the phone's activity manager does. */
    private void open(Intent intent, Activity starter, int requestCode) {
        if (isGoogleSignIn(intent) && answeredByPhone(intent, starter, requestCode)) {
            return;
        }
        Intent chosen = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        if (chosen != null) { // a chooser over one answer: the phone goes straight to the intent it wraps
            chooser = intent; // the answer goes back for the chooser, the intent the app started
            try {
                open(chosen, starter, requestCode);
            } finally {
                chooser = null;
            }
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && starter != null) {
                answerPermissions(intent, starter, requestCode);
                return;
            }
            if (answeredByPhone(intent, starter, requestCode)) {
                return;
            }
            if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("(outside the app: " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(no activity " + component.getClassName() + ")");
            return;
        }
        startedLately.add(intent);
        for (int i = 0; i < stack.size() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i++) {
            if (stack.get(i).activity().getClass() == cls) { // its earlier instance closes with the screens above it
                for (Screen above : stack.subList(i, stack.size())) {
                    above.activity().finish();
                }
                break;
            }
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        stack.add(new Screen(Robolectric.buildActivity(cls, intent), intent, starter, requestCode));
        try {
            stack.get(stack.size() - 1).controller.setup();
        } catch (RuntimeException e) {
            // The screen crashed while opening: it is dropped with its window and the one below comes back.
            View window = stack.remove(stack.size() - 1).activity().getWindow().peekDecorView();
            if (WindowManagerGlobal.getInstance().getWindowViews().contains(window)) {
                WindowManagerGlobal.getInstance().removeView(window, true);
            }
            if (below != null) {
                below.controller.resume();
            }
            throw e;
        }
        if (below != null) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** The shown windows of the top activity (its own, its dialogs and popups), the uppermost last. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = owner(root);
            if (root.isShown() && (owner == null || owner == top())) {
                shown.add(root);
            }
        }
        // as the phone stacks them: the activity's own window under every other (a dialog, a popup, a launcher it adds)
        shown.sort(Comparator.comparing(root -> !(root.getLayoutParams() instanceof WindowManager.LayoutParams)
                || ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        return shown;
    }

    /** The activity a window belongs to: its own window, or the activity its dialog or popup was made in. */
    private Activity owner(View root) {
        for (Screen screen : stack) {
            if (screen.activity().getWindow().getDecorView() == root) {
                return screen.activity();
            }
        }
        Context context = root.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The shown view named by its id or its text, in the uppermost window (a dialog over the screen takes the touch). */
    private View find(String name) {
        View found = findOrNull(name);
        if (found == null) {
            throw new IllegalArgumentException("nothing shown named " + name);
        }
        return found;
    }

    /** As find; a window that lets the touches outside it pass (FLAG_NOT_TOUCH_MODAL) leaves the ones under it reachable. */
    private View findOrNull(String name) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), name);
            if (found != null || !flagged(windows.get(i), WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) {
                return found;
            }
        }
        return null;
    }

    private static boolean flagged(View window, int flag) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) window.getLayoutParams()).flags & flag) != 0;
    }

    private View find(View view, String name) {
        if (!view.isShown() || offPage(view) || view.getWidth() == 0 || view.getHeight() == 0 || offScreen(view)) {
            return null; // a finger can't touch a view off the page, of no size or wholly outside the window
        }
        if (name.equals(idName(view)) || name.equals("android:" + idName(view))
                || (view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString().trim()))
                || (view instanceof EditText && ((EditText) view).getHint() != null && name.equalsIgnoreCase(((EditText) view).getHint().toString().trim()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) { // the uppermost first, as a touch goes
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
                if (group.getChildAt(i) instanceof com.brirenia.control.customview.xpopupview.core.BasePopupView && group.getChildAt(i).isShown()) {
                    return null; // a popup the app adds over the screen (in its decor) takes every touch
                }
            }
        }
        return null;
    }

    /** A view wholly outside its window (below a scroll view's shown part, say), where no finger reaches. */
    private static boolean offScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return at[0] >= window.getWidth() || at[1] >= window.getHeight() || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0;
    }

    /** A page of a pager other than its current one: off the screen, as on a phone (the pager keeps it beside). */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof ViewPager)) {
            return false;
        }
        try {
            java.lang.reflect.Method infoForChild = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
            infoForChild.setAccessible(true);
            Object page = infoForChild.invoke(view.getParent(), view); // null for a pager's decor (its tab strip)
            if (page == null) {
                return false;
            }
            java.lang.reflect.Field position = page.getClass().getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(page) != ((ViewPager) view.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /**
     * day <number>: a tap on that day's cell of the shown calendar (its shown week or month page); day next / day back:
     * a swipe of its shown pager to the next or the previous page.
     */
    private void day(String arg) {
        List<View> windows = windows();
        com.haibin.calendarview.CalendarView calendar = null;
        for (int i = windows.size() - 1; i >= 0 && calendar == null; i--) {
            calendar = shownCalendar(windows.get(i));
        }
        if (calendar == null) {
            throw new IllegalArgumentException("no calendar shown");
        }
        ViewPager pager = calendar.mWeekPager.isShown() ? calendar.mWeekPager : calendar.mMonthPager;
        if (arg.equals("next") || arg.equals("back")) {
            pager.setCurrentItem(pager.getCurrentItem() + (arg.equals("next") ? 1 : -1), false);
            return;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View found = offPage(pager.getChildAt(i)) ? null : find(pager.getChildAt(i), arg);
            if (found != null) {
                found.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no day " + arg + " on the calendar's page");
    }

    private static com.haibin.calendarview.CalendarView shownCalendar(View view) {
        if (view instanceof com.haibin.calendarview.CalendarView && view.isShown()) {
            return (com.haibin.calendarview.CalendarView) view;
        }
        if (view instanceof ViewGroup && view.isShown() && !offPage(view)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.haibin.calendarview.CalendarView found = shownCalendar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** tap <id or text> [count]: count quick taps on the view, as a finger repeats them (QUICK_TAP_MS apart). */
    private void tap(String arg) throws InterruptedException {
        Matcher repeated = Pattern.compile("(.+?)\\s+(\\d+)").matcher(arg);
        boolean counted = repeated.matches() && findOrNull(arg) == null;
        for (int i = counted ? Integer.parseInt(repeated.group(2)) : 1; i > 0; i--) {
            tapOnce(counted ? repeated.group(1) : arg);
            if (i > 1) {
                pass(QUICK_TAP_MS);
            }
        }
    }

    /** Clicks the view, or the clickable view that holds it (a row's text clicks its row), pressed while it clicks. */
    private void tapOnce(String name) {
        View view = findOrNull(name);
        if (view == null) {
            view = inRow(name);
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) { // a list's row: a touch on it is the list's item click
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        target = target.isClickable() ? target : view;
        if (!target.isEnabled()) {
            throw new IllegalStateException(name + " is disabled"); // a phone's touch does nothing
        }
        target.setPressed(true); // a finger presses the view while it clicks
        target.performClick();
        target.setPressed(false);
    }

    /** "<id> <text>": the view of that id in the nearest row around a shown text (rows that share their ids). */
    private View inRow(String name) {
        Matcher words = Pattern.compile("(\\S+)\\s+(.+)").matcher(name);
        View best = null;
        int bestUp = Integer.MAX_VALUE;
        List<View> windows = words.matches() ? windows() : new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0 && best == null; i--) { // the uppermost window that takes the touch
            View window = windows.get(i);
            ArrayList<View> texts = new ArrayList<>();
            window.findViewsWithText(texts, words.group(2), View.FIND_VIEWS_WITH_TEXT);
            for (View text : texts) {
                if (!text.isShown() || !words.group(2).equalsIgnoreCase(((TextView) text).getText().toString().trim())) {
                    continue;
                }
                int up = 0;
                for (View row = text; row != null && up < bestUp; row = row.getParent() instanceof View ? (View) row.getParent() : null, up++) {
                    View found = find(row, words.group(1));
                    if (found != null || holds(row, words.group(1))) { // the nearest row holding it, reachable or not
                        best = found != null ? found : best;
                        bestUp = found != null ? up : bestUp;
                        break;
                    }
                }
            }
            if (!flagged(window, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) {
                break;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("nothing shown named " + name);
        }
        return best;
    }

    /** Whether the view or one inside it has that id name, shown or not. */
    private static boolean holds(View view, String name) {
        if (name.equals(idName(view))) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * type <field> <text>: the text goes into the field named by its id or its hint, or by the row that holds it (the
     * row's id or a text of it), so fields that share an id are told apart. The most first words that name a field name
     * it ("New password again" before "New password").
     */
    private void type(String arg) {
        List<Integer> ends = new ArrayList<>();
        for (Matcher word = Pattern.compile("\\S+").matcher(arg); word.find(); ) {
            ends.add(0, word.end());
        }
        for (int end : ends) {
            EditText field = field(arg.substring(0, end));
            if (field != null) {
                field.requestFocus();
                field.setText(arg.substring(end).trim());
                return;
            }
        }
        throw new IllegalArgumentException("no text field " + arg);
    }

    /** The one shown field of the named view or of the nearest view around it that holds any. */
    private EditText field(String name) {
        for (View view = findOrNull(name); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            List<EditText> fields = new ArrayList<>();
            fields(view, fields);
            if (!fields.isEmpty()) {
                return fields.size() == 1 ? fields.get(0) : null;
            }
        }
        return null;
    }

    private static void fields(View view, List<EditText> fields) {
        if (view instanceof EditText && view.isShown()) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /**
     * turn <wheel> <value>: a finger turns the number wheel (NumberPicker) named by its id or the value it shows until it
     * shows the value; the wheel tells its listener, as after a turn.
     */
    private void turn(String arg) throws ReflectiveOperationException {
        for (Matcher word = Pattern.compile("\\S+").matcher(arg); word.find(); ) {
            View view = findOrNull(arg.substring(0, word.end()));
            while (view != null && !(view instanceof NumberPicker)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view == null) {
                continue;
            }
            NumberPicker wheel = (NumberPicker) view;
            String value = arg.substring(word.end()).trim();
            for (int i = wheel.getMinValue(); i <= wheel.getMaxValue(); i++) {
                if (value.equals(shown(wheel, i)) || (value.matches("\\d+") && shown(wheel, i).matches("\\d+")
                        && Integer.parseInt(value) == Integer.parseInt(shown(wheel, i)))) { // 7 for 07
                    Method turned = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                    turned.setAccessible(true);
                    turned.invoke(wheel, i, true);
                    return;
                }
            }
            throw new IllegalArgumentException(value + " is not on the wheel (" + shown(wheel, wheel.getMinValue()) + " to "
                    + shown(wheel, wheel.getMaxValue()) + ")");
        }
        throw new IllegalArgumentException("no wheel " + arg);
    }

    /** What the wheel shows for a value: its shown values, else the number as it formats it. */
    private static String shown(NumberPicker wheel, int value) {
        if (wheel.getDisplayedValues() != null) {
            return wheel.getDisplayedValues()[value - wheel.getMinValue()];
        }
        try {
            Method format = NumberPicker.class.getDeclaredMethod("formatNumber", int.class);
            format.setAccessible(true);
            return (String) format.invoke(wheel, value);
        } catch (ReflectiveOperationException e) {
            return String.valueOf(value);
        }
    }

    /** A finger put on the view drags it down by 300 dp within half a second and lets go (a pull to refresh). */
    private void pull(String name) {
        View view = find(name);
        drag(view, 0, 300 * view.getResources().getDisplayMetrics().density, 525);
    }

    /**
     * hold <id or text>: a finger put on the view (or on the view of that id in the row around a text) stays past the
     * long-press timeout and is lifted: the view or row under it takes the long press (a list's item long click).
     */
    private void hold(String name) {
        View view = findOrNull(name);
        drag(view != null ? view : inRow(name), 0, 0, android.view.ViewConfiguration.getLongPressTimeout() + 200);
    }

    /** The list row holding the named view (the row a swipe drags), or the view itself outside a list. */
    private View row(String name) {
        View view = findOrNull(name);
        view = view != null ? view : inRow(name);
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView || row.getParent() instanceof AdapterView) {
                return row;
            }
        }
        return view;
    }

    /**
     * A finger put on the middle of the view, moved by dx, dy in 20 steps within ms and lifted, each event dispatched
     * through the view's window as the phone delivers a touch (the uppermost view under the finger takes it).
     */
    private void drag(View view, float dx, float dy, long ms) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 21; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * Math.min(i, 20) / 20,
                    y + dy * Math.min(i, 20) / 20, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms / 21));
        }
    }

    /** The back key, to the uppermost window that takes keys: a dialog or popup closes, else the activity goes back. */
    private void back() {
        List<View> windows = windows();
        windows.removeIf(window -> flagged(window, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)); // keys go to a focusable one
        View root = windows.isEmpty() ? top().getWindow().getDecorView() : windows.get(windows.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) { // no id, or one made by the code
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            return "android".equals(view.getResources().getResourcePackageName(view.getId())) ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void printScreen() {
        Activity top = top();
        System.out.println("== " + top.getClass().getSimpleName() + (top.getTitle() != null && top.getTitle().length() > 0
                ? " \"" + top.getTitle() + "\"" : ""));
        for (View window : windows()) {
            if (window != top.getWindow().getDecorView()) {
                String name = window.getClass().getSimpleName();
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                        name = dialog.getClass().getName();
                    }
                }
                System.out.println("-- window " + name);
            }
            print(window, "  ");
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("-- toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        for (Map.Entry<String, devices.Iw1Watch> watch : watches.entrySet()) { // what a watch showed since: calls, messages
            List<String> shown = new ArrayList<>(watch.getValue().shown);
            for (String text : shown.subList(watchShown.getOrDefault(watch.getKey(), 0), shown.size())) {
                System.out.println("-- watch " + watch.getKey() + " shows \"" + text + "\"");
            }
            watchShown.put(watch.getKey(), shown.size());
        }
    }

    /** Each shown view with a text, a checked state or a click, or a leaf with an id of the app: class, id, text, state. */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) {
            return;
        }
        String id = idName(view);
        if (view instanceof NumberPicker) { // a number wheel: the value it shows
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + " \"" + shown((NumberPicker) view, ((NumberPicker) view).getValue()) + "\"");
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        boolean named = (text != null && text.length() > 0) || view instanceof Checkable || view instanceof EditText
                || view.isClickable() || view instanceof WebView || (id != null && !id.startsWith("android:") && !(view instanceof ViewGroup));
        if (named) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (hint != null && hint.length() > 0) {
                line.append(" hint=\"").append(hint).append('"');
            }
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? " [on]" : " [off]");
            } else if ("btn_switch".equals(id)) { // a list row's image switch shows its state by selection
                line.append(view.isSelected() ? " [on]" : " [off]");
            }
            if (view instanceof WebView) {
                line.append(" url=\"").append(((WebView) view).getUrl()).append('"');
            }
            if (!view.isEnabled()) {
                line.append(" (disabled)");
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                line.append(" (0 px)");
            } else if (offScreen(view)) {
                line.append(" (off screen)");
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), named ? indent + "  " : indent);
            }
        }
    }
}
