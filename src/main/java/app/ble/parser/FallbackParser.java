/*
 * Handles command 0x0A. For type 0x81 it reads transfer parameters from the data argument into a
 * new OtaInfo inside a fresh result, which replaces the result field; any other type goes to
 * parseSingleValue.
 */
package app.ble.parser;

import app.ble.BasePacketParser;
import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.device.model.OtaInfo;
import app.util2.HexUtil;

public class FallbackParser extends BasePacketParser {
    public FallbackParser(BasePacketParser delegate) {
        super(delegate);
    }

    @Override
    public boolean canParse() {
        return command == 0x0A;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        Logger.log("升级命令..", BleConstants.LOG_DIR);
        switch (type) {
            case (byte) 0x81:
                HandlerBleDataResult otaResult = new HandlerBleDataResult();
                OtaInfo otaInfo = new OtaInfo();
                otaResult.data = otaInfo;
                byte[] sizeBytes = new byte[2];
                // Bytes 7..8 give the total size, and count, timeout and type at offsets 9 to 11
                // are each masked to 0..255.
                System.arraycopy(data, 7, sizeBytes, 0, sizeBytes.length);
                otaInfo.bytes = HexUtil.bytesToIntFromHex(sizeBytes);
                otaInfo.count = data[9] & 0xFF;
                otaInfo.timeout = data[10] & 0xFF;
                otaInfo.type = data[11] & 0xFF;
                result = otaResult;
                break;
            default:
                parseSingleValue();
                break;
        }
        return result;
    }
}
