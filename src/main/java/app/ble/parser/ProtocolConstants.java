/*
 * Decodes command-4 packets from a BLE device, choosing the branch by the packet's type byte and
 * returning a result object built fresh for each packet. A 0x81 sync reply stores a packet count
 * that the later history-data branches pass to their handlers as the expected total, so that reply
 * has to come before the data it announces. History branches point a long-lived handler at the
 * current result before handing it the packet. Real-time packets are decoded here into sport or
 * heart-rate models. Type 17 packets carry event text that is appended to an hourly log file, with
 * a header byte read only from the first packet.
 */
package app.ble.parser;

import app.ble.BloodPressureParser;
import app.ble.HeartRateV2Parser;
import app.ble.StepDataHandler;
import app.ble.HeartRateParser;
import app.ble.SleepDataHandler;
import app.ble.OxygenParser;
import app.ble.OxygenV2Parser;
import app.ble.StatsDataParser;
import app.ble.HistoryRecordHandler;
import app.ble.SportDataParser;
import app.ble.BasePacketParser;
import android.os.Handler;
import android.util.Log;

import ble.ota.BleConstants;
import app.ble.log.LogFormatter;
import app.ble.log.Logger;
import app.device.model.RealTimeHr;
import app.device.model.RealTimeSportData;
import app.util2.BytesCodec;
import app.util2.HexUtil;

import com.blesdk.ble.HandlerBleDataResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps state across calls: the count from the last 0x81 reply, the flag taken from the first
 * type-17 packet, and one handler per history type.
 */
public class ProtocolConstants extends BasePacketParser {
    /**
     * Static, so every instance shares it; this class only ever sets it to false.
     */
    public static boolean isFirstPacket = true;
    public static final byte[] PADDING_BYTES = new byte[]{-2, -2, -2, -2, -2};
    public static final byte[] HEADER_BYTES = new byte[]{88, 74, 83, 80};
    /**
     * Written only by the 0x81 branch and read by each history branch as its handler's
     * totalLength; it stays 0 until a 0x81 reply arrives.
     */
    public int packetCount;
    public int syncCount;
    public int lowBits;
    /**
     * Taken from the first type-17 packet and reused as the timestamp flag for every later type-17
     * packet.
     */
    public int highBit;
    /**
     * Each handler is created once, and the same instance serves every packet of its type for the
     * life of this parser.
     */
    public SleepDataHandler sleepHandler;
    public OxygenParser oxygenHandler;
    public HeartRateParser heartRateHandler;
    public OxygenV2Parser oxygenV2Handler;
    public BloodPressureParser bloodPressureHandler;
    public StepDataHandler stepHandler;
    public HistoryRecordHandler stressHandler;
    public SportDataParser exerciseHandler;
    public StatsDataParser sensorHandler;
    public HeartRateV2Parser heartRateV2Handler;

    /**
     * The handlers get the result present at construction; parseData re-points them at each call's
     * new result before use.
     */
    public ProtocolConstants(BasePacketParser originalParser) {
        super(originalParser);
        Handler mHandler = new Handler();
        sleepHandler = new SleepDataHandler(result);
        oxygenHandler = new OxygenParser(result);
        heartRateHandler = new HeartRateParser(result);
        oxygenV2Handler = new OxygenV2Parser(result);
        new ArrayList<>();
        bloodPressureHandler = new BloodPressureParser(result);
        stepHandler = new StepDataHandler(result);
        stressHandler = new HistoryRecordHandler(result);
        exerciseHandler = new SportDataParser(result);
        sensorHandler = new StatsDataParser(result);
        heartRateV2Handler = new HeartRateV2Parser(result);
    }

    @Override
    public boolean canParse() {
        // Only packets whose command field is 4 are routed here; type is checked later in
        // parseData.
        return (command == 4);
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        // 结果类
        result = new HandlerBleDataResult();
        // Cases are written as signed bytes because type is compared as a Java byte: 0x8A is 138,
        // and 138 - 256 = -118.
        switch (type) {
            // Replies with response type 139, the same value the type-17 branch sets.
            case -118:
                // 0x8A
                result.responseType = 139;
                Logger.logToFile("日志数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -120:
                // 0x88
                Logger.logToFile("投屏数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -121:
                // 0x87 实时数据同步
                int datatype = rawData[7];
                Logger.log("数据类型:" + datatype);
                result.responseType = 135;
                // Any datatype other than 2 or 3 returns the result with response type 135 but no
                // data.
                switch (datatype) {
                    case 2:
                        RealTimeSportData
                                realTimeSportData
                                = new RealTimeSportData();
                        // The one four-byte buffer is reused for all three fields; each arraycopy
                        // overwrites all four bytes, so no value leaks into the next. The packet
                        // must reach index 19 or arraycopy throws.
                        byte[] demoData = new byte[4];
                        System.arraycopy(rawData, 8, demoData
                                , 0, 4);
                        int step
                                = HexUtil
                                .bytesToIntFromHex(demoData);
                        realTimeSportData.step = step;
                        System.arraycopy(rawData, 12, demoData
                                , 0, 4);
                        int distance
                                = HexUtil
                                .bytesToIntFromHex(demoData);
                        realTimeSportData.distance = distance;
                        System.arraycopy(rawData, 16, demoData
                                , 0, 4);
                        int calorie = HexUtil
                                .bytesToIntFromHex(demoData);
                        realTimeSportData.calorie = calorie;
                        result.data = realTimeSportData;
                        break;
                    case 3:
                        // 结果类 data 数据
                        RealTimeHr realTimeHr = new RealTimeHr();
                        // Masking makes each byte unsigned: a raw byte of -56 (0xC8) becomes 200
                        // instead of staying negative.
                        int hr = rawData[8] & 0xff;
                        realTimeHr.hr = hr;
                        int ssValue = rawData[9] & 0xff;
                        realTimeHr.ssValue = ssValue;
                        int fzValue = rawData[10] & 0xff;
                        realTimeHr.fzValue = fzValue;
                        int obValue = rawData[11] & 0xff;
                        realTimeHr.obValue = obValue;
                        result.data = realTimeHr;
                        break;
                }
                Logger.logToFile("实时数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -127:
                // 0x81 packet count in bytes 7-8, sync count in byte 9
                byte[] countBytes = new byte[2];
                countBytes[0] = rawData[7];
                countBytes[1] = rawData[8];
                // Kept in the field, not the result, because later packets of a different type
                // need it.
                packetCount = HexUtil.bytesToIntFromHex(countBytes);
                // Unsigned like the heart-rate bytes: 0xFF gives 255, not -1.
                syncCount = (rawData
                        [9] & 0xFF);
                // The sync count is boxed into result.data; packetCount is not returned to the
                // caller.
                result.data = syncCount;
                Logger.logToFile("同步数据指令回复", BleConstants.BLE_DIR_ALIAS);
                break;
            case -126:
                // 0x82
                stepHandler.result = result;
                // Uses the count from the most recent 0x81 reply; without one, the handler is told
                // to expect 0.
                stepHandler.totalLength = packetCount;
                // History handlers get the data argument, while the 0x8E branch passes rawData.
                stepHandler.receivePacket(data);
                Logger.logToFile("全天步数、卡路里、运动距离数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -125:
                // 0x83 睡眠数据
                sleepHandler.result = result;
                sleepHandler.totalLength = packetCount;
                sleepHandler.receivePacket(data);
                Logger.logToFile("睡眠数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -124:
                // 0x84 心率
                // 结果类 data 数据
                heartRateHandler.result = result;
                // Must be set on every packet because the same handler serves 0x92 with this flag
                // set to true; leaving it out would keep whichever value the last packet set.
                heartRateHandler.hasSeconds = false;
                heartRateHandler.totalLength = packetCount;
                heartRateHandler.receivePacket(data);
                Logger.logToFile("心率数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -112:
                // 0x90 血氧
                oxygenHandler
                        .result = result;
                // Same hand-off as the other history branches: current result, expected count,
                // then the packet.
                oxygenHandler
                        .totalLength = packetCount;
                oxygenHandler
                        .receivePacket(data);
                Logger
                        .logToFile("血氧数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -123:
                // 0x85 血压
                // 结果类 data 数据
                bloodPressureHandler.result = result;
                bloodPressureHandler.totalLength = packetCount;
                bloodPressureHandler.receivePacket(data);
                Logger.logToFile("血压数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -110:
                // 0x92 心率 (with seconds)
                heartRateHandler.result = result;
                // Shares the heart-rate handler with 0x84, which differs only in this flag.
                heartRateHandler.hasSeconds = true;
                heartRateHandler.totalLength = packetCount;
                heartRateHandler.receivePacket(data);
                Logger.logToFile("心率数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -108:
                // 0x94 血氧 V2
                oxygenV2Handler
                        .result = result;
                // Separate handler instance from 0x90, so the two blood-oxygen formats never share
                // state.
                oxygenV2Handler
                        .totalLength = packetCount;
                oxygenV2Handler
                        .receivePacket(data);
                Logger
                        .logToFile("血氧v2同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -109:
                // 0x93 心率 V2
                heartRateV2Handler
                        .result = result;
                heartRateV2Handler
                        .totalLength = packetCount;
                heartRateV2Handler
                        .receivePacket(data);
                Logger
                        .logToFile("心率数据v2同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -113:
                // 0x8F
                stressHandler
                        .result = result;
                // Follows the common pattern; the expected count again comes from the last 0x81
                // reply.
                stressHandler
                        .totalLength = packetCount;
                stressHandler
                        .receivePacket(data);
                Logger
                        .logToFile("压力数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -122:
                // 0x86
                exerciseHandler
                        .result = result;
                // Like every history branch, this relies on a 0x81 reply having come first.
                exerciseHandler
                        .totalLength = packetCount;
                exerciseHandler
                        .receivePacket(data);
                Logger
                        .logToFile("运动数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case 17:
                // 埋点统计数据传送
                result.responseType = 139;
                byte[] eventData;
                // The flag is static, so the first packet seen by any instance consumes the header
                // byte and the rest skip it.
                if (isFirstPacket) {
                    // the first packet starts with a header byte: its high bit is a flag, the rest a value
                    byte[] bits = HexUtil.byteToBits(rawData[7]);
                    // The bit taken as the flag is cleared before conversion, so lowBits holds
                    // only the remaining bits.
                    highBit = bits[0];
                    bits[0] = 0;
                    lowBits = HexUtil.bitsToInt(bits);
                    // The last byte of the packet is left out of the text. For a 20-byte packet
                    // the first packet yields bytes 8 to 18 (11 bytes), because byte 7 is the
                    // header.
                    eventData = Arrays.copyOfRange(rawData, 8, rawData.length - 1);
                    isFirstPacket = false;
                } else {
                    isFirstPacket = false;
                    // Later packets have no header byte, so the same 20-byte packet yields bytes 7
                    // to 18 (12 bytes).
                    eventData = Arrays.copyOfRange(rawData, 7, rawData.length - 1);
                }
                String eventText = BytesCodec.bytesToString(eventData);
                // The flag always comes from the first packet, so one header byte decides the
                // format of every later line.
                int flag = highBit;
                String dirAlias = BleConstants.LOG_DIR;
                // append the event text to the hourly log file
                if (Logger.enabled) {
                    // Logcat gets the text whenever logging is enabled; the file is written only
                    // if writeToFile is also set.
                    Log.i(Logger.TAG, eventText);
                    if (Logger.writeToFile) {
                        LogFormatter formatter = new LogFormatter();
                        String logDir = Logger.getLogDir(dirAlias);
                        // The name holds the date and hour only, so all packets within one clock
                        // hour append to the same file.
                        String fileName = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault())
                                .format(new Date()) + "_log.txt";
                        File logFile = new File(logDir + File.separator + fileName);
                        boolean fileReady;
                        if (!logFile.exists()) {
                            try {
                                fileReady = logFile.createNewFile();
                            } catch (IOException e) {
                                Logger.error(e.toString());
                                // After this exception the write below is still attempted, and any
                                // failure there goes to its own catch.
                                fileReady = true;
                            }
                        } else {
                            fileReady = true;
                        }
                        if (!fileReady) {
                            Logger.error("create log file failed!");
                        } else {
                            StringBuilder builder = new StringBuilder();
                            // With flag 0 the text is written with no timestamp and no line end,
                            // so consecutive packets join into one line. Otherwise each packet
                            // becomes its own timestamped line.
                            String line = flag == 0 ? builder.append(eventText).toString()
                                    : builder.append("[").append(formatter.currentTime()).append("]")
                                    .append(eventText).append(LogFormatter.LINE_END).toString();
                            BufferedWriter writer = null;
                            try {
                                // Opened in append mode so earlier lines in the hour's file are
                                // kept.
                                writer = new BufferedWriter(new FileWriter(logFile, true));
                                writer.write(line);
                            } catch (Exception e) {
                                Logger.error(e.toString());
                            } finally {
                                // The writer stays null if opening the file threw, so only an
                                // opened writer is closed.
                                if (writer != null) {
                                    try {
                                        writer.close();
                                    } catch (IOException e) {
                                        Logger.error(e.toString());
                                    }
                                }
                            }
                        }
                    }
                }
                int eventType = rawData[7];
                Logger
                        .logToFile("埋点统计数据同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            // Types 14 and 11, and 0xC1 and 0x8C below, only log; the result returns with its
            // default fields.
            case 14:
                Logger
                        .logToFile("GPS传感器测试同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case 11:
                Logger.logToFile("充电电流读取同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            // 0xC1 is 193, and 193 - 256 = -63.
            case -63:
                // 0xC1
                Logger.logToFile("数据擦除指令同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -116:
                // 0x8C
                Logger.logToFile("Sensor数据传输同步....", BleConstants.BLE_DIR_ALIAS);
                break;
            case -114:
                // 0x8E
                sensorHandler
                        .result = result;
                // Unlike the other handlers, this one is given a fixed total of 2 instead of the
                // count from the 0x81 reply.
                sensorHandler
                        .totalLength = 2;
                sensorHandler
                        .receivePacket(rawData);
                break;
        }
        // A type matched by no case returns the fresh result untouched.
        return result;
    }
}
