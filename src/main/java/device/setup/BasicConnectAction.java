/*
 * Runs a connection-time setup pass for a bound device. It resends the time mode, requests basic
 * info and function tables, re-registers the plate callback before asking for plate screen info,
 * and loads heart-rate zones from the cached warning settings. IDoo devices get a full sync first.
 * Any exception stops the pass and is printed, and the completion log is written either way.
 */
package device.setup;

import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.vallelia.ble.BLEManager;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import app.ble.scan.DeviceHelper;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import app.device.setting.HeartRateZoneCallback;
import app.device.bind.DeviceBindManager;
import device.sync.DeviceConfigQuery;

public class BasicConnectAction implements ActionTask {

    @Override
    public void doAction(ActionSource mActionSource) {
        try {
            //设备已绑定
            if (DeviceCache.isBinded()) {
                if (SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())){
                    AppLogger.logInfo("【提示】IDoo设备，每次连接成功都去设置时间",false);
                    DeviceSettingManager.getInstance().syncAllData(null);
                    // The one-second sleeps block the calling thread; with this extra pause an
                    // IDoo device waits 3 s in total, and other devices wait 2 s.
                    Thread.sleep(1000);
                }
                DeviceSettingManager.getInstance().syncTimeMode();
                Thread.sleep(1000);
                DeviceBindManager.getInstance().requestBasicInfo();
                Thread.sleep(1000);
                DeviceBindManager.getInstance().requestFunctionTables();
                BLEManager.unregisterWatchOperateCallBack(DeviceConfigQuery.plateCallback);
                BLEManager.registerWatchOperateCallBack(DeviceConfigQuery.plateCallback);
                BLEManager.getWatchPlateScreenInfo();

                HeartRateWarnBean heartRateWarnBean =DeviceSetCache.getHeartRateWarn();
                DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(heartRateWarnBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            DialManager.logInfo("------基础连接配置项----完毕-----");
        }
    }
}
