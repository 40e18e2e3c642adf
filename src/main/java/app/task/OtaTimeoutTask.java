/*
 * Runs as the OTA prepare-status timeout: it always logs a warning. Only while the service still
 * has an otaPrepareListener does it log again and call onFileError on the static
 * UpgradeState.upgradeListener, and only if that listener is set. Neither listener field is
 * changed here.
 */
package app.task;

import app.ble.log.Logger;

import app.bracelet.session.UpgradeState;
import app.clockdial.ZhDeviceManager;

import com.hb.devices.downfile.UpgradeListener;

/**
 * OTA 准备超时检测
 * 若超时未响应则触发文件错误回调
 */
public final class OtaTimeoutTask implements Runnable {
    public final BraceletService owner;

    public OtaTimeoutTask(BraceletService service) {
        this.owner = service;
    }

    @Override
    public final void run() {
        BraceletService service = this.owner;

        Logger.warn("FatherBraceletService.class", " getDeviceProtoOtaPrepareStatus Time Out");

        if (service.otaPrepareListener != null) {
            ZhDeviceManager.logInfo("getDeviceProtoOtaPrepareStatus timeOut");

            // 触发文件错误回调
            UpgradeListener listener = UpgradeState.upgradeListener;
            if (listener != null) {
                listener.onFileError();
            }
        }
    }
}
