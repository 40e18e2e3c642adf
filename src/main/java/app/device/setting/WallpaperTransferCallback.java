/*
 * Relays file-transfer events of a photo-wallpaper push to the app's UpgradeListener. It keeps the
 * DialManager for its handler, timeoutTask and dialUpdating flag, and the dial bean from
 * DeviceSetCache to save when the push works. Success and failure cancel the two-minute timeout
 * and clear dialUpdating. Progress above 100 is dropped.
 */
package app.device.setting;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.vallelia.ble.file.transfer.IFileTransferListener;

public class WallpaperTransferCallback implements IFileTransferListener {
    public final DialManager manager;
    public final UpgradeListener listener;
    public final ClockDialBean dialBean;

    public WallpaperTransferCallback(DialManager manager, UpgradeListener listener, ClockDialBean bean) {
        this.manager = manager;
        this.listener = listener;
        this.dialBean = bean;
    }

    /**
     * 进度回调，0-100
     * @param percent 进度百分比
     */
    @Override
    public void onProgress(int percent) {
        DialManager.logInfo("壁纸表盘设置进度---> " + percent);
        // 忽略超过100的进度
        if (percent > 100) return;
        if (listener != null) {
            listener.onProgress(percent);
        }
    }

    /**
     * 文件传输结束回调
     */
    @Override
    public void onSuccess() {
        DialManager.logInfo("壁纸表盘设置成功---");
        manager.handler.removeCallbacks(manager.timeoutTask);
        // The bean is marked as a photo dial, type 4, and saved only here, after the file has been
        // sent; onFailed saves nothing.
        dialBean.clockType = 4;
        DeviceSetCache.saveClockDial(dialBean);
        if (listener != null) {
            // The success report is delayed 1500 ms; with no listener, dialUpdating is reset at once.
            manager.handler.postDelayed(new Runnable() { // 延迟回调成功
                @Override
                public void run() {
                    listener.onProgress(100);
                    listener.onSuccess();
                    manager.dialUpdating = false;
                }
            }, 1500);
        } else {
            manager.dialUpdating = false;
        }
    }

    /**
     * 文件传输失败回调
     * @param message 失败信息
     */
    @Override
    public void onFailed(String message) {
        DialManager.logDebug("壁纸表盘设置失败---> " + message);
        // Failure is reported at once with code 0; the message text is only logged.
        manager.handler.removeCallbacks(manager.timeoutTask);
        if (listener != null) {
            listener.onFailed(0);
        }
        manager.dialUpdating = false;
    }

    /**
     * 文件传输开始回调
     */
    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
            // An explicit 0 after onStart starts the listener's progress from zero.
            listener.onProgress(0);
        }
    }
}
