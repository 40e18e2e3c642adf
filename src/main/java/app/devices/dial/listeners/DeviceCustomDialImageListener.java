/*
 * Serves as the image callback for DeviceCustomDialActivity. For type 3 it opens a system chooser
 * for a JPEG or PNG file. For any other type it crops again the source file already recorded in
 * clockDial's image parameters.
 */
package app.devices.dial.listeners;

import android.content.Intent;
import android.net.Uri;

import app.device6.UpdateListener;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;

/**
 * Opens an image chooser for type 3, otherwise crops the current source image in DeviceCustomDialActivity
 */
public class DeviceCustomDialImageListener implements UpdateListener {
    public final DeviceCustomDialActivity activity;
    public final int type;

    public DeviceCustomDialImageListener(DeviceCustomDialActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onUpdate() {
        // The picked image comes back to the activity under request code 2.
        if (type == 3) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT").setType("image/*")
                    .addCategory("android.intent.category.OPENABLE");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            // The empty string leaves the chooser without a title.
            activity.startActivityForResult(Intent.createChooser(intent, ""), 2);
        } else {
            // Every link down to sFile must exist; if any is null the call returns without
            // starting a crop.
            if (activity.clockDial == null
                    || activity.clockDial.imageParamBean == null
                    || activity.clockDial.imageParamBean.sFile == null) {
                return;
            }
            activity.startCrop(Uri.fromFile(activity.clockDial.imageParamBean.getSourceFile()));
        }
    }
}
