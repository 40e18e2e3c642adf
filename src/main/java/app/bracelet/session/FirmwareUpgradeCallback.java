/*
 * Receives firmware-upgrade progress and results and relays them to the listener held in
 * UpgradeState. Each callback updates the shared UpgradeState fields on the calling thread, then
 * posts the listener notification through CommonUtil.runAsync and a MainThreadCallback. The
 * constructor ignores its session argument.
 */
package app.bracelet.session;

import com.hb.devices.downfile.UpgradeListener;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.clockdial.ZhDeviceManager;
import app.common.CommonUtil;
import app.listener.UpgradeCallback;

/**
 * 固件升级进度与结果回调实现。
 * <p>
 * 接收底层升级过程的进度和结果通知，并转发至全局 {@link UpgradeListener}。
 * 对监听器的通知均切换到主线程执行。
 */
public class FirmwareUpgradeCallback implements UpgradeCallback {

    /** 构造固件升级回调。 */
    public FirmwareUpgradeCallback(BraceletSession session) {
    }

    /** 收到固件升级传输进度更新。 */
    @Override
    public void onProgress(int current, int max) {
        // Progress is an integer percentage; for example, 512 of 2048 gives 25. Values below the
        // stored progress are dropped, so the listener never sees progress move backwards, while
        // an equal value is sent again. The posted notification reads UpgradeState.upgradeProgress
        // when it runs, so it may report a newer value than this call computed.
        int progress = current * 100 / max;
        if (progress < UpgradeState.upgradeProgress) {
            return;
        }

        UpgradeState.upgradeProgress = progress;
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        UpgradeListener listener = UpgradeState.upgradeListener;
                        if (listener != null) {
                            listener.onProgress(UpgradeState.upgradeProgress);
                        }
                    }
                });
            }
        });
    }

    /** 固件升级传输成功。 */
    @Override
    public void onSuccess() {
        // upgrading is cleared at once. The listener then gets 100 followed by success, and
        // progress is reset to 0 only when a listener is present.
        UpgradeState.upgrading = false;
        ZhDeviceManager.logInfo("固件升级---onSuccess");
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        UpgradeListener listener = UpgradeState.upgradeListener;
                        if (listener != null) {
                            listener.onProgress(100);
                            UpgradeState.upgradeListener.onSuccess();
                            UpgradeState.upgradeProgress = 0;
                        }
                    }
                });
            }
        });
    }

    /** 固件升级超时；进度已到 100 时按成功处理。 */
    @Override
    public void onTimeout() {
        // A timeout after progress reached 100 counts as success; otherwise the listener gets
        // onFailed(-1). Progress is not reset here.
        UpgradeState.upgrading = false;
        ZhDeviceManager.logInfo("固件升级---onTimeout");
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (UpgradeState.upgradeProgress >= 100) {
                            UpgradeListener listener = UpgradeState.upgradeListener;
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            UpgradeListener listener = UpgradeState.upgradeListener;
                            if (listener != null) {
                                listener.onFailed(-1);
                            }
                        }
                    }
                });
            }
        });
    }
}
