package shadows;

import android.app.Activity;
import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.manager.AppActivityTracker;

/**
 * Test host: a phone's activity manager always lists the app's running task, its top activity being the one shown;
 * Robolectric lists none unless a test sets them. Where none were set, the task is the app's open activities.
 * Its running services come as the ArrayList that a phone's binder call gives (Robolectric: a CopyOnWriteArrayList).
 * Registered for every test in robolectric.properties.
 */
@Implements(ActivityManager.class)
public class ShadowRunningTasks extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        List<ActivityManager.RunningTaskInfo> set = super.getRunningTasks(maxNum);
        AppActivityTracker tracker = AppActivityTracker.getInstance();
        Activity top = tracker.getTopActivity();
        if (!set.isEmpty() || top == null) {
            return set;
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = tracker.activities.get(0).getComponentName();
        task.topActivity = top.getComponentName();
        task.numActivities = tracker.activities.size();
        return Collections.singletonList(task);
    }

    @Implementation
    @Override
    protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return new ArrayList<>(super.getRunningServices(maxNum));
    }
}
