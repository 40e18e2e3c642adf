package com.zaldevel.ble.utils;

import android.content.Context;

import com.zaldevel.ble.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeviceLog {
    private static File logFile;
    private static Context context;
    public static void setContext(Context appContext) {
        context = appContext;
    }
    public static File getLogFile() {
        return logFile;
    }
    public static String fileName = "a01";
    /**
     * Uses the static context, so setContext must be called before any write. Otherwise the
     * exception is caught here and logFile keeps its previous value.
     */
    private static void setFileName(String name) {
        fileName = name;
        try {
            logFile = new File(context.getExternalFilesDir("deviceLog"),fileName);
            logFile.getAbsolutePath();
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The file is chosen on the calling thread, but the append runs later on the pool. The chosen
     * file is captured before queueing, so a later call does not redirect an earlier write. Blank messages
     * are dropped, and a null message throws.
     */
    public static void writeLog(String logFileName,final String message) {
        if(message.trim().length() <= 0)return;
        setFileName(logFileName);
        final File target = getLogFile();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String fstrcontent =message;
                try {
                    if(target != null) {
                        FileOutputStream fos = new FileOutputStream(target, true);
                        try {
                            fos.write((fstrcontent + "\r\n").getBytes());
                        } finally {
                            fos.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
