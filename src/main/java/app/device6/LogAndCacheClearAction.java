/*
 * Clears app logs, the app cache directory and Glide's disk cache, then reports success through
 * the ActionSource so the ResultCallback runs where that source chooses, on the main thread with
 * ThreadSwitchAction.
 */
package app.device6;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import android.content.Context;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;

import com.brirenia.common.file.FileUtil;

import java.io.File;
import java.util.List;

public class LogAndCacheClearAction implements ActionTask {
    public final Context context;
    public final ResultCallback resultCallback;

    public LogAndCacheClearAction(Context context, ResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public void doAction(ActionSource source) {
        // 清除log文件
        List<File> loggerFiles = FileUtil.getListFiles(FileUtil.getLoggerDir());
        // A null or empty listing skips the loop; deleteFile's outcome is ignored, so a file that
        // fails to delete does not change the reported result.
        if (loggerFiles != null && loggerFiles.size() > 0) {
            for (int i = 0; i < loggerFiles.size(); i++) {
                FileUtil.deleteFile(loggerFiles.get(i));
            }
        }
        // 删除 cache 目录中的文件
        List<File> cacheFiles = FileUtil.getListFiles(context.getCacheDir());
        if (cacheFiles != null && cacheFiles.size() > 0) {
            for (int i = 0; i < cacheFiles.size(); i++) {
                FileUtil.deleteFile(cacheFiles.get(i));
            }
        }
        // 清除 Glide 磁盘缓存
        Glide glide = Glide.get(context);
        // Glide clears its disk cache only off the main thread; this check comes after the file
        // deletions, so a main-thread call deletes files and then throws.
        if (!Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
            }
        });
    }
}
