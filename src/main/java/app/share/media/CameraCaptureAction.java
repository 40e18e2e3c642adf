/*
 * Launches the device camera so that ShareBaseFragment can crop the captured photo. When notified
 * through onUpdate, it first asks for storage permission, then builds an ACTION_IMAGE_CAPTURE
 * intent whose output target is a MediaStore row on Android Q and above, or a file in app storage
 * on older releases. The chosen Uri is written into the fragment's cameraUri, and on older
 * releases the file path goes into cameraFilePath. The fragment's onActivityResult reads these
 * back under CAMERA_REQUEST.
 */
package app.share.media;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.brirenia.common.ui.R;

import app.common.CommonUtil;
import app.device6.UpdateListener;

import java.io.File;
import java.io.IOException;

/**
 * @Description Camera
 */
public class CameraCaptureAction implements UpdateListener {
    public final ShareBaseFragment fragment;

    public CameraCaptureAction(ShareBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        CommonUtil.requestStoragePermission(fragment.getActivity(),
                R.string.need_storage_permission_tips,
                R.string.storage_permission_refuse_tips,
                () -> {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // If no installed app handles the capture intent, nothing is launched and the
                    // fragment fields are left untouched.
                    if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                        Uri photoUri = null;
                        if (CommonUtil.isAndroidQOrAbove()) {
                            // Inserts an empty image row into the external collection when
                            // external storage is mounted, otherwise into the internal one; a null
                            // insert result means the camera is not started.
                            photoUri = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()) : fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());

                        } else {
                            File imageFile = null;
                            try {
                                imageFile = fragment.createImageFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A failed or null createImageFile leaves photoUri null, so the camera
                            // is not started.
                            if (imageFile != null) {
                                fragment.cameraFilePath = imageFile.getAbsolutePath();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    photoUri = FileProvider.getUriForFile(fragment.getContext(), fragment.getActivity().getPackageName() + ".fileprovider", imageFile);
                                } else {
                                    photoUri = Uri.fromFile(imageFile);
                                }
                            }
                        }
                        // Assigned even when null, so a Uri left over from an earlier capture is
                        // cleared.
                        fragment.cameraUri = photoUri;
                        if (photoUri != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            // Lets the camera app write the image into the content Uri.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            fragment.startActivityForResult(intent, ShareBaseFragment.CAMERA_REQUEST);
                        }
                    }
                });
    }
}
