/*
 * Handles command 12 packets. For type -63 it reads a Dialplate whose main id comes from bytes 7–8
 * and whose sub id comes from bytes 9–10, each through HexUtil.bitsToInt. Other types go to
 * parseSingleValue.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.device.model.Dialplate;
import app.util2.HexUtil;

import java.util.Arrays;

public class FeatureInfoHandler extends BasePacketParser {
    public FeatureInfoHandler(BasePacketParser next) {
        super(next);
    }

    @Override
    public boolean canParse() {
        return this.command == 12;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        result = new HandlerBleDataResult();
        switch (this.type) {
            case -63:
                Dialplate dialplate = new Dialplate();
                result.data = dialplate;
                index = 7;
                byte[] mainByte = Arrays.copyOfRange(rawData, 7, 9);
                dialplate.mainId = HexUtil.bitsToInt(mainByte);
                index += mainByte.length;
                // The sub id range starts where index stopped (7 + 2 = 9) and reuses the main id's
                // length, so both ids are 2 bytes.
                dialplate.subId = HexUtil.bitsToInt(Arrays.copyOfRange(rawData, index, index + mainByte.length));
                break;
            default:
                parseSingleValue();
                break;
        }
        return result;
    }

}
