/*
 * Manages watch-face and wallpaper files kept per device type under a directory named after the
 * upper-cased type. loadCloudFaces lists the cloudFaces directory inside a ResettableAction. It
 * can first sync each file by MD5 against the app asset of the same name, then hands CloudFace
 * entries to a FaceListCallback through a MainThreadCallback. createWallpaperParam scales a
 * drawable resource and writes it as a PNG into the bound device's wallpaper directory. It returns
 * an ImageParamBean pointing at that file. FileOrderComparator fixes the order of the listed
 * faces.
 */
package app.dial;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.hb.devices.bo.set.ImageParamBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.file.FileUtil;

import app.action.ActionSource;
import app.action.MainThreadCallback;
import app.action.ResettableAction;
import app.common.CommonUtil;
import app.util.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DialFileHelper {

    /**
     * Builds a relative path from the upper-cased device type, File.separator and "cloudFaces";
     * deviceType must be non-null.
     */
    public static String getCloudFacesDir(String deviceType) {
        return AppUtils.appendTwoStrings(new StringBuilder().append(deviceType.toUpperCase()), File.separator, "cloudFaces");
    }

    /**
     * Always checks the files against assets; use loadCloudFacesInternal with false to list the
     * files as they are.
     */
    public static void loadCloudFaces(String deviceType, FaceListCallback callback) {
        loadCloudFacesInternal(deviceType, true, callback);
    }

    public static void loadCloudFacesInternal(final String deviceType, final boolean checkAssets, final FaceListCallback callback) {
        // An empty type reports null to the callback and returns without starting the async
        // load.
        if (TextUtils.isEmpty(deviceType)) {
            if (callback != null) {
                callback.onFacesLoaded(null);
            }
            return;
        }
        // The listing and any asset copying happen inside doAction; the caller gets the result
        // only through the callback.
        CommonUtil.runAsyncWithCallback(Boolean.class, new ResettableAction() {

            @Override
            public void doAction(ActionSource source) {
                // Stays empty, not null, when the directory is missing, so the callback gets an
                // empty list there and null only for an empty type.
                final List<CloudFace> facesResult = new ArrayList<CloudFace>();
                File dir = FileUtil.getFile(getCloudFacesDir(deviceType));
                if (dir != null && dir.exists()) {
                    List<File> files = Arrays.asList(dir.listFiles());
                    File file;
                    // Sorted directories first, then by name; directories are then skipped by the
                    // isFile check, so the faces come out in name order.
                    Collections.sort(files, new FileOrderComparator());
                    AssetManager assetManager = CommonUtil.application.getAssets();
                    for (Iterator<File> iterator = files.iterator(); iterator.hasNext(); ) {
                        file = iterator.next();
                        // Skips directories and any name ending in "png", with or without a dot.
                        if (file.isFile() && !file.getName().endsWith("png")) {
                            if (checkAssets) {
                                try {
                                    // The asset path uses deviceType as given, while the local
                                    // directory name uses its upper-cased form; type "ew1" reads
                                    // asset "ew1/<name>".
                                    String mDir = deviceType + File.separator + file.getName();
                                    // If no asset of that name exists, open throws, and the
                                    // IOException catch skips the file, so with checkAssets only
                                    // files that have a matching asset are listed.
                                    String assetsFileMD5 = FileUtil.getFileMD5(assetManager.open(mDir));
                                    String localFileMD5 = FileUtil.getFileMD5(file);
                                    // 如果工程中的文件和本地的文件不一致，用工程中的文件覆盖本地文件
                                    if (assetsFileMD5 != null && !assetsFileMD5.equals(localFileMD5)) {
                                        FileUtil.copyFileFromAssets(mDir, file);
                                        localFileMD5 = FileUtil.getFileMD5(file);
                                    }
                                    // Uses the MD5 taken after any copy, so a file that was just
                                    // overwritten is listed on this pass.
                                    if (assetsFileMD5 != null && assetsFileMD5.equals(localFileMD5)) {
                                        CloudFace face = new CloudFace();
                                        face.file = file;
                                        // The key is the name before the last dot; for example,
                                        // "face_12.bin" gives "face_12".
                                        face.key = file.getName().substring(0, file.getName().lastIndexOf("."));
                                        facesResult.add(face);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                CloudFace face = new CloudFace();
                                face.file = file;
                                face.key = file.getName().substring(0, file.getName().lastIndexOf("."));
                                facesResult.add(face);
                            }
                        }
                    }
                }
                // The list built above is captured and handed to the callback from runMainThread.
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onFacesLoaded(facesResult);
                        }
                    }
                });
            }

            @Override
            public void reset() {

            }
        });
    }

    /**
     * Same layout as the cloud face path, ending in "wallPaper"; deviceType must be non-null.
     */
    public static String getWallPaperDir(String deviceType) {
        return AppUtils.appendTwoStrings(new StringBuilder().append(deviceType.toUpperCase()), File.separator, "wallPaper");
    }

    public static ImageParamBean createWallpaperParam(int resId, int width, int height) {
        ImageParamBean params = new ImageParamBean();
        // The directory comes from the currently bound device type, not from a parameter.
        String dir = getWallPaperDir(DeviceCache.getBindDeviceType());
        Bitmap bitmap_w = BitmapFactory.decodeResource(CommonUtil.application.getResources(), resId);
        File wallPaperFile = FileUtil.getFile(dir, "wallpaper_t.png");
        // A null decode or a missing file skips the write; nothing is written in that case.
        if (wallPaperFile != null && bitmap_w != null) {
            try {
                // Scaled to exactly width by height, without keeping the aspect ratio, using
                // bilinear filtering.
                Bitmap bitmap = Bitmap.createScaledBitmap(bitmap_w, width, height, true);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(wallPaperFile));
                // PNG is lossless, so the quality value 100 is ignored by compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both paths are set whenever the file object exists, independent of whether the write
        // above succeeded.
        if (wallPaperFile != null) {
            params.cFile = wallPaperFile.getAbsolutePath();
            params.mTargetFilePath = wallPaperFile.getPath();
        }
        return params;
    }

    /**
     * One listed face: the local file and its name without the extension.
     */
    public static class CloudFace {
        public File file;
        public String key;

        @Override
        public String toString() {
            // Renders a JSON-style object with the file and the quoted key.
            return AppUtils.appendStringTwoChars(AppUtils.concatToBuilder("{", "\"file\":").append(file).append(",\"key\":\"")
                    , key, '"', '}');
        }
    }

    /**
     * Receives null for an empty device type; otherwise it receives a list, which may be empty.
     */
    public interface FaceListCallback {
        void onFacesLoaded(List<CloudFace> files);
    }
}
