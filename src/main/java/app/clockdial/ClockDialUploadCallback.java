/*
 * Runs as the callback the bracelet service calls after the watch answers the dial status request,
 * and then streams the dial bytes to the watch. Upload progress, success and timeout are not
 * reported directly. They are posted as messages 101, 100 and 102 to the manager's main-thread
 * handler, which forwards them to the stored UpgradeListener. It shares the manager's pushing and
 * transferring flags with ZhDeviceManager.upgradeClockDial.
 */
package app.clockdial;

import android.os.Message;

import com.hb.devices.bo.set.ClockDialBean;

import app.bracelet.session.DeviceSettingQuery;
import app.listener.ProgressTimeoutCallback;
import app.listener.UpgradeCallback;

/**
 * 云表盘数据上传回调：设备就绪后上传表盘文件，进度、成功与超时均通过消息通知管理器
 */
public class ClockDialUploadCallback implements ProgressTimeoutCallback {

    /** 当前表盘配置 */
    public final ClockDialBean clockDial;

    /** 待上传的表盘数据 */
    public final byte[] fileBytes;

    public final ZhDeviceManager manager;

    public ClockDialUploadCallback(ZhDeviceManager manager, byte[] fileBytes, ClockDialBean clockDialBean) {
        this.manager = manager;
        this.fileBytes = fileBytes;
        this.clockDial = clockDialBean;
    }

    @Override
    public void onResult(int data) {
        ZhDeviceManager zhDeviceManager = this.manager;
        // The pushing flag lets the upload start once, so a repeat onResult during a push returns
        // at once. Only onSuccess and onTimeout below clear it.
        if (zhDeviceManager.pushing) {
            return;
        }
        zhDeviceManager.pushing = true;

        ZhDeviceManager.braceletService.startUploadBigData("watch", fileBytes, new UpgradeCallback() {
            @Override
            public void onProgress(int current, int total) {
                Message message = manager.messageHandler.obtainMessage();
                message.what = 101;
                // Percentage by integer division, e.g. current 512 of total 2048 gives 25.
                message.arg1 = (current * 100) / total;
                manager.messageHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                // Records the uploaded dial's subStyle as pending. The arg1 of 0 sent below is
                // what the handler reads as success.
                DeviceSettingQuery.pendingMode = clockDial.subStyle;
                manager.transferring = false;
                manager.setConnectEnabled(false);
                manager.pushing = false;

                Message message = manager.messageHandler.obtainMessage();
                message.what = 100;
                message.arg1 = 0;
                manager.messageHandler.sendMessage(message);
            }

            @Override
            public void onTimeout() {
                manager.pushing = false;
                ZhDeviceManager.logInfo("设置云表盘---onTimeout");
                manager.setConnectEnabled(false);
                manager.transferring = false;

                Message message = manager.messageHandler.obtainMessage();
                message.what = 102;
                manager.messageHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void timeOut() {
        manager.transferring = false;
        Message message = manager.messageHandler.obtainMessage();
        message.what = 102;
        manager.messageHandler.sendMessage(message);
    }

}
