/*
 * Sends a fixed series of device queries on the calling thread: alarms, do-not-disturb,
 * brightness, watch plates and, for EW1 devices, the 7009 info request. It pauses 300 ms after
 * each of the first four.
 */
package device.sync;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.vallelia.ble.BLEManager;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device.setting.DialManager;

/**
 * 查询设备配置
 */
public class ConfigQueryTask implements ActionTask {
    @Override
    public void doAction(ActionSource source) {
        // Any exception, including an interrupted sleep, skips the remaining queries and is only
        // printed.
        try {
            //获取设备闹钟
            BLEManager.getAlarmV3();
            Thread.sleep(300);
            //获取设备勿扰模式
            BLEManager.getDoNotDisturbPara();
            Thread.sleep(300);
            //获取设置亮度
            BLEManager.getScreenBrightness();
            Thread.sleep(300);
            //获取设备表盘
            DeviceConfigQuery.queryWatchPlates();
            Thread.sleep(300);
            //查询自定义数据
            if (SelroVikType.isEW1Device(DeviceCache.getBindDeviceType())) {
                BLEManager.getInfoFromDeviceByType(7009);
            }
            DialManager.logInfo("查询设备配置完成---");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
