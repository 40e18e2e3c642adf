package com.vallelia.ble.watch.custom;

import com.vallelia.ble.common.ByteUtil;
import com.vallelia.ble.common.JsonUtil;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.watch.custom.model.WatchPlateFileMakeConfig;
import com.vallelia.ble.watch.custom.model.WatchPlateOperation;

/**
 * Static helpers that send plate-related BLE commands via
 * {@link ProtocolHandler}.
 */
public class WatchPlateCommands {

    /**
     * Sends command 5006 without payload.
     */
    public static void cancelPlateMaking() {

        // Sends command 5006 with no payload; this is the cancel counterpart to 5009.
        ProtocolHandler.sendRequest(5006);
    }

    /**
     * Sends the JSON form of the given config with command 5009.
     *
     * @param config plate file make configuration.
     */
    public static void makePlateFile(WatchPlateFileMakeConfig config) {

        // The config is serialized to JSON and sent as UTF-8 bytes, so its field names form the
        // wire format.
        ProtocolHandler.sendRequest(ByteUtil.stringToUtf8Bytes(JsonUtil.toJson(config)),
                5009);
    }

    /**
     * Sends command 5007 without payload.
     */
    public static void queryPlateMaking() {

        ProtocolHandler.sendRequest(5007);
    }

    /**
     * Sends the JSON form of the given operation with command 5008.
     *
     * @param operation operation model.
     */
    public static void operatePlate(WatchPlateOperation operation) {

        // Sends the operation as UTF-8 JSON under command 5008; field names matter for the same
        // reason.
        ProtocolHandler.sendRequest(ByteUtil.stringToUtf8Bytes(JsonUtil.toJson(operation)),
                5008);
    }

}
