package ble.ota.log;

import ble.ota.BleConstants;

import java.io.File;

/**
 * 日志目录维护: on init the SDK's log folder is made, and a background job removes log files older
 * than a week from it.
 */
public class LogService {
    private static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public static String logPath = BleConstants.LOG_DIR;
    public static boolean enabled;
    public static Thread writer;

    public static synchronized void init() {
        final File dir = new File(logPath);
        enabled = dir.isDirectory() || dir.mkdirs();
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                File[] files = dir.listFiles();
                if (files == null) {
                    return;
                }
                long oldest = System.currentTimeMillis() - KEEP_MILLIS;
                for (File file : files) {
                    if (file.isFile() && file.lastModified() < oldest) {
                        file.delete();
                    }
                }
            }
        }, "blesdk-log");
    }
}
