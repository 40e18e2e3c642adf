/*
 * Builds a table from each Factory payload case's ordinal to a fixed label from 1 to 4, filled
 * once at class initialization.
 */
package com.zh.wear.protobuf;

// Maps each Factory payload case to its switch index.
public class FactoryProtosSwitchMap {
    public static final int[] $SwitchMap$com$zh$wear$protobuf$FactoryProtos$Factory$PayloadCase;

    static {
        // Four slots for four constants. MODE gets 1 and PAYLOAD_NOT_SET gets 4, by written order.
        $SwitchMap$com$zh$wear$protobuf$FactoryProtos$Factory$PayloadCase = new int[4];
        $SwitchMap$com$zh$wear$protobuf$FactoryProtos$Factory$PayloadCase[FactoryProtos.Factory.PayloadCase.MODE.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$FactoryProtos$Factory$PayloadCase[FactoryProtos.Factory.PayloadCase.NFC_LIST.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$FactoryProtos$Factory$PayloadCase[FactoryProtos.Factory.PayloadCase.FILE.ordinal()] = 3;
        $SwitchMap$com$zh$wear$protobuf$FactoryProtos$Factory$PayloadCase[FactoryProtos.Factory.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 4;
    }
}
