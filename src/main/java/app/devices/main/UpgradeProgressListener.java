/*
 * Listens to firmware transfer events. Only success is acted on, by calling
 * fragment.onUpgradeSuccess; start, progress, failure, file error and cancel do nothing here.
 */
package app.devices.main;

import com.hb.devices.downfile.UpgradeListener;

/**
 * 设备固件传输进度
 */
public class UpgradeProgressListener implements UpgradeListener {

    public final DeviceMainFragment fragment;

    public UpgradeProgressListener(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {
        fragment.onUpgradeSuccess();
    }

    @Override
    public void onFailed(int reason) {

    }

    @Override
    public void onFileError() {

    }

    @Override
    public void onCanceled() {

    }
}
