/*
 * Carries out a cloud watch-face push once the device has answered the file-status query that
 * ZhBraceletManager.upgradeClockDial sends. On success it registers an install callback through
 * CallBackUtils, then uploads the bytes and reports through the manager's handler using codes that
 * handler dispatches: 101 for upload progress, 104 for the timed progress that follows, and 102
 * for failure. It shares the manager's watchFaceInstalling and cloudDialPushing flags and the
 * static upgrading flag, setting and clearing them.
 */
package app.device.command;

import android.os.Message;

import com.hb.devices.bo.set.ClockDialBean;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.WatchFaceInstallResultBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.DeviceWatchFaceFileStatusListener;
import com.zaldevel.ble.callback.UploadBigDataListener;
import com.zaldevel.ble.callback.WatchFaceInstallCallBack;

import device.sync2.SettingsSync;

public class WatchFaceFileListener implements DeviceWatchFaceFileStatusListener {

    public final ZhBraceletManager manager;
    public final ClockDialBean bean;
    public final byte[] bytes;

    public WatchFaceFileListener(ZhBraceletManager zhBraceletManager, ClockDialBean clockDialBean, byte[] bytes) {
        this.manager = zhBraceletManager;
        this.bean = clockDialBean;
        this.bytes = bytes;
    }

    @Override
    public void onSuccess(final int i, final String str) {
        // A repeated success report is ignored while watchFaceInstalling is set, so only one
        // upload starts until resetUpgradeState or onTimeout clears the flag.
        if (!this.manager.watchFaceInstalling) {
            ZhBraceletManager zhBraceletManager = this.manager;
            zhBraceletManager.watchFaceInstalling = true;
            // Registered before the upload starts. It stores the dial's subStyle in
            // SettingsSync.lastProgress, which upgradeClockDial compares against to skip
            // re-pushing the same dial, and resetUpgradeState then ends the push as a success.
            CallBackUtils.setWatchFaceInstallCallBack(new WatchFaceInstallCallBack() {

                @Override
                public void onresult(WatchFaceInstallResultBean watchFaceInstallResultBean) {
                    ZhBraceletManager.logInfo("设置云表盘：" + watchFaceInstallResultBean);
                    SettingsSync.lastProgress = WatchFaceFileListener.this.bean.subStyle;
                    WatchFaceFileListener.this.manager.resetUpgradeState();
                }
            });
            ControlBleTools.getInstance().startUploadBigData("watch", this.bytes, new UploadBigDataListener() {

                @Override
                public void onProgress(int current, int total) {
                    ZhBraceletManager.logInfo("设置云表盘 onProgress：" + current + ",dataPackTotalPieceLength:" + total);
                    Message obtainMessage = WatchFaceFileListener.this.manager.handler.obtainMessage();
                    // For example, current 30 of total 60 gives (3000 / 60) / 2 = 25. Total must
                    // be positive for this division.
                    obtainMessage.what = 101;
                    // the upload covers the first half of the shown progress
                    obtainMessage.arg1 = ((current * 100) / total) / 2;
                    WatchFaceFileListener.this.manager.handler.sendMessage(obtainMessage);
                    // Once the last piece is sent, a 104 starting at 50 is posted one second
                    // later, and the handler re-posts it each second.
                    if (current == total) {
                        Message obtainMessage2 = WatchFaceFileListener.this.manager.handler.obtainMessage();
                        obtainMessage2.what = 104;
                        obtainMessage2.arg1 = 50;
                        WatchFaceFileListener.this.manager.handler.sendMessageDelayed(obtainMessage2, 1000);
                    }
                }

                @Override
                public void onSuccess() {
                    ZhBraceletManager.logInfo("设置云表盘 onSuccess");
                }

                @Override
                public void onTimeout() {
                    // An upload timeout clears all three push flags and posts 102, which the
                    // handler turns into onUpgradeResult(false, -1).
                    WatchFaceFileListener.this.manager.watchFaceInstalling = false;
                    ZhBraceletManager.logInfo("设置云表盘---onTimeout");
                    ZhBraceletManager.upgrading = false;
                    WatchFaceFileListener.this.manager.cloudDialPushing = false;
                    Message obtainMessage = WatchFaceFileListener.this.manager.handler.obtainMessage();
                    obtainMessage.what = 102;
                    WatchFaceFileListener.this.manager.handler.sendMessage(obtainMessage);
                }
            });
        }
    }

    @Override
    public void timeOut() {
        // A file-status timeout clears only cloudDialPushing before reporting the same failure
        // through 102.
        this.manager.cloudDialPushing = false;
        Message obtainMessage = this.manager.handler.obtainMessage();
        obtainMessage.what = 102;
        this.manager.handler.sendMessage(obtainMessage);
    }
}
