package cn.galvilio.icdevicemanager;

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

/**
 * SDK 回调: every callback runs on the main thread.
 */
public interface ICDeviceManagerDelegate {
    void onBleState(ICConstant.ICBleState icBleState);

    void onDeviceConnectionChanged(ICDevice icDevice, ICConstant.ICDeviceConnectState icDeviceConnectState);

    void onInitFinish(boolean b);

    void onReceiveConfigWifiResult(ICDevice icDeviceInfo, ICConstant.ICConfigWifiState icConfigWifiState);

    void onReceiveCoordData(ICDevice icDeviceInfo, ICCoordData icCoordData);

    void onReceiveDebugData(ICDevice icDeviceInfo, int number, Object object);

    void onReceiveDeviceInfo(ICDevice icDeviceInfo, ICDeviceInfo deviceInfo);

    void onReceiveHistorySkipData(ICDevice icDeviceInfo, ICSkipData icSkipData);

    void onReceiveKitchenScaleData(ICDevice icDeviceInfo, ICKitchenScaleData icKitchenScaleData);

    void onReceiveKitchenScaleUnitChanged(ICDevice icDeviceInfo, ICConstant.ICKitchenScaleUnit icKitchenScaleUnit);

    void onReceiveMeasureStepData(ICDevice icDeviceInfo, ICConstant.ICMeasureStep icMeasureStep, Object object);

    void onReceiveRulerData(ICDevice icDeviceInfo, ICRulerData icRulerData);

    void onReceiveRulerHistoryData(ICDevice icDeviceInfo, ICRulerData icRulerData);

    void onReceiveRulerMeasureModeChanged(ICDevice icDeviceInfo, ICConstant.ICRulerMeasureMode icRulerMeasureMode);

    void onReceiveRulerUnitChanged(ICDevice icDeviceInfo, ICConstant.ICRulerUnit icRulerUnit);

    void onReceiveSkipBattery(ICDevice icDeviceInfo, int battery);

    void onReceiveSkipData(ICDevice icDeviceInfo, ICSkipData state);

    void onReceiveUpgradePercent(ICDevice icDeviceInfo, ICConstant.ICUpgradeStatus icUpgradeStatus, int percent);

    void onReceiveWeightCenterData(ICDevice icDeviceInfo, ICWeightCenterData icWeightCenterData);

    void onReceiveWeightData(ICDevice icDeviceInfo, ICWeightData icWeightData);

    void onReceiveWeightHistoryData(ICDevice icDeviceInfo, ICWeightHistoryData icWeightHistoryData);

    void onReceiveWeightUnitChanged(ICDevice icDeviceInfo, ICConstant.ICWeightUnit icWeightUnit);
}
