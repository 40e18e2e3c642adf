/*
 * Keeps one shared list of live activities: onActivityCreated appends and onActivityDestroyed
 * removes, so the last element is always the newest. The context getters read that list and fall
 * back between the application and the top activity. The finish methods walk a copy of the list
 * and send each match through finish, which removes it before calling Activity.finish. Activities
 * are only added after init has registered the callbacks.
 */
package app.ui.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open activities, oldest first, kept from the activity lifecycle once
 * init(application) has registered it. Activities are named by their class, their full class
 * name or their simple name.
 */
public class AppActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly, and getInstance hands out this one object, so every caller shares the same
     * list.
     */
    private static final AppActivityTracker INSTANCE = new AppActivityTracker();

    public final List<Activity> activities = new ArrayList<>();
    /** The same stack as activities. */
    public final List<Activity> activityList = activities;
    private Application application;

    public static AppActivityTracker getInstance() {
        return INSTANCE;
    }

    /** Starts tracking the activities of application. */
    public void init(Application application) {
        // A repeat init with the same application does nothing, so callbacks are registered once.
        // A different application first unregisters from the old one, so events are not recorded
        // twice.
        if (this.application != application) {
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(this);
            }
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    // ---- lifecycle ----

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check stops a repeated create event from adding the same activity twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // If finish already removed the activity, this remove finds nothing, so the destroy
        // callback that follows a finish is harmless.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    // ---- context ----

    public Application getApplication() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    /** The application, or the top activity before init. */
    public Context getContext() {
        // Before init with no open activity, both are null, so getResources and getString then
        // throw a NullPointerException.
        return application != null ? application : getTopActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    // ---- the stack ----

    public Activity getTopActivity() {
        // With the list [A, B, C] this returns C; an empty list gives null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Context getTopContext() {
        return getTopActivity();
    }

    /** The top activity, or the application when none is open. */
    public Context getLastContext() {
        Activity top = getTopActivity();
        return top != null ? top : application;
    }

    /** The activity under the top one. */
    public Activity getPreviousActivity() {
        // With [A, B, C] this returns B; fewer than two entries give null.
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    private static boolean matches(Activity activity, String name) {
        Class<?> c = activity.getClass();
        // A name matches either form, for example "app.ui.MainActivity" or "MainActivity".
        return c.getName().equals(name) || c.getSimpleName().equals(name);
    }

    public boolean containsActivity(String name) {
        for (Activity a : activities) {
            if (matches(a, name)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasActivity(String name) {
        return containsActivity(name);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** Starts the activity class from the top activity, or from the application. */
    public void navigateTo(Class<? extends Activity> target) {
        Context context = getLastContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        // When only the application context is available it has no task of its own, so the new
        // activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- finishing ----

    public void finishActivity(Class<?> target) {
        // Iterating a copy is required because finish removes from activities; looping over the
        // live list would throw ConcurrentModificationException.
        for (Activity a : new ArrayList<>(activities)) {
            // This compares exact classes, so subclasses of target are not finished.
            if (a.getClass() == target) {
                finish(a);
            }
        }
    }

    public void finishActivity(String name) {
        for (Activity a : new ArrayList<>(activities)) {
            if (matches(a, name)) {
                finish(a);
            }
        }
    }

    public void finishAllActivities() {
        for (Activity a : new ArrayList<>(activities)) {
            finish(a);
        }
    }

    public void finishAll() {
        finishAllActivities();
    }

    public void clearStack() {
        finishAllActivities();
    }

    public void finishAllExcept(String name) {
        for (Activity a : new ArrayList<>(activities)) {
            if (!matches(a, name)) {
                finish(a);
            }
        }
    }

    public void finishActivitiesExcept(String name) {
        finishAllExcept(name);
    }

    /** Finishes the activities above the newest one named name. */
    public void finishToActivity(String name) {
        // Walks down from the top. With [A, B, C, D] and name "B", it finishes D, then C, and
        // stops at B. If nothing matches, every activity is finished. Removing index i only drops
        // the last element, so the lower indices stay valid.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (matches(a, name)) {
                return;
            }
            finish(a);
        }
    }

    public void backToActivity(String name) {
        finishToActivity(name);
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        // Skips the call for an activity that is already finishing but still drops it from the
        // list.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
