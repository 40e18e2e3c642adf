/*
 * Decodes extension packets, those with command 14, by the byte at index 2. One type fills a
 * heart-rate interval setting, another fills a blood-oxygen measuring window, and any other type
 * goes to parseSingleValue. Each call replaces the shared result before filling it.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import app.log.AppLogger;
import app.device.model.BloodOxygenConfig;
import app.device.model.HrIntervalIw2;
import app.util2.HexUtil;

/**
 * 扩展命令
 */
public class ExtensionCommandHandler extends BasePacketParser {
    public ExtensionCommandHandler(BasePacketParser basePacketParser) {
        super(null);
    }

    @Override
    public boolean canParse() {
        // Claims only packets whose command field is 14.
        return this.command == 14;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        AppLogger.logTagInfo(BleConstants.TAG, "扩展协议..", false);
        HandlerBleDataResult result = new HandlerBleDataResult();
        this.result = result;
        switch (data[2]) {
            case -63:
                HrIntervalIw2 hrInterval = new HrIntervalIw2();
                // The length check guarantees that index 14 exists. A shorter packet still returns
                // an HrIntervalIw2, with its fields left at their defaults.
                if (this.rawData.length > 14) {
                    hrInterval.range1 = this.rawData[7] & 0xff;
                    hrInterval.range2 = this.rawData[8] & 0xff;
                    hrInterval.range3 = this.rawData[9] & 0xff;
                    hrInterval.range4 = this.rawData[10] & 0xff;
                    hrInterval.range5 = this.rawData[11] & 0xff;
                    hrInterval.maxHr = this.rawData[12] & 0xff;
                    hrInterval.minHr = this.rawData[13] & 0xff;
                    hrInterval.state = this.rawData[14] & 0xff;
                }
                this.result.data = hrInterval;
                break;
            case -62:
                BloodOxygenConfig bloodOxygenConfig = new BloodOxygenConfig();
                // Needs at least 14 bytes so that index 13 is readable. The interval comes from
                // the two bytes 11 and 12, and isOpen is true only when byte 13 equals 1.
                if (this.rawData.length > 13) {
                    bloodOxygenConfig.startHour = this.rawData[7] & 0xff;
                    bloodOxygenConfig.startMin = this.rawData[8] & 0xff;
                    bloodOxygenConfig.endHour = this.rawData[9] & 0xff;
                    bloodOxygenConfig.endMin = this.rawData[10] & 0xff;
                    bloodOxygenConfig.measurementInterval = HexUtil.bytesToIntFromHex(new byte[]{this.rawData[11], this.rawData[12]});
                    bloodOxygenConfig.isOpen = (this.rawData[13] & 0xff) == 1;
                }
                this.result.data = bloodOxygenConfig;
                break;
            default:
                parseSingleValue();
                break;
        }
        return this.result;
    }
}
