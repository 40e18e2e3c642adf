/*
 * Builds a table from each Calendar payload case's ordinal to a fixed label from 1 to 3, filled
 * once at class initialization.
 */
package com.zh.wear.protobuf;

// Maps each Calendar payload case to its switch index.
public class CalendarProtosSwitchMap {
    public static final int[] $SwitchMap$com$zh$wear$protobuf$CalendarProtos$Calendar$PayloadCase;

    static {
        // Three slots for the three constants. Slots not written would stay 0.
        $SwitchMap$com$zh$wear$protobuf$CalendarProtos$Calendar$PayloadCase = new int[3];
        $SwitchMap$com$zh$wear$protobuf$CalendarProtos$Calendar$PayloadCase[CalendarProtos.Calendar.PayloadCase.CALENDAR_INFO.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$CalendarProtos$Calendar$PayloadCase[CalendarProtos.Calendar.PayloadCase.CALENDAR_INFO_LIST.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$CalendarProtos$Calendar$PayloadCase[CalendarProtos.Calendar.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 3;
    }
}
