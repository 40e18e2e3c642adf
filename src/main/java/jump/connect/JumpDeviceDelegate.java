/*
 * Receives events from the ICDeviceManager SDK and acts on the few that concern the jump device;
 * most other callbacks only log. Bluetooth power-on reconnects the cached bound device, and
 * power-off fails the JumpDeviceManager connector. Connection changes for the connector's own
 * address report success or failure. Device info updates the cached version and then starts a
 * firmware check. Battery and live skip data are cached and posted on EventBus, and stabilized or
 * history skip data goes to a JumpTrainingSaver. Upgrade progress is relayed to upgradeListener.
 * While JumpDeviceManager reports isUpdating, connection, device-info and live-event handling is
 * skipped.
 */
package jump.connect;

import device.callback.ResultCallback;
import app.activity.sync.DeviceInfoManager;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.device.jump.JumpDeviceManager;
import app.device.util.CalendarSchemeFactory;

import cn.galvilio.icdevicemanager.ICDeviceManagerDelegate;
import cn.galvilio.icdevicemanager.model.data.ICCoordData;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.jump.JumpStartBean;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.BatteryComEvent;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.conn.BaseMachineConnect;
import com.hb.devices.machine.jump.JumpStartEvent;

import org.greenrobot.eventbus.EventBus;

public class JumpDeviceDelegate implements ICDeviceManagerDelegate {
    /**
     * Persists skip records for two paths: history data calls it with false, and live data calls
     * it with true once a frame is stabilized.
     */
    public JumpTrainingSaver dataHandler = new JumpTrainingSaver();
    /**
     * Assigned from outside this class; while it is null, upgrade progress events are only logged.
     */
    public UpgradeListener upgradeListener;
    /**
     * Last battery level reported, kept statically so onReceiveDeviceInfo can post it again. It
     * starts at 0, which both methods treat as no reading.
     */
    public static int batteryLevel;
    public static JumpDeviceDelegate instance;

    @Override
    public void onBleState(ICConstant.ICBleState icBleState) {
        AppLogger.logJson("跳绳-JR02---onBleState--->", icBleState, false);
        // On power-on, reconnect only when a bound device with a non-empty address is cached; on
        // power-off, the current connection is reported as failed.
        if (icBleState == ICConstant.ICBleState.ICBleStatePoweredOn) {
            HbBleDevice deviceInfo = MachineCache.getBindJumpDevice();
            if (deviceInfo != null && StringUtils.isNotEmpty(deviceInfo.deviceAddress)) {
                JumpDeviceManager.getInstance().connectDevice(deviceInfo, false, false, null);
            } 
        } else if (icBleState == ICConstant.ICBleState.ICBleStatePoweredOff) {
            JumpDeviceManager.getInstance().getConnector().reportConnectFail();
        }
    }

    @Override
    public void onDeviceConnectionChanged(ICDevice icDevice, ICConstant.ICDeviceConnectState icDeviceConnectState) {
        AppLogger.logJson("跳绳-JR02---onDeviceConnectionChanged--->" + icDeviceConnectState, icDevice, false);
        // Returns early during a firmware upgrade, so connection changes then trigger neither
        // connSuc nor connFail.
        if (JumpDeviceManager.getInstance().isUpdating) {
            AppLogger.logError("跳绳-JR02---【提示】正在固件升级，不处理事件---", true);
            return;
        }
        HbBleDevice deviceInfo = JumpDeviceManager.getInstance().getConnector().deviceInfo;
        // Only events for the address the connector tracks count, compared without case; events
        // for other devices, or when no address is tracked, are dropped.
        if (deviceInfo != null && StringUtils.isNotEmpty(deviceInfo.deviceAddress) && deviceInfo.deviceAddress.equalsIgnoreCase(icDevice.macAddr)) {
            if (icDeviceConnectState == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
                BaseMachineConnect connector = JumpDeviceManager.getInstance().getConnector();
                // connSuc gets the connector's own deviceInfo and callBack, so whoever started the
                // connection is the one notified.
                connector.connSuc(connector.deviceInfo, connector.callBack);
            } else if (icDeviceConnectState == ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected) {
                JumpDeviceManager.getInstance().getConnector().reportConnectFail();
            }
        }
    }

    @Override
    public void onInitFinish(boolean b) {
        // The initialization result is only logged; nothing in this class waits on it.
        AppLogger.logJson("跳绳-JR02---onInitFinish--->", b, false);
    }

    @Override
    public void onReceiveConfigWifiResult(ICDevice icDeviceInfo, ICConstant.ICConfigWifiState icConfigWifiState) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveConfigWifiResult---icDeviceInfo--->" + icDeviceInfo.macAddr, icConfigWifiState, false);
    }

    @Override
    public void onReceiveCoordData(ICDevice icDeviceInfo, ICCoordData icCoordData) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveCoordData---icCoordData--->" + icDeviceInfo.macAddr, icCoordData, false);
    }

    @Override
    public void onReceiveDebugData(ICDevice icDeviceInfo, int number, Object object) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveDebugData---icDeviceInfo--->" + icDeviceInfo.macAddr
                + "--->" + number, object, false);
    }

    @Override
    public void onReceiveDeviceInfo(ICDevice icDeviceInfo, ICDeviceInfo deviceInfo) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveDeviceInfo---icDeviceInfo--->" + icDeviceInfo.macAddr, deviceInfo, false);
        if (JumpDeviceManager.getInstance().isUpdating) {
            AppLogger.logError("跳绳-JR02---【提示】正在固件升级，不处理事件---", true);
            return;
        }
        
        // The firmware version string is parsed to an integer and scaled by 100. For example, a
        // parsed value of 3 becomes 300, which is stored as "300" on the cached device and passed
        // below both as a number and as a string.
        int pack = StringUtils.parseFirmwareVersion(deviceInfo.firmwareVer);
        int version = pack * 100;
        // Reads, edits and saves the cached bound device, so the version and deviceId persist for
        // later MachineCache reads.
        HbBleDevice device = MachineCache.getBindJumpDevice();
        device.version = version + "";
        device.deviceId = "1";
        MachineCache.saveBindJumpDevice(device);
        // 补充发送电量事件
        if (batteryLevel > 0) {
            BatteryComEvent event = new BatteryComEvent();
            event.mac = icDeviceInfo.macAddr;
            event.energe = batteryLevel;
            EventBus.getDefault().post(event);
        }
        
        // The firmware update check starts from this result callback, so it runs after the
        // device-info update reports back rather than alongside it.
        DeviceInfoManager.getInstance().updateDeviceInfoInternal(device, icDeviceInfo.macAddr, version, version + "", deviceInfo.hardwareVer, "1", new ResultCallback() {
            @Override
            public void onResult(Object object) {
                // 检查固件更新
                Boolean needUpdate = (Boolean) object;
                JumpDeviceManager.getInstance().getConnector().checkUpdate();
            }
        });
    }

    @Override
    public void onReceiveHistorySkipData(ICDevice icDeviceInfo, ICSkipData icSkipData) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveHistorySkipData---icSkipData--->" + icDeviceInfo.macAddr, icSkipData, false);
        // History records are saved with false, while live stabilized data uses true.
        dataHandler.saveTraining(false, icDeviceInfo, icSkipData);
    }

    @Override
    public void onReceiveKitchenScaleData(ICDevice icDeviceInfo, ICKitchenScaleData icKitchenScaleData) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveKitchenScaleData---icKitchenScaleData--->" + icDeviceInfo.macAddr, icKitchenScaleData, false);
    }

    @Override
    public void onReceiveKitchenScaleUnitChanged(ICDevice icDeviceInfo, ICConstant.ICKitchenScaleUnit icKitchenScaleUnit) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveKitchenScaleUnitChanged---icKitchenScaleUnit--->" + icDeviceInfo.macAddr, icKitchenScaleUnit, false);
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice icDeviceInfo, ICConstant.ICMeasureStep icMeasureStep, Object object) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveMeasureStepData---icMeasureStep--->" + icDeviceInfo.macAddr, icMeasureStep, false);
    }

    @Override
    public void onReceiveRulerData(ICDevice icDeviceInfo, ICRulerData icRulerData) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveRulerData---icRulerData--->" + icDeviceInfo.macAddr, icRulerData, false);
    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice icDeviceInfo, ICRulerData icRulerData) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveRulerHistoryData---icRulerData--->" + icDeviceInfo.macAddr, icRulerData, false);
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice icDeviceInfo, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveRulerMeasureModeChanged---icRulerMeasureMode--->" + icDeviceInfo.macAddr, icRulerMeasureMode, false);
    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDeviceInfo, ICConstant.ICRulerUnit icRulerUnit) {
        AppLogger.logJson("跳绳-JR02---"+"onReceiveRulerUnitChanged---icRulerUnit--->"+ icDeviceInfo.macAddr, icRulerUnit, false);
    }

    /**
     * 电池电量
     */
    @Override
    public void onReceiveSkipBattery(ICDevice icDeviceInfo, int battery) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveSkipBattery--->" + icDeviceInfo.macAddr, battery, false);
        // Stored before the positive check, so a reading of 0 also clears the level that
        // onReceiveDeviceInfo would post again.
        batteryLevel = battery;
        HbBleDevice device = MachineCache.getBindJumpDevice();
        device.energe = battery;
        // The cached device keeps every reported value, including 0, even when no event is posted.
        MachineCache.saveBindJumpDevice(device);
        // Only positive levels are posted as BatteryComEvent.
        if (battery > 0) {
            BatteryComEvent event = new BatteryComEvent();
            event.mac = icDeviceInfo.macAddr;
            event.energe = battery;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 跳绳数据
     */
    @Override
    public void onReceiveSkipData(ICDevice icDeviceInfo, ICSkipData state) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveSkipData---icSkipData--->" + icDeviceInfo.macAddr, state, false);
        HbBleDevice deviceInfo = MachineCache.getBindJumpDevice();
        // Receiving skip data is taken as proof of a live link: whenever the cached bound device's
        // connStatus is not 7000, connSuc is reported through the connector, before the frame is
        // checked.
        if (deviceInfo.connStatus != 7000) {
            // 报告已连接状态
            BaseMachineConnect connector = JumpDeviceManager.getInstance().getConnector();
            connector.connSuc(connector.deviceInfo, connector.callBack);
        }
        // Frames with a zero count or zero time are dropped. For example, skip_count 5 with
        // elapsed_time 0 posts nothing and saves nothing.
        if (state.skip_count > 0 && state.elapsed_time > 0) {
            if (JumpDeviceManager.getInstance().isUpdating) {
                AppLogger.logError("跳绳-JR02---【提示】正在固件升级，不处理弹框事件---", true);
            } else {
                // 数据有效时发送跳绳事件，稳定后保存
                JumpStartBean startBean = new JumpStartBean();
                startBean.target = state.setting;
                startBean.sportType = CalendarSchemeFactory.toSkipModeCode(state.mode);
                startBean.mac = icDeviceInfo.macAddr;
                // The int casts drop any fractional part, for example 12.9 becomes 12.
                startBean.calories_burned = (int) state.calories_burned;
                startBean.fat_burn_efficiency = (int) state.fat_burn_efficiency;
                startBean.elapsed_time = state.elapsed_time;
                startBean.skip_count = state.skip_count;
                startBean.isStart = !state.isStabilized; // 未稳定表示仍在运动中
                JumpStartEvent event = new JumpStartEvent(startBean);

                EventBus.getDefault().post(event);

                // Every valid frame is posted, but only stabilized frames are saved, so frames
                // taken while the session is still running only produce events.
                if (state.isStabilized) {
                    dataHandler.saveTraining(true, icDeviceInfo, state);
                }
            }
        }
    }

    @Override
    public void onReceiveUpgradePercent(ICDevice icDeviceInfo, ICConstant.ICUpgradeStatus icUpgradeStatus, int percent) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveUpgradePercent--->" + icDeviceInfo.macAddr
                + "---progress: " + percent + "---stats: " + icUpgradeStatus.ordinal(), icUpgradeStatus, false);
        // While the upgrade is in progress, values above 100 are not forwarded. Success forces 100
        // and then calls onSuccess. Any other status passes its ordinal to onFailed.
        if (icUpgradeStatus == ICConstant.ICUpgradeStatus.ICUpgradeStatusUpgrading) {
            if (upgradeListener != null && percent <= 100) {
                upgradeListener.onProgress(percent);
            }
        } else if (icUpgradeStatus == ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess) {
            if (upgradeListener != null) {
                upgradeListener.onProgress(100); // 升级成功时进度直接置为100
                upgradeListener.onSuccess();
            }
        } else {
            if (upgradeListener != null) {
                // The failure code is the enum ordinal, so reordering the ICUpgradeStatus
                // constants changes what listeners receive.
                upgradeListener.onFailed(icUpgradeStatus.ordinal());
            }
        }
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice icDeviceInfo, ICWeightCenterData icWeightCenterData) {
        // This callback and the weight, ruler, kitchen scale and coordinate callbacks only log;
        // this delegate changes state only for power, connection, info, battery, skip and upgrade
        // events.
        AppLogger.logJson("跳绳-JR02---" + "onReceiveWeightCenterData---icRulerData--->" + icDeviceInfo.macAddr, icWeightCenterData, false);
    }

    @Override
    public void onReceiveWeightData(ICDevice icDeviceInfo, ICWeightData icWeightData) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveWeightData---icWeightData--->" + icDeviceInfo.macAddr, icWeightData, false);
    }

    @Override
    public void onReceiveWeightHistoryData(ICDevice icDeviceInfo, ICWeightHistoryData icWeightHistoryData) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveWeightHistoryData---icWeightHistoryData--->" + icDeviceInfo.macAddr, icWeightHistoryData, false);
    }

    @Override
    public void onReceiveWeightUnitChanged(ICDevice icDeviceInfo, ICConstant.ICWeightUnit icWeightUnit) {
        AppLogger.logJson("跳绳-JR02---" + "onReceiveWeightUnitChanged---icWeightUnit--->" + icDeviceInfo.macAddr, icWeightUnit, false);
    }
}
