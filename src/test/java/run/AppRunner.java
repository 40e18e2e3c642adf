package run;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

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
 * Commands: {@code tap <id or text>}, {@code type <id> <text>}, {@code scroll <id>}, {@code pull <id or text>}, {@code back}, {@code wait <seconds>},
 * {@code screen}, {@code quit}. Each prints the shown screen after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp", shadows = {AppRunner.PhoneGeocoder.class, PhoneCamera.class})
public class AppRunner {
    private static final long STEP_MS = 50;
    private static final long SETTLE_MS = 300;
    private static final double LATITUDE = 52.5200, LONGITUDE = 13.4050;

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

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private long passedMs;
    private int toastsSeen;
    private devices.Iw4Watch zhWatch;

    @Test
    public void run() throws Exception {
        phone();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        pass(SETTLE_MS);
        printScreen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 2);
            try {
                if (!command(words[0], words.length > 1 ? words[1] : "")) {
                    return;
                }
            } catch (Throwable e) {
                System.out.println("! " + e);
                StackTraceElement[] at = e.getStackTrace();
                if (at.length == 0 || !at[0].getClassName().equals(AppRunner.class.getName())) {
                    e.printStackTrace(System.out); // the app's own fault: its trace, as the phone's log shows it
                }
            }
            printScreen();
        }
    }

    /** Runs one command; false ends the run. */
    private boolean command(String name, String arg) throws Exception {
        switch (name) {
            case "tap":
                tap(arg);
                pass(SETTLE_MS);
                break;
            case "type": {
                String[] parts = arg.split("\\s+", 2);
                View view = find(parts[0]);
                if (!(view instanceof EditText)) {
                    throw new IllegalArgumentException("no text field " + parts[0]);
                }
                view.requestFocus();
                ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
                pass(SETTLE_MS);
                break;
            }
            case "scroll": {
                // a swipe up on the shown list or scroll view: its content moves up by its own height
                View view = find(arg);
                view.scrollBy(0, view.getHeight());
                pass(SETTLE_MS);
                break;
            }
            case "pull":
                pull(arg);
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
                // device IW1 <mac> | device GBF-2008-BF <mac> <kg>: a stand-in of stubs/devices comes in range
                // (the watch worn for the last two days; the scale stood on by someone of kg, once each time)
                String[] parts = arg.split("\\s+");
                if ("IW1".equals(parts[0])) {
                    new devices.Iw1Watch(parts[1]).worn(2).putInRange();
                } else if ("IW4".equals(parts[0]) || "N07".equals(parts[0])) {
                    (zhWatch = new devices.Iw4Watch(parts[1], parts[0])).worn(2).putInRange();
                } else {
                    devices.Gbf2008Scale scale = devices.Gbf2008Scale.inRange(parts[1], Double.parseDouble(parts[2]));
                    scale.weigh();
                }
                pass(SETTLE_MS);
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
                System.out.println("commands: tap <id or text>, type <id> <text>, scroll <id>, pull <id or text>, back, wait <seconds>, screen, quit,"
                        + " device IW1 <mac>, device IW4 <mac>, device N07 <mac>, shutter, device GBF-2008-BF <mac> <kg>");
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
        String[] asked = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) {
            shadowOf(app).grantPermissions(asked);
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets ms pass as on a phone: real time for the app's threads, the same time for the main looper. */
    private void pass(long ms) throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        sync();
        for (long done = 0; done < ms; done += STEP_MS) {
            Thread.sleep(STEP_MS);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            passedMs += STEP_MS;
            if (passedMs % 1000 == 0) {
                fix();
            }
            sync();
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
            System.exit(0);
        }
    }

    private void deliverResult(Screen screen) {
        if (screen.requestCode >= 0 && screen.starter != null && !screen.starter.isDestroyed()) {
            ShadowActivity finished = shadowOf(screen.activity());
            shadowOf(screen.starter).receiveResult(screen.intent, finished.getResultCode(),
                    finished.getResultIntent());
        }
    }

    /**
     * The phone's permission dialog, the user tapping Allow: what the manifest declares is granted (everything it
     * declares was granted at start), anything else is refused, and the answer goes back to the asking screen.
     */
    private void answerPermissions(Intent intent, Activity starter, int requestCode) {
        String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) {
            names = new String[0];
        }
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = app.checkSelfPermission(names[i]);
        }
        System.out.println("(permissions asked: " + String.join(", ", names) + ")");
        starter.onRequestPermissionsResult(requestCode, names, results);
    }

    /** Opens the activity of intent on top, as the phone's activity manager does. */
    private void open(Intent intent, Activity starter, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && starter != null) {
                answerPermissions(intent, starter, requestCode);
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
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        stack.add(new Screen(Robolectric.buildActivity(cls, intent), intent, starter, requestCode));
        try {
            stack.get(stack.size() - 1).controller.setup();
        } catch (RuntimeException e) {
            // The screen crashed while opening: it is dropped and the one below comes back.
            stack.remove(stack.size() - 1);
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
        List<View> windows = windows();
        View found = windows.isEmpty() ? null : find(windows.get(windows.size() - 1), name);
        if (found == null) {
            throw new IllegalArgumentException("nothing shown named " + name);
        }
        return found;
    }

    private View find(View view, String name) {
        if (!view.isShown() || offPage(view)) {
            return null;
        }
        if (name.equals(idName(view)) || name.equals("android:" + idName(view))
                || (view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString().trim()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) { // the uppermost first, as a touch goes
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** Clicks the view, or the clickable view that holds it (a row's text clicks its row). */
    private void tap(String name) {
        View view = find(name);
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
        target.performClick();
    }

    /** A finger put on the view drags it down by 300 dp within half a second and lets go (a pull to refresh). */
    private void pull(String name) {
        View view = find(name);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        float dy = 300 * view.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 21; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy * Math.min(i, 20) / 20, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** The back key, to the uppermost window: a dialog or popup closes, else the activity goes back. */
    private void back() {
        List<View> windows = windows();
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
    }

    /** Each shown view with a text, a checked state or a click, or a leaf with an id of the app: class, id, text, state. */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        boolean named = (text != null && text.length() > 0) || view instanceof Checkable || view instanceof EditText
                || view.isClickable() || (id != null && !id.startsWith("android:") && !(view instanceof ViewGroup));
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
            }
            if (!view.isEnabled()) {
                line.append(" (disabled)");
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
