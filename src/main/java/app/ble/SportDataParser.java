/*
 * Decodes sport-session data received over BLE into HealthActivityRecord objects, one record per
 * completed packet, and publishes the list through the inherited result object. Each packet starts
 * with a 4-byte header, a 2-byte protocol version and a 4-byte length, followed by tag-prefixed
 * fields. onPacketsComplete walks these fields by calling parseItem repeatedly. parseItem stores
 * scalar fields directly and hands tags from 0x80 upward to the section readers. All of them share
 * the public offset cursor: each consumes bytes from offset and leaves it on the next tag. Most
 * list sections store one absolute first entry followed by varint deltas added onto the previous
 * entry.
 */
package app.ble;

import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.device.model.HealthActivityRecord;
import com.blesdk.ble.HandlerBleDataResult;
import app.sport.SportTypeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static ble.ota.BleConstants.BLE_CACHE_DIR;
import static ble.ota.BleConstants.BLE_DIR_ALIAS;
import static app.ble.parser.ProtocolConstants.HEADER_BYTES;
import static app.util2.HexUtil.bytesToHex;
import static app.util2.HexUtil.bytesToIntFromHex;

/**
 * Keeps the read position in a field rather than passing it between methods, so every parse method
 * reads and advances the same offset. parseItem and the section readers each expect offset to
 * point at a tag byte when called.
 */
public class SportDataParser extends ChunkedDataReceiver {

    /**
     * The result object handed to the superclass is the one onPacketsComplete later fills through
     * result.data and result.hasNext.
     */
    public SportDataParser(HandlerBleDataResult result) {
        super(result);
    }

    /**
     * Index of the next byte to read in the packet being parsed. onPacketsComplete resets it to 0
     * for each packet, and every parse method advances it past what it consumed, so after a
     * successful call it points at the next tag.
     */
    public int offset = 0;

    /**
     * Only formats epoch-second values for log output, after multiplying them by 1000 into a Date.
     * It uses the default time zone and never affects stored values.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Turns each completed packet into one HealthActivityRecord, then marks the result as
     * complete. Errors while reading fields are caught per packet, so a bad packet stops only its
     * own fields. A packet too short for the 10-byte preamble throws out of this method, because
     * those reads sit outside the try.
     */
    @Override
    public void onPacketsComplete(List<byte[]> allPackets) {
        //解析数据
        final ArrayList<HealthActivityRecord> list = new ArrayList<>();
        // The list is published before it is filled, so result.data refers to the same list the
        // loop appends to.
        result.data = list;
        // Packets are independent: each one carries its own preamble and yields exactly one
        // record.
        for (int j = 0; j < allPackets.size(); j++) {//多条运动数据
            final byte[] packet = allPackets.get(j);
            byte[] bytes = new byte[4];
            // Reset because offset is a field that still points past the end of the previous
            // packet.
            offset = 0;

            // Added before parsing, so a record whose fields fail partway still appears in the
            // list with whatever was read up to the failure.
            final HealthActivityRecord activity = new HealthActivityRecord();
            list.add(activity);
            //前4个字节为数据头
            System.arraycopy(packet, offset, bytes, 0, bytes.length);
            offset += bytes.length;
            // A mismatching header is not rejected. The comparison only decides whether a log line
            // is written, and parsing continues either way.
            if (Arrays.equals(bytes, HEADER_BYTES)) {
                Logger.info("运动数据开始标识...");
            }
            //2个字节的协议版本号
            Logger.debug("协议版本:" + packet[offset++] + "." + packet[offset++], BLE_DIR_ALIAS);
            //再紧接着4个字节的数据长度(标识运动数据的总长度)
            bytes = new byte[4];
            // The two version bytes were consumed inside the log call above, so offset is now 6
            // and this copies bytes 6 to 9.
            System.arraycopy(packet, offset, bytes, 0, bytes.length);
            // The decoded length is only logged; the item loop below is bounded by packet.length,
            // not by this value.
            final int length = bytesToIntFromHex(bytes);//转换运动数据长度
            Logger.debug("length:" + length, BLE_DIR_ALIAS);
            // Offset is now 10, the first tag byte.
            offset += bytes.length;
            while (offset < packet.length) {
                try {
                    // Saved so the loop can tell whether parseItem consumed anything.
                    int lastDataOffset = offset;
                    parseItem(packet, activity);
                    Logger.debug("lastDataOffset:" + lastDataOffset + ",dataOffset:" + offset + ",总长度:" + packet.length, BLE_CACHE_DIR);
                    // Only forward progress continues the loop. An unknown tag matches no case and
                    // leaves offset unchanged, so control reaches the break instead of rereading
                    // the same byte forever.
                    if (lastDataOffset != offset) continue;
                } catch (Exception e) {
                    // An index past the array end while reading a field also lands here and
                    // likewise ends this packet. Fields already stored stay on the record.
                    e.printStackTrace();
                }
                break;
            }
        }
        // Cleared once every packet has been handled, so the result reports no further data.
        result.hasNext = false;
        if (timedOut)
            Objects.requireNonNull(BleGattManager.getInstance());
    }

    /**
     * Reads one tag-value field at offset into activity and leaves offset on the byte after it.
     * Scalar fields are a tag followed by a fixed number of bytes decoded by bytesToIntFromHex. An
     * unknown tag consumes nothing.
     */
    public final void parseItem(byte[] packet, HealthActivityRecord activity) {
        Logger.debug("key:" + Integer.toHexString(packet[offset] & 0xff), BLE_CACHE_DIR);
        // packet[offset] is a signed byte. The casts on the labels from 0x80 upward are required,
        // because 128 and above do not fit a signed byte and could not otherwise be case constants
        // here.
        switch (packet[offset]) {
            // Tag 0x00 carries four bytes that are skipped. The copy goes into a throwaway array,
            // so the net effect is advancing offset by five.
            case 0x00:
                offset++;
                System.arraycopy(packet, offset, new byte[4], 0, 4);
                offset += 4;
                break;

            case (byte) 0x01:
                offset++;
                final byte[] bytes = new byte[3];
                final byte[] sessionId = new byte[4];
                // The four bytes after the tag are copied as the session id before offset moves,
                // then reread in pieces: the first as startBy and the next three as the logged
                // time. The field therefore spans four bytes after the tag. For 55 0A 0B 0C,
                // startBy logs true and time logs [10, 11, 12].
                System.arraycopy(packet, offset, sessionId, 0, sessionId.length);
                final byte startBy = packet[offset++];
                Logger.debug("startBy:" + (startBy == 0x55), BleConstants.BLE_DIR_ALIAS);
                final StringBuilder builder = new StringBuilder();
                System.arraycopy(packet, offset, bytes, 0, bytes.length);
                Logger.debug(builder.append("time:").append(Arrays.toString(bytes)).toString(), BleConstants.BLE_DIR_ALIAS);

                // The id is the hex text of all four bytes, including the startBy byte.
                activity.singleSportId = bytesToHex(sessionId);
                offset += bytes.length;
                break;

            case 0x02:
                offset++;
                // One raw signed byte, so a value above 0x7F is stored negative.
                activity.type = packet[offset++];
                break;

            // Tags 0x05 to 0x07 are four-byte values. With the tag at 10, the value occupies 11 to
            // 14 and the next tag is at 15.
            case (byte) 0x05:
                offset++;
                byte[] durationBytes = new byte[4];
                System.arraycopy(packet, offset, durationBytes, 0, durationBytes.length);
                activity.durations = bytesToIntFromHex(durationBytes);
                offset += durationBytes.length;
                break;

            case (byte) 0x06:
                offset++;
                byte[] distanceBytes = new byte[4];
                System.arraycopy(packet, offset, distanceBytes, 0, distanceBytes.length);
                activity.distance = bytesToIntFromHex(distanceBytes);
                offset += distanceBytes.length;
                break;

            case (byte) 0x07:
                offset++;
                byte[] caloriesBytes = new byte[4];
                System.arraycopy(packet, offset, caloriesBytes, 0, caloriesBytes.length);
                activity.calories = bytesToIntFromHex(caloriesBytes);
                offset += caloriesBytes.length;
                break;

            case (byte) 0x03:
                offset++;
                // Each date byte is signed and the year is an offset from 2000. Bytes 24 3 15 8 30
                // 0 give 2024-03-15 08:30:00, converted to epoch seconds; the field spans seven
                // bytes with the tag.
                int year = packet[offset++] + 2000;
                byte month = packet[offset++];
                byte day = packet[offset++];
                byte hour = packet[offset++];
                byte minute = packet[offset++];
                byte second = packet[offset++];
                activity.startTime = SportTypeUtils.toEpochSeconds(year, month, day, hour, minute, second);
                Logger.info("startTime:" + dateFormat.format(new Date(activity.startTime * 1000)));
                break;

            // The end time stored here is reused by parseCalories and parseSteps to overwrite the
            // time of their last entry. It only takes effect there when tag 0x04 comes earlier in
            // the packet than 0x83 and 0x86.
            case (byte) 0x04:
                offset++;
                year = packet[offset++] + 2000;
                month = packet[offset++];
                day = packet[offset++];
                hour = packet[offset++];
                minute = packet[offset++];
                second = packet[offset++];
                long endTime = SportTypeUtils.toEpochSeconds(year, month, day, hour, minute, second);
                activity.endTime = endTime;
                Logger.info("endTime:" + dateFormat.format(new Date(endTime * 1000)));
                break;

            // Tags 0x08, 0x09, 0x0c, 0x0f and 0x10 to 0x16 carry two-byte values, consuming three
            // bytes with the tag.
            case (byte) 0x08:
                offset++;
                byte[] maxSpeedBytes = new byte[2];
                System.arraycopy(packet, offset, maxSpeedBytes, 0, maxSpeedBytes.length);
                activity.maxSpeed = bytesToIntFromHex(maxSpeedBytes);
                offset += maxSpeedBytes.length;
                Logger.debug("activity.maxSpeed -->" + activity.maxSpeed, BLE_CACHE_DIR);
                break;

            case (byte) 0x09:
                offset++;
                byte[] avgSpeedBytes = new byte[2];
                System.arraycopy(packet, offset, avgSpeedBytes, 0, avgSpeedBytes.length);
                activity.avgSpeed = bytesToIntFromHex(avgSpeedBytes);
                offset += avgSpeedBytes.length;
                Logger.debug("activity.avgSpeed -->" + activity.avgSpeed, BLE_CACHE_DIR);
                break;

            // Tag 0x10 is sixteen; it sits among lower tags here but is matched by value, so the
            // order of the cases does not matter.
            case 0x10:
                offset++;
                byte[] kmBytes = new byte[2];
                System.arraycopy(packet, offset, kmBytes, 0, kmBytes.length);
                activity.avgSpace = bytesToIntFromHex(kmBytes);
                offset += kmBytes.length;
                break;

            // Tags 0x0a and 0x0b read six bytes into one value through bytesToIntFromHex, seven
            // bytes with the tag.
            case 0x0a:
                offset++;
                byte[] halfBytes = new byte[6];
                System.arraycopy(packet, offset, halfBytes, 0, halfBytes.length);
                activity.halfHourse = bytesToIntFromHex(halfBytes);
                offset += halfBytes.length;
                Logger.debug("activity.halfHourse -->" + activity.halfHourse, BLE_CACHE_DIR);
                break;

            case 0x0b:
                offset++;
                byte[] fullBytes = new byte[6];
                System.arraycopy(packet, offset, fullBytes, 0, fullBytes.length);
                activity.fullHourse = bytesToIntFromHex(fullBytes);
                offset += fullBytes.length;
                Logger.debug("activity.fullHourse -->" + activity.fullHourse, BLE_CACHE_DIR);
                break;

            case 0x0c:
                offset++;
                byte[] oxgenBytes = new byte[2];
                System.arraycopy(packet, offset, oxgenBytes, 0, oxgenBytes.length);
                activity.oxgen = bytesToIntFromHex(oxgenBytes);
                offset += oxgenBytes.length;
                Logger.debug("activity.oxgen -->" + activity.oxgen, BLE_CACHE_DIR);
                break;

            case 0x0d:
                offset++;
                // A next byte equal to 0x0e marks the version as absent. Only the tag is consumed,
                // so that 0x0e byte is then read as the next tag.
                if (packet[offset] == 0x0e) {//无数据
                    break;
                }
                int majorVersion = packet[offset++];
                int minorVersion = packet[offset++];
                // Stored as text: bytes 1 and 2 give "1.2".
                activity.version = majorVersion + "." + minorVersion;
                Logger.debug("activity.version -->" + activity.version, BLE_CACHE_DIR);
                break;

            case 0x0e:
                offset++;
                // Same absence rule as tag 0x0d, keyed on 0x0f. Otherwise this is a six-byte date
                // laid out like tag 0x03, stored in starTime, which is separate from startTime.
                if (packet[offset] == 0x0f) {
                    break;
                }
                year = packet[offset++] + 2000;
                month = packet[offset++];
                day = packet[offset++];
                hour = packet[offset++];
                minute = packet[offset++];
                second = packet[offset++];
                activity.starTime = SportTypeUtils.toEpochSeconds(year, month, day, hour, minute, second);
                Logger.debug("activity.uMinute -->" + activity.starTime, BLE_CACHE_DIR);
                break;

            case 0x0f:
                offset++;
                byte[] powerBytes = new byte[2];
                System.arraycopy(packet, offset, powerBytes, 0, powerBytes.length);
                activity.power = bytesToIntFromHex(powerBytes);
                offset += powerBytes.length;
                Logger.debug("activity.power -->" + activity.power, BLE_CACHE_DIR);
                break;
            case 0x11:
                offset++;
                byte[] avgHrBytes = new byte[2];
                System.arraycopy(packet, offset, avgHrBytes, 0, avgHrBytes.length);
                activity.avgHr = bytesToIntFromHex(avgHrBytes);
                offset += avgHrBytes.length;
                Logger.debug("activity.avgHr -->" + activity.avgHr, BLE_CACHE_DIR);
                break;
            case 0x12:
                offset++;
                byte[] speedBytes = new byte[2];
                System.arraycopy(packet, offset, speedBytes, 0, speedBytes.length);
                activity.speed = bytesToIntFromHex(speedBytes);
                offset += speedBytes.length;
                Logger.debug("activity.speed -->" + activity.speed, BLE_CACHE_DIR);
                break;

            case 0x13:
                offset++;
                byte[] timeKmBytes = new byte[2];
                System.arraycopy(packet, offset, timeKmBytes, 0, timeKmBytes.length);
                activity.timeKm = bytesToIntFromHex(timeKmBytes);
                offset += timeKmBytes.length;
                Logger.debug("activity.timeKm -->" + activity.timeKm, BLE_CACHE_DIR);
                break;

            case 0x14:
                offset++;
                byte[] avgStepPBytes = new byte[2];
                System.arraycopy(packet, offset, avgStepPBytes, 0, avgStepPBytes.length);
                activity.avgStepP = bytesToIntFromHex(avgStepPBytes);
                offset += avgStepPBytes.length;
                Logger.debug("activity.avgStepP -->" + activity.avgStepP, BLE_CACHE_DIR);
                break;

            case 0x15:
                offset++;
                byte[] avgStepFBytes = new byte[2];
                System.arraycopy(packet, offset, avgStepFBytes, 0, avgStepFBytes.length);
                activity.avgStepF = bytesToIntFromHex(avgStepFBytes);
                offset += avgStepFBytes.length;
                Logger.debug("activity.avgStepF -->" + activity.avgStepF, BLE_CACHE_DIR);
                break;

            case 0x16:
                offset++;
                byte[] minSpeedBytes = new byte[2];
                System.arraycopy(packet, offset, minSpeedBytes, 0, minSpeedBytes.length);
                activity.minSpeed = bytesToIntFromHex(minSpeedBytes);
                offset += minSpeedBytes.length;
                Logger.debug("activity.minSpeed -->" + activity.minSpeed, BLE_CACHE_DIR);
                break;


            // The list sections from 0x80 onward advance offset themselves, starting by skipping
            // the tag byte. An exception inside the GPS, heart-rate or step section is rethrown and
            // ends parsing of this packet. In the others it leaves offset wherever it stopped, and
            // the outer loop continues only if that is past the tag.
            case (byte) 0x80: {
                try {
                    parseGps(packet, activity);
                } catch (Exception e) {
                    throw e;
                }
                break;
            }

            case (byte) 0x81: {
                try {
                    parseKms(packet, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case (byte) 0x82: {
                try {
                    parseHeartRates(packet, activity);
                } catch (Exception e) {
                    throw e;
                }
                break;
            }

            case (byte) 0x83: {
                try {
                    parseSteps(packet, activity);
                } catch (Exception e) {
                    throw e;
                }
                break;
            }

            case (byte) 0x84: {
                try {
                    parseKmTimes(packet, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case (byte) 0x85: {
                try {
                    parseMiles(packet, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case (byte) 0x86: {
                try {
                    parseCalories(packet, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }

    }


    /**
     * 运动卡路里
     */
    public final void parseCalories(byte[] packet, HealthActivityRecord activity) {
        // Skips the 0x86 tag; offset then points at the two-byte section length.
        offset++;
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, offset, lengthBytes, 0, lengthBytes.length);
        int length = bytesToIntFromHex(lengthBytes);//运动卡路里长度
        // The length is counted from the length field itself, so it includes its own two bytes.
        // With offset 50 and length 20, endOffset is 70 and the entries fill bytes 52 to 69.
        int endOffset = offset + length;
        offset += 2;
        Logger.debug("运动步数长度:" + length, BLE_CACHE_DIR);
        // A length of 2 or less means an empty section. Offset has already moved past the tag and
        // length, so the caller still sees progress and continues.
        if (offset >= endOffset)
            return;
        //第一条0x86项
        int year = packet[offset++] + 2000;
        byte month = packet[offset++];
        byte day = packet[offset++];
        byte hour = packet[offset++];
        byte minute = packet[offset++];
        byte second = packet[offset++];
        HealthActivityRecord.CalorieItem calorieItem = new HealthActivityRecord.CalorieItem();
        calorieItem.min = SportTypeUtils.toEpochSeconds(year, month, day, hour, minute, second);
        Logger.info(dateFormat.format(new Date(calorieItem.min * 1000)));

        byte[] stepTotal = new byte[2];
        System.arraycopy(packet, offset, stepTotal, 0, stepTotal.length);//本次同步的卡路里
        calorieItem.calorie = bytesToIntFromHex(stepTotal);
        offset += 2;
        activity.calorieList.add(calorieItem);
        //非第一条0x86项
        while (offset < endOffset) {
            // Element 0 of the returned pair plus one becomes the next offset, and element 1 is
            // the decoded delta.
            int[] minArr = readVarint(packet, offset);


            HealthActivityRecord.CalorieItem lastCalorie = activity.calorieList.get(activity.calorieList.size() - 1);
            HealthActivityRecord.CalorieItem calorie = new HealthActivityRecord.CalorieItem();
            // Time deltas are scaled by 60 before being added to the previous entry's epoch
            // seconds: a previous time of 1000 and a delta of 5 give 1300.
            calorie.min = minArr[1] * 60 + lastCalorie.min;
            offset = minArr[0] + 1;
            Logger.debug("0x86 min -->" + minArr[1], BLE_CACHE_DIR);
            int[] calorieArr = readVarint(packet, offset);
            // Calories are cumulative: each delta is added to the previous total, so 120 followed
            // by a delta of 15 stores 135.
            calorie.calorie = calorieArr[1] + lastCalorie.calorie;
            offset = calorieArr[0] + 1;
            Logger.debug("0x86 calorie -->" + calorieArr[1], BLE_CACHE_DIR);
            activity.calorieList.add(calorie);
        }
        // When only the first entry exists, that entry's time is the one replaced.
        // activity.endTime holds the tag 0x04 value only if that tag was parsed earlier in this
        // packet.
        activity.calorieList.get(activity.calorieList.size() - 1).min = activity.endTime;//修复结束时间为运动数据结束时间
    }

    /**
     * 运动gps
     */
    public final void parseGps(byte[] packet, HealthActivityRecord activity) {
        // Skips the 0x80 tag. The length is read and bounded exactly as in parseCalories.
        offset++;
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, offset, lengthBytes, 0, lengthBytes.length);
        int length = bytesToIntFromHex(lengthBytes);//运动gps长度
        Logger.debug("运动gps长度:" + length, BLE_CACHE_DIR);
        int endOffset = offset + length;
        offset += 2;
        if (offset >= endOffset)
            return;
        //第一个gps点
        int year = packet[offset++] + 2000;
        byte month = packet[offset++];
        byte day = packet[offset++];
        byte hour = packet[offset++];
        byte minute = packet[offset++];
        byte second = packet[offset++];

        long time = SportTypeUtils.toEpochSeconds(year, month, day, hour, minute, second);
        HealthActivityRecord.GpsPoint point = new HealthActivityRecord.GpsPoint();
        point.min = time;
        byte[] latBytes = new byte[4];
        System.arraycopy(packet, offset, latBytes, 0, latBytes.length);
        point.lat = bytesToIntFromHex(latBytes);
        offset += latBytes.length;

        byte[] lngBytes = new byte[4];
        System.arraycopy(packet, offset, lngBytes, 0, lngBytes.length);
        point.lng = bytesToIntFromHex(lngBytes);

        offset += lngBytes.length;

        activity.gps.add(point);

        // Each later point is three varints (time, latitude and longitude), each added to the
        // previous point's value. This section never replaces its last time with activity.endTime.
        while (offset < endOffset) {

            int[] minArr = readVarint(packet, offset);
            HealthActivityRecord.GpsPoint lastPoint = activity.gps.get(activity.gps.size() - 1);
            HealthActivityRecord.GpsPoint latlng = new HealthActivityRecord.GpsPoint();
            // Unlike the calorie and step sections, the time delta is added unscaled: a previous
            // time of 1000 and a delta of 5 give 1005.
            latlng.min = lastPoint.min + minArr[1];
            offset = minArr[0] + 1;

            int[] latArr = readVarint(packet, offset);
            latlng.lat = latArr[1] + lastPoint.lat;
            offset = latArr[0] + 1;
            int[] lngArr = readVarint(packet, offset);
            latlng.lng = lngArr[1] + lastPoint.lng;
            offset = lngArr[0] + 1;
            activity.gps.add(latlng);
        }


    }


    /**
     * 运动心率
     */
    public final void parseHeartRates(byte[] packet, HealthActivityRecord activity) {
        // Skips the 0x82 tag. The length and empty-section rules are the same as in parseCalories.
        offset++;
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, offset, lengthBytes, 0, lengthBytes.length);
        int length = bytesToIntFromHex(lengthBytes);//运动心率长度
        int endOffset = offset + length;
        offset += 2;
        Logger.debug("运动心率长度:" + length + ",endOffset:" + endOffset, BLE_CACHE_DIR);
        if (offset >= endOffset)
            return;
        //第一个心率点
        int year = packet[offset++] + 2000;
        byte month = packet[offset++];
        byte day = packet[offset++];
        byte hour = packet[offset++];
        byte minute = packet[offset++];
        byte second = packet[offset++];
        long start = SportTypeUtils.toEpochSeconds(year, month, day, hour, minute, second);
        HealthActivityRecord.HeartRateItem heartRate = new HealthActivityRecord.HeartRateItem();
        heartRate.min = start;
        // The first heart rate is one byte read unsigned, so 0xC8 stores 200 rather than -56.
        heartRate.hr = packet[offset++] & 0xff;
        activity.hrs.add(heartRate);
        Logger.info("start:" + dateFormat.format(new Date(start * 1000)));

        while (offset < endOffset) {
            //获取每一个心率点的分钟数
            int[] minArr = readVarint(packet, offset);
            HealthActivityRecord.HeartRateItem lastRate = activity.hrs.get(activity.hrs.size() - 1);
            HealthActivityRecord.HeartRateItem rate = new HealthActivityRecord.HeartRateItem();
            // Time deltas are added unscaled, as in parseGps, and heart rates are delta-coded
            // against the previous value.
            rate.min = minArr[1] + lastRate.min;
            offset = minArr[0] + 1;

            //获取每一个心率点的心率值
            int[] rateArr = readVarint(packet, offset);
            rate.hr = rateArr[1] + lastRate.hr;
            offset = rateArr[0] + 1;


            activity.hrs.add(rate);
        }
        // The last time is only logged; nothing is overwritten with activity.endTime here.
        long endTime = activity.hrs.get(activity.hrs.size() - 1).min;
        Logger.info(dateFormat.format(new Date(endTime * 1000)));

    }


    /**
     * Reads the 0x83 step section. The first absolute entry is a date, a two-byte step count and a
     * two-byte distance, ten bytes in all. Later entries are varint triples of time, step and
     * distance deltas.
     */
    public final void parseSteps(byte[] packet, HealthActivityRecord activity) {
        offset++;
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, offset, lengthBytes, 0, lengthBytes.length);
        int length = bytesToIntFromHex(lengthBytes);//运动步数长度
        Logger.debug("运动步数长度:" + length, BLE_CACHE_DIR);
        int endOffset = offset + length;
        offset += 2;
        if (offset >= endOffset)
            return;
        //第一条步数记录
        int year = packet[offset++] + 2000;
        byte month = packet[offset++];
        byte day = packet[offset++];
        byte hour = packet[offset++];
        byte minute = packet[offset++];
        byte second = packet[offset++];
        HealthActivityRecord.StepItem step = new HealthActivityRecord.StepItem();
        step.min = SportTypeUtils.toEpochSeconds(year, month, day, hour, minute, second);
        Logger.info(dateFormat.format(new Date(step.min * 1000)));

        byte[] stepTotal = new byte[2];
        System.arraycopy(packet, offset, stepTotal, 0, stepTotal.length);//本次同步的运动步数
        step.step = bytesToIntFromHex(stepTotal);
        offset += stepTotal.length;

        byte[] distanceTotal = new byte[2];
        System.arraycopy(packet, offset, distanceTotal, 0, distanceTotal.length);//本次同步的运动距离
        step.distance = bytesToIntFromHex(distanceTotal);
        offset += distanceTotal.length;

        activity.steps.add(step);
        while (offset < endOffset) {

            int[] minArr = readVarint(packet, offset);
            HealthActivityRecord.StepItem lastStep = activity.steps.get(activity.steps.size() - 1);
            HealthActivityRecord.StepItem currStep = new HealthActivityRecord.StepItem();
            // Scaled by 60 as in the calorie section, while steps and distance accumulate: totals
            // 500 and 300 with deltas 40 and 25 give 540 and 325.
            currStep.min = minArr[1] * 60 + lastStep.min;
            offset = minArr[0] + 1;
            int[] stepArr = readVarint(packet, offset);
            currStep.step = stepArr[1] + lastStep.step;
            offset = stepArr[0] + 1;
            int[] distanceArr = readVarint(packet, offset);
            currStep.distance = distanceArr[1] + lastStep.distance;
            offset = distanceArr[0] + 1;
            activity.steps.add(currStep);
        }
        // Same end-time replacement as in parseCalories, with the same need for tag 0x04 to appear
        // earlier.
        activity.steps.get(activity.steps.size() - 1).min = activity.endTime;//修复结束时间为运动数据结束时间
    }

    /**
     * Reads the 0x81 section of per-kilometre values, which has no timestamp. The first entry is
     * three two-byte values (seconds, space and stepP), six bytes in all. Later entries add three
     * varint deltas to the previous entry.
     */
    public final void parseKms(byte[] packet, HealthActivityRecord activity) {
        offset++;
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, offset, lengthBytes, 0, lengthBytes.length);
        int length = bytesToIntFromHex(lengthBytes);//运动公里长度

        int endOffset = offset + length;
        Logger.debug("运动整公里数组长度:" + length + ",endOffset:" + endOffset, BLE_CACHE_DIR);
        offset += 2;
        // A length of 2 or less leaves the section empty.
        if (offset >= endOffset)
            return;
        //第一条0x81项
        byte[] byteSeconds = new byte[2];//花费的秒数
        System.arraycopy(packet, offset, byteSeconds, 0, byteSeconds.length);
        HealthActivityRecord.KmSpeedItem km = new HealthActivityRecord.KmSpeedItem();
        km.seconde = bytesToIntFromHex(byteSeconds);
        offset += byteSeconds.length;


        byte[] byteSpace = new byte[2];//每公里的步距
        System.arraycopy(packet, offset, byteSpace, 0, byteSpace.length);
        km.space = bytesToIntFromHex(byteSpace);
        offset += byteSpace.length;


        byte[] byteStepF = new byte[2];//每公里的步长
        System.arraycopy(packet, offset, byteStepF, 0, byteStepF.length);
        km.stepP = bytesToIntFromHex(byteStepF);
        offset += byteStepF.length;

        activity.kms.add(km);
        // Also bounded by packet.length, so a section length running past the array ends the loop
        // at the array's end instead of starting another entry there.
        while (offset < endOffset && offset < packet.length) {

            int[] secArr = readVarint(packet, offset);
            HealthActivityRecord.KmSpeedItem lastKm = activity.kms.get(activity.kms.size() - 1);
            HealthActivityRecord.KmSpeedItem kmSpeed = new HealthActivityRecord.KmSpeedItem();
            kmSpeed.seconde = secArr[1] + lastKm.seconde;
            offset = secArr[0] + 1;

            int[] spaceArr = readVarint(packet, offset);
            kmSpeed.space = spaceArr[1] + lastKm.space;
            offset = spaceArr[0] + 1;

            int[] stepPArr = readVarint(packet, offset);
            kmSpeed.stepP = stepPArr[1] + lastKm.stepP;
            offset = stepPArr[0] + 1;
            activity.kms.add(kmSpeed);
        }
    }

    /**
     * Reads the 0x84 section. Every entry is absolute and fixed at six bytes: two-byte seconds,
     * latitude and longitude, none delta-coded. With length 14 the payload after the length field
     * is 12 bytes, giving two entries.
     */
    public final void parseKmTimes(byte[] packet, HealthActivityRecord activity) {
        offset++;
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, offset, lengthBytes, 0, lengthBytes.length);
        int length = bytesToIntFromHex(lengthBytes);//运动公里数长度
        Logger.debug("运动公里牌数组长度:" + length, BLE_CACHE_DIR);
        int endOffset = offset + length;
        offset += 2;

        // There is no separate empty check; a length of 2 or less simply skips the loop.
        while (offset < endOffset) {

            byte[] secondArr = new byte[2];//计算公里牌时间
            System.arraycopy(packet, offset, secondArr, 0, secondArr.length);
            HealthActivityRecord.KmTimeItem kmTime = new HealthActivityRecord.KmTimeItem();
            kmTime.seconde = bytesToIntFromHex(secondArr);
            offset += secondArr.length;

            // Latitude and longitude here are two-byte values, narrower than the four-byte values
            // of the first GPS point.
            byte[] latArr = new byte[2];//计算公里牌对应位置的
            System.arraycopy(packet, offset, latArr, 0, latArr.length);
            kmTime.lat = bytesToIntFromHex(latArr);
            offset += latArr.length;

            byte[] lngArr = new byte[2];//计算公里牌对应位置的
            System.arraycopy(packet, offset, lngArr, 0, lngArr.length);
            kmTime.lng = bytesToIntFromHex(lngArr);
            offset += lngArr.length;
            activity.kmTimes.add(kmTime);

        }
    }


    /**
     * Reads the 0x85 section as a run of two-byte absolute times, one MileItem each. A length of 8
     * yields three entries.
     */
    public final void parseMiles(byte[] packet, HealthActivityRecord activity) {
        offset++;
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, offset, lengthBytes, 0, lengthBytes.length);
        int length = bytesToIntFromHex(lengthBytes);//运动英里数长度
        Logger.debug("运动英里牌数组长度:" + length, BLE_CACHE_DIR);
        int endOffset = offset + length;
        offset += 2;

        while (offset < endOffset) {

            byte[] secondArr = new byte[2];//计算英里牌时间
            System.arraycopy(packet, offset, secondArr, 0, secondArr.length);
            HealthActivityRecord.MileItem mileTime = new HealthActivityRecord.MileItem();
            mileTime.time = bytesToIntFromHex(secondArr);
            offset += secondArr.length;
            activity.miles.add(mileTime);

        }
    }

}
