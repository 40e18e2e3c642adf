/*
 * Builds outgoing command packets as lists of hex strings, and reads the payload of incoming
 * protobuf messages. Each builder serializes a protobuf message whose data or key field carries
 * command text. It then prefixes a frame header of 'fe01', a four-digit hex length and two more
 * two-byte fields, and cuts the hex into 40-character pieces to be sent in order. Builders that go
 * through buildPacketList fill those two fields with a flag code and a caller prefix, while the
 * raw, alarm and default builders use the fixed '7531' and '0000'. parseProfile maps a
 * two-character code to a PacketProfile, and payloadHex and payloadText read the data field of a
 * received CommandRequest.
 */
package com.calrovia.ble.packet.codec;

import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 闹钟、时间同步等指令包的构造与解析
 */
public class AlarmPacketUtils {

    private static final String TAG = "ai";
    /*删除操作*/
    public static final byte PUSH_COMMAND_DELETE_FLAG_DELETE = 0x01;
    public static final byte PUSH_COMMAND_DELETE_FLAG_RESEND = 0x02;
    public static final byte PUSH_COMMAND_DELETE_FLAG_SAVE = 0x00;
    /*目标类型*/
    public static final byte PUSH_COMMAND_TARGET_STATE_CALORIES = 0x02;
    public static final byte PUSH_COMMAND_TARGET_STATE_DISTANCE = 0x03;
    public static final byte PUSH_COMMAND_TARGET_STATE_EXERCISE_AMOUNT = 0x04;
    public static final byte PUSH_COMMAND_TARGET_STATE_STEP = 0x01;



    /**
     * Joins hex text in order: command, the address from AddressUtils, 'FE', weight times 100
     * truncated to int and padded to six digits, 'FE', _weight truncated without scaling and
     * padded to six digits, '01', then bodyFat and subfat in hex. For example, a weight of 65.5
     * gives 6550, which is hex '1996' and pads to '001996'.
     */
    public static String buildParamString(String command, float weight,
                                          float _weight, int bodyFat, int subfat) {
        String result = "";
        StringBuilder sb = new StringBuilder();
        sb.append(command);
        sb.append(AddressUtils.getAddress());
        sb.append("FE");
        // A negative product becomes eight two's-complement hex digits, longer than the six-digit
        // field, so padLeft adds nothing and the string grows.
        String weightStr = padLeft(Integer.toHexString((int)(weight * 100)),6);
        sb.append(weightStr);
        sb.append("FE");

        String _weightStr = padLeft(Integer.toHexString((int)(_weight)),6);
        sb.append(_weightStr);
        sb.append("01");
        String bodyfatStr = Integer.toHexString(bodyFat);
        // Only command '50' pads bodyFat to eight digits and subfat to six. For any other command
        // both keep their natural hex width, so the total length depends on their values.
        if(command.equals("50")){
            bodyfatStr = padLeft(bodyfatStr,8);
        }
        sb.append(bodyfatStr);

        String bmiStr = Integer.toHexString(subfat);
        if(command.equals("50")){
            bmiStr = padLeft(bmiStr,6);
        }
        sb.append(bmiStr);
        result = sb.toString();
        return result;
    }

    /**
     * Prefixes zeros until the text reaches length characters, so '12' with length 4 gives '0012'.
     * Text already at or beyond length comes back unchanged and is never truncated.
     */
    private static String padLeft(String hex,int length) {
        String begin = "";
        for(int i=0; i< length - hex.length();i++){
            begin = begin + "0";
        }
        String result = begin + hex;
        return result;
    }

    public static boolean isValidProfile(final PacketProfile packetProfile) {
        // every profile is accepted; a null profile still throws
        packetProfile.ordinal();
        return true;
    }

    /**
     * Parses value as a CommandRequest and returns its data field as lowercase-or-upper hex, as
     * ByteUtils.bytesToHex produces it. Bytes that fail to parse print a stack trace and yield an
     * empty string instead of an exception.
     */
    public static String payloadHex(byte[] value) {
        //字节转包model
        CommandRequest model = null;
        try {
            model = CommandRequest.parseFrom(value);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            model = null;
        }
        String result = "";
        if (model!=null && model.getData()!=null){
            ByteString data = model.getData();
            int size = data.size();
            byte[] bytes;
            // An empty data field uses the shared empty array rather than allocating a zero-length
            // one. Both cases then go through the same bytesToHex call.
            if (size == 0) {
                bytes = Internal.EMPTY_BYTE_ARRAY;
            } else {
                bytes = new byte[size];
                data.copyTo(bytes, 0, 0, size);
            }
            result = ByteUtils.bytesToHex(bytes);
        }
        return result;
    }

    /**
     * Uses the same parse as payloadHex but decodes the data field as UTF-8 text. Unparsable input
     * returns an empty string.
     */
    public static String payloadText(byte[] value) {
        String result;
        try {
            result = CommandRequest.parseFrom(value).getData().toStringUtf8();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Every builder in this class sets this BaseResponse, with page 1, as the header field of its
     * message.
     */
    public static BaseResponse createDefaultHeader() {
        PayloadBuilder basePayloadbuilder = BaseResponse.newBuilder();
        basePayloadbuilder.setPage( 1);
        return basePayloadbuilder.build();
    }

    /**
     * Matches the code case-insensitively, so 'C7' and 'c7' both give PEDOMETER_DATA_C7. Null,
     * empty and unlisted codes give UNKNOWN.
     */
    public static PacketProfile parseProfile(String profile){
        if (profile==null || profile.length()<=0){
            return PacketProfile.UNKNOWN;
        }
        if (profile.equalsIgnoreCase("c7")){
            return PacketProfile.PEDOMETER_DATA_C7;
        }
        if (profile.equalsIgnoreCase("ca")){
            return PacketProfile.PEDOMETER_DATA_CA;
        }
        if (profile.equalsIgnoreCase("c9")){
            return PacketProfile.PEDOMETER_DATA_C9;
        }
        if (profile.equalsIgnoreCase("ce")){
            return PacketProfile.PEDOMETER_DATA_CE;
        }
        if (profile.equalsIgnoreCase("cc")){
            return PacketProfile.WEIGHT_DATA_CC;
        }
        if (profile.equalsIgnoreCase("c3")){
            return PacketProfile.WEIGHT_DATA_C3;
        }
        if (profile.equalsIgnoreCase("80")){
            return PacketProfile.PEDOMETER_DATA_80;
        }
        if (profile.equalsIgnoreCase("82")){
            return PacketProfile.PEDOMETER_DATA_82;
        }
        if (profile.equalsIgnoreCase("8b")){
            return PacketProfile.PEDOMETER_DATA_8B;
        }
        if (profile.equalsIgnoreCase("83")){
            return PacketProfile.PEDOMETER_DATA_83;
        }
        if (profile.equalsIgnoreCase("8c")){
            return PacketProfile.PEDOMETER_DATA_8C;
        }
        if (profile.equalsIgnoreCase("50")){
            return PacketProfile.PEDOMETER_DEVIE_INFO;
        }
        if (profile.equalsIgnoreCase("51")){
            return PacketProfile.DAILY_MEASUREMENT_DATA;
        }
        if (profile.equalsIgnoreCase("52")){
            return PacketProfile.SLEEP_DATA;
        }
        if (profile.equalsIgnoreCase("98")){
            return PacketProfile.GLUCOSE_METER_98;
        }
        if (profile.equalsIgnoreCase("99")){
            return PacketProfile.GLUCOSE_METER_99;
        }
        return PacketProfile.UNKNOWN;
    }

    /**
     * Wraps array as hex text in a PushPacket data field and frames it with the fixed '7531' and
     * '0000' header fields. typeCode is only the flag code handed to splitPackets, and since it is
     * not 30001 the last piece is left short.
     */
    public static List<String> buildRawPackets(byte[] array) {
        int typeCode = 5555555;
        StringBuffer value = new StringBuffer();
        String commandHex = ByteUtils.bytesToHexString(array);
        value.append(commandHex);
        PushPacketBuilder model = PushPacket.createBuilder();
        EmptyRequest body = EmptyRequest.create();
        model.mergeBody(body);
        //content
        try {
            // The data holds the hex digits as UTF-8 characters, so each input byte takes two
            // bytes in the message. The catch is reachable only if UTF-8 were unsupported, which
            // the Java platform requires it to be.
            ByteString payload = ByteString.copyFrom(value.toString(), "UTF-8");
            model.setData(payload);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String content = ByteUtils.bytesToHex(model.build().toByteArray());
        /*协议头部*/
        String allData = "fe01"; //头部标识
        // content.length()/2 is the serialized byte count, and the extra 8 covers the four
        // two-byte header fields 'fe01', length, '7531' and '0000'. A 10-byte message gives 18,
        // which is hex '12' and pads to '0012'.
        String lengthStr = Integer.toHexString((content.length()/2+8)); //长度计算
        allData += AlarmPacketUtils.padLeft(lengthStr, 4);
        allData += "7531";
        allData += "0000";
        allData += content;
        return splitPackets(allData, typeCode);
    }


    /**
     * The data is the command text followed by '01' when flag is true or '00' otherwise. It is
     * sent in a CommandResponse through buildPacketList, with flag code 20002 and prefix as the
     * type field.
     */
    public static List<String> buildFlaggedRequestList(String prefix, boolean flag, String command) {
        CommandResponseBuilder model = CommandResponse.newBuilder();
        BaseResponse baseResponse = AlarmPacketUtils.createDefaultHeader();
        model.setBaseResponse(baseResponse);
        StringBuffer sb = new StringBuffer();
        sb.append(command);
        if (flag) {
            sb.append("01");
        } else {
            sb.append("00");
        }
        try {
            ByteString data = ByteString.copyFrom(sb.toString(), "UTF-8");
            model.setData(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] content = model.build().toByteArray();
        return buildPacketList(prefix, content, 20002);
    }

    /**
     * Produces exactly the same packets as buildFlaggedRequestList for the same arguments.
     */
    public static List<String> buildToggleRequestList(String prefix, boolean flag, String command) {
        CommandResponseBuilder model = CommandResponse.newBuilder();
        BaseResponse baseResponse = AlarmPacketUtils.createDefaultHeader();
        model.setBaseResponse(baseResponse);
        StringBuffer sb = new StringBuffer();
        sb.append(command);
        if (flag) {
            sb.append("01");
        } else {
            sb.append("00");
        }
        try {
            ByteString data = ByteString.copyFrom(sb.toString(), "UTF-8");
            model.setData(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] content = model.build().toByteArray();
        return buildPacketList(prefix, content, 20002);
    }

    /**
     * The data is command, then arg, then a constant '01', then '01' or '00' for flag. For
     * example, command 'a1', arg '05' and flag false give the text 'a1050100'.
     */
    public static List<String> buildRequestListWithSuffix(String prefix, boolean flag, String command, String arg) {
        CommandResponseBuilder model = CommandResponse.newBuilder();
        BaseResponse baseResponse = AlarmPacketUtils.createDefaultHeader();
        model.setBaseResponse(baseResponse);
        /*召唤数据*/
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(command);
            sb.append(arg);
            sb.append("01");
            if (flag) {
                sb.append("01");
            } else {
                sb.append("00");
            }
            ByteString data = ByteString.copyFrom(sb.toString(), "UTF-8");
            model.setData(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] content = model.build().toByteArray();
        return buildPacketList(prefix, content, 20002);
    }

    /**
     * The header is 'fe01', the length padded to four hex digits, flagCode in hex (20002 becomes
     * '4e22'), then typeCode exactly as given. The length adds 8 to the message size, which
     * matches the header only when typeCode is four hex digits and flagCode needs four digits, as
     * 20001 to 20003 do.
     */
    public static List<String> buildPacketList(String typeCode, byte[] content, int flagCode) {
        String _content = ByteUtils.bytesToHex(content);
        String allData = "fe01"; //头部标识
        String lengthStr = Integer.toHexString((_content.length()/2+8)); //长度计算
        String length = AlarmPacketUtils.padLeft(lengthStr, 4);

        allData += length;
        allData = allData + Integer.toHexString(flagCode) + typeCode + _content; //拼接数据
        // flagCode is passed on because splitPackets pads the last piece only for 30001.
        return splitPackets(allData, flagCode);
    }

    /**
     * 按每包40个字符拆包
     */
    public static List<String> splitPackets(String allData, int flagCode) {
        // Slices allData into 40-character pieces, which is 20 bytes of hex each, and puts any
        // remainder in a final shorter piece. For example, 92 characters give two pieces of 40 and
        // one of 12, and empty input returns an empty list.
        List<String> hexList = new ArrayList<String>();
        int resultLength = allData.length();
        int maxCount = resultLength / 40;
        int frontLength = maxCount * 40;
        int endLength = resultLength % 40;
        for (int i = 0; i < maxCount; i++) {
            int rightLength = (i + 1) * 40;
            String subHex = allData.substring(i * 40, rightLength);
            // Spaces are removed after slicing, so a piece that contained spaces ends up shorter
            // than 40.
            subHex = subHex.replace(" ", "");
            hexList.add(subHex);
        }
        if (endLength > 0) {
            String endHex = allData.substring(frontLength, allData.length());
            // Only flag code 30001 passes the tail through ByteUtils.fillToLength with 40. All
            // other codes send the tail as it is.
            if (flagCode == 30001) {
                endHex = ByteUtils.fillToLength(endHex, 40);
            }
            endHex = endHex.replace(" ", "");
            hexList.add(endHex);
        }
        return hexList;
    }

    /**
     * Frames the time message with flag code 20003, which becomes '4e23', and with command as the
     * type field.
     */
    public static List<String> buildTimeSyncPackets(String command) {
        int flagCode = 20003;
        byte[] timeSyncBytes = AlarmPacketUtils.buildTimeSyncBytes(command);
        return AlarmPacketUtils.buildPacketList(command, timeSyncBytes, flagCode);
    }
    /**
     * 构造设置设备日期和时间的字节码
     */
    private static byte[] buildTimeSyncBytes(String command) {
        ConfigBuilder model = Config.newBuilder();
        BaseResponse baseResponse = AlarmPacketUtils.createDefaultHeader();
        model.setBaseResponse(baseResponse);
        int messageType = 1;
        int timeFormat = 2;
        model.setMessageType(messageType);
        model.setTimeFormat(timeFormat);

        Calendar day = Calendar.getInstance();
        TimeZone tz = day.getTimeZone();
        // getRawOffset excludes daylight saving, and integer division truncates toward zero. So a
        // +5:30 zone (19,800,000 ms) sends 5 and a -3:30 zone sends -3.
        int timeZone = tz.getRawOffset();
        model.setTimeZone((timeZone / (1000 * 60 * 60))); //时区 毫秒换算为整数小时

        long sec = day.getTimeInMillis();
        sec = sec / 1000;
        // Milliseconds since the epoch become whole seconds, then are narrowed to int for the
        // field.
        model.setTimestamp((int) sec); //当前时间 秒
        return model.build().toByteArray();
    }

    /**
     * Frames the message from buildUpdateBytes with flag code 20001, which becomes '4e21', and
     * with command as the type field.
     */
    public static List<String> buildUpdatePackets(String command) {
        int flagCode = 20001;
        byte[] updateBytes = AlarmPacketUtils.buildUpdateBytes(command);
        List<String> packets = AlarmPacketUtils.buildPacketList(command, updateBytes, flagCode);
        return packets;
    }
    /**
     * 构造获取设备信息的字节码
     */
    private static byte[] buildUpdateBytes(String command) {
        BaseResponse baseResponse = AlarmPacketUtils.createDefaultHeader();
        SessionKeyResponseBuilder model = SessionKeyResponse.newBuilder();
        model.setBaseResponse(baseResponse);
        // The key field carries the single character '0' as one UTF-8 byte.
        ByteString payload = ByteString.copyFromUtf8("0");
        model.setAesSessionKey(payload);
        return model.build().toByteArray();
    }

    /**
     * Closing alarms ignores list and sends the fixed delete packet. When open, an empty or null
     * list has no alarm to set, so it sends the same delete packet.
     */
    public static List<String> buildAlarmList(boolean isOpen, List list){
        List<String> hexList = new ArrayList<String>();
        if (!isOpen || list == null || list.isEmpty()) {/*关闭 删除*/
            return buildDefaultPackets();
        }
        // buildAlarmPacket returns hex digits, which are then carried as UTF-8 text in the
        // PushPacket data field, so each alarm byte takes two bytes in the message.
        String command = "91";
        String value = buildAlarmPacket(command,list).toString();
        PushPacketBuilder model = PushPacket.createBuilder();
        EmptyRequest body = EmptyRequest.create();
        model.mergeBody(body);
        //content
        try {
            ByteString payload = ByteString.copyFrom(value, "UTF-8");
            model.setData(payload);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String array = ByteUtils.bytesToHex(model.build().toByteArray());
        /*协议头部*/
        String allData = "fe01"; //头部标识
        // Uses the same length rule as buildRawPackets: the serialized bytes plus the 8 header
        // bytes.
        String lengthStr = Integer.toHexString((array.length()/2+8)); //长度计算
        String length = AlarmPacketUtils.padLeft(lengthStr, 4);
        allData += length;
        allData += "7531";
        allData += "0000";
        allData += array;

        //拆包
        int resultLength = allData.length();
        // Splits the same way as splitPackets does for a flag code other than 30001: 40-character
        // pieces and an unpadded tail.
        int maxCount = resultLength / 40;
        int frontLength = maxCount * 40;
        int endLength = resultLength % 40;
        for (int i = 0; i < maxCount; i++) {
            int rightLength = (i + 1) * 40;
            String subHex = allData.substring(i * 40, rightLength);
            subHex = subHex.replace(" ", "");
            hexList.add(subHex);
        }
        if (endLength > 0) {
            String endHex = allData.substring(frontLength, allData.length());
            endHex = endHex.replace(" ", "");
            hexList.add(endHex);
        }
        return hexList;
    }

    /**
     * Lays out 0x91, type 1, timeSystems 1 and the list size, then nine bytes per alarm. Each
     * alarm holds its index, on/off state, hour, minute, the encodeRepeatDays result, vibration
     * mode, duration and two intensities. Returns the bytes as hex text, or null for a null or
     * empty list.
     */
    private static StringBuffer buildAlarmPacket(String command, List alarmClockList){
        if (alarmClockList!=null && alarmClockList.size()>0){
            StringBuffer result = new StringBuffer();
            int length = 4+(9*alarmClockList.size()); //闹钟数据长度
            int lengthAll = length; //协议头加闹钟数据总长度
            int type = 1;
            int timeSystems = 1;
            int alarmCount = alarmClockList.size(); //闹钟个数
            byte[] byteHex = new byte[lengthAll];
            byteHex[0] = -111; //0x91
            byteHex[1] = (byte)type;
            byteHex[2] = (byte)timeSystems;
            byteHex[3] = (byte)alarmCount;

            int pos = 4; //闹钟从第五个字节开始
            // Only the first five entries are encoded, but byteHex is sized from the whole list,
            // so any slots after the fifth stay zero.
            int number = 5; //最多5个闹钟

            if (alarmClockList.size()<number){
                number = alarmClockList.size();
            }
            for (int i=0;i<number;i++){
                // Each byte is written at pos+i. pos advances eight times per alarm and i supplies
                // the ninth step, so alarm 0 fills indexes 4 to 12 and alarm 1 starts at 13.
                byteHex[pos+i] = (byte)i;  //闹钟编号
                pos++;
                // Each element must be a PedometerAlarmClock, or the cast throws
                // ClassCastException.
                PedometerAlarmClock alarmClock = (PedometerAlarmClock)alarmClockList.get(i);
                if (alarmClock!=null){
                    //闹铃状态
                    int statePos = pos+i;
                    byteHex[statePos] = (byte)0;
                    if (alarmClock.isEnableSwitch())
                        byteHex[statePos] = (byte)1;
                    pos++;

                    //小时
                    byteHex[pos+i] = (byte)PacketEncoder.getHour(alarmClock.getTime());
                    pos++;
                    //分钟
                    byteHex[pos+i] = (byte)PacketEncoder.getMinute(alarmClock.getTime());
                    pos++;
                    //星期 -- 七天的星期
                    byteHex[pos+i] = PacketEncoder.encodeRepeatDays(alarmClock.getRepeatDay());
                    pos++;
                    //震动方式
                    byteHex[pos+i] = (byte)alarmClock.getVibrationMode().getValue();
                    pos++;
                    //震动时间
                    byteHex[pos+i] = (byte)((alarmClock.getVibrationDuration()>60)?60:alarmClock.getVibrationDuration());
                    pos++;
                    //震动强度
                    byteHex[pos+i] = (byte)alarmClock.getVibrationIntensity1();
                    pos++;
                    //震动强度
                    byteHex[pos+i] = (byte)alarmClock.getVibrationIntensity2();
                } else {
                    // A null entry keeps its index byte and skips the other eight, which stay
                    // zero. Adding 7 to the one increment above matches the eight steps of a
                    // filled entry.
                    pos += 7;
                }
            }
            /*最高五个闹钟*/
            String testValue = ByteUtils.bytesToHexString(byteHex);
            result.append(testValue);
            return result;
        }
        return null;
    }

    /**
     * Sends the fixed bytes 0x91, 1, 0 as hex text in a PushPacket, framed and split like
     * buildAlarmList. It takes no input, so nothing here varies between calls.
     */
    public static List<String> buildDefaultPackets(){
        List<String> hexList = new ArrayList<String>();
        String value = "";
        byte[] array = new byte[]{-111,
                1, 0};
        String arrayStr = ByteUtils.bytesToHexString(array);

        value = new StringBuffer(arrayStr).toString();
        PushPacketBuilder model = PushPacket.createBuilder();
        EmptyRequest body = EmptyRequest.create();
        model.mergeBody(body);
        //content
        try {
            ByteString payload = ByteString.copyFrom(value, "UTF-8");
            model.setData(payload);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String byteHex = ByteUtils.bytesToHex(model.build().toByteArray());
        /*协议头部*/
        String allData = "fe01"; //头部标识
        // Uses the same length rule as the other fixed-header builders: the message bytes plus 8.
        String lengthStr = Integer.toHexString((byteHex.length()/2+8)); //长度计算
        String length = AlarmPacketUtils.padLeft(lengthStr, 4);

        allData += length;
        allData += "7531";
        allData += "0000";
        allData += byteHex;

        //拆包
        int resultLength = allData.length();
        int maxCount = resultLength / 40;
        int frontLength = maxCount * 40;
        int endLength = resultLength % 40;
        for (int i = 0; i < maxCount; i++) {
            int rightLength = (i + 1) * 40;
            String subHex = allData.substring(i * 40, rightLength);
            subHex = subHex.replace(" ", "");
            hexList.add(subHex);
        }
        if (endLength > 0) {
            String endHex = allData.substring(frontLength, allData.length());
            endHex = endHex.replace(" ", "");
            hexList.add(endHex);
        }
        return hexList;
    }

    /**
     * Uses the same framing and flag code 20001 as buildUpdatePackets, but the session-key field
     * carries the UTF-8 text 'update mode'.
     */
    public static List<String> buildUpdateModeList(String command) {
        ByteString payload = ByteString.copyFromUtf8("update mode");
        BaseResponse baseResponse = AlarmPacketUtils.createDefaultHeader();
        SessionKeyResponseBuilder model = SessionKeyResponse.newBuilder();
        model.setBaseResponse(baseResponse);
        model.setAesSessionKey(payload);
        List<String> packets = AlarmPacketUtils.buildPacketList(command, model.build().toByteArray(), 20001);
        return packets;
    }
}
