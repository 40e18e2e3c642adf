/*
 * Turns heart rate zone values received as a callback result, together with the user's warning
 * setting, into a heart rate interval command sent to the bound watch. Newer IW2 firmware receives
 * five zone bounds plus maximum, minimum and on/off state. Every other device receives a shorter
 * payload in which only the maximum and the state are set here. The warning setting is saved to
 * DeviceSetCache after the send attempt, whether or not a connection was available.
 */
package app.device.data;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;

import app.ble.callback.BleCallback;
import app.ble.command.BleCommands;
import app.ble.scan.DeviceHelper;
import app.device.iw2.IW2BindManager;
import app.device.model.HrInterval;
import app.device.model.HrIntervalIw2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;
import ble.ota.BleConstants;
import ble.ota.BleManager;
import app.ble.log.Logger;

public class HeartRateZoneSetter implements ResultCallback {

    /**
     * Supplies isFollowAge, maxValue and isOpen for the command, and is the object saved to the
     * cache once onResult finishes.
     */
    public final HeartRateWarnBean warnBean;

    public HeartRateZoneSetter(HeartRateWarnBean warnBean) {
        this.warnBean = warnBean;
    }

    @Override
    public void onResult(Object data) {
        // Any result that is not a HeartValueZoneBean throws ClassCastException here, before
        // anything is sent or saved.
        HeartValueZoneBean valueZoneBean = (HeartValueZoneBean) data;
        // 判断当前绑定的版本, 并设置对应的心率指令
        String bindDeviceVersion = DeviceCache.getBindDeviceVersion();
        //大于250的版本需要设置手表心率区间
        if (StringUtils.parseVersion(bindDeviceVersion) > 250 && SelroVikType.isIW2Device(DeviceCache.getBindDevice().deviceType)) {
            // This branch needs both conditions: a parsed version above 250 (so 251 qualifies but
            // 250 does not) and an IW2 device type.
            HrIntervalIw2 hrIntervalBean = new HrIntervalIw2();
            hrIntervalBean.range1 = valueZoneBean.warn;
            hrIntervalBean.range2 = valueZoneBean.burn;
            hrIntervalBean.range3 = valueZoneBean.aer;
            hrIntervalBean.range4 = valueZoneBean.unAer;
            hrIntervalBean.range5 = valueZoneBean.limit;
            // When following age, the maximum is the limit zone value, so a limit of 180 gives a
            // maxHr of 180. Otherwise the user's own maxValue is used.
            hrIntervalBean.maxHr = warnBean.isFollowAge ? hrIntervalBean.range5 : warnBean.maxValue;
            hrIntervalBean.minHr = 0;
            hrIntervalBean.state = warnBean.isOpen ? 1 : 0;
            BleCallback cmdCallback = IW2BindManager.getInstance().commandCallback;
            if (BleManager.ensureConnected(cmdCallback)) {
                Logger.write("setHrIntervalIw2-->:" + hrIntervalBean, BleConstants.LOG_DIR);
                // Each value must fit in 0–255, because the byte cast keeps only the low eight
                // bits; for example, 300 is sent as 44.
                final byte[] bytesHr = new byte[]{0x00, 0x00, 0x00, 0x00, 0x0a, 0x00, 0x00, (byte) hrIntervalBean.range1, (byte) hrIntervalBean.range2, (byte) hrIntervalBean.range3, (byte) hrIntervalBean.range4, (byte) hrIntervalBean.range5, (byte) hrIntervalBean.maxHr, (byte) hrIntervalBean.minHr, (byte) hrIntervalBean.state};
                BleManager.encodeBytesAndSend(bytesHr, AppUtils.copyBytesToBuilder(BleCommands.HR_INTERVAL_IW2_PREFIX, 0, bytesHr, 0, BleCommands.HR_INTERVAL_IW2_PREFIX.length, "设置心率区间IW2:"), "", bytesHr, cmdCallback);
            }
            // This log line is written even when ensureConnected fails and nothing is sent.
            AppLogger.logInfo("设置心率区间---> " + hrIntervalBean, false);
        } else {
            HrInterval hrIntervalBean = new HrInterval();
            // In this branch only maxHr and state are assigned. range1 through range4 and minHr go
            // into the payload with whatever values HrInterval holds by default.
            hrIntervalBean.maxHr = warnBean.isFollowAge ? valueZoneBean.limit : warnBean.maxValue;
            hrIntervalBean.state = warnBean.isOpen ? 1 : 0;
            BleCallback cmdCallback = IW2BindManager.getInstance().commandCallback;
            if (BleManager.ensureConnected(cmdCallback)) {
                Logger.write("setHrinterval-->:" + hrIntervalBean, BleConstants.LOG_DIR);
                final byte[] bytesHr = new byte[]{0x00, 0x00, 0x00, 0x00, 0x08, 0x00, 0x00, (byte) hrIntervalBean.range1, (byte) hrIntervalBean.range2, (byte) hrIntervalBean.range3, (byte) hrIntervalBean.range4, (byte) hrIntervalBean.maxHr, (byte) hrIntervalBean.minHr, (byte) hrIntervalBean.state};
                BleManager.encodeBytesAndSend(bytesHr, AppUtils.copyBytesToBuilder(BleCommands.HR_INTERVAL_PREFIX, 0, bytesHr, 0, BleCommands.HR_INTERVAL_PREFIX.length, "设置心率区间:"), "", bytesHr, cmdCallback);
            }
            DeviceHelper.logObject(DataImpl.logTag + "设置心率预警---> ", hrIntervalBean, false);
        }
        // Saved whichever branch ran and whether or not the command was sent, so the cached
        // setting can differ from what the watch holds.
        DeviceSetCache.saveHeartRateWarn(warnBean);
    }
}
