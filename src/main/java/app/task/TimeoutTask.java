/*
 * Calls onTimeout on the owner's reissueCallback when run, if one is set; otherwise the run does
 * nothing.
 */
package app.task;

import app.listener.UpgradeCallback;

/**
 * 操作超时检测任务
 * 通知回调超时
 */
public final class TimeoutTask implements Runnable {
    public final BleProtocol owner;

    public TimeoutTask(BleProtocol bleProtocol) {
        this.owner = bleProtocol;
    }

    @Override
    public final void run() {
        // 通知当前操作超时
        UpgradeCallback callback = this.owner.reissueCallback;
        if (callback != null) {
            callback.onTimeout();
        }
    }
}
