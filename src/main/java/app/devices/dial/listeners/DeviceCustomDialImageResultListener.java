/*
 * Receives the path of a cropped image and stores it in the clockDial of DeviceCustomDialActivity.
 * It also stores the file given at construction and, when present, the real path of the crop
 * source URI. It then refreshes the dial type views and the presenter preview, and marks the
 * activity as changed.
 */
package app.devices.dial.listeners;

import com.hb.devices.bo.set.ImageParamBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;
import app.common.CommonUtil;
import device.callback.ResultCallback;

import java.io.File;

/**
 * Listener for image crop result in DeviceCustomDialActivity
 */
public class DeviceCustomDialImageResultListener implements ResultCallback {
    public final DeviceCustomDialActivity activity;
    public final File file;

    public DeviceCustomDialImageResultListener(DeviceCustomDialActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast to a String path; a null path means no image, so nothing is updated.
        String path = (String) result;
        if (path == null) {
            return;
        }
        ImageParamBean imageParamBean = activity.clockDial.imageParamBean;
        // A missing bean is created here, which is why it is written back to clockDial further
        // down.
        if (imageParamBean == null) {
            imageParamBean = new ImageParamBean();
        }
        imageParamBean.mTargetFilePath = path;
        // cFile always comes from the file bound when this listener was built, not from the
        // result.
        imageParamBean.cFile = file.getAbsolutePath();
        // Without a crop URI, any sFile already in the bean is kept unchanged.
        if (activity.cropImageUri != null) {
            imageParamBean.sFile = new File(FileUtil.getRealPathFromUri(
                    CommonUtil.application, activity.cropImageUri)).getAbsolutePath();
        }
        activity.clockDial.imageParamBean = imageParamBean;
        // Visibility is updated before the presenter redraws, and the change flag is set last,
        // after both steps.
        activity.updateDialTypeVisibility();
        if (activity.dialFacePresenter != null) {
            activity.dialFacePresenter.updateDialBean(activity.clockDial);
        }
        activity.isChange = true;
    }
}
