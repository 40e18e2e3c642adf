/*
 * Receives raw frames from the device, merges multi-frame messages into one buffer per key, and
 * passes complete messages to the inherited parse chain. It falls back to parseData when the chain
 * returns null. The static block builds that chain of BasePacketParser handlers once per class
 * load, each one wrapping the handler built before it. Partial messages are held in
 * receivedPackets until a frame without the has-next flag arrives.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ble.ota.BleConstants;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;
import app.util2.HexUtil;
import app.ble.parser.BatchParser;
import app.ble.parser.EncryptedParser;
import app.ble.parser.FallbackParser;
import app.ble.parser.ProtocolConstants;

/**
 * 包调度器
 */
public class  PacketDispatcher extends BasePacketParser implements BleConstants {

    public static PacketDispatcher defaultInstance;

    public static BasePacketParser rootParser;
    public static BasePacketParser headerParser;
    public static BasePacketParser checksumParser;
    public static BasePacketParser encryptedParser;
    public static BasePacketParser segmentParser;
    public static BasePacketParser zipParser;
    public static BasePacketParser dataParser;
    public static BatchParser batchParser;
    public static DeviceCallbackHandler packetBuffer;
    public static SpeedCommandHandler errorParser;
    public static FallbackParser fallbackParser;
    public Map<String, byte[]> receivedPackets = new HashMap<>();

    public PacketDispatcher(BasePacketParser next) {
        super(next);
    }

    static {
        // rootParser has no next handler, so the chain ends there; fallbackParser, built last,
        // wraps all the others.
        rootParser = new ExtensionCommandHandler(null);
        headerParser = new HeaderParser(rootParser);
        checksumParser = new FeatureInfoHandler(headerParser);
        encryptedParser = new EncryptedParser(checksumParser);
        segmentParser = new ControlCommandHandler(encryptedParser);
        zipParser = new ProtocolConstants(segmentParser);
        dataParser = new ReminderSettingParser(zipParser);
        batchParser = new BatchParser(dataParser);
        packetBuffer = new DeviceCallbackHandler(batchParser);
        errorParser = new SpeedCommandHandler(packetBuffer);
        fallbackParser = new FallbackParser(errorParser);
    }

    @Override
    public boolean canParse() {
        return false;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] value) {
        Logger.logMessage("没人处理...");

        parseSingleValue();
        return result;
    }


    @Override
    public HandlerBleDataResult parse(byte[] value) {
        HandlerBleDataResult result1 = new HandlerBleDataResult();

        // A frame that does not start with 0x55, or is shorter than 8 bytes, gets an empty new
        // result and is not parsed.
        if (value != null && value.length >= 8 && value[0] == (byte) 0x55) {
            byte[] dest01 = new byte[2];
            System.arraycopy(value, 0, dest01, 0, 2);

            // Frames beginning 55 04 skip reassembly and go straight to the chain.
            if (HexUtil.bytesToHex(dest01).equalsIgnoreCase("5504")) {
                result1 = super.parse(value);
                if (result1 != null) {
                    return result1;
                } else {
                    return parseData(value);
                }
            } else {
                byte[] dest = new byte[3];
                System.arraycopy(value, 0, dest, 0, 3);
                // Frames are grouped by their first 3 bytes as hex, so interleaved messages with
                // different keys are buffered separately.
                String key = HexUtil.bytesToHex(dest);

                // Bit 7 of byte 5 is the has-next flag. Frames carrying it are only buffered and
                // return a result with hasNext true and nothing parsed.
                boolean next = (value[5] >> 7 & 0x1) == 1;//是否有下一包
                result1.hasNext = next;

                // When byte 6 is 0, anything buffered for this key is discarded, so a new sequence
                // does not append to a stale one.
                if (value[6] == (byte) 0x00) {
                    receivedPackets.remove(key);
                }

                if (next) {
                    if (receivedPackets.get(key) != null && receivedPackets.get(key).length > 0) {
                        byte[] receivedPacket = receivedPackets.get(key);
                        byte[] receivedPacket1 = receivedPacket.clone();
                        // A follow-on frame adds bytes 7 to length - 2, dropping its 7-byte head
                        // and its final byte. A 20-byte frame adds 12 bytes.
                        byte[] newPacket = Arrays.copyOf(receivedPacket, receivedPacket.length + value.length - 8);
                        System.arraycopy(value, 7, newPacket, receivedPacket1.length, value.length - 8);
                        receivedPackets.put(key, newPacket);
                    } else {
                        // The first frame is kept whole except for its final byte, and byte 5 is
                        // zeroed so the stored head no longer carries the flag.
                        byte[] newPacket = new byte[value.length - 1];
                        System.arraycopy(value, 0, newPacket, 0, value.length - 1);
                        newPacket[5] = 0;//去掉标识
                        receivedPackets.put(key, newPacket);
                    }

                } else {
                    if (receivedPackets.get(key) != null && receivedPackets.get(key).length > 0) {
                        byte[] receivedPacket = receivedPackets.get(key);
                        byte[] receivedPacket1 = receivedPacket.clone();
                        byte[] newPacket = Arrays.copyOf(receivedPacket, receivedPacket.length + value.length - 8);
                        System.arraycopy(value, 7, newPacket, receivedPacket1.length, value.length - 8);

                        // The merged buffer goes through ChecksumUtils.stripChecksum, and the key
                        // is removed before parsing so the next message with this key starts
                        // empty.
                        byte[] data2 = ChecksumUtils.stripChecksum(newPacket);

                        receivedPackets.remove(key);
                        result1 = super.parse(data2);
                    } else {
                        // A single-frame message with nothing buffered is parsed exactly as
                        // received.
                        result1 = super.parse(value); //还有其他情况
                    }

                    if (result1 != null) {
                        return result1;
                    } else {
                        return parseData(value);
                    }
                }
            }
        }
        return result1;
    }
}
