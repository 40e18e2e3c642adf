/*
 * Builds a table from each Alexa payload case's ordinal to a fixed label from 1 to 4, filled once
 * at class initialization.
 */
package com.zh.wear.protobuf;

// Maps each Alexa payload case to its switch index.
public class AlexaProtosSwitchMap {
    public static final int[] $SwitchMap$com$zh$wear$protobuf$AlexaProtos$Alexa$PayloadCase;

    static {
        // Four slots for four constants. An ordinal of 4 or above would fail class initialization.
        $SwitchMap$com$zh$wear$protobuf$AlexaProtos$Alexa$PayloadCase = new int[4];
        $SwitchMap$com$zh$wear$protobuf$AlexaProtos$Alexa$PayloadCase[AlexaProtos.Alexa.PayloadCase.INSTRUCTION_LIST.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$AlexaProtos$Alexa$PayloadCase[AlexaProtos.Alexa.PayloadCase.CONFIG.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$AlexaProtos$Alexa$PayloadCase[AlexaProtos.Alexa.PayloadCase.QUIET_MODE.ordinal()] = 3;
        $SwitchMap$com$zh$wear$protobuf$AlexaProtos$Alexa$PayloadCase[AlexaProtos.Alexa.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 4;
    }
}
