/*
 * Handles packets whose command field is 3. It builds a result object chosen by the packet type.
 * For type 12 it instead answers the device with the phone's current music state. parseData always
 * replaces the shared result field with a fresh HandlerBleDataResult before filling it, so no data
 * carries over from an earlier packet. Types without a case of their own fall back to
 * parseSingleValue.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import ble.ota.BleManager;
import app.log.AppLogger;
import app.device.model.Music;
import app.device.model.SportInfo;
import app.device.model.SportTarget;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.core.callback.FirmwareUpdateCallback;
import app.util2.HexUtil;
import app.device.data.DataImpl;
import app.device.data.DataImpl.MusicCallback;

import java.util.Arrays;

/**
 * 控制命令
 */
public class ControlCommandHandler extends BasePacketParser {
    public ControlCommandHandler(BasePacketParser basePacketParser) {
        super(basePacketParser);
    }

    @Override
    public boolean canParse() {
        // Claims only packets whose command field is 3.
        return this.command == 3;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        AppLogger.logTagInfo(BleConstants.TAG, "控制命令..", false);
        HandlerBleDataResult result = new HandlerBleDataResult();
        this.result = result;
        switch (this.type) {
            case -117:
                break;
            case -50:
                SportTarget target = new SportTarget();
                this.result.data = target;
                // Layout read here: state at byte 7, then three 2-byte values: distance at 8–9,
                // time at 10–11 and calories at 12–13. Each range is sized by the previous one's
                // length, so all three stay 2 bytes wide.
                this.index = 7;
                this.index++;
                target.state = this.rawData[7];
                byte[] distanceB = Arrays.copyOfRange(this.rawData, 8, 10);
                target.distance = HexUtil.bitsToInt(distanceB);
                this.index += distanceB.length;
                byte[] timeB = Arrays.copyOfRange(this.rawData, this.index, this.index + distanceB.length);
                target.time = HexUtil.bitsToInt(timeB);
                this.index += timeB.length;
                byte[] calB = Arrays.copyOfRange(this.rawData, this.index, this.index + timeB.length);
                target.cal = HexUtil.bitsToInt(calB);
                break;
            case 1:
                SportInfo info = new SportInfo();
                info.hour = this.rawData[8];
                info.min = this.rawData[9];
                info.second = this.rawData[10];
                info.state = this.rawData[11];
                info.sportType = this.rawData[12];
                this.result.data = info;
                break;
            case 3:
            case 5:
                break;
            case 12:
                // The reply below is built and sent by the phone, so the result is marked as not
                // sent by the device.
                this.result.isSendByDevice = false;
                FirmwareUpdateCallback syncCallback = BleManager.syncCallback;
                // With no sync callback registered nothing is sent. The cast requires the
                // registered callback to be a MusicCallback.
                if (null != syncCallback) {
                    DataImpl dataImpl = ((MusicCallback) syncCallback).dataImpl;
                    // 1 -> 2, otherwise 1
                    int musicState = dataImpl.musicState == 1 ? 2 : 1;
                    Music music = new Music(musicState, (int) dataImpl.volumePercent);
                    AppLogger.logInfo(DataImpl.logTag + " getMusic---" + music.toString(), true);
                    if (BleManager.isConnected()) {
                        AppLogger.logTagInfo(BleConstants.TAG, "getMusic-->:" + music, false);
                        // Nine bytes in all: the MUSIC_STATE head is copied over the leading
                        // zeros, leaving the state at index 7 and the volume at index 8. The head
                        // must therefore be at most 7 bytes long. The volume is volumePercent
                        // truncated to an int and then cast to a byte.
                        byte[] musicData = {0, 0, 0, 0, 0, 0, 0, (byte) music.state, (byte) music.volumn};
                        byte[] head = BleCommands.MUSIC_STATE;
                        System.arraycopy(head, 0, musicData, 0, head.length);
                        // The checksum is appended after the nine bytes, and only then is the
                        // frame written.
                        BleManager.sendCommand(8, ChecksumUtils.appendChecksum(musicData), BleManager.defaultCount, null);
                    }
                }
                break;
            default:
                parseSingleValue();
                break;
        }
        return this.result;
    }

}
