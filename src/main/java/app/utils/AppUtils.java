/*
 * Static helpers that hand out one shared SpHelper per preference name, pass app foreground and
 * background listeners on to ExerciseFragment.instance, and run work on the main thread. The
 * SpHelper registry is the static SpHelper.instances map, which is read and filled here while
 * holding the SpHelper.class lock.
 */
package app.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class AppUtils {
    public static SpHelper getSpUtils() {
        String name = "Utils";
        // 名称全为空白时改用默认名称
        boolean blank = true;
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isWhitespace(name.charAt(i))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            name = "spUtils";
        }
        Map<String, SpHelper> instances = SpHelper.instances;
        SpHelper helper;
        // Double-checked lookup: the first locked read returns an existing helper. If there is
        // none, a second read under the lock stops two threads from both creating a helper for the
        // same name, so each name maps to one SpHelper opened with mode 0.
        synchronized (SpHelper.class) {
            helper = instances.get(name);
        }
        if (helper == null) {
            synchronized (SpHelper.class) {
                helper = instances.get(name);
                if (helper == null) {
                    helper = new SpHelper(name, 0);
                    instances.put(name, helper);
                }
            }
        }
        return helper;
    }

    public static void addOnAppStatusChangedListener(final OnAppStatusChangedListener listener) {
        ExerciseFragment.instance.addOnAppStatusChangedListener(listener);
    }

    public static void runOnMainThread(Runnable action) {
        Handler mainHandler = Logger.mainHandler;
        // Runs the action inline when already on the main looper; otherwise it queues the action
        // on Logger.mainHandler and returns before the action runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            Logger.mainHandler.post(action);
        }
    }

    public static void removeOnAppStatusChangedListener(final OnAppStatusChangedListener listener) {
        ExerciseFragment.instance.removeOnAppStatusChangedListener(listener);
    }
}
