/*
 * Logs a watch-status timeout warning on every run, then calls timeOut on the service's
 * watchFaceCallback if one is set. The field is read at run time, so a callback cleared before the
 * task fires is not called.
 */
package app.task;

import app.ble.log.Logger;

import app.listener.ProgressTimeoutCallback;

/**
 * 手表状态查询超时任务
 * 通知回调状态查询超时
 */
public final class WatchStatusTimeoutTask implements Runnable {
    public final BraceletService owner;

    public WatchStatusTimeoutTask(BraceletService service) {
        this.owner = service;
    }

    @Override
    public final void run() {
        BraceletService service = this.owner;

        Logger.warn("FatherBraceletService.class", " getDeviceWatchStatusTimeOut Time Out");

        ProgressTimeoutCallback callback = service.watchFaceCallback;
        if (callback != null) {
            // 调用回调通知超时
            callback.timeOut();
        }
    }
}
