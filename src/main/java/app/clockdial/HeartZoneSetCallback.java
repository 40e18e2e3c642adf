/*
 * Takes the heart-rate zone values returned by a query and writes them to the device as one
 * command frame through the bracelet service's protocol. The write is skipped while a device sync
 * is running or when no service is bound yet.
 */
package app.clockdial;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;

import app.account2.UserProfile;
import app.device.sync2.SettingSyncHelper;
import app.sync.DeviceSyncManager;
import app.task.BleProtocol;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.task.PacketUtils;
import device.callback.ResultCallback;

/**
 * 心率区间查询回调：收到心率区间后，将区间值下发给设备
 */
public class HeartZoneSetCallback implements ResultCallback {

    /** 待下发的心率告警配置 */
    public final HeartRateWarnBean warnBean;

    public HeartZoneSetCallback(BraceletSettings braceletSettings, HeartRateWarnBean heartRateWarnBean) {
        this.warnBean = heartRateWarnBean;
    }

    @Override
    public void onResult(Object data) {
        HeartValueZoneBean heartValueZoneBean = (HeartValueZoneBean) data;
        if (!this.warnBean.isOpen) {
            UserProfile.getAge();
        }
        // The settings-changed hook runs before the sync check, so it fires even when the write is
        // skipped.
        SettingSyncHelper.onSettingChanged();
        if (DeviceSyncManager.syncing) {
            return;
        }
        ZhDeviceManager.logWithObject("设置心率区间---> ", (Object) heartValueZoneBean);
        // Makes sure the manager singleton exists. Building it starts a service bind that
        // completes later, so braceletService can still be null here.
        ZhDeviceManager.getInstance();
        BraceletService bleWriteTask = ZhDeviceManager.braceletService;
        if (bleWriteTask != null) {
            int value_prepare = heartValueZoneBean.warn;
            int value_start = heartValueZoneBean.burn;
            int value_running = heartValueZoneBean.aer;
            int value_end = heartValueZoneBean.unAer;
            int value_pause = heartValueZoneBean.limit;
            Logger.log("ZhBraceletService.class", "setHeartRateZoneSetting nValueA = " + value_prepare
                    + " nValueB = " + value_start + " nValueC = " + value_running + " nValueD = " + value_end
                    + " nValueE = " + value_pause);
            BleProtocol protocol = bleWriteTask.protocol;
            // The payload is a leading 1 followed by the five zones in the order warn, burn, aer,
            // unAer, limit, sent with command 27. Each int is cut to its low 8 bits, e.g. 180
            // becomes (byte) -76, whose bit pattern 0xB4 still carries 180 on the wire.
            protocol.writePacket(PacketUtils.buildCommandFrame(new byte[]{1, (byte) value_prepare, (byte) value_start,
                    (byte) value_running, (byte) value_end, (byte) value_pause}, (byte) 1, 27));
        }
    }
}
