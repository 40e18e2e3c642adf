/*
 * Ignores the subscription, items and errors of the stream it observes and, on completion, opens
 * the system share sheet for the file at the given path. Below Android N the stream is a plain
 * file URI. From N on it is a MediaStore content URI looked up by path, with a file URI as the
 * fallback when no row matches.
 */
package app.settings.account.listener;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.account.activity.BackDoorActivity;

import java.io.File;

public class ShareFileObserver implements io.reactivex.Observer<AccountBean> {
    public final BackDoorActivity activity;
    public final String path;

    public ShareFileObserver(BackDoorActivity activity1, String path1) {
        this.activity = activity1;
        this.path = path1;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }


    @Override
    public void onNext(AccountBean accountBean) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        BackDoorActivity mContext = this.activity;
        File file = new File(this.path);
        // With no activity nothing is shared; if the file does not exist, the intent still starts
        // with a null stream.
        if (mContext != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri = null;
            if (file.exists()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file);
                } else {
                    if (!TextUtils.isEmpty("*/*")) {
                        String absolutePath = file.getAbsolutePath();
                        // Looks up the external MediaStore files row whose _data column equals the
                        // absolute path and reads only its _id.
                        Cursor cursorQuery = mContext.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                        if (cursorQuery != null) {
                            // An empty cursor leaves uri null, which leads to the file URI
                            // fallback below; the cursor is closed either way.
                            uri = cursorQuery.moveToFirst() ? MediaStore.Files.getContentUri("external", cursorQuery.getInt(cursorQuery.getColumnIndex("_id"))) : null;
                            cursorQuery.close();
                        }
                    }
                }
                if (uri == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            // Calls StrictMode's disableDeathOnFileUriExposure by reflection so
                            // that passing a file URI to another app from N on is not stopped; a
                            // failure here is only logged.
                            android.os.StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure").invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("file://");
                    sb.append(file.getAbsolutePath());
                    uri = Uri.parse(sb.toString());
                }
            }
            intent.setAction(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The wildcard type lets any app that accepts a shared stream be offered, whatever the
            // file holds.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(1);
            mContext.startActivity(intent);
        }
    }
}
