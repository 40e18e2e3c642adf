/*
 * Stops the push session when the system reports TRIM_MEMORY_UI_HIDDEN, meaning the app's UI is no
 * longer visible. Other trim levels, configuration changes and low-memory calls do nothing.
 */
package app.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import app.chat.transcript.AppConfig;
import app.lifecycle.push.PushSessionManager;

public final class MemoryTrimListener implements ComponentCallbacks2 {

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            try {
                PushSessionManager.stop();
            } catch (Exception e) {
                boolean ignored = AppConfig.errorFlag;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
