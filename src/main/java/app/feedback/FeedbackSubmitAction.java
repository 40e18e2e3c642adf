/*
 * Builds and stores one feedback entry, then sends it. When logs are requested, files from the
 * given directories are moved into the app's logger folder. The newest loose files there, covering
 * at most two distinct days, are zipped into a date-named archive, and the loose files are
 * removed. Image paths are joined into one comma string and everything is saved as a FeedBackBean
 * with isUpLoad 0. Only after the database insert reports success is the add request sent; its
 * callback then handles uploads and cleanup.
 */
package app.feedback;

import android.text.TextUtils;

import com.brirenia.common.feedback.db.FeedBackBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountHttp;

import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.feedback.callback.ResultCallback;
import app.feedback.task.FeedbackBeanDbHolder;
import app.feedback.task.FeedbackInsertTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FeedbackSubmitAction implements ActionTask {

    /**
     * When false, logFilePath stays empty and the add request reports that no log is attached.
     */
    public final boolean includeLog;
    public final List logDirs;
    public final List imagePaths;
    public final String content;
    public final String contact;
    public final String feedbackType;
    public final String appVersion;
    public final String deviceInfo;

    public FeedbackSubmitAction(boolean includeLog, List logDirs, List imagePaths, String content, String contact, String feedbackType, String appVersion, String deviceInfo) {
        this.includeLog = includeLog;
        this.logDirs = logDirs;
        this.imagePaths = imagePaths;
        this.content = content;
        this.contact = contact;
        this.feedbackType = feedbackType;
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        String logFilePath = "";
        if (this.includeLog) {
            List logDirs = this.logDirs;
            Date currentDate = new Date();
            // The archive is placed in the logger folder of external app storage, or of internal
            // storage when getExternalFilesDir returns null.
            File loggerDir = CommonUtil.application.getExternalFilesDir("logger");
            String loggerPath = loggerDir != null ? loggerDir.getAbsolutePath()
                    : CommonUtil.application.getFilesDir().getAbsolutePath() + File.separatorChar + "logger";
            // The archive is named after the formatted current date, so submissions with the same
            // formatted date share a name; the old archive is deleted first.
            File file = new File(loggerPath + File.separatorChar +
                    DateUtils2.formatDate(currentDate) + ".zip");
            if (file.exists()) {
                file.delete();
            }
            if (logDirs != null && logDirs.size() > 0) {

                // Each file is copied into the logger folder and deleted from its source, so the
                // scan below includes it.
                for (int i = 0; i < logDirs.size(); i++) {
                    File logFile = new File((String) logDirs.get(i));
                    List<File> fileList = FileUtil.getListFiles(logFile);
                    if (fileList != null) {
                        for (int j = 0; j < fileList.size(); j++) {
                            FileUtil.copyFile(fileList.get(j), new File(loggerPath + File.separatorChar +
                                    fileList.get(j).getName()));
                            FileUtil.deleteFile(fileList.get(j));
                        }

                    }
                }
            }
            String log2fileMagnt;
            // The scan folder is resolved again from the first entry of getExternalFilesDirs, with
            // the same internal-storage fallback.
            File[] dirs = CommonUtil.application.getExternalFilesDirs("logger");
            if (dirs != null && dirs.length > 0 && dirs[0] != null) {
                log2fileMagnt = dirs[0].getPath();
            } else {
                log2fileMagnt = new StringBuilder().append(CommonUtil.application.getFilesDir().getAbsolutePath())
                        .append(File.separatorChar).append("logger").toString();
            }
            File file2 = new File(log2fileMagnt);
            List<File> fileList = null;
            if (file2.exists()) {
                fileList = FileUtil.getListFiles(file2);
            }
            if (fileList != null) {
                File[] logFiles = fileList.toArray(new File[0]);
                List<File> savedFileList = new ArrayList<>();
                if (logFiles.length > 0) {
                    // An ascending sort by modification time puts the newest file last, so the
                    // backward loop walks from newest to oldest.
                    Arrays.sort(logFiles, new FileModifiedComparator());
                    long lastModifiedTime = logFiles[logFiles.length - 1].lastModified();
                    int count = 1;
                    // Example with files from days 5, 5, 4, 4, 3: both day-5 files match the
                    // reference. The first day-4 file raises count to 2 and becomes the new
                    // reference, and the second day-4 file matches it. The day-3 file then hits
                    // break. Existing .zip files are never picked.
                    for (int i = logFiles.length - 1; i >= 0; i--) {
                        if (!logFiles[i].getName().endsWith(".zip")) {
                            long itemModifiedTime = logFiles[i].lastModified();
                            //只保存最近两天的log
                            if (DateUtils2.isSameDay(lastModifiedTime, itemModifiedTime)) {
                                savedFileList.add(logFiles[i]);
                            } else {
                                if (count < 2) {// 已包括一天的
                                    lastModifiedTime = itemModifiedTime;
                                    count++;
                                    savedFileList.add(logFiles[i]);
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                String zipFiles = file.toString();
                File zipFile = new File(zipFiles);
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                // Each chosen file becomes one flat entry named after the file and is copied in 4
                // KB chunks. An IO error is printed and whatever was already written stays on
                // disk.
                try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFiles))) {
                    for (int i = 0; i < savedFileList.size(); i++) {
                        File targetFile = savedFileList.get(i);
                        ZipEntry zipEntry = new ZipEntry(targetFile.getName());
                        try (FileInputStream fis = new FileInputStream(targetFile)) {
                            zipOut.putNextEntry(zipEntry);
                            int len = 0;
                            byte[] buffer = new byte[1024 * 4]; // 4K Buffer
                            while ((len = fis.read(buffer)) != -1) {
                                zipOut.write(buffer, 0, len);
                            }
                            zipOut.closeEntry();
                        }
                    }

                    zipOut.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every non-zip file in the scanned list is deleted, including older ones left out
                // of the archive, so logs outside the two kept days are discarded.
                for (int i = 0; i < logFiles.length; i++) {
                    if (!logFiles[i].getName().endsWith(".zip")) {
                        logFiles[i].delete();
                    }
                }
            }
            // The path is set even when no archive was written, for example when the logger folder
            // did not exist.
            logFilePath = file.getAbsolutePath();
        }

        String imagePath = "";
        // Example: paths a.jpg and b.png become "a.jpg,b.png", with no trailing comma.
        if (this.imagePaths != null && this.imagePaths.size() > 0) {
            List imagePaths = this.imagePaths;
            StringBuilder ret = new StringBuilder();
            if (imagePaths != null && imagePaths.size() > 0) {

                for (int i = 0; i < imagePaths.size(); i++) {
                    ret.append(((String) imagePaths.get(i)));
                    if (i != imagePaths.size() - 1) {
                        ret.append(",");
                    }
                }

            }
            imagePath = ret.toString();
        }
        // contact is stored as email, appVersion as deviceType and deviceInfo as extend. The add
        // request reads them back from these fields.
        FeedBackBean feedBean = new FeedBackBean();
        feedBean.content = this.content;
        feedBean.email = this.contact;
        feedBean.feedbackCateId = this.feedbackType;
        feedBean.imgUrls = imagePath;
        feedBean.logFile = logFilePath;
        feedBean.isUpLoad = 0;
        feedBean.deviceType = this.appVersion;
        feedBean.extend = this.deviceInfo;
        FeedbackBeanDbHolder dbHolder = FeedbackBeanDbHolder.getInstance();
        ResultCallback insertCallback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // On false, no request is sent.
                boolean success = (Boolean) result;
                if (success) {

                    String imgsString = feedBean.imgUrls;
                    List<String> imgList;
                    // The empty check is needed because splitting an empty string gives one empty
                    // element, not an empty list.
                    if (TextUtils.isEmpty(imgsString)) {
                        imgList = new ArrayList();
                    } else {
                        String[] imgsArray = imgsString.split(",");
                        imgList = Arrays.asList(imgsArray);
                    }

                    // The has-log flag comes from logFile being non-empty, which holds exactly
                    // when includeLog was true.
                    AccountHttp.getInstance().feedbackAdd(feedBean.extend, feedBean.deviceType, feedBean.content, feedBean.feedbackCateId,
                            !TextUtils.isEmpty(feedBean.logFile), imgList, feedBean.email, new FeedbackAddCallback(imgList, feedBean));
                }
            }
        };
        // This uses the same flow key as the delete task started later by the add callback.
        CommonUtil.runAsyncFlow(FeedbackBeanDbHolder.class, new FeedbackInsertTask(dbHolder, feedBean, insertCallback));
    }
}
