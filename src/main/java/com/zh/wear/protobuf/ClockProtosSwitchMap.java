/*
 * Builds a table from each Clock payload case to a fixed int label from 1 to 12, filled once by
 * the static initializer. Labels follow the written order, so a branch using them does not depend
 * on the enum's ordinals.
 */
package com.zh.wear.protobuf;

// Maps each Clock payload case to its switch index.
public class ClockProtosSwitchMap {
    /**
     * Indexed by ordinal(). Written labels are 1 to 12, so a 0 entry marks an unlisted constant.
     */
    public static final int[] $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase;

    static {
        // Twelve slots for the twelve constants below. Every ordinal must be under 12, or loading
        // the class throws.
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase = new int[12];
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.CLOCK_INFO_LIST.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.CLOCK_DATA.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.CLOCK_INFO.ordinal()] = 3;
        // ID sits fourth in this order, so table[ID.ordinal()] is 4.
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.ID.ordinal()] = 4;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.CLOCK_ID_LIST.ordinal()] = 5;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.ENABLE.ordinal()] = 6;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.CLOCK_HOLIDAY.ordinal()] = 7;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.CLOCK_ERROR.ordinal()] = 8;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.WORLD_CLOCK_ID_LIST.ordinal()] = 9;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.WORLD_CLOCK_ID.ordinal()] = 10;
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.WORLD_CLOCK_RESULT.ordinal()] = 11;
        // PAYLOAD_NOT_SET takes the last label, 12.
        $SwitchMap$com$zh$wear$protobuf$ClockProtos$Clock$PayloadCase[ClockProtos.Clock.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 12;
    }
}
