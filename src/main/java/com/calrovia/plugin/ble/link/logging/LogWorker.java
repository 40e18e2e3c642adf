/*
 * Writes per-device log text to files on a dedicated background thread. The constructor starts a
 * HandlerThread with a WorkerHandler on its looper, resolves the log directory from
 * LogFileManager, and either resumes the newest file for this device or creates one with an
 * environment header. logAction and logMessage only post messages to that handler, while
 * appendLine does the writing and rolls over to a new numbered file past 1 MiB. release must come
 * last.
 */
package com.calrovia.plugin.ble.link.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;


import com.calrovia.plugin.ble.link.gatt.IBGattUtils;
import com.calrovia.plugin.ble.utils.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({"SimpleDateFormat", "NewApi", "DefaultLocale"})
public class LogWorker {
    // Shared by every worker; formatNow locks on it because SimpleDateFormat is not thread-safe.
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String macAddress;
    private Context context;
    private boolean enabled;
    private HandlerThread workerThread;
    private Handler workerHandler;
    private String logFilePath;
    private File logFile;
    private LogFileInfo logFileRecord;

    public LogWorker(Context context, String macAddress, LogFileManager profiles) {
        // The MAC derived below, with colons removed and upper-cased, is the key passed to
        // findLatest and stored in a new file record.
        this.macAddress = macAddress;
        // 去掉MacAddress中的:
        String mac = macAddress.replace(":", "").toUpperCase();
        this.context = context;
        //产生新的Worker日志写入消息
        workerThread = new HandlerThread("DebugWorkerHandler");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        workerThread.start();
        workerHandler = new WorkerHandler(this, workerThread.getLooper());
        logFilePath = FileUtils.getLogDirectory(profiles.getFilePath(), "calrovia/log", context);
        // 使用最近一个文件
        logFileRecord = LogFileInfo.findLatest(new File(logFilePath), mac);
        // With no earlier file for this device, numbering starts at 1 and createLogFile writes the
        // full header.
        if (logFileRecord == null) {
            logFileRecord = new LogFileInfo();
            logFileRecord.setDeviceMac(mac);
            logFileRecord.setNumber(1);
            logFileRecord.setVersion(profiles.getAppVersion());
            logFile = new File(logFileRecord.buildFileName(logFilePath));
            Log.e("LS-BLE", new StringBuilder().append("create new debug worker >>").append(logFilePath).append("; filePath>>").append(logFile).toString());
            createLogFile(logFile);
        } else {
            // A resumed file gets a blank gap, a new start time, a separator and the column header
            // appended, without repeating the environment block.
            logFile = new File(logFileRecord.getFilePath());
            Log.e("LS-BLE", new StringBuilder().append("editing the same log file >> ").append(logFile.getAbsolutePath()).append("; deviceMac=").append(mac).toString());
            appendLine(logFile, "\r\n\r\n");
            appendLine(logFile, new StringBuilder().append("Start Time:").append(formatNow()).toString());
            appendLine(logFile, "------------------------------------");
            appendLine(logFile, getLogHeader());
        }
    }

    private static String formatNow() {
        synchronized (defaultDateFormat) {
            return defaultDateFormat.format(new Date(System.currentTimeMillis()));
        }
    }

    // 供WorkerHandler访问的方法
    public static String getCurrentFilePath(LogWorker worker) {
        return worker.currentFilePath();
    }

    public static void appendLog(LogWorker worker, File file, String log) {
        worker.appendLine(file, log);
    }

    private void createLogFile(File logFile) {
        if (logFile == null) {
            Log.e("LS-BLE", "failed to create log file with invalid file." + logFile);
            return;
        }
        try {
            // The record takes the path before the existence check, so an existing file is adopted
            // without a header. If createNewFile throws, the header is skipped and the exception
            // is only printed.
            logFileRecord.setFilePath(logFile.getAbsolutePath());
            if (logFile.exists() == false) {
                logFile.createNewFile();
                Log.e("LS-BLE", "log file path >>" + logFile.getAbsolutePath());
                appendLine(logFile, "Test Environment:");
                appendLine(logFile, new StringBuilder("SDK Version:v").append("2.2.8 build6-20210511").toString());
                appendLine(logFile, IBGattUtils.getPhoneMessage().toString());
                appendLine(logFile, "\r\n\r\n");
                appendLine(logFile, "Start Time:" + formatNow());
                appendLine(logFile, "------------------------------------");
                appendLine(logFile, getLogHeader());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Returns the value it was given, not the previous state.
    public static boolean setEnabled(LogWorker worker, boolean enabled) {
        worker.enabled = enabled;
        return enabled;
    }

    public static File getLogFile(LogWorker worker) {
        return worker.logFile;
    }

    private String getLogHeader() {
        return "Time\t\tEvent\t\t\tDataType\tRemark\t\tSourceData";
    }

    public static boolean isEnabled(LogWorker worker) {
        return worker.enabled;
    }

    /**
     * 获取当前debug文件路径
     */
    private String currentFilePath() {
        try {
            // Returns the text NULL rather than null when there is no file or the lookup throws.
            return logFile != null && logFile.getAbsolutePath() != null ? logFile.getAbsolutePath().toString() : "NULL";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NULL";
    }

    public String getMacAddress() {
        return macAddress;
    }

    // 写入操作日志
    public synchronized void logAction(BleMessage actionEventInfo) {
        // arg1 8 tags the payload as a BleMessage. After release both fields are null, so the
        // entry is dropped.
        if (workerHandler != null && workerThread != null) {
            Message msgData = workerHandler.obtainMessage();
            msgData.arg1 = 8;
            msgData.obj = actionEventInfo;
            workerHandler.sendMessage(msgData);
        }
    }

    //debugWorker日志写入
    private synchronized void appendLine(File file, String log) {
        try {
            // Nothing is written to a path that is not an existing regular file, so entries aimed
            // at a file that could not be created are lost.
            if (file == null || !file.isFile() || !file.exists() || log == null || log.length() == 0) {
                return;
            }
            String line = log + "\r\n";
            //单个文件将超过1M,重新创建文件以写入
            if (file.length() + log.length() > 1024 * 1024) {
                // Rollover: with the file at 1,048,500 bytes and a 100-character log, 1,048,600
                // exceeds 1,048,576, so the number goes up, a fresh file gets its header, and the
                // log goes there instead.
                logFileRecord.setNumber(logFileRecord.getNumber() + 1);
                logFile = new File(logFileRecord.buildFileName(logFilePath));
                createLogFile(logFile);
                //写入新文件
                appendLine(logFile, log);
                return;
            }
            // The file is opened in append mode and closed in finally, even if the write fails.
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(line);
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // debugWorker写入
    public void logMessage(String log) {
        if (workerHandler != null && workerThread != null) {
            Message msgData = workerHandler.obtainMessage();
            // arg1 1 tags a plain string payload.
            msgData.arg1 = 1;
            msgData.obj = log;
            workerHandler.sendMessage(msgData);
        }
    }

    // quitSafely still delivers messages that are already due, then stops the loop. Nulling the
    // fields turns later logAction and logMessage calls into no-ops.
    @SuppressLint("NewApi")
    public synchronized void release() {
        try {
            if (workerHandler != null) {
                workerHandler.getLooper().quitSafely();
                workerHandler = null;
            }
            if (workerThread != null) {
                workerThread.quitSafely();
                workerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
