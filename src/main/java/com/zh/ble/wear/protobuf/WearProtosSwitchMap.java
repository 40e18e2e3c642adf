/*
 * Builds a lookup table that turns each SEWear payload case into a small fixed int, so that code
 * branching on a payload case can use those numbers rather than the enum's ordinals. The table is
 * filled once, by the static initializer, when the class is first initialized. It is then shared
 * through one public static array.
 */
package com.zh.ble.wear.protobuf;

// Maps each SEWear payload case to its switch index.
public class WearProtosSwitchMap {
    /**
     * Indexed by PayloadCase.ordinal(). Each written slot holds a label from 1 to 19, so a slot
     * left at the int default of 0 marks a constant with no label here. final fixes only the array
     * reference; its entries can still be written.
     */
    public static final int[] $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase;

    static {
        // The array has nineteen slots for the nineteen constants written below. Every ordinal
        // used must be below 19, or the initializer throws ArrayIndexOutOfBoundsException and the
        // class fails to load.
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase = new int[19];
        // Labels follow the order of these lines, not the ordinals. For example, if CHANGE_MTU had
        // ordinal 3, slot 3 would hold 1.
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.CHANGE_MTU.ordinal()] = 1;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.BIND_ACCOUNT.ordinal()] = 2;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.DEVICE.ordinal()] = 3;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.SYSTEM_TIME.ordinal()] = 4;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.USER_SETTINGS.ordinal()] = 5;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.WATCH_FACE.ordinal()] = 6;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.SPORTING.ordinal()] = 7;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.FITNESS.ordinal()] = 8;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.WEASETHER.ordinal()] = 9;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.LARGE_FILE.ordinal()] = 10;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.MICRO_FUNCTION.ordinal()] = 11;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.NOTIFICATION.ordinal()] = 12;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.MUSIC.ordinal()] = 13;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.SETTING_MENU.ordinal()] = 14;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.FACTORY.ordinal()] = 15;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.ALEAX.ordinal()] = 16;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.BLE_CONNECT_PARMETER_CONFIG.ordinal()] = 17;
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.ERROR_CODE.ordinal()] = 18;
        // PAYLOAD_NOT_SET, the case of a message with no payload set, gets the last label, 19,
        // like any other case.
        $SwitchMap$com$zh$ble$wear$protobuf$WearProtos$SEWear$PayloadCase[WearProtos.SEWear.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 19;
    }
}
