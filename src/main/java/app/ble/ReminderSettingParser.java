/*
 * Parses reminder-settings replies, accepted when command is 5, into a model chosen by the signed
 * type value and stored in a fresh HandlerBleDataResult. Fields are read from fixed positions in
 * rawData starting at index 7, and recData is not read.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.log.Logger;
import app.device.model.DontDisturb;
import app.device.model.LongSit;
import app.device.model.MsgSetState;
import app.device.model.MsgState;
import app.device.model.WashHand;
import app.device.model.Water;
import app.device.model.WonmanHealth;
import app.util2.HexUtil;

public class ReminderSettingParser extends BasePacketParser {
    public ReminderSettingParser(BasePacketParser parent) {
        super(parent);
    }

    @Override
    public boolean canParse() {
        return command == 5;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] recData) {
        Logger.debug("提醒设置命令..");
        result = new HandlerBleDataResult();
        // type is compared as a signed byte, so case -61 matches the byte 0xC3.
        switch (type) {
            case -61:
                // Wash-hand and water reminders share a layout: bytes 7–13 hold start hour, start
                // minute, end hour, end minute, interval, count and state.
                WashHand washHand = new WashHand();
                washHand.startHour = rawData[7];
                washHand.startMinute = rawData[8];
                washHand.endHour = rawData[9];
                washHand.endMinute = rawData[10];
                washHand.inteval = rawData[11];
                washHand.count = rawData[12];
                washHand.state = rawData[13];
                result.data = washHand;
                break;
            case -62:
                // The index assignments only track position; values are read at literal offsets,
                // state at 7 and then the start and end times at 8 to 11.
                DontDisturb disturb = new DontDisturb();
                result.data = disturb;
                DontDisturb disturb1 = disturb;
                index = 7;
                byte[] bytes = rawData;
                index = 8;
                disturb1.state = bytes[7];
                index = 9;
                disturb1.startHour = rawData[8];
                index = 10;
                disturb1.startMinute = rawData[9];
                index = 11;
                disturb1.endHour = rawData[10];
                index = 12;
                disturb1.endMinute = rawData[11];
                break;
            case -60:
                Water water = new Water();
                water.startHour = rawData[7];
                water.startMinute = rawData[8];
                water.endHour = rawData[9];
                water.endMinute = rawData[10];
                water.inteval = rawData[11];
                water.count = rawData[12];
                water.state = rawData[13];
                result.data = water;
                break;
            case -59:
                // Three bitmask bytes at offsets 7, 8 and 9 each supply eight app switches, taken
                // from bits[0] to bits[7] in the order HexUtil.byteToBits returns them.
                MsgState msgState = new MsgState();
                index = 7;
                byte[] rd = rawData;
                index = 8;
                // index is 8 here, so index - 1 reads byte 7. The next two reads use index++,
                // taking bytes 8 and 9 and leaving index at 10.
                byte[] bytes1 = HexUtil.byteToBits(rd[index - 1]);
                // A switch is on only when its bit equals 1: bits 0,0,0,0,1,0,0,1 turn on wechat
                // and call.
                msgState.linkedin = bytes1[0] == 1;
                msgState.twitter = bytes1[1] == 1;
                msgState.messenger = bytes1[2] == 1;
                msgState.whatsapp = bytes1[3] == 1;
                msgState.wechat = bytes1[4] == 1;
                msgState.qq = bytes1[5] == 1;
                msgState.msg = bytes1[6] == 1;
                msgState.call = bytes1[7] == 1;
                byte[] bytes2 = HexUtil.byteToBits(rawData[index++]);
                msgState.viber = bytes2[0] == 1;
                msgState.calenddar = bytes2[1] == 1;
                msgState.email = bytes2[2] == 1;
                msgState.dingding = bytes2[3] == 1;
                msgState.wechat2 = bytes2[4] == 1;
                msgState.line = bytes2[5] == 1;
                msgState.facebook = bytes2[6] == 1;
                msgState.instargram = bytes2[7] == 1;
                byte[] bytes3 = HexUtil.byteToBits(rawData[index++]);
                msgState.gmail = bytes3[0] == 1;
                msgState.tiktok = bytes3[1] == 1;
                msgState.pinterest = bytes3[2] == 1;
                msgState.youtube = bytes3[3] == 1;
                msgState.snapchat = bytes3[4] == 1;
                msgState.tumblr = bytes3[5] == 1;
                msgState.kakaotalk = bytes3[6] == 1;
                msgState.skype = bytes3[7] == 1;
                result.data = msgState;
                break;
            case -58:
                // Ten single bytes from offsets 7 to 16 fill the fields in order, ending with
                // state at 16.
                WonmanHealth wonmanHealth = new WonmanHealth();
                wonmanHealth.preDay = rawData[7];
                wonmanHealth.preDay2 = rawData[8];
                wonmanHealth.hour = rawData[9];
                wonmanHealth.mintune = rawData[10];
                wonmanHealth.length = rawData[11];
                wonmanHealth.weeklength = rawData[12];
                wonmanHealth.lastYear = rawData[13];
                wonmanHealth.lastMonth = rawData[14];
                wonmanHealth.lastDay = rawData[15];
                wonmanHealth.state = rawData[16];
                result.data = wonmanHealth;
                break;
            case -57:
                LongSit longSit = new LongSit();
                longSit.startH = rawData[7];
                longSit.startM = rawData[8];
                longSit.endH = rawData[9];
                longSit.endM = rawData[10];
                longSit.model = rawData[11];
                // If rawData ends before offset 21, arraycopy throws. The exception is printed,
                // and the fields set so far are kept, so a short reply still yields a LongSit.
                try {
                    byte[] temp = new byte[2];
                    // One two-byte buffer is reused; each bitsToInt call reads it before the next
                    // arraycopy overwrites it.
                    System.arraycopy(rawData, 12, temp, 0, 2);
                    longSit.step = HexUtil.bitsToInt(temp);
                    longSit.state = rawData[14];
                    System.arraycopy(rawData, 15, temp, 0, 2);
                    longSit.repeat = HexUtil.bitsToInt(temp);
                    System.arraycopy(rawData, 17, temp, 0, 2);
                    longSit.tipRepeat = HexUtil.bitsToInt(temp);
                    System.arraycopy(rawData, 19, temp, 0, 2);
                    longSit.tipCount = HexUtil.bitsToInt(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.data = longSit;
                break;
            case -56:
                // type comes from byte 7 and state from byte 8, leaving index at 9.
                MsgSetState msgSetState = new MsgSetState();
                index = 7;
                result.data = msgSetState;
                byte[] bytes4 = rawData;
                index = 8;
                msgSetState.type = bytes4[7];
                index = 9;
                msgSetState.state = rawData[8];
                break;
            default:
                // Other type values go to parseSingleValue, and the method returns whatever result
                // holds afterwards.
                parseSingleValue();
                break;
        }
        return result;
    }
}
