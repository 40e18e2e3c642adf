/*
 * Recognises commands the device sends on its own by their three-byte head, then forwards the
 * decoded values to the SportListener objects in BleManager.stepCallbacks. parse must run first:
 * it resets deviceCommand to NONE, sets it from the head, and then hands the packet to the base
 * parse. canParse and parseData both read that stored command, so the field carries the decision
 * for the current packet only. Sport and SOS data reach only the first non-null listener; the
 * other commands reach every non-null listener. Every result is marked as not sent by the device.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import ble.ota.BleManager;
import app.log.AppLogger;
import app.device.model.SportInfo;
import app.ble.command.BleCommands;
import app.ble.parser.listener.SportListener;
import app.util2.HexUtil;
import app.util.AppUtils;

import java.util.Arrays;

public class DeviceCallbackHandler extends BasePacketParser {
    /**
     * Each head below is built in the static block as bytes 85 and 3 followed by a distinguishing
     * third byte. SOS_CODE alone carries a fourth byte.
     */
    public static final byte[] CALL_CODE;
    public static final byte[] CALL_DELAY_CODE;
    public static final byte[] CONTROL_SPORT_CODE;
    public static final byte[] DIAL_INSTALL_CODE;
    public static final byte[] FIND_PHONE_CODE;
    public static final byte[] LOCATION_CODE;
    public static final byte[] MUSIC_CODE;
    /**
     * This code is 4 bytes long, but byte 3 of a packet is the high length byte, so parse compares
     * only its first three bytes with the 3-byte head.
     */
    public static final byte[] SOS_CODE;
    public static final byte[] SPORT_CONTROL_CODE;
    public static final byte[] SPORT_STATE_CODE;
    /**
     * Set by parse for the current packet and read by canParse and parseData. NONE means no head
     * matched.
     */
    public DeviceCommand deviceCommand;

    //设备命令
    public enum DeviceCommand {
        /**
         * Each constant except NONE is selected by one head comparison in parse. NONE means the
         * packet is not handled here.
         */
        CMD_CONTROL_SPORT,
        CMD_CONTROL_CALL,
        CMD_CONTROL_CALL_DELAY,
        CMD_CONTROL_SOS,
        CMD_CONTROL_MUSIC,
        CMD_CONTROL_FIND_PHONE,
        CMD_LOCATION,
        CMD_SPORT_CONTROL,
        CMD_SPORT_STATE,
        CMD_SYSTEM_STATUS,
        CMD_DIAL_INSTALL_PROGRESS,
        NONE;

        DeviceCommand() {
        }
    }

    public DeviceCallbackHandler(BasePacketParser next) {
        super(next);
        this.deviceCommand = DeviceCommand.NONE;
    }

    static {
        // The third bytes used are 1, 18, 3, 4, 5, 10, 6, 16, 15 and 21. They are all distinct, so
        // at most one of these local heads can match a packet.
        byte[] controlSport = new byte[3];
        controlSport[0] = 85;
        controlSport[1] = 3;
        controlSport[2] = 1;
        CONTROL_SPORT_CODE = controlSport;
        byte[] sportControl = new byte[3];
        sportControl[0] = 85;
        sportControl[1] = 3;
        sportControl[2] = 18;
        SPORT_CONTROL_CODE = sportControl;
        byte[] call = new byte[3];
        call[0] = 85;
        call[1] = 3;
        call[2] = 3;
        CALL_CODE = call;
        byte[] callDelay = new byte[3];
        callDelay[0] = 85;
        callDelay[1] = 3;
        callDelay[2] = 4;
        CALL_DELAY_CODE = callDelay;
        byte[] sos = new byte[4];
        sos[0] = 85;
        sos[1] = 3;
        sos[2] = 5;
        sos[3] = 10;
        SOS_CODE = sos;
        byte[] music = new byte[3];
        music[0] = 85;
        music[1] = 3;
        // 0x0a 音乐控制
        music[2] = 10;
        MUSIC_CODE = music;
        byte[] findPhone = new byte[3];
        findPhone[0] = 85;
        findPhone[1] = 3;
        findPhone[2] = 6;
        FIND_PHONE_CODE = findPhone;
        byte[] location = new byte[3];
        location[0] = 85;
        location[1] = 3;
        location[2] = 16;
        LOCATION_CODE = location;
        byte[] sportState = new byte[3];
        sportState[0] = 85;
        sportState[1] = 3;
        sportState[2] = 15;
        SPORT_STATE_CODE = sportState;
        byte[] dialInstall = new byte[3];
        dialInstall[0] = 85;
        dialInstall[1] = 3;
        dialInstall[2] = 21;
        DIAL_INSTALL_CODE = dialInstall;
    }

    @Override
    public HandlerBleDataResult parse(byte[] data) {
        // Only the first three bytes are compared. Arrays.copyOf pads a one- or two-byte packet
        // with zeros, so it compares without an index error; a null packet throws.
        byte[] buff = Arrays.copyOf(data, CONTROL_SPORT_CODE.length);
        DeviceCommand newBuilderFromString = DeviceCommand.NONE;
        // Resetting first means a packet whose head matches nothing leaves canParse false, instead
        // of keeping the previous packet's command.
        this.deviceCommand = newBuilderFromString;
        if (Arrays.equals(buff, CONTROL_SPORT_CODE)) {
            //控制 运动模式 消息通知
            this.deviceCommand = DeviceCommand.CMD_CONTROL_SPORT;
        }
        if (Arrays.equals(buff, CALL_CODE)) {
            //控制电话
            this.deviceCommand = DeviceCommand.CMD_CONTROL_CALL;
        }
        if (Arrays.equals(buff, CALL_DELAY_CODE)) {
            //控制电话延时
            this.deviceCommand = DeviceCommand.CMD_CONTROL_CALL_DELAY;
        }
        if (Arrays.equals(buff, Arrays.copyOf(SOS_CODE, buff.length))) {
            //手机SOS控制
            this.deviceCommand = DeviceCommand.CMD_CONTROL_SOS;
        }
        // 55 03 0A lands here; the SOS check above matches 55 03 05.
        if (Arrays.equals(buff, MUSIC_CODE)) {
            this.deviceCommand = DeviceCommand.CMD_CONTROL_MUSIC;
        }
        if (Arrays.equals(buff, FIND_PHONE_CODE)) {
            //设备寻找手机
            this.deviceCommand = DeviceCommand.CMD_CONTROL_FIND_PHONE;
        }
        if (Arrays.equals(buff, LOCATION_CODE)) {
            this.deviceCommand = DeviceCommand.CMD_LOCATION;
        }
        if (Arrays.equals(buff, SPORT_CONTROL_CODE)) {
            this.deviceCommand = DeviceCommand.CMD_SPORT_CONTROL;
        }
        if (Arrays.equals(buff, SPORT_STATE_CODE)) {
            this.deviceCommand = DeviceCommand.CMD_SPORT_STATE;
        }
        // The checks are not exclusive, so if BleCommands.SYSTEM_STATUS equals one of the heads
        // above, this later assignment wins. The dial-install check after it would in turn win
        // over both.
        if (Arrays.equals(buff, BleCommands.SYSTEM_STATUS)) {
            this.deviceCommand = DeviceCommand.CMD_SYSTEM_STATUS;
        }
        if (Arrays.equals(buff, DIAL_INSTALL_CODE)) {
            this.deviceCommand = DeviceCommand.CMD_DIAL_INSTALL_PROGRESS;
        }
        // The command is decided before the base parse runs, so canParse and parseData see this
        // packet's value.
        return super.parse(data);
    }

    @Override
    public boolean canParse() {
        // True only when parse matched one of the heads.
        return this.deviceCommand != DeviceCommand.NONE;
    }

    @Override
    public HandlerBleDataResult parseData(byte[] data) {
        // The logged size counts every entry in stepCallbacks, including null entries that the
        // loops below skip.
        AppLogger.logTagInfo(BleConstants.TAG, AppUtils.newBuilderFromString("设备主动命令..getDeviceCallbacks:").append(BleManager.stepCallbacks.size()).toString(), false);
        switch (this.deviceCommand) {
            case CMD_CONTROL_SPORT:
                // Sport notice layout: hour, minute and second at bytes 8 to 10 and state at byte
                // 11. All are read as signed bytes from data rather than rawData.
                SportInfo sportInfo = new SportInfo();
                sportInfo.hour = data[8];
                sportInfo.min = data[9];
                sportInfo.second = data[10];
                sportInfo.state = data[11];
                for (SportListener itemSport : BleManager.stepCallbacks) {
                    if (itemSport != null) {
                        AppLogger.logTagInfo(BleConstants.TAG, itemSport + ",sport:" + sportInfo.toString(), false);
                        itemSport.onSportInfo(sportInfo);
                        // only the first listener is notified
                        break;
                    }
                }
                break;
            case CMD_CONTROL_CALL:
            case CMD_CONTROL_CALL_DELAY:
            case CMD_CONTROL_MUSIC:
            case CMD_CONTROL_FIND_PHONE:
            case CMD_LOCATION:
            case CMD_SYSTEM_STATUS:
            case CMD_DIAL_INSTALL_PROGRESS:
                // Each of these commands passes rawData[7] (music also passes rawData[8]) to one
                // listener method. Unlike the sport cases, the loop does not stop after a call, so
                // every non-null listener is told.
                DeviceCommand command = this.deviceCommand;
                for (SportListener itemSport2 : BleManager.stepCallbacks) {
                    if (itemSport2 != null) {
                        switch (command) {
                            case CMD_CONTROL_CALL:
                                itemSport2.onCallControl(this.rawData[7]);
                                break;
                            case CMD_CONTROL_CALL_DELAY:
                                itemSport2.onCallDelay(this.rawData[7]);
                                break;
                            case CMD_CONTROL_MUSIC:
                                itemSport2.onMusicControl(this.rawData[7], this.rawData[8]);
                                break;
                            case CMD_CONTROL_FIND_PHONE:
                                itemSport2.onFindPhone(this.rawData[7]);
                                break;
                            case CMD_LOCATION:
                                AppLogger.logTagInfo(BleConstants.TAG, AppUtils.newBuilderFromString("location:").append(this.rawData[7]).append(",").append(itemSport2.toString()).toString(), false);
                                itemSport2.onLocation(this.rawData[7]);
                                break;
                            case CMD_SYSTEM_STATUS:
                                itemSport2.onSystemStatus(this.rawData[7]);
                                break;
                            case CMD_DIAL_INSTALL_PROGRESS:
                                itemSport2.onDialInstallProgress(this.rawData[7]);
                                // The progress byte is cast to int for the log, so values above
                                // 127 show as negative; for example, byte 0xC8 logs as -56.
                                AppLogger.logTagInfo(BleConstants.TAG, "表盘转圈同步进度：" + (int) this.rawData[7], false);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case CMD_CONTROL_SOS:
                for (SportListener itemDeviceCallbackImpl : BleManager.stepCallbacks) {
                    if (itemDeviceCallbackImpl != null) {
                        // Two 4-byte values are read from bytes 8–11 and 12–15 through
                        // HexUtil.bytesToIntFromHex. copyOfRange pads missing bytes with zeros, so
                        // a packet of 12 to 15 bytes still yields values. A packet shorter than 12
                        // bytes throws.
                        byte[] firstBytes = Arrays.copyOfRange(data, 8, 12);
                        byte[] secondBytes = Arrays.copyOfRange(data, 12, 16);
                        itemDeviceCallbackImpl.onSos(HexUtil.bytesToIntFromHex(firstBytes), HexUtil.bytesToIntFromHex(secondBytes));
                        // only the first listener is notified
                        break;
                    }
                }
                break;
            case CMD_SPORT_CONTROL:
                this.index = 7;
                SportInfo sportInfo2 = new SportInfo();
                this.index++;
                // Layout: startBy at byte 7; hour, minute and second at 8–10; then state,
                // sportType and gpsState at 11–13. The masked fields are read as 0–255, while the
                // time fields stay signed. The index increments track the position, but every read
                // uses a fixed offset.
                sportInfo2.startBy = data[7] & 0xff;
                this.index++;
                sportInfo2.hour = data[8];
                this.index++;
                sportInfo2.min = data[9];
                this.index++;
                sportInfo2.second = data[10];
                this.index++;
                sportInfo2.state = data[11] & 0xff;
                this.index++;
                sportInfo2.sportType = data[12] & 0xff;
                this.index++;
                sportInfo2.gpsState = data[13] & 0xff;
                for (SportListener itemSport3 : BleManager.stepCallbacks) {
                    if (itemSport3 != null) {
                        AppLogger.logTagInfo(BleConstants.TAG, itemSport3 + ",sport2:" + sportInfo2.toString(), false);
                        itemSport3.onSportInfo(sportInfo2);
                        // only the first listener is notified
                        break;
                    }
                }
                break;
            case CMD_SPORT_STATE:
                SportInfo sportInfo3 = new SportInfo();
                // The sport state packet carries only the state at byte 7 and the sport type at
                // byte 8, both read signed.
                sportInfo3.state = data[7];
                sportInfo3.sportType = data[8];
                for (SportListener itemSport4 : BleManager.stepCallbacks) {
                    if (itemSport4 != null) {
                        AppLogger.logTagInfo(BleConstants.TAG, itemSport4 + ",sportInfo3:" + sportInfo3.toString(), false);
                        itemSport4.onSportInfo(sportInfo3);
                        // only the first listener is notified
                        break;
                    }
                }
                break;
            case NONE:
                break;
        }
        // Every branch, including NONE, ends by marking the result as not sent by the device.
        this.result.isSendByDevice = false;
        return this.result;
    }

}
