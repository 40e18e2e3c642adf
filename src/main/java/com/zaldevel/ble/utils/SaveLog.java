/*
 * Static helpers for a text log: a shared log file, a timestamp formatter and an append routine
 * that reports whether the write succeeded.
 */
package com.zaldevel.ble.utils;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveLog {
    private static File logFile;

    public static File getLogFile() {
        return logFile;
    }

    public static void init(Context context) {

    }

    public static boolean appendToFile(File file, String con, boolean mode) {
        boolean res = false;
        // Writes nothing and returns false unless the file and text are non-null and the file
        // already exists as a regular file; the file is never created here.
        if ((file == null) || (con == null) || !(file.isFile()) || !(file.exists())) {
            return res;
        }
        BufferedWriter out = null;
        try {
            // A mode of true appends to the file; false truncates it first.
            out = new BufferedWriter(new FileWriter(file, mode));
            out.write(con);
            res = true;
        } catch (IOException e) {
            res = false;
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public static String getCurrentTime() {
        StringBuilder sb = new StringBuilder();
        Date now = new Date();
        // A new formatter is built on each call, using the default locale and time zone, with
        // second precision.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sb.append(df.format(now));
        return sb.toString();
    }
}
