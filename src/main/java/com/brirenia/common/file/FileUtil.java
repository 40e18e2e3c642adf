/*
 * Reads, writes, copies, hashes and deletes app files, passing each String path through resolve so
 * that relative paths land under getRootDir. The reading, writing, copying and hashing methods
 * turn an IOException into a null, empty or false result rather than throwing it.
 * checkCopyFilesFromAssets pairs getFile with the MD5 helpers so it copies only changed assets,
 * and the media-store helpers map between files and content uris.
 */
package com.brirenia.common.file;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.common.CommonUtil;
import ble.ota.ContextHolder;

/**
 * Files of the app. A relative path names a file under the app's external files folder (the
 * internal files folder when there is none); an absolute path is used as it is. The optional
 * settings file "app.cfg" in that folder holds debug properties read by getCfgProperty.
 */
public class FileUtil {
    public static FileUtil instance;
    private static final String CFG_FILE = "app.cfg";
    private static final String LOGGER_DIR = "logger";

    /** The folder that relative paths are under. */
    public static File getRootDir() {
        // CommonUtil.application wins over ContextHolder's context; with neither, the JVM temp
        // folder becomes the root.
        Context context = CommonUtil.application != null ? CommonUtil.application : ContextHolder.INSTANCE.appContext;
        if (context == null) {
            return new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is not available, so the internal
        // files folder serves as the fallback.
        return dir != null ? dir : context.getFilesDir();
    }

    private static File resolve(String path) {
        File f = new File(path);
        // For example, "logger" becomes the logger folder under the root, while "/data/x.txt" is
        // kept unchanged.
        return f.isAbsolute() ? f : new File(getRootDir(), path);
    }

    /** The file at path; its folder is made when missing. */
    public static File getFile(String path) {
        File file = resolve(path);
        File parent = file.getParentFile();
        // The mkdirs result is ignored; if it fails, the later open of the file fails instead.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /** The file name in folder dir; the folder is made when missing. */
    public static File getFile(String dir, String name) {
        // Only dir itself is made, so a name such as "a/b.txt" leaves its sub-folder a uncreated.
        File folder = resolve(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    public static File getLoggerDir() {
        File dir = resolve(LOGGER_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isCfgExist() {
        // isFile means that a folder called app.cfg counts as missing.
        return resolve(CFG_FILE).isFile();
    }

    /** A property of the settings file, or null when the file or the key is missing. */
    public static String getCfgProperty(String key) {
        File cfg = resolve(CFG_FILE);
        if (!cfg.isFile()) {
            return null;
        }
        // The file is loaded again on each call, so edits take effect at once; a read error
        // returns null, just like a missing key.
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(cfg)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }

    // ---- reading ----

    public static byte[] readFile(File file) {
        // Gives null for null, missing or folder paths and for read errors; an empty file gives an
        // empty array.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String getContent(File file) {
        byte[] bytes = readFile(file);
        // Missing and empty files both give "", so callers cannot tell them apart.
        return bytes == null ? "" : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String getContent(String path) {
        return getContent(resolve(path));
    }

    public static Bitmap readFile2Bitmap(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- writing ----

    /** Appends text to file. */
    public static boolean save(String text, File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The true flag appends rather than overwrites; the text is written in the platform
        // default charset.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || !from.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from)) {
            // write closes only its output; the try here closes the input.
            return write(in, to);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String from, String to) {
        return copyFile(resolve(from), resolve(to));
    }

    private static boolean write(InputStream in, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing target; an IOException goes to the caller, which
        // turns it into false.
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }

    /** Copies the asset at assetPath to file. */
    public static boolean copyFileFromAssets(String assetPath, File file) {
        // Only ContextHolder's context is used here, not CommonUtil.application.
        Context context = ContextHolder.INSTANCE.appContext;
        if (context == null || file == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return write(in, file);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies each file of the asset folder assetDir into the folder dir, skipping the files whose
     * copy is already the same. Returns whether any file was copied.
     */
    public static boolean checkCopyFilesFromAssets(String assetDir, String dir) {
        Context context = ContextHolder.INSTANCE.appContext;
        if (context == null) {
            return false;
        }
        AssetManager assets = context.getAssets();
        boolean copied = false;
        try {
            // An empty name list copies nothing and returns false.
            String[] names = assets.list(assetDir);
            if (names == null) {
                return false;
            }
            for (String name : names) {
                String assetPath = assetDir + File.separator + name;
                File target = getFile(dir, name);
                try (InputStream in = assets.open(assetPath)) {
                    // The asset is opened twice because hashing reads its stream to the end; a
                    // target whose MD5 equals the asset's is skipped.
                    if (target.isFile() && getFileMD5(target).equals(getFileMD5(in))) {
                        continue;
                    }
                }
                try (InputStream in = assets.open(assetPath)) {
                    copied |= write(in, target);
                }
            }
        } catch (IOException e) {
            // The first IOException ends the loop; files copied before it stay, and the result
            // reports whether any were copied.
            return copied;
        }
        return copied;
    }

    // ---- deleting and listing ----

    /** Deletes file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles gives null for a plain file, which ends the recursion; children are removed
        // first because delete fails on a folder that still holds entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // A null path gives false instead of being resolved.
        return path != null && deleteFile(resolve(path));
    }

    public static boolean deleteFile(String dir, String name) {
        return deleteFile(new File(resolve(dir), name));
    }

    /** The files under dir, those in its sub-folders included. */
    public static List<File> getListFiles(File dir) {
        List<File> list = new ArrayList<>();
        if (dir == null) {
            return list;
        }
        // listFiles gives null when dir is not a folder or cannot be read, which yields an empty
        // list.
        File[] children = dir.listFiles();
        if (children == null) {
            return list;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                list.addAll(getListFiles(child));
            } else {
                list.add(child);
            }
        }
        return list;
    }

    /** The size of the files under dir, in megabytes. */
    public static double getDirSize(File dir) {
        long bytes = 0;
        for (File f : getListFiles(dir)) {
            bytes += f.length();
        }
        // For example, files of 1048576 and 2097152 bytes add up to 3145728 bytes, which gives
        // 3.0.
        return bytes / (1024.0 * 1024.0);
    }

    // ---- digests and uris ----

    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return getFileMD5(in);
        } catch (IOException e) {
            return "";
        }
    }

    public static String getFileMD5(InputStream in) {
        try {
            // The stream is read to the end but not closed, since the caller owns it; any failure,
            // including a missing algorithm, gives "".
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, so -1 gives "ff" and the whole
                // digest is 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A content uri of an image file, made in the media store when it has none. */
    public static Uri getImageContentUri(Context context, File file) {
        String path = file.getAbsolutePath();
        // Looks for an existing media-store row whose DATA column equals the absolute path.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The row id is appended to the images collection uri.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        }
        // Only an existing file gets a new row, which is inserted with its DATA path alone.
        if (!file.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The file path behind a content or file uri. */
    public static String getRealPathFromUri(Application application, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            // A file uri already holds the path.
            return uri.getPath();
        }
        try (Cursor cursor = application.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        // Without a matching row, the uri's own path is returned, which for a content uri need not
        // be a file path.
        return uri.getPath();
    }
}
