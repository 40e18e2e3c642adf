/*
 * Groups the SDK's shared enums and the two add/remove device callback interfaces, which other
 * classes use as field types and event payloads. The two unit enums that carry explicit int codes
 * map a code back with a linear lookup that falls back to their first constant.
 */
package cn.galvilio.icdevicemanager.model.other;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

/**
 * SDK 常量与回调
 */
public class ICConstant {

    /**
     * Bluetooth adapter state, reported through ICBleUStateModel.
     */
    public enum ICBleState {
        ICBleStateUnknown,
        ICBleStatePoweredOff,
        ICBleStatePoweredOn
    }

    /**
     * Reported through ICBleUConnectModel.
     */
    public enum ICDeviceConnectState {
        ICDeviceConnectStateConnected,
        ICDeviceConnectStateDisconnected
    }

    /**
     * Kind of device, as set on ICBleUScanDeviceModel.type, where unknown is the default.
     */
    public enum ICDeviceType {
        ICDeviceTypeUnKnown,
        ICDeviceTypeWeightScale,
        ICDeviceTypeFatScale,
        ICDeviceTypeFatScaleWithTemperature,
        ICDeviceTypeKitchenScale,
        ICDeviceTypeRuler,
        ICDeviceTypeSkip
    }

    public enum ICDeviceSubType {
        ICDeviceSubTypeDefault,
        ICDeviceSubTypeEightElectrode,
        ICDeviceSubTypeHeight,
        ICDeviceSubTypeEightElectrode2,
        ICDeviceSubTypeScaleDual
    }

    /**
     * ICBleUScanDeviceModel defaults to Connect.
     */
    public enum ICDeviceCommunicationType {
        ICDeviceCommunicationTypeUnknown,
        ICDeviceCommunicationTypeConnect,
        ICDeviceCommunicationTypeBroadcast
    }

    /**
     * Outcome passed to ICAddDeviceCallBack; only the first constant means success.
     */
    public enum ICAddDeviceCallBackCode {
        ICAddDeviceCallBackCodeSuccess,
        ICAddDeviceCallBackCodeFailedAndSDKNotInit,
        ICAddDeviceCallBackCodeFailedAndExist,
        ICAddDeviceCallBackCodeFailedAndDeviceParamError
    }

    public enum ICRemoveDeviceCallBackCode {
        ICRemoveDeviceCallBackCodeSuccess,
        ICRemoveDeviceCallBackCodeFailedAndSDKNotInit,
        ICRemoveDeviceCallBackCodeFailedAndNotExist,
        ICRemoveDeviceCallBackCodeFailedAndDeviceParamError
    }

    /**
     * Receives the device the request named together with its outcome code.
     */
    public interface ICAddDeviceCallBack {
        void onCallBack(ICDevice device, ICAddDeviceCallBackCode code);
    }

    public interface ICRemoveDeviceCallBack {
        void onCallBack(ICDevice device, ICRemoveDeviceCallBackCode code);
    }

    /**
     * Outcome of a setting command, carried in ICSettingFeedbackEvent.code.
     */
    public enum ICSettingCallBackCode {
        ICSettingCallBackCodeSuccess,
        ICSettingCallBackCodeSDKNotInit,
        ICSettingCallBackCodeDeviceNotFound,
        ICSettingCallBackCodeFunctionIsNotSupport,
        ICSettingCallBackCodeFailed
    }

    // The wire value of a mode is its ordinal + 1: freedom 1, timing 2, count 3.
    public enum ICSkipMode {
        ICSkipModeFreedom,
        ICSkipModeTiming,
        ICSkipModeCount
    }

    public enum ICSexType {
        ICSexTypeUnknown,
        ICSexTypeMale,
        ICSexTypeFemal
    }

    public enum ICPeopleType {
        ICPeopleTypeNormal,
        ICPeopleTypeSportman
    }

    public enum ICWeightUnit {
        ICWeightUnitKg(0),
        ICWeightUnitLb(1),
        ICWeightUnitSt(2),
        ICWeightUnitJin(3);

        /**
         * The code stored and exchanged for the unit. It is separate from ordinal(), although the
         * two happen to be equal for every constant here.
         */
        private final int value;

        ICWeightUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over values() by code; for example 2 gives ICWeightUnitSt. This is an
         * overload next to the built-in valueOf(String), not a replacement for it.
         */
        public static ICWeightUnit valueOf(int value) {
            for (ICWeightUnit unit : values()) {
                if (unit.value == value) {
                    return unit;
                }
            }
            // Any unknown code, such as -1 or 4, is read as kilograms rather than rejected, so a
            // caller cannot tell a bad code from 0.
            return ICWeightUnitKg;
        }
    }

    public enum ICKitchenScaleUnit {
        ICKitchenScaleUnitG(0),
        ICKitchenScaleUnitMl(1),
        ICKitchenScaleUnitLb(2),
        ICKitchenScaleUnitOz(3);

        private final int value;

        ICKitchenScaleUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The same lookup as ICWeightUnit.valueOf under a different name; for example 3 gives
         * ICKitchenScaleUnitOz.
         */
        public static ICKitchenScaleUnit value(int value) {
            for (ICKitchenScaleUnit unit : values()) {
                if (unit.value == value) {
                    return unit;
                }
            }
            // Unknown codes fall back to grams.
            return ICKitchenScaleUnitG;
        }
    }

    public enum ICKitchenScaleNutritionFactType {
        ICKitchenScaleNutritionFactTypeCalorie,
        ICKitchenScaleNutritionFactTypeSugar
    }

    public enum ICRulerUnit {
        ICRulerUnitCM,
        ICRulerUnitInch
    }

    public enum ICRulerMeasureMode {
        ICRulerMeasureModeLength,
        ICRulerMeasureModeGirth
    }

    // 体脂算法
    public enum ICBFAType {
        ICBFATypeWLA01,
        ICBFATypeWLA02
    }

    public enum ICMeasureStep {
        ICMeasureStepMeasureWeightData,
        ICMeasureStepAdcResult,
        ICMeasureCalveNexOver
    }

    /**
     * Only the first constant is success. The Fail constants tell apart the causes of failure.
     */
    public enum ICUpgradeStatus {
        ICUpgradeStatusSuccess,
        ICUpgradeStatusUpgrading,
        ICUpgradeStatusFail,
        ICUpgradeStatusFailNotSupport,
        ICUpgradeStatusFailFileInvalid
    }

    public enum ICConfigWifiState {
        ICConfigWifiStateSuccess,
        ICConfigWifiStateWifiConnecting,
        ICConfigWifiStateServerConnecting,
        ICConfigWifiStateWifiConnectFail,
        ICConfigWifiStateServerConnectFail,
        ICConfigWifiStatePasswordFail,
        ICConfigWifiStateFail
    }
}
