/*
 * Serves the bound type-1 scale to the device layer. It builds device info from ScaleCache, reads
 * the battery level through LsBleManager, recovers unsynced weight data after a failed connect,
 * and pushes the weight unit to the scale. Battery readings travel as CounterBean events on the
 * default EventBus and are posted only when the read status is 0. getInstance creates one shared
 * instance on first call, and constructing it also makes sure ScaleType1Manager exists; the start,
 * disconnect and release hooks do nothing.
 */
package scale.type1;

import org.greenrobot.eventbus.EventBus;

import com.hb.devices.bo.DeviceBaseInfo;
import com.brirenia.common.bean.UnitBean;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.ble.bean.constant.UnitType;
import com.tencent.mmkv.MMKV;

import app.device.DeviceController;
import device.callback.NamedIntCallback;
import app.scale.model.CounterBean;
import app.scale.model.WeightDataList;
import app.scale.bind.ScaleType1Manager;
import app.scale.bind2.ScaleBindState;
import app.scale.bind2.ScaleBindTask;
import app.log.AppLogger;
import app.util.AppUtils;
import app.common.CommonUtil;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;

/**
 * 示例一业务功能
 */
public class ScaleType1ConnBind implements DeviceController {
    /**
     * Filled by getInstance on first call; nothing here clears it.
     */
    public static ScaleType1ConnBind instance;
    public ScaleType1ConnBind() {
        // Called only so the manager singleton exists before this controller is used.
        ScaleType1Manager.getInstance();
    }

    public static ScaleType1ConnBind getInstance() {
        if (instance == null) {
            instance = new ScaleType1ConnBind();
        }
        return instance;
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // Each field is read fresh from ScaleCache, so the result reflects the bind state at call
        // time. deviceType and d_type hold the same value, and the icon is derived from it.
        DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo();
        deviceBaseInfo.d_mac = ScaleCache.getBindMac();
        deviceBaseInfo.d_name = ScaleCache.getBindName();
        deviceBaseInfo.d_type = ScaleCache.getBindType();
        deviceBaseInfo.deviceType = ScaleCache.getBindType();
        deviceBaseInfo.iconId = CommonUtil.getDeviceImageRes(deviceBaseInfo.deviceType);
        deviceBaseInfo.firmwareVersion = ScaleCache.getFirmwareVersion();
        deviceBaseInfo.deviceId = ScaleCache.getBindId();
        return deviceBaseInfo;
    }

    @Override
    public void onTimeout() {
        // Concatenating with an empty string turns a null MAC into the text "null" rather than
        // passing null to the SDK.
        final String mac = "" + ScaleCache.getBindMac();
        LsBleManager.getInstance().readDeviceVoltage(mac, new OnDeviceReadListener() {

            @Override // com.calrovia.ble.OnDeviceReadListener
            public void onDeviceVoltageValue(byte[] data, int status, float voltage, int battery) {
                AppLogger.logTagInfo("【Scale】", AppUtils.newBuilderFromString("ScaleType1ConnBind 电量---> ").append(mac).append(":::").append(status).append(":::").append(voltage).append(":::").append(battery).toString(), true);
                // A nonzero status is only logged; on 0 the battery value, not the voltage, is
                // posted.
                if (status == 0) {
                    CounterBean counterBean = new CounterBean();
                    counterBean.value = battery;
                    EventBus.getDefault().post(counterBean);
                }
            }
        });
    }

    /**
     * Fills the same fields as getDeviceInfo. When readVoltage is true it also starts an
     * asynchronous battery read, so the returned info never carries the battery level, which
     * arrives later as a CounterBean event.
     */
    public DeviceBaseInfo buildDeviceInfo(boolean readVoltage) {
        DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo();
        deviceBaseInfo.d_mac = ScaleCache.getBindMac();
        deviceBaseInfo.d_name = ScaleCache.getBindName();
        deviceBaseInfo.d_type = ScaleCache.getBindType();
        deviceBaseInfo.deviceType = ScaleCache.getBindType();
        deviceBaseInfo.iconId = CommonUtil.getDeviceImageRes(deviceBaseInfo.deviceType);
        deviceBaseInfo.firmwareVersion = ScaleCache.getFirmwareVersion();
        deviceBaseInfo.deviceId = ScaleCache.getBindId();
        if (readVoltage) {
            final String mac = deviceBaseInfo.d_mac;
            LsBleManager.getInstance().readDeviceVoltage(mac, new OnDeviceReadListener() {

                @Override // com.calrovia.ble.OnDeviceReadListener
                public void onDeviceVoltageValue(byte[] data, int status, float voltage, int battery) {
                    AppLogger.logTagInfo("【Scale】", AppUtils.newBuilderFromString("电量---> ").append(mac).append(":::").append(status).append(":::").append(voltage).append(":::").append(battery).toString(), true);
                    if (status == 0) {
                        CounterBean counterBean = new CounterBean();
                        counterBean.value = battery;
                        EventBus.getDefault().post(counterBean);
                    }
                }
            });
        }
        return deviceBaseInfo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onConnectFailed() {
        // Unsynced weight data for the current user is cached as JSON under a key built from the
        // user prefix; a null result from parsing means there is nothing to recover.
        WeightDataList weightSyncDataCach =
                (WeightDataList) AppUtils.fromJson(MMKV.defaultMMKV().getString(
                        ScaleCache.getUserPrefix() + "scale_type1_sync_device_data_cache", ""), WeightDataList.class);
        DeviceHelper.logObject("获取此用户上次同步的异常数据---> ", weightSyncDataCach, false);
        if (weightSyncDataCach == null) {
            AppLogger.logTagInfo("【Scale】", AppUtils.newBuilderFromString("【提示】 此用户：")
                    .append(ScaleCache.getLoginUserId()).append(" 无异常数据。").toString(), true);
        } else {
            AppLogger.logTagError("【Scale】", AppUtils.newBuilderFromString("【提示】 此用户：")
                    .append(ScaleCache.getLoginUserId()).append(" 有异常数据需要恢复!").toString(), true);
            // Recovery reuses the bind task with a state that holds only the cached data and no
            // callback, started through CommonUtil.runAsync.
            ScaleBindState recoverState = new ScaleBindState();
            recoverState.storage = weightSyncDataCach;
            CommonUtil.runAsync(new ScaleBindTask(recoverState,null));
        }
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onWeightData(final UnitBean unitBean, final NamedIntCallback callback) {
        try {
            // A weight of 0 selects kilograms and any other value selects pounds. The listener
            // only logs, so the scale's answer does not affect what follows.
            LsBleManager.getInstance().setUnit(ScaleCache.getBindMac(), unitBean.weight == 0 ? UnitType.UNIT_KG : UnitType.UNIT_LB, new OnSettingListener() {

                @Override // com.calrovia.ble.OnSettingListener
                public void onFailure(int errorCode) {
                    super.onFailure(errorCode);
                    AppUtils.logWithInt("onFailure----------:", errorCode, "【Scale】 updateWeightScaleSetting");
                }

                @Override // com.calrovia.ble.OnSettingListener
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    AppLogger.logTagInfo("【Scale】 updateWeightScaleSetting", "onSuccess----------:" + result, true);
                }

                @Override // com.calrovia.ble.OnSettingListener
                public void onConfigInfo(Object info) {
                    super.onConfigInfo(info);
                }
            });
            // The unit is cached and the callback receives 1 right after the request is sent,
            // without waiting for onSuccess or onFailure. Only an exception thrown here skips
            // both; it is printed and swallowed.
            ScaleCache.saveUnit(unitBean);
            if (callback != null) {
                callback.onNamedValue(1, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
