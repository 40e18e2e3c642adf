/*
 * Builds two separate tables, one for Apk payload cases and one for Market payload cases. Both are
 * filled in the same static initializer when the class is first initialized. Each maps a
 * constant's ordinal to a label from 1 to 4 given by written order.
 */
package com.zh.wear.protobuf;

// Maps each Apk and Market payload case to its switch index.
public class MarketProtosSwitchMap {
    /**
     * Indexed by Apk.PayloadCase ordinals only. Market cases must be looked up in the next array.
     */
    public static final int[] $SwitchMap$com$zh$wear$protobuf$MarketProtos$Apk$PayloadCase;
    public static final int[] $SwitchMap$com$zh$wear$protobuf$MarketProtos$Market$PayloadCase;

    static {
        // The Apk table is built and filled before the Market table. A failing ordinal here would
        // stop the initializer before the Market table is assigned.
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Apk$PayloadCase = new int[4];
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Apk$PayloadCase[MarketProtos.Apk.PayloadCase.PACKAGE_NAME.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Apk$PayloadCase[MarketProtos.Apk.PayloadCase.URL.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Apk$PayloadCase[MarketProtos.Apk.PayloadCase.APK_INFO.ordinal()] = 3;
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Apk$PayloadCase[MarketProtos.Apk.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 4;
        // The Market table is sized for its own four constants, independently of the Apk table.
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Market$PayloadCase = new int[4];
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Market$PayloadCase[MarketProtos.Market.PayloadCase.APK.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Market$PayloadCase[MarketProtos.Market.PayloadCase.APK_LIST.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Market$PayloadCase[MarketProtos.Market.PayloadCase.INSTALL_PROGRESS.ordinal()] = 3;
        $SwitchMap$com$zh$wear$protobuf$MarketProtos$Market$PayloadCase[MarketProtos.Market.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 4;
    }
}
