/*
 * Decodes replies whose command byte is 0x02 into device model objects or boxed numbers. parseData
 * starts a fresh HandlerBleDataResult, then switches on the type byte, and most cases read rawData
 * from offset 7 in a fixed order. Length-prefixed text fields go through byteAt and copyField,
 * which clamp to the array, so a truncated packet gives shorter or empty strings instead of an
 * exception. The other cases index rawData directly. Unlisted types go to parseSingleValue.
 */
package app.ble.parser;

import app.ble.BasePacketParser;
import com.blesdk.bean.Alarm;
import com.blesdk.bean.AutoSportState;
import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.device.model.Contact;
import app.ble.model.DeviceTime;
import app.device.model.FunSettings;
import app.device.model.HandLightSettings;
import app.device.model.HrInterval;
import app.device.model.HrState;
import app.device.model.Language;
import app.device.model.LocationInfo;
import app.device.model.ScreenLightSettings;
import app.device.model.ShortCutList;
import app.device.model.SleepTimeSettings;
import app.device.model.SportIdentify;
import app.device.model.SportKm;
import app.device.model.SupportSportType;
import app.device.model.Target;
import app.device.model.Unit;
import app.device.model.UserBean;
import app.util2.BytesCodec;
import app.util2.HexUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class EncryptedParser extends BasePacketParser {
    public EncryptedParser(BasePacketParser delegate) {
        super(delegate);
    }

    @Override
    public boolean canParse() {
        return command == 0x02;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        Logger.log("设置命令..", BleConstants.LOG_DIR);
        // A new result on each call keeps data from an earlier packet from surviving into this
        // one.
        result = new HandlerBleDataResult();

        switch (type) {
            case (byte) 0x90:
                Language language = new Language();
                // Each byte from offset 7 up to, but not including, the last byte becomes a
                // language code, so a 10-byte packet yields offsets 7 and 8. The codes are
                // sign-extended, so 0x80 and above turn negative.
                for (int i = 7; i < rawData.length - 1; ) {
                    language.languages.add((int) rawData[i++]);
                }
                result.data = language;
                break;
            case (byte) 0xCF:
                result.data = rawData[7];
                break;
            case (byte) 0xE7:
                result.data = (int) rawData[7];
                break;
            case (byte) 0xD8:
                SportIdentify sportIdentify = new SportIdentify();
                result.data = sportIdentify;
                // This case starts at offset 8 and uses that one byte; walk, run, car and bike
                // take elements 7, 6, 5 and 4 of its bit array.
                index = 8;
                byte[] sportTypes = HexUtil.byteToBits(rawData[index]);
                sportIdentify.walk = sportTypes[7];
                sportIdentify.run = sportTypes[6];
                sportIdentify.car = sportTypes[5];
                sportIdentify.bike = sportTypes[4];
                break;
            case (byte) 0xC3:
                index = 7;
                UserBean userBean = new UserBean();
                result.data = userBean;
                try {
                    userBean.gender = rawData[index++];
                    // Masking with 0xFF keeps age, height, weight, phone and appType in 0..255,
                    // while gender above stays a signed byte.
                    userBean.age = rawData[index++] & 0xFF;
                    userBean.height = rawData[index++] & 0xFF;
                    userBean.weight = rawData[index++] & 0xFF;
                    userBean.phone = rawData[index++] & 0xFF;
                    userBean.appType = rawData[index++] & 0xFF;
                    userBean.id = "";
                    // The name length is signed. A negative length makes copyOfRange throw, and
                    // the catch below then leaves userName unset. A length past the end pads the
                    // copy with zero bytes.
                    int nameLength = rawData[index++];
                    userBean.userName = BytesCodec.decode(Arrays.copyOfRange(rawData, index, index + nameLength));
                } catch (Exception e) {
                    // a short packet keeps the fields read so far
                }
                break;
            case (byte) 0xCD:
                index = 7;
                Unit setUnit = new Unit();
                result.data = setUnit;
                setUnit.lengthUnit = rawData[index++];
                setUnit.heightUnit = rawData[index++];
                setUnit.weightUnit = rawData[index++];
                setUnit.tempUnit = rawData[index++];
                break;
            case (byte) 0xC6:
                result.data = rawData[7];
                break;
            case (byte) 0xC7:
                SportKm sportKm = new SportKm();
                result.data = sportKm;
                sportKm.km = rawData[7];
                sportKm.time = rawData[8];
                break;
            case (byte) 0xC9:
                index = 7;
                Target target = new Target();
                result.data = target;

                target.type = rawData[index++];
                // value is the four bytes at offsets 8..11; copyOfRange pads with zeros if the
                // packet ends earlier.
                target.value = HexUtil.bytesToIntFromHex(Arrays.copyOfRange(rawData, index, index + 4));
                break;
            case (byte) 0xCB:
                HrState hrState = new HrState();
                result.data = hrState;

                // All three readings are masked to 0..255.
                hrState.hr = rawData[7] & 0xFF;
                hrState.press = rawData[8] & 0xFF;
                hrState.bp = rawData[9] & 0xFF;
                break;
            case (byte) 0xCC:
                index = 7;
                AutoSportState autoSportState = new AutoSportState();
                result.data = autoSportState;
                autoSportState.state = rawData[index++];
                // m is decoded from the two bytes at offsets 8 and 9.
                autoSportState.m = HexUtil.bytesToIntFromHex(Arrays.copyOfRange(rawData, index, index + 2));
                break;
            case (byte) 0xC8:
                result.data = rawData[7];
                break;
            case (byte) 0xD2:
                index = 7;
                Contact contact = new Contact();
                result.data = contact;
                contact.state = rawData[index++];
                // byteAt returns 0 past the end, which gives an empty name rather than an
                // exception.
                byte size = byteAt(rawData, index++);
                byte[] nameBytes = copyField(rawData, index, size);
                contact.name = BytesCodec.decode(nameBytes);
                // The index advances by the bytes actually copied, so the phone length is read
                // right after a clamped name. For example, a length of 5 at offset 8 puts the name
                // at 9..13 and the phone length at 14.
                index += nameBytes.length;
                size = byteAt(rawData, index++);
                contact.phone = BytesCodec.decode(copyField(rawData, index, size));
                break;
            case (byte) 0xC2:
                ArrayList<Alarm> alarms = new ArrayList<>();
                final byte[] lengthBytes = new byte[2];
                // The two bytes at offsets 4 and 5 give a length. Records are parsed only when it
                // exceeds 2 and the packet runs past offset 7; otherwise an empty list is
                // returned.
                System.arraycopy(rawData, 4, lengthBytes, 0, lengthBytes.length);
                int len2 = HexUtil.bytesToIntFromHex(lengthBytes);
                if (len2 > 2 && rawData.length > 7) {
                    int offset = 7;
                    // each alarm: hour, minute, week bits, state, mode, duration, content length, content
                    while ((offset + 7) < rawData.length) {
                        Alarm alarm = new Alarm();
                        alarms.add(alarm);
                        alarm.hour = rawData[offset];
                        alarm.min = rawData[offset + 1];
                        byte[] bits = HexUtil.byteToBits(rawData[offset + 2]);
                        // weeks is filled from the end of the bit array backwards, so weeks[0]
                        // gets the last bit.
                        for (int i = 0; i < alarm.weeks.length; i++) {
                            alarm.weeks[i] = bits[bits.length - 1 - i];
                        }
                        alarm.state = rawData[offset + 3];
                        alarm.mode = rawData[offset + 4];
                        alarm.duration = rawData[offset + 5];
                        int start = offset + 7;
                        // size2 is signed, but copyField masks it, so 0x80 asks for 128 bytes
                        // before clamping.
                        int size2 = rawData[offset + 6];
                        byte[] content = copyField(rawData, start, size2);
                        alarm.content = (BytesCodec.decode(content));

                        // The offset steps past the 7-byte header plus the copied content, so a
                        // record at 7 with 3 content bytes puts the next one at 17. Content
                        // clamped to the array end leaves offset+7 past the end, which stops the
                        // loop.
                        offset += content.length + 7;
                    }
                }
                result.data = alarms;
                Logger.log("闹钟读取回复：" + alarms.toString(), "");
                break;
            case (byte) 0xC1:
                DeviceTime deviceTime = new DeviceTime();
                // The year is stored as an offset from 2000, so a byte value n gives 2000 + n; the
                // fields at offsets 8 to 15 follow in a fixed order.
                deviceTime.year = rawData[7] + 2000;
                deviceTime.month = rawData[8];
                deviceTime.day = rawData[9];
                deviceTime.hour = rawData[10];
                deviceTime.minute = rawData[11];
                deviceTime.second = rawData[12];
                deviceTime.week = rawData[13];
                deviceTime.timeFormat = rawData[14];
                deviceTime.zone = rawData[15];
                result.data = deviceTime;
                break;
            case (byte) 0xC4:
                SleepTimeSettings sleepTimeSettings = new SleepTimeSettings();
                result.data = sleepTimeSettings;
                sleepTimeSettings.state = rawData[7];
                sleepTimeSettings.startH = rawData[8];
                sleepTimeSettings.endH = rawData[9];
                break;
            case (byte) 0xC5:
                result.data = rawData[7];
                // The returned value is the four bytes at 7..10 decoded as an int, which replaces
                // the single byte set just above.
                byte[] value = new byte[4];
                System.arraycopy(rawData, 7, value, 0, 4);
                result.data = HexUtil.bytesToIntFromHex(value);
                break;
            case (byte) 0xDB:

                HrInterval hrInterval = new HrInterval();
                // Seven bytes at offsets 7..13 are each masked to 0..255.
                hrInterval.range1 = rawData[7] & 0xFF;
                hrInterval.range2 = rawData[8] & 0xFF;
                hrInterval.range3 = rawData[9] & 0xFF;
                hrInterval.range4 = rawData[10] & 0xFF;
                hrInterval.maxHr = rawData[11] & 0xFF;
                hrInterval.minHr = rawData[12] & 0xFF;
                hrInterval.state = rawData[13] & 0xFF;
                result.data = hrInterval;
                break;
            case (byte) 0xDA:
                index = 7;
                FunSettings funSettings = new FunSettings();
                result.data = funSettings;

                funSettings.weather = rawData[index++];
                funSettings.findphone = rawData[index++];
                funSettings.womanhealth = rawData[index++];
                funSettings.musicControl = rawData[index++];
                funSettings.findDevice = rawData[index++];

                break;
            case (byte) 0xD1:
                LocationInfo locationInfo = new LocationInfo();
                result.data = locationInfo;
                index = 7;
                byte[] lngByte = Arrays.copyOfRange(rawData, index, index + 4);
                index += lngByte.length;
                // Longitude is a fixed-point integer scaled by 10^7, so 1163970000 becomes
                // 116.397. The division is done in float, which keeps about seven significant
                // digits.
                locationInfo.lng = HexUtil.bytesToIntFromHex(lngByte) / 10000000f;

                byte[] latByte = Arrays.copyOfRange(rawData, index, index + 4);
                index += latByte.length;
                locationInfo.lat = HexUtil.bytesToIntFromHex(latByte) / 10000000f;

                // city code and city name are each preceded by their length
                int dataLength = byteAt(rawData, index++);
                byte[] cityCodeBytes = copyField(rawData, index, dataLength);
                locationInfo.cityCode = BytesCodec.decode(cityCodeBytes);
                // The index advances by the copied length rather than dataLength, so a clamped
                // city code still leaves index on the next length byte.
                index += cityCodeBytes.length;
                dataLength = byteAt(rawData, index++);
                locationInfo.cityName = BytesCodec.decode(copyField(rawData, index, dataLength));
                break;
            case (byte) 0xCA:
                HandLightSettings handLightSettings = new HandLightSettings();
                index = 7;
                result.data = handLightSettings;

                handLightSettings.state = rawData[index++];
                handLightSettings.startHour = rawData[index++];
                handLightSettings.continueTime = rawData[index++];
                break;
            case (byte) 0xD7:
                ScreenLightSettings screenLightSettings = new ScreenLightSettings();
                index = 7;
                result.data = screenLightSettings;
                // Eight single bytes at offsets 7..14 are read in this fixed order.
                screenLightSettings.light = rawData[index++];
                screenLightSettings.duration = rawData[index++];
                screenLightSettings.setState = rawData[index++];
                screenLightSettings.state = rawData[index++];
                screenLightSettings.startHour = rawData[index++];
                screenLightSettings.startMinute = rawData[index++];
                screenLightSettings.endHour = rawData[index++];
                screenLightSettings.endMinute = rawData[index++];
                break;
            case (byte) 0xDE:
                index = 7;
                SupportSportType supportSportType = new SupportSportType();
                supportSportType.state = rawData[index++];
                // typeCount is signed, so zero or a negative count skips the list. A count past
                // the packet end pads the copy with zero bytes, which are added as type 0.
                byte typeCount = rawData[index++];

                if (typeCount > 0) {
                    byte[] typeBytes = Arrays.copyOfRange(rawData, index, index + typeCount);
                    for (int i = 0; i < typeBytes.length; )
                        supportSportType.types.add((int) typeBytes[i++]);

                }
                result.data = supportSportType;
                break;
            case (byte) 0xE2:
                index = 7;
                int count = rawData[index++];
                ArrayList<Integer> ints = new ArrayList<>();
                result.data = ints;
                // The loop stops after count values or when fewer than four bytes remain. For
                // example, count 3 in a 16-byte packet reads 8..11 and 12..15 and yields two ints.
                for (int i = 0; i < count && index + 4 <= rawData.length; i++) {
                    byte[] intBytes = new byte[4];
                    System.arraycopy(rawData, index, intBytes, 0, 4);
                    ints.add(HexUtil.bytesToIntFromHex(intBytes));
                    index += 4;
                }
                break;
            case (byte) 0xDF:
                ShortCutList shortcut = new ShortCutList();
                result.data = shortcut;
                index = 7;
                // The count is signed: zero or negative leaves the list empty, and a count past
                // the end adds zero-padded entries.
                int shortCutCount = rawData[index++];
                if (shortCutCount > 0) {
                    byte[] shortCutBytes = Arrays.copyOfRange(rawData, index, index + shortCutCount);
                    for (int i = 0; i < shortCutBytes.length; ) {
                        shortcut.shortCuts.add((int) shortCutBytes[i++]);
                    }

                }
                break;
            case (byte) 0xDC:
                index = 7;
                // copyOfRange's end is exclusive, so this decodes offsets 7 to 10.
                result.data = HexUtil.bytesToIntFromHex(Arrays.copyOfRange(rawData, 7, 11));
                break;
            case (byte) 0xDD:
                result.data = rawData[7] & 0xFF;
                break;
            case (byte) 0xE1:
                // Unlike the cases above, this reads the data argument rather than rawData.
                result.data = data[7];
                break;
            default:
                parseSingleValue();
                break;
        }
        return result;
    }

    /**
     * Returns the byte at i, or 0 when i is outside src, so a missing length byte reads as an
     * empty field.
     */
    private static byte byteAt(byte[] src, int i) {
        return i >= 0 && i < src.length ? src[i] : 0;
    }

    private static byte[] copyField(byte[] src, int from, int length) {
        // The length is treated as unsigned and the end is clamped to src. For example, from 10
        // with length 5 on a 12-byte array copies offsets 10 and 11. An out-of-range start or a
        // zero length gives an empty array.
        int end = Math.min(src.length, from + (length & 0xFF));
        return from >= 0 && from < end ? Arrays.copyOfRange(src, from, end) : new byte[0];
    }


}
