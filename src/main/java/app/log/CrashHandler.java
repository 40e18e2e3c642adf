/*
 * Catches uncaught exceptions, logs them, and appends the stack trace with a timestamp to a daily
 * text file in a crash-log directory. The constructor picks that directory once. uncaughtException
 * builds the trace, creates the directory if needed and hands off to writeLog, which opens the
 * day's file through getLogFile. When it creates a new day's file, getLogFile removes the oldest
 * file if the count then exceeds 30.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;

import app.device6.DateUtils2;
import app.common.CommonUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Crash-log directory, fixed in the constructor. getLogFile lists this directory when pruning.
     */
    public String logDir = "";

    public CrashHandler(Context context) {
        File[] files;
        // Prefers the first external files dir for logger/crashlog. If none is available, it falls
        // back to a path built under the context's external files dir.
        files = CommonUtil.application.getExternalFilesDirs("logger/crashlog");
        if (files == null || files.length <= 0 || files[0] == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getExternalFilesDir(null));
            String str = File.separator;
            sb.append(str);
            sb.append("com.brirenia.letsfit");
            sb.append(str);
            sb.append("Log");
            sb.append(str);
            sb.append("crashlog");
            logDir = sb.toString();
        } else {
            logDir = files[0].getPath();
        }
        AppLogger.logInfo("【提示】app奔溃日志收集已初始化----", false);
    }

    public final File getLogFile(File file) throws IOException {
        // One file per day named yyyyMMdd.txt, so the names sort lexicographically in date order.
        String TimeNew = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        File file2 = new File(file, TimeNew + ".txt");
        // Pruning runs only when the day's file is first created.
        if (!file2.exists()) {
            file2.createNewFile();
            File[] listFiles = new File(logDir).listFiles();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    String name = listFiles[i].getName();
                    arrayList.add(name);
                }
            }
            try {
                // If sorting fails, the error is printed and ignored, and pruning then removes
                // whatever name comes first in listing order.
                Collections.sort(arrayList, new FileNameComparator(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.logJson("本地奔溃日志有---> ", arrayList, true);
            // The list includes the file just created. With 31 names, index 0 after sorting is the
            // oldest date and is deleted, leaving 30. Only one file is removed per call.
            if (CommonUtil.isNotEmptyList(arrayList) && arrayList.size() > 30) {
                String fileName = (String) arrayList.get(0);
                AppLogger.logError("删除奔溃日志---> " + fileName, true);
                File theFile = new File(new StringBuilder().append(logDir).append(File.separator).append(fileName).toString());
                if (theFile.exists()) {
                    theFile.delete();
                }
            }
        }
        return file2;
    }

    public final void writeLog(String info, File logPath) {
        FileOutputStream fileOutputStream = null;
        try {
            // Each entry is the trace, then the formatted current time in brackets, then a CRLF.
            String sb = info +
                    "[" +
                    DateUtils2.formatTime(String.valueOf(System.currentTimeMillis())) +
                    "]\r\n";
            ByteArrayInputStream inputStream = new ByteArrayInputStream(sb.getBytes("UTF-8"));
            // The file is opened in append mode, so several crashes on one day accumulate in the
            // same file.
            fileOutputStream = new FileOutputStream(getLogFile(logPath), true);
            // Copies the UTF-8 bytes in 1024-byte chunks. At end of input it flushes, logs the
            // path and closes, returning from inside the loop.
            byte[] bytes = new byte[1024];
            while (true) {
                int len = inputStream.read(bytes);
                if (len != -1) {
                    fileOutputStream.write(bytes, 0, len);
                } else {
                    fileOutputStream.flush();
                    AppLogger.logTagError("【警告】程序出现异常", "写入本地文件成功：" + logPath.getAbsolutePath(), true);
                    try {
                        fileOutputStream.close();
                        return;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e5) {
                e5.printStackTrace();
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Logged with force, so the message reaches the logger even with the server switch off.
        AppLogger.logTagError("【警告】程序出现异常", "Thread = " + t.getName() + "\nThrowable = " + e.getMessage(), true);
        StringWriter sw = new StringWriter();//字符串写入流
        PrintWriter pw = null;
        String stackTraceInfo = "";
        try {
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.close();
            // If printing the trace fails, stackTraceInfo stays empty and nothing is written to
            // disk.
            stackTraceInfo = sw.toString();
        } catch (Exception exception) {
            if (pw != null) {
                pw.close();
            }
        } catch (Throwable th) {
            if (pw != null) {
                pw.close();
            }
            throw th;
        }
        AppLogger.logTagError("奔溃日志为---> " + "stackTraceInfo", stackTraceInfo, true);
        if (!TextUtils.isEmpty(stackTraceInfo)) {
            File logPath = new File(logDir);
            // If the directory is missing and mkdirs fails, the trace exists only in the logger
            // output.
            if (!logPath.exists()) {
                if (logPath.mkdirs()) {
                    writeLog(stackTraceInfo, logPath);
                }
            } else {
                writeLog(stackTraceInfo, logPath);
            }
        }
    }
}
