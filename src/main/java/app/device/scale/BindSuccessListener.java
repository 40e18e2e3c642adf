/*
 * Final callback of a scale bind: after ConnectManager has announced state 7000 to its listeners,
 * it logs completion and hands control to the owning task's onBindSuccess.
 */
package app.device.scale;

import app.log.AppLogger;
import device.callback.ResultCallback;

/**
 * BindSuccessListener for ScaleBindTask
 */
public class BindSuccessListener implements ResultCallback<Boolean> {
    public final ScaleBindTask.BindOwner owner;

    public BindSuccessListener(ScaleBindTask.BindOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(Boolean success) {
        AppLogger.logTagInfo("【Scale】", "----------设备绑定完成-------- ", false);
        owner.task.onBindSuccess(); 
    }
}
