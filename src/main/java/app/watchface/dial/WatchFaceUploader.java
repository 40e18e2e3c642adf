/*
 * Streams a cloud watch-face file to the device once the device accepts the file-status request,
 * and reports progress and the outcome through the owner's Handler. onSuccess registers an
 * install-result callback and then starts the big-data upload. Transfer progress maps to 0 to 50
 * percent. On completion, delayed messages 104 and 105 keep the bar moving and then finish the
 * push. Timeouts send message 102, which ends the push as a failure with code -1.
 */
package app.watchface.dial;

import android.os.Message;

import device.sync2.SettingsSync;

import com.hb.devices.bo.set.ClockDialBean;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.WatchFaceInstallResultBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.DeviceWatchFaceFileStatusListener;
import com.zaldevel.ble.callback.UploadBigDataListener;
import com.zaldevel.ble.callback.WatchFaceInstallCallBack;

public class WatchFaceUploader implements DeviceWatchFaceFileStatusListener {
    public final ClockDialBean clockDialBean;
    public final byte[] faceBytes;
    public final ZhBraceletManager owner;

    public WatchFaceUploader(ZhBraceletManager zhBraceletManager, ClockDialBean clockDialBean, byte[] bArr) {
        this.owner = zhBraceletManager;
        this.clockDialBean = clockDialBean;
        this.faceBytes = bArr;
    }

    @Override
    public void onSuccess(int i, String str) {
        // cloudDialInstalled stays true until resetUploadState or the upload timeout clears it, so
        // only the first onSuccess of a push starts a transfer.
        if (this.owner.cloudDialInstalled) {
            return;
        }
        this.owner.cloudDialInstalled = true;
        // The install callback records the dial's subStyle in SettingsSync.lastProgress and calls
        // resetUploadState. That queues message 100 with arg1 0, which completes the push as a
        // success.
        CallBackUtils.setWatchFaceInstallCallBack(new WatchFaceInstallCallBack() {
            @Override
            public void onresult(WatchFaceInstallResultBean watchFaceInstallResultBean) {
                ZhBraceletManager.log("设置云表盘：" + watchFaceInstallResultBean);
                SettingsSync.lastProgress = WatchFaceUploader.this.clockDialBean.subStyle;
                WatchFaceUploader.this.owner.resetUploadState();
            }
        });
        ControlBleTools.getInstance().startUploadBigData("watch", this.faceBytes, new UploadBigDataListener() {
            @Override
            public void onProgress(int current, int total) {
                ZhBraceletManager.log("设置云表盘 onProgress：" + current + ",dataPackTotalPieceLength:" + total);
                // The transfer covers the first half of the reported progress
                Message obtainMessage = WatchFaceUploader.this.owner.handler.obtainMessage();
                obtainMessage.what = 101;
                // Integer maths, for example 30 of 60 pieces gives 3000 / 60 = 50, halved to 25.
                obtainMessage.arg1 = ((current * 100) / total) / 2;
                WatchFaceUploader.this.owner.handler.sendMessage(obtainMessage);
                // After the last piece, 104 starts at 50 one second later and climbs by 5 each
                // second. 105 completes the push after six seconds, unless resetUploadState
                // removes both first.
                if (current == total) {
                    Message obtainMessage2 = WatchFaceUploader.this.owner.handler.obtainMessage();
                    obtainMessage2.what = 104;
                    obtainMessage2.arg1 = 50;
                    WatchFaceUploader.this.owner.handler.sendMessageDelayed(obtainMessage2, 1000L);
                    Message obtainMessage3 = WatchFaceUploader.this.owner.handler.obtainMessage();
                    obtainMessage3.what = 105;
                    obtainMessage3.arg1 = WatchFaceUploader.this.clockDialBean.subStyle;
                    WatchFaceUploader.this.owner.handler.sendMessageDelayed(obtainMessage3, 6000L);
                }
            }

            @Override
            public void onTimeout() {
                // Clears both install flags and the shared busy flag so a new push can start.
                WatchFaceUploader.this.owner.cloudDialInstalled = false;
                ZhBraceletManager.log("设置云表盘---onTimeout");
                ZhBraceletManager.watchFaceBusy = false;
                WatchFaceUploader.this.owner.cloudDialInstalling = false;
                Message obtainMessage = WatchFaceUploader.this.owner.handler.obtainMessage();
                obtainMessage.what = 102;
                WatchFaceUploader.this.owner.handler.sendMessage(obtainMessage);
            }

            @Override
            public void onSuccess() {
                ZhBraceletManager.log("设置云表盘 onSuccess");
            }
        });
    }

    @Override
    public void timeOut() {
        this.owner.cloudDialInstalling = false;
        Message obtainMessage = this.owner.handler.obtainMessage();
        obtainMessage.what = 102;
        this.owner.handler.sendMessage(obtainMessage);
    }
}
