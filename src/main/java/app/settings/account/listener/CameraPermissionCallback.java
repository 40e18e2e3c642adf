/*
 * Starts a camera capture for the feedback screen. onUpdate asks CommonUtil for storage permission
 * and passes an inner listener that does the capture. That listener picks an output URI and
 * records it on the FeedbackSubmitActivity (photoUri, plus photoPath below Android Q). It then
 * launches the camera with startActivityForResult, so the activity can find the picture through
 * those fields when the result arrives.
 */
package app.settings.account.listener;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import app.common.CommonUtil;
import app.device6.UpdateListener;

import java.io.File;
import java.io.IOException;

public class CameraPermissionCallback implements UpdateListener {

    public final FeedbackSubmitActivity activity;

    public CameraPermissionCallback(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        CommonUtil.requestStoragePermission(activity, R.string.need_storage_permission_tips, R.string.storage_permission_refuse_tips, new UpdateListener() {
            @Override
            public void onUpdate() {
                FeedbackSubmitActivity activity = CameraPermissionCallback.this.activity;
                //拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no installed app handles ACTION_IMAGE_CAPTURE, resolveActivity returns null
                // and nothing happens, with no message to the user.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    Uri photoURI = null;
                    // On Android Q and above the target is a new, empty MediaStore image row. The
                    // external collection is used only when external storage is mounted; otherwise
                    // the internal one is used.
                    if (CommonUtil.isAndroidQOrAbove()) {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            photoURI = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                        } else {
                            photoURI = activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
                        }
                    } else {
                        File photoFile = null;
                        try {
                            // If the file cannot be created, the exception is only printed,
                            // photoURI stays null and the camera is not started.
                            photoFile = activity.createImageFile();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        if (photoFile != null) {
                            activity.photoPath = photoFile.getAbsolutePath();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                photoURI = FileProvider.getUriForFile(activity,
                                        activity.getPackageName() + ".fileprovider",
                                        photoFile);
                            } else {
                                photoURI = Uri.fromFile(photoFile);
                            }
                        }
                    }
                    // This is written even when null, so a failed attempt clears the URI left by
                    // an earlier capture.
                    activity.photoUri = photoURI;

                    if (photoURI != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // EXTRA_OUTPUT makes the camera write the image to photoURI, and the write
                        // grant lets it write to a content URI it does not own. The result returns
                        // with request code 2.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        activity.startActivityForResult(intent, 2);
                    }
                }
            }
        });
    }
}
