/*
 * Zips a file or folder into an archive at a given path when subscribed, and tells the observer
 * only of completion or an error, never emitting an item. The old archive is deleted first. The
 * source is then handed to CommonUtil.zipFileRecursive as its parent directory plus its own name,
 * and the stream is finished and then closed.
 */
package app.settings.account.listener;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.account.activity.BackDoorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import app.common.CommonUtil;

public class AccountZipTask implements io.reactivex.ObservableOnSubscribe<AccountBean> {

    public final File sourceFile;

    public final String zipPath;

    public AccountZipTask(BackDoorActivity activity, File file, String zipPath) {
        sourceFile = file;
        this.zipPath = zipPath;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<AccountBean> emitter) throws Exception {
        String absolutePath = this.sourceFile.getAbsolutePath();
        String path = this.zipPath;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(path));
            try {
                File file2 = new File(absolutePath);
                // The parent path ends with a separator, so for /data/logs the helper receives
                // "/data/" and "logs", along with the archive path.
                CommonUtil.zipFileRecursive(file2.getParent() + File.separator, file2.getName(), zipOutputStream, path);
                zipOutputStream.finish();
            } finally {
                // Runs even when zipping throws, so the file handle is released before the error
                // is reported below.
                zipOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
            // Returning here means onComplete is sent only after a successful write.
            return;
        }
        emitter.onComplete();
    }
}
