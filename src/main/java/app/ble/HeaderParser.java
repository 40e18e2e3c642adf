/*
 * Decodes packets with command 1, choosing by the byte at index 2, into model objects stored in
 * result.data: version, power, MAC, bind state, connection parameters, OTA state and a few raw
 * values. Each call replaces the shared result, and several cases also move the inherited index
 * field while reading. Two cases swallow exceptions, so a short packet yields a partly filled
 * object rather than an error. Type 68 instead notifies the ConnectionListener objects in
 * BleManager.bloodOxygenCallbacks and marks the result as not sent by the device. Unlisted types
 * fall back to parseSingleValue.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import ble.ota.BleManager;
import app.log.AppLogger;
import app.device.model.BindState;
import app.device.model.ConParam;
import app.device.model.DeviceIds;
import app.device.model.DeviceMac;
import app.device.model.DevicePower;
import app.device.model.DeviceVersion;
import app.device.model.OtaState;
import app.device.model.StarState;
import ble.ota.core.callback.ConnectionListener;
import app.util2.HexUtil;

import java.util.Arrays;

/**
 * 基础命令
 */
public class HeaderParser extends BasePacketParser {
    public HeaderParser(BasePacketParser basePacketParser) {
        super(basePacketParser);
    }

    @Override
    public boolean canParse() {
        return this.command == 1;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        AppLogger.logTagInfo(BleConstants.TAG, "基础命令..", false);
        HandlerBleDataResult result = new HandlerBleDataResult();
        this.result = result;
        byte b = data[2];
        switch (b) {
            case -127:
            case -122:
                break;
            case -126:
                DeviceVersion version = new DeviceVersion();
                // Four "major.minor" strings are read from consecutive byte pairs: device from
                // 8–9, software from 10–11, font from 12–13 and picture from 14–15. Each byte is
                // taken as 0–255, so bytes 1 and 12 give "1.12".
                this.index = 8;
                try {
                    byte[] raw = this.rawData;
                    this.index = this.index + 1;
                    b = raw[8];
                    version.devVesion = (b & 0xff) + "." + (this.rawData[this.index] & 0xff);
                    this.index++;
                    version.softVersion = (this.rawData[this.index] & 0xff) + "." + (this.rawData[this.index + 1] & 0xff);
                    this.index = this.index + 1;
                    this.index = this.index + 1;
                    version.fontVersion = (this.rawData[this.index] & 0xff) + "." + (this.rawData[this.index + 1] & 0xff);
                    this.index = this.index + 1;
                    this.index = this.index + 1;
                    version.picVersion = (this.rawData[this.index] & 0xff) + "." + (this.rawData[this.index + 1] & 0xff);
                    this.index += 2;

                } catch (Exception ignored) {
                }
                // If the packet ends early, the exception is ignored and the version is still
                // stored, holding only the strings read so far.
                this.result.data = version;
                break;
            case -125:
                DevicePower power = new DevicePower();
                // Both power bytes are masked to 0–255.
                power.engry = this.rawData[7] & 0xff;
                power.state = this.rawData[8] & 0xff;
                this.result.data = power;
                break;
            case -124:
                parseSingleValue();
                break;
            case -123:
                parseSingleValue();
                break;
            case -121:
                DeviceMac deviceMac = new DeviceMac();
                byte[] type = new byte[2];
                type[0] = this.rawData[7];
                type[1] = this.rawData[8];
                // Bytes 7–8 form the type through HexUtil.bytesToIntFromHex, and bytes 9–14 supply
                // the six address bytes as hex text.
                deviceMac.type = HexUtil.bytesToIntFromHex(type);
                deviceMac.mac += HexUtil.bytesToHex(Arrays.copyOfRange(this.rawData, 9, 15));
                this.result.data = deviceMac;
                break;
            case -120:
                StarState state = new StarState();
                state.state = this.rawData[5] & 0xff;
                state.hour = this.rawData[6] & 0xff;
                this.result.data = state;
                break;
            case -119:
                DeviceIds ids = new DeviceIds();
                this.result.data = ids;
                break;
            case -116:
                BindState bindState = new BindState();
                bindState.state = this.rawData[7];
                bindState.os = this.rawData[8];
                // The name length is a signed byte, so a value above 127 reads as negative and the
                // name is skipped. The check also ensures that the byte after the name, which
                // holds the id length, exists.
                int nameLen = this.rawData[9];
                if (nameLen > 0 && nameLen + 10 < this.rawData.length) {
                    byte[] name = Arrays.copyOfRange(this.rawData, 10, nameLen + 10);
                    bindState.name = new String(name);
                    // With a name length of 3, the name is bytes 10–12, the id length sits at byte
                    // 13 and the id starts at byte 14. Math.min clips the id to the end of the
                    // packet instead of throwing. Both strings use the platform default charset.
                    int idLen = this.rawData[nameLen + 10];
                    if (idLen >= 0) {
                        int idStart = nameLen + 10 + 1;
                        byte[] id = Arrays.copyOfRange(this.rawData, idStart, Math.min(idStart + idLen, this.rawData.length));
                        bindState.id = new String(id);
                    }
                }
                this.result.data = bindState;
                break;
            case -114:
                StringBuilder stringBuilder = new StringBuilder();
                int b2 = 8;
                byte[] ble = new byte[8];
                System.arraycopy(this.rawData, 7, ble, 0, ble.length);
                // The eight bytes from index 7 are appended as unsigned decimal numbers with no
                // separator. Bytes 1, 23 and 200 become "123200", so the text cannot be split back
                // into bytes.
                for (int i = 0; i < b2; i++) {
                    stringBuilder.append(ble[i] & 0xff);
                }
                this.result.data = stringBuilder.toString();
                break;
            case -112:
                byte[] port = new byte[4];
                System.arraycopy(this.rawData, 7, port, 0, port.length);
                // Four bytes from index 7 are converted by HexUtil.bytesToIntFromHex and returned
                // as a decimal string.
                this.result.data = new StringBuilder().append(HexUtil.bytesToIntFromHex(port)).toString();
                break;
            case -111:
                ConParam param = new ConParam();
                // The ConParam is stored before decoding, so a short packet that throws inside the
                // try still returns it with the fields read until then.
                this.result.data = param;
                this.index = 7;
                // Byte 7 selects the layout. For type 2, byte 8 is the speed, and 2-byte interval,
                // delay and timeout values follow at 9–10, 11–12 and 13–14. For any other type,
                // four 2-byte values from byte 8 give minimum and maximum connection time, delay
                // and timeout.
                int type2 = this.rawData[this.index];
                this.index = this.index + 1;
                param.type = type2;
                try {
                    byte[] inteval = new byte[2];
                    if (type2 != 2) {
                        System.arraycopy(this.rawData, this.index, inteval, 0, inteval.length);
                        this.index += inteval.length;
                        param.minConTime = HexUtil.bytesToIntFromHex(inteval);
                        System.arraycopy(this.rawData, this.index, inteval, 0, inteval.length);
                        this.index += inteval.length;
                        param.maxConTime = HexUtil.bytesToIntFromHex(inteval);
                        System.arraycopy(this.rawData, this.index, inteval, 0, inteval.length);
                        this.index += inteval.length;
                        param.delay = HexUtil.bytesToIntFromHex(inteval);
                        System.arraycopy(this.rawData, this.index, inteval, 0, inteval.length);
                        this.index += inteval.length;
                        param.timeOut = HexUtil.bytesToIntFromHex(inteval);
                    } else {
                        // Steps past the speed byte, which is read directly at index 8.
                        this.index++;
                        param.speed = this.rawData[8];
                        System.arraycopy(this.rawData, this.index, inteval, 0, inteval.length);
                        this.index += inteval.length;
                        param.inteval = HexUtil.bytesToIntFromHex(inteval);
                        System.arraycopy(this.rawData, this.index, inteval, 0, inteval.length);
                        this.index += inteval.length;
                        param.delay = HexUtil.bytesToIntFromHex(inteval);
                        System.arraycopy(this.rawData, this.index, inteval, 0, inteval.length);
                        this.index += inteval.length;
                        param.timeOut = HexUtil.bytesToIntFromHex(inteval);
                    }
                } catch (Exception ignored) {
                }
                break;
            case -108:
                OtaState otaState = new OtaState();
                otaState.state = this.rawData[7] & 0xff;
                this.result.data = otaState;
                break;
            case -106:
                // This case returns byte 5 as an int from 0 to 255 rather than a model object.
                result.data = this.rawData[5] & 0xff;
                break;
            case -58:
                break;
            case 68:
                // Every non-null listener receives byte 7 as the bind state. No model object is
                // set on the result.
                for (ConnectionListener itemBo : BleManager.bloodOxygenCallbacks) {
                    if (itemBo != null) {
                        AppLogger.logInfo((int) this.rawData[7] + "," + itemBo, false);
                        itemBo.onBindState(this.rawData[7]);
                    }
                }
                this.result.isSendByDevice = false;
                break;
            default:
                parseSingleValue();
                break;
        }
        return this.result;
    }


}
