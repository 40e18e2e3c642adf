/*
 * Decodes replies whose command byte is 6 into device models: canParse gates on the command, then
 * parseData switches on the type byte and reads payload bytes from offset 7 of rawData with the
 * index cursor. Most fields are single bytes, and two-byte values are decoded through HexUtil.
 * Types not listed go to parseSingleValue. No new result is created here, so result.data is set on
 * the existing object before it is returned.
 */
package app.ble.parser;

import app.ble.BasePacketParser;
import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.device.model.DeviceStatus;
import app.device.model.MotionData;
import app.device.model.SensorData;
import app.util2.HexUtil;

public class BatchParser extends BasePacketParser {
    public BatchParser(BasePacketParser delegate) {
        super(delegate);
    }

    @Override
    public boolean canParse() {
        // Selects this parser for command value 6 only; type and payload are not checked here.
        return command == 6;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        Logger.log("工厂命令..", BleConstants.LOG_DIR);


        // The type byte picks the layout; each case reads fixed offsets without checking rawData
        // length, so a shorter packet throws ArrayIndexOutOfBoundsException.
        switch (type) {
            case (byte) 0x04:
                // Sensor layout: eight single bytes at 7..14, then a two-byte dianrong value at
                // 15..16 with its state at 17, a two-byte infrared value at 18..19 with its state
                // at 20, and single bytes up to offset 36, so at least 37 bytes are needed.
                index = 7;
                SensorData sensorData = new SensorData();
                result.data = sensorData;
                sensorData.sreenState = rawData[index++];
                sensorData.msgState = rawData[index++];
                sensorData.light = rawData[index++];
                sensorData.lightState = rawData[index++];
                sensorData.ledState = rawData[index++];
                sensorData.peeState = rawData[index++];
                sensorData.hrValue = rawData[index++];
                sensorData.hrState = rawData[index++];
                byte[] dianrong = new byte[2];
                System.arraycopy(rawData, index, dianrong, 0, dianrong.length);
                sensorData.dianrongValue = HexUtil.bytesToIntFromHex(dianrong);
                // arraycopy does not move index, so it is advanced by 2 here; without this step
                // every later field would shift back by two bytes.
                index += 2;
                sensorData.dianrongState = rawData[index++];
                byte[] liuxing = new byte[2];
                System.arraycopy(rawData, index, liuxing, 0, liuxing.length);
                sensorData.infraredValue = HexUtil.bytesToIntFromHex(liuxing);
                index += 2;
                sensorData.infraredState = rawData[index++];

                sensorData.x = rawData[index++];
                sensorData.y = rawData[index++];
                sensorData.z = rawData[index++];
                sensorData.gyroscopeValue = rawData[index++];
                sensorData.gyroscopeState = rawData[index++];

                sensorData.GeomagnetismX = rawData[index++];
                sensorData.GeomagnetismY = rawData[index++];
                sensorData.GeomagnetismZ = rawData[index++];
                sensorData.GeomagnetismState = rawData[index++];

                sensorData.pressureX = rawData[index++];
                sensorData.pressureY = rawData[index++];
                sensorData.pressureState = rawData[index++];

                sensorData.gyroscopeX1 = rawData[index++];
                sensorData.gyroscopeY1 = rawData[index++];
                sensorData.gyroscopeState1 = rawData[index++];

                sensorData.guiMaiState = rawData[index++];
                break;
            case (byte) 0x89:
            case (byte) 0x8a:
                // x, y and z sit at offsets 7 to 9; offsets 10 and 11 are skipped and state comes
                // from offset 12.
                index = 7;
                MotionData motionData = new MotionData();
                result.data = motionData;
                motionData.x = rawData[index++];
                motionData.y = rawData[index++];
                motionData.z = rawData[index++];
                index++;
                index++;
                // the state byte is read without advancing the index
                motionData.state = rawData[index];
                break;
            case (byte) 0x88:
                // This layout puts state and flag straight after the axes, at offsets 10 and 11,
                // with nothing skipped.
                index = 7;
                motionData = new MotionData();
                result.data = motionData;
                motionData.x = rawData[index++];
                motionData.y = rawData[index++];
                motionData.z = rawData[index++];
                motionData.state = rawData[index++];
                motionData.flag = rawData[index++];
                break;
            case (byte) 0x4B:
                // The value is the signed byte at offset 7 of the data argument, boxed as a Byte.
                result.data = data[7];
                break;
            case (byte) 0x86:
            case (byte) 0xCC:
                result.data = data[7];
                break;
            case (byte) 0x82:
                // Status layout: rssi 7..8, id 9..10, version 11..12, power 13, font version
                // 14..15, GPS version 16..17, year 18..19, then month, day and four state bytes at
                // 20 to 25.
                index = 7;
                DeviceStatus ds = new DeviceStatus();
                byte[] data1 = new byte[2];
                System.arraycopy(rawData, index, data1, 0, data1.length);
                ds.rssi = HexUtil.bytesToIntFromHex(data1);
                index += 2;
                // data1 is reused, and each arraycopy overwrites both of its bytes before the next
                // decode, so no earlier value carries into the next field.
                System.arraycopy(rawData, index, data1, 0, data1.length);
                ds.id = HexUtil.bytesToIntFromHex(data1);
                index += 2;
                // Each version byte is masked to 0..255 and joined with a dot; operands evaluate
                // left to right, so bytes 0x01 and 0x8C give "1.140".
                ds.version = (rawData[index++] & 0xFF) + "." + (rawData[index++] & 0xFF);
                ds.power = rawData[index++];
                ds.fontVersion = (rawData[index++] & 0xFF) + "." + (rawData[index++] & 0xFF);
                ds.gpsVersion = (rawData[index++] & 0xFF) + "." + (rawData[index++] & 0xFF);

                System.arraycopy(rawData, index, data1, 0, data1.length);
                ds.year = HexUtil.bytesToIntFromHex(data1);
                index += 2;
                ds.month = rawData[index++];
                ds.day = rawData[index++];
                ds.connState = rawData[index++];
                ds.oldState = rawData[index++];
                ds.bindState = rawData[index++];
                ds.powState = rawData[index++];
                result.data = ds;

                break;
            default:
                // Any other type is handed to parseSingleValue, and result is returned as it
                // stands afterwards.
                parseSingleValue();
                break;
        }
        return result;
    }
}
