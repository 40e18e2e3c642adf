/*
 * Relays progress and outcome callbacks from a dial image push to the owning BleDeviceManager's
 * uiHandler as message codes 1000, 1001 and 1002, and does so only while owner.upgradeListener is
 * non-null. Code 1000 carries the progress in arg1, 1001 is sent on success paths and 1002 on
 * failure paths. Before each send, pending messages with the same code are removed, so at most the
 * latest of each stays queued. Every callback first calls the superclass method; onDataUpdate does
 * nothing more.
 */
package app.device5;

import android.os.Message;

import app.log.AppLogger;
import app.util.AppUtils;

import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.LSUpgradeState;

/**
 * 表盘图片推送监听
 */
public class WallpaperPushListener extends OnSettingListener {
    public final BleDeviceManager owner;

    public WallpaperPushListener(BleDeviceManager manager) {
        this.owner = manager;
    }

    @Override
    public void onDataUpdate(Object obj) {
        super.onDataUpdate(obj);
    }

    @Override
    public void onFailure(int errorCode) {
        super.onFailure(errorCode);
        // The error code is logged through AppUtils.setFlagWithInt and travels in arg1 of message
        // 1002.
        AppUtils.setFlagWithInt("pushWallpaper onFailure i:", errorCode, false);
        if (this.owner.upgradeListener != null) {
            this.owner.uiHandler.removeMessages(1002);
            Message msg = this.owner.uiHandler.obtainMessage();
            msg.what = 1002;
            msg.arg1 = errorCode;
            this.owner.uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onProgressUpdate(String macAddress, int progress) {
        super.onProgressUpdate(macAddress, progress);
        AppLogger.logInfo("pushWallpaper onProgressUpdate s:" + macAddress + ",i:" + progress, false);
        if (this.owner.upgradeListener != null) {
            this.owner.uiHandler.removeMessages(1000);
            this.owner.uiHandler.sendMessage(this.owner.uiHandler.obtainMessage(1000, progress, 0));
            // At 100 a 1001 is scheduled 2000 ms later. If onSuccess or a success state arrives
            // first, it removes that delayed message and sends 1001 at once, so the handler gets
            // one 1001 rather than two.
            if (progress >= 100) {
                this.owner.uiHandler.removeMessages(1001);
                this.owner.uiHandler.sendEmptyMessageDelayed(1001, 2000L);
            }
        }
    }

    @Override
    public void onStateChanged(String macAddress, int state, int errorCode) {
        super.onStateChanged(macAddress, state, errorCode);
        final LSUpgradeState upgradeState = LSUpgradeState.getUpgradeState(state);
        AppLogger.logInfo(AppUtils.buildFiveParts("pushWallpaper onStateChanged i:", errorCode, " state ", state, " upgradeState ").append(upgradeState).toString(), false);
        if (upgradeState == LSUpgradeState.UpgradeSuccess) {
            if (this.owner.upgradeListener != null) {
                this.owner.uiHandler.removeMessages(1001);
                this.owner.uiHandler.sendEmptyMessage(1001);
            }
        } else if (upgradeState == LSUpgradeState.UpgradeFailure || upgradeState == LSUpgradeState.VerifyFailure) {
            // Reached for UpgradeFailure or VerifyFailure. Here the empty 1002 has arg1 0, unlike
            // in onFailure, and any other state is only logged.
            if (this.owner.upgradeListener != null) {
                this.owner.uiHandler.removeMessages(1002);
                this.owner.uiHandler.sendEmptyMessage(1002);
            }
        }
    }

    @Override
    public void onSuccess(String macAddress) {
        super.onSuccess(macAddress);
        AppUtils.setFlagConcat("pushWallpaper onSuccess s:", macAddress, false);
        if (this.owner.upgradeListener != null) {
            this.owner.uiHandler.removeMessages(1001);
            this.owner.uiHandler.sendEmptyMessage(1001);
        }
    }

}
