/*
 * Relays the SDK's cloud-dial push events to the app's UpgradeListener for a push started by
 * DialManager.upgradeClockDial. Success and failure both cancel the manager's two-minute
 * timeoutTask and clear dialUpdating, so the timeout fires only if neither arrives. A null
 * listener is skipped.
 */
package app.device.setting;

import com.hb.devices.downfile.UpgradeListener;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;

public class PlateSetCallback implements WatchPlateCallBack.IAutoSetPlateCallBack {
    public final DialManager dialManager;
    public final UpgradeListener listener;
    public PlateSetCallback(DialManager manager, UpgradeListener listener) {
        this.dialManager = manager;
        this.listener = listener;
    }

    @Override
    public void onFailed() {
        DialManager.logInfo("设置云表盘失败---");
        dialManager.handler.removeCallbacks(dialManager.timeoutTask);
        if (listener!=null) listener.onFailed(0);
        dialManager.dialUpdating = false;
    }

    /**
     * @param percentageProgress 整体进度百分比
     */
    @Override
    public void onProgress(int percentageProgress) {
        DialManager.logInfo("设置云表盘进度---> " + percentageProgress);
        // 忽略超过100的进度
        if (percentageProgress > 100) return;
        if (listener!=null) listener.onProgress(percentageProgress);
    }

    @Override
    public void onStart() {
        if (listener!=null){
            listener.onStart();
            // An explicit 0 follows onStart so the listener's progress starts from zero.
            listener.onProgress(0);
        }
    }

    @Override
    public void onSuccess() {
        DialManager.logInfo("设置云表盘成功---");
        dialManager.handler.removeCallbacks(dialManager.timeoutTask);
        if (listener!=null) {
            // The listener always sees 100 before success, even if the SDK's last reported
            // progress was lower.
            listener.onProgress(100);
            listener.onSuccess();
        }
        dialManager.dialUpdating = false;
    }
}
