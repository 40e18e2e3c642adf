/*
 * Reads a BLE packet header and hands the packet along a chain of parsers until one returns a
 * result. parse() takes the command from byte 1, the type from byte 2 and a length from bytes 3–4.
 * It splits bytes 5–6 into a 16-entry bit array and stores the flag, error and index from that
 * array in the shared CmdFlag. Subclasses accept a packet through canParse() and decode it in
 * parseData(). Packets they refuse or fail on go to next.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.util2.HexUtil;
import ble.ota.OtaUpdater;
import app.ble.parser.FallbackParser;

public abstract class BasePacketParser {
    public byte[] rawData;
    public HandlerBleDataResult result = new HandlerBleDataResult();
    /**
     * Next link in the chain; null means this parser is the last one, and an unhandled packet then
     * yields null.
     */
    public BasePacketParser next;
    public byte type;
    public int index;
    public int command;
    public int length;
    public CmdFlag flag=new CmdFlag();
    public BasePacketParser(BasePacketParser next) {
        this.next = next;
    }

    public abstract boolean canParse();
    /**
     * Stores byte 5 as an unsigned value from 0 to 255, so 0xC8 becomes 200 and not -56.
     */
    public void parseSingleValue() {
        this.result.data = (this.rawData[5] & 0xFF);
    }
    public abstract HandlerBleDataResult parseData(byte[] rawData) ;

    /**
     * rawData must hold at least 7 bytes, because the header is read from bytes 1 to 6 before any
     * parser is asked.
     */
    public HandlerBleDataResult parse(final byte[] rawData) {
        this.rawData = rawData;
        this.type = rawData[2];
        this.command = rawData[1];
        this.length = HexUtil.bytesToIntFromHex(new byte[]{rawData[3], rawData[4]});
        byte[] bytes = new byte[]{rawData[5], rawData[6]};
        byte[] firstBytes = HexUtil.byteToBits(bytes[0]);
        byte[] secondBytes = HexUtil.byteToBits(bytes[1]);
        byte[] subBytes = new byte[firstBytes.length + secondBytes.length];
        System.arraycopy(firstBytes, 0, subBytes, 0, firstBytes.length);
        System.arraycopy(secondBytes, 0, subBytes, firstBytes.length, secondBytes.length);
        // The flag is bit 0 of byte 5; the 14-bit index follows the flag and error bits.
        this.flag.flag = subBytes[0];
        byte[] b = new byte[14];
        System.arraycopy(subBytes, 2, b, 0, b.length);
        this.flag.currentIndex = HexUtil.bitsToInt(b);
        // Bit 1 is the error bit.
        this.flag.error = subBytes[1];

        // 判断是否正在升级
        if (!OtaUpdater.otaRunning) {
            // While no OTA update runs, a parser that throws or returns null falls through to next
            // instead of ending the chain.
            if (this.canParse()) {
                try {
                    this.result = this.parseData(rawData);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.result = null;
                }
                if (this.result != null) {
                    return this.result;
                }
            }
        } else {
            // During an OTA update only FallbackParser decodes, and exceptions from its parseData
            // are not caught here; every other parser just forwards.
            if (this instanceof FallbackParser) {
                HandlerBleDataResult parse = this.parseData(rawData);
                this.result = parse;
                if (parse != null) {
                    return parse;
                }
            }
        }
        if (next != null) {
            this.result = next.parse(rawData);
        }else {
            this.result=null;
        }
        if (this.result != null) {
            // The value is the masked bit itself, so it is 0 or 64, not 0 or 1. It is set only on
            // results that come back from further down the chain.
            this.result.resultCode=rawData[5] & 0x40;
        }
        return this.result;
    }
}
