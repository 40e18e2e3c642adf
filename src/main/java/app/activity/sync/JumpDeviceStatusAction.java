/*
 * Writes one status value to every device row of a user whose type is in
 * SelroVikType.getJumpDeviceTypeList(). When a callback was given, it then reports success on the
 * main thread through the action source.
 */
package app.activity.sync;

import com.brirenia.common.bean.SelroVikType;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.util.AppUtils;
import device.callback.ResultCallback;

/**
 * 跳绳设备状态更新 Action
 */
class JumpDeviceStatusAction implements ActionTask {

    private final DeviceInfoManager owner;
    private final String userId;
    private final int status;
    private final ResultCallback callback;

    JumpDeviceStatusAction(DeviceInfoManager owner, String userId, 
                          int status, ResultCallback callback) {
        this.owner = owner;
        this.userId = userId;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // 更新该用户全部跳绳设备的状态
        owner.getDeviceDb().deviceInfoDao().updateJumpDeviceStatus(userId, status,
                SelroVikType.getJumpDeviceTypeList());
        // The result passed is always true once the update call returns. With no callback, nothing
        // is scheduled, so the flag write inside the main-thread block is skipped as well.
        if (callback != null) {
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    AppUtils.setFlagFromBuilder(new StringBuilder("更新全部的跳绳设备状态---->"), status, false);
                    JumpDeviceStatusAction.this.callback.onResult(true);
                }
            });
        }
    }
}
