package app.settings.account.listener;

import android.content.Intent;
import android.provider.MediaStore;

import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import app.device6.UpdateListener;

/**
 * Runs once storage permission is granted for the album choice: opens the gallery, whose pick
 * comes back to the feedback screen as request 1.
 */
public class StoragePermissionCallback implements UpdateListener {

    public final FeedbackSubmitActivity activity;

    public StoragePermissionCallback(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }
}
