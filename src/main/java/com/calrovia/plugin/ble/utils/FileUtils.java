/*
 * Small file helpers: overwriting an existing file with a byte array, reading one Java-serialized
 * object back, and choosing a directory path for storage or logs. getLogDirectory uses a
 * caller-supplied path when it exists as a directory after mkdirs, and otherwise falls back to
 * getStoragePath, which prefers external storage when it is mounted and the app's internal files
 * directory otherwise. Failures are printed or logged and turned into null or empty results rather
 * than thrown.
 */
package com.calrovia.plugin.ble.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;

/**
 *
 *<p>Description:工具类 </p>
 *
 */
public class FileUtils {

    /**
     * 将字节数组写入文件
     */
    public static File writeBytesToFile(byte[] bytes, File file) {
        // The file must already exist as a regular file, because this method only overwrites it;
        // callers such as encodeWatchFace create it first. Null or empty bytes return null.
        if(bytes == null || bytes.length <= 0 || file == null || !file.exists() || !file.isFile()) {
            return null;
        }

        try (OutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes);
            stream.flush();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    public static Object readObjectFromFile(File file) {
        // Stays null when the file is missing or not a regular file, when reading fails, or when
        // the stored class cannot be loaded.
        Object result = null;
        if(file != null && (file.isFile())) {
            if(file.exists()) {
                try (FileInputStream fileStream = new FileInputStream(file);
                     ObjectInputStream objectStream = new ObjectInputStream(fileStream)) {
                    result = objectStream.readObject();
                }
                catch(IOException e) {
                    e.printStackTrace();
                    return result;
                }
                catch(ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 获取文件存储目录
     */
    public static String getStoragePath(Context context, String dirName) {
        String path;
        try {
            boolean mounted = Environment.getExternalStorageState()
                    .equals("mounted");
            StringBuffer buffer = new StringBuffer();
            if(mounted) {
                buffer.append(Environment.getExternalStorageDirectory()
                        .getPath() + File.separator);
            }
            else {
                buffer.append(context.getFilesDir()
                        .getAbsolutePath() + File.separator);
            }

            // A successful result ends with a separator: dirName "logs" with external storage
            // mounted gives the external root, then "/logs/".
            buffer.append(dirName + File.separator);
            File dir = new File(buffer.toString());
            if(!dir.exists()) {
                dir.mkdirs();
                System.err.println("sky-test,create file path >>" + buffer.toString());
            }
            path = buffer.toString();
            return path;
        }
        catch(Exception ex) {
        }
        // Any exception, such as a null context when external storage is not mounted, yields an
        // empty path.
        path = "";
        return path;
    }

    /**
     * 获取存放日志文件目录
     */
    public static String getLogDirectory(String customPath,String dirName, Context context) {
        if(customPath == null || TextUtils.isEmpty(((CharSequence)customPath))) {
            return FileUtils.getStoragePath(context, dirName);
        }

        File dir = new File(customPath);
        try {
            dir.mkdirs();
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.e("LS-BLE", "failed to create custom log file path,has exception >> " + e.toString());
        }

        // Success is judged by this check rather than by mkdirs, which also reports false for a
        // directory that already exists; unlike getStoragePath, the custom path is returned
        // without a trailing separator.
        if(!dir.exists() || !dir.isDirectory()) {
            Log.e("LS-BLE", "unable to use custom path:" + customPath);
            return FileUtils.getStoragePath(context, dirName);
        }

        Log.e("LS-BLE", "custom log file path >> " + dir.getAbsolutePath());
        return dir.getAbsolutePath();
    }
}
