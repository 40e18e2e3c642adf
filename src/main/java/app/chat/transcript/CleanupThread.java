package app.chat.transcript;

import java.io.File;

/**
 * Clears the chat's file cache of files older than a week, then notes the time of the clean up
 * ("last_cleanup"), which ChatUtils.isCleanupNeeded reads.
 */
public class CleanupThread extends Thread {
    private static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;

    @Override
    public void run() {
        try {
            long now = System.currentTimeMillis();
            CacheDir cacheDir = FileStorage.INSTANCE.cacheDir;
            File[] files = cacheDir == null ? null : cacheDir.getDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && now - file.lastModified() > WEEK_MILLIS) {
                        file.delete();
                    }
                }
            }
            if (AppConfig.sessionPrefs != null) {
                AppConfig.sessionPrefs.edit().putLong("last_cleanup", now).apply();
            }
        } catch (Exception e) {
            boolean logEnabled = AppConfig.debugEnabled;
        }
    }
}
