package com.calrovia.plugin.ble.data;

/**
 * The step of a pairing exchange that a pair setting carries between device and app.
 */
public enum LSPairCommand {
    PairRequest,
    RandomCodeConfirm,
    DeviceIdRequest,
    PairConfirm,
    PairResults
}
