/*
 * Builds a table from each Gnss payload case's ordinal to a fixed label from 1 to 4, filled once
 * at class initialization.
 */
package com.zh.wear.protobuf;

// Maps each Gnss payload case to its switch index.
public class GnssProtosSwitchMap {
    public static final int[] $SwitchMap$com$zh$wear$protobuf$GnssProtos$Gnss$PayloadCase;

    static {
        // Four slots. DAYS gets 1 and GPS_INFO gets 3, following the order of the lines.
        $SwitchMap$com$zh$wear$protobuf$GnssProtos$Gnss$PayloadCase = new int[4];
        $SwitchMap$com$zh$wear$protobuf$GnssProtos$Gnss$PayloadCase[GnssProtos.Gnss.PayloadCase.DAYS.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$GnssProtos$Gnss$PayloadCase[GnssProtos.Gnss.PayloadCase.DATA.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$GnssProtos$Gnss$PayloadCase[GnssProtos.Gnss.PayloadCase.GPS_INFO.ordinal()] = 3;
        $SwitchMap$com$zh$wear$protobuf$GnssProtos$Gnss$PayloadCase[GnssProtos.Gnss.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 4;
    }
}
