package app.share.media;

import android.content.Intent;
import android.provider.MediaStore;

import app.device6.UpdateListener;

/**
 * Runs after the storage permission is granted: opens the album so that the user picks the photo
 * for the share card; ShareBaseFragment crops the picked photo.
 */
public class AlbumPickAction implements UpdateListener {
    public final ShareBaseFragment fragment;

    public AlbumPickAction(ShareBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, ShareBaseFragment.PHOTO_REQUEST);
    }
}
