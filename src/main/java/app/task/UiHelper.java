/*
 * Posts the end of an upload to the main thread, where every listener in a snapshot of the list
 * gets onSuccess when success is true and onTimeout otherwise.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import app.listener.UpgradeCallback;

import java.util.ArrayList;
import java.util.List;

/** Hands the end of an upload to its listeners on the main thread. */
public class UiHelper {
    public static void notifyListeners(List<UpgradeCallback> listeners, final boolean success) {
        // The copy is taken on the calling thread, so listeners added or removed after this call
        // do not change who is told.
        final List<UpgradeCallback> copy = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UpgradeCallback listener : copy) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onTimeout();
                    }
                }
            }
        });
    }
}
