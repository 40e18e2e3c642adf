/*
 * Upgrade listener for the dial screen that acts only on success. On success it refreshes the
 * screen's red-dot state; start, cancel, failure, file error and progress events are ignored.
 */
package app.devices.dial.listeners;

import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

/**
 * 表盘设备升级监听器
 */
public class NewDialUpgradeListener implements UpgradeListener {

    private final NewDialActivity activity;

    public NewDialUpgradeListener(NewDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCanceled() {

    }

    @Override
    public void onSuccess() {
        // The red dot is refreshed only after a finished upgrade, so a failed or cancelled one
        // leaves it as it was.
        activity.refreshRedDotState();
    }

    @Override
    public void onFailed(int type) {

    }

    @Override
    public void onFileError() {

    }

    @Override
    public void onProgress(int progress) {

    }

}
