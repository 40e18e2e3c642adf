/*
 * Provides byte-level helpers for device command arrays: copying a prefix or the three-byte head
 * of a command, mapping a whole command to a small integer data code, and mapping a command's
 * first three bytes to a short text description. Commands are matched by value with Arrays.equals
 * against constants in BleCommands and a few local ones, so both the length and every byte must
 * agree. The last two methods compare dates taken from parsed data headers with the current local
 * calendar day, so a caller can tell whether the records reach back before today. Every member is
 * static, and no state is kept between calls.
 */
package device.command;

import app.ble.command.BleCommands;
import app.common.CommonUtil;
import app.device.model.HeaderParser;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CommandCodec {

    public static final byte[] AUTH_BIND_CMD = new byte[]{85, 1, 68};//设备端授权绑定设备
    /**
     * Byte-array constants compared by value; under Arrays.equals the three-byte ones can only
     * equal a three-byte input such as the head returned by firstThreeBytes, and the eight-byte
     * ones can only equal an eight-byte input.
     */
    public static final byte[] CMD_B = new byte[]{85, 2, -102};
    public static final byte[] CMD_C = new byte[]{85, 4, -126};
    public static final byte[] CMD_D = new byte[]{85, 4, -125};
    public static final byte[] CMD_E = new byte[]{85, 4, -122};
    public static final byte[] CMD_F = new byte[]{85, 4, -121};
    public static final byte[] CMD_G = new byte[]{85, 4, -124};
    public static final byte[] CMD_H = new byte[]{85, 4, -110};
    public static final byte[] CMD_I = new byte[]{85, 4, -114};
    public static final byte[] CMD_J = new byte[]{85, 4, -63};
    public static final byte[] CMD_K = new byte[]{85, 4, 1, 0, 3, 0, 0, 1};
    public static final byte[] CMD_L = new byte[]{85, 4, 1, 0, 3, 0, 0, 2};
    public static final byte[] CMD_M = new byte[]{85, 4, 1, 0, 3, 0, 0, 3};
    public static final byte[] CMD_N = new byte[]{85, 4, 19, 0, 2, 0, 0, 110};
    public static final byte[] CMD_O = new byte[]{85, 4, 1, 0, 3, 0, 0, 5};
    public static final byte[] CMD_P = new byte[]{85, 4, 1, 0, 3, 0, 0, 8};
    public static final byte[] CMD_Q = new byte[]{85, 4, 65, 0, 3, 0, 0, 100};
    public static final byte[] CMD_R = new byte[]{85, 4, -63, 0, 3, 0, 0, 100};

    /**
     * 将原数组的前length 长度的内容 复制到新数组中，并返回新数组，长度为 length；
     * 原数组不够长时返回全零数组
     *
     * @param src    原数组
     * @param length 复制长度
     * @return 新数组
     */
    public static byte[] copyPrefix(byte[] src, int length) {
        // The new array starts zero-filled, so when src is too short nothing is copied and a
        // zeroed array of the requested size comes back; for example src of length 2 with length 3
        // gives {0, 0, 0}, while src of length 5 with length 3 gives src's first three bytes. A
        // negative length throws NegativeArraySizeException here.
        byte[] dist = new byte[length];
        if (src.length >= length) {
            System.arraycopy(src, 0, dist, 0, length);
        }
        return dist;
    }

    /**
     * 获取命令头, 原数组的前3位，生成一个数组
     *
     * @param cmd 命令
     * @return 命令头
     */
    public static byte[] firstThreeBytes(byte[] cmd) {
        // The caller must pass at least three bytes: arraycopy throws IndexOutOfBoundsException
        // for a shorter array and NullPointerException for null. Unlike copyPrefix, there is no
        // zero-filled fallback.
        byte[] result = new byte[3];
        System.arraycopy(cmd, 0, result, 0, 3);
        return result;
    }

    /**
     * 命令码
     *
     * @param cmd 命令
     * @return 命令码，未知命令为 -1
     */
    public static int commandToCode(byte[] cmd) {
        // Starts at -1, so any command that matches no branch, including a longer packet that only
        // begins with a known command, returns -1. The first matching branch wins, and the codes
        // do not follow branch order (GPS gives 5 before heart rate gives 3).
        int code = -1;
        if (Arrays.equals(cmd, BleCommands.GET_DAY_STEPS)) {
            // 计步数据
            code = 1;
        } else if (Arrays.equals(cmd, BleCommands.GET_DAY_SLEEP)) {
            // 睡眠数据
            code = 2;
        } else if (Arrays.equals(cmd, BleCommands.GET_DAY_GPS_SPORT)) {
            // GPS运动数据
            code = 5;
        } else if (Arrays.equals(cmd, BleCommands.GET_DAY_HEART_RATE)) {
            // 心率数据
            code = 3;
        } else if (Arrays.equals(cmd, BleCommands.GET_TRACKING_DATA)) {
            // 埋点数据
            code = 11;
        } else if (Arrays.equals(cmd, CMD_F)) {
            // This branch compares against the local CMD_F rather than a BleCommands constant.
            code = 13;
        } else if (Arrays.equals(cmd, BleCommands.QUERY_G50_HEART_RATE)) {
            // Codes 12 and 16 come from these two later branches, so the numbering is not
            // contiguous (no 4, 6 to 10, 14 or 15 is produced here).
            code = 12;
        } else if (Arrays.equals(cmd, BleCommands.QUERY_BLOOD_OXYGEN)) {
            code = 16;
        }
        return code;
    }

    /**
     * 获取命令类型简介
     *
     * @param bytes byte命令
     * @return String 命令解析
     */
    public static String describeCommand(byte[] bytes) {
        // Stays null when the input is null or has fewer than three bytes, so callers must handle
        // a null description.
        String desc = null;
        if (bytes != null && bytes.length > 2) {
            // Only the first three bytes are compared, so a ten-byte packet whose head equals
            // BleCommands.BATTERY still yields the battery description.
            byte[] target = new byte[3];
            System.arraycopy(bytes, 0, target, 0, 3);
            desc = "来电控制";
            if (Arrays.equals(target, BleCommands.BATTERY)) {
                desc = "读取电量";
            } else if (Arrays.equals(target, BleCommands.BIND_DEVICE)) {
                desc = "发起绑定设备";
            } else if (Arrays.equals(target, AUTH_BIND_CMD)) {
                desc = "设备端授权绑定设备";
            } else if (Arrays.equals(target, BleCommands.UNBIND_DEVICE)) {
                desc = "解绑设备";
            } else if (Arrays.equals(target, BleCommands.SET_TIME)) {
                desc = "设置当前时间";
            } else if (Arrays.equals(target, BleCommands.SET_ALARM)) {
                desc = "设置闹钟";
            } else if (Arrays.equals(target, BleCommands.QUERY_ALARM)) {
                desc = "查询闹钟";
            } else if (Arrays.equals(target, BleCommands.SET_USER_INFO)) {
                desc = "设置用户信息";

            } else if (Arrays.equals(target, BleCommands.QUERY_USER_INFO)) {
                desc = "查询用户信息";
            } else if (Arrays.equals(target, BleCommands.SET_SLEEP_TIME)) {
                desc = "设置睡眠时间";
            } else if (Arrays.equals(target, BleCommands.SET_HEALTH_GOAL)) {
                desc = "设置健康目标值";
            } else if (Arrays.equals(target, BleCommands.SET_UNIT)) {
                desc = "设置距离单位公英制";
            } else if (Arrays.equals(target, BleCommands.SET_LANGUAGE)) {
                desc = "设置设备语言";
            } else if (Arrays.equals(target, BleCommands.QUERY_LANGUAGE)) {
                desc = "查询设备语言";
            } else if (Arrays.equals(target, BleCommands.SET_BRIGHTNESS)) {
                desc = "屏幕亮度和夜间模式设置";
            } else if (Arrays.equals(target, BleCommands.SET_CLOCK_DIAL)) {
                desc = "设置表盘";
            } else if (Arrays.equals(target, BleCommands.QUERY_CLOCK_DIAL)) {
                desc = "查询表盘";
            } else if (Arrays.equals(target, BleCommands.QUERY_MUSIC_INFO)) {
                desc = "查询音乐信息";

            } else if (Arrays.equals(target, BleCommands.CALL_CONTROL)) {
                desc = "来电控制";
            } else if (Arrays.equals(target, BleCommands.GET_BAND_DATA)) {
                desc = "获取手环数据";
            } else if (Arrays.equals(target, BleCommands.GET_DAY_STEPS)) {
                desc = "获取全天步数数据";
            } else if (Arrays.equals(target, BleCommands.GET_DAY_SLEEP)) {
                desc = "获取全天睡眠数据";
            } else if (Arrays.equals(target, BleCommands.GET_DAY_HEART_RATE)) {
                desc = "获取全天心率数据";
            } else if (Arrays.equals(target, BleCommands.GET_DAY_BLOOD_PRESSURE)) {
                desc = "获取全天血压数据";
            } else if (Arrays.equals(target, BleCommands.GET_DAY_GPS_SPORT)) {
                desc = "获取全天运动带GPS数据";
            } else if (Arrays.equals(target, BleCommands.GET_REAL_TIME_DATA)) {
                desc = "获取实时数据";
            } else if (Arrays.equals(target, BleCommands.SET_NOT_DISTURB)) {
                desc = "设置勿扰";
            } else if (Arrays.equals(target, BleCommands.SET_LONG_SIT)) {
                desc = "设置久坐提醒";
            } else if (Arrays.equals(target, BleCommands.QUERY_LONG_SIT)) {
                desc = "查询久坐提醒";
            } else if (Arrays.equals(target, BleCommands.PUSH_NOTIFICATION)) {
                desc = "推送给设备通知消息";
            } else if (Arrays.equals(target, BleCommands.DEVICE_UPGRADE)) {
                desc = "设备升级";
            } else if (Arrays.equals(target, BleCommands.SYSTEM_SETTING)) {
                desc = "系统设置如：重启，恢复出厂设置。。。";
            } else if (Arrays.equals(target, BleCommands.CALL_CONTROL)) {
                desc = "来电控制";
            } else if (Arrays.equals(target, BleCommands.QUERY_SCREEN_INFO)) {
                desc = "查询屏幕信息";
            } else if (Arrays.equals(target, BleCommands.GET_TRACKING_DATA)) {
                desc = "获取埋点数据";
            } else if (Arrays.equals(target, BleCommands.QUERY_BIND_STATE)) {
                desc = "查询绑定状态";
            } else if (Arrays.equals(target, BleCommands.QUERY_NOT_DISTURB)) {
                desc = "查询勿扰信息";
            } else if (Arrays.equals(target, BleCommands.SET_MESSAGE_SWITCH)) {
                desc = "设置消息开关";
            } else if (Arrays.equals(target, BleCommands.SET_FEATURE)) {
                desc = "设置功能";
            } else if (Arrays.equals(target, BleCommands.SET_MUSIC_TITLE)) {
                desc = "设置音乐标题";
            } else if (Arrays.equals(target, BleCommands.QUERY_DEVICE_ID)) {
                desc = "查询设备ID";
            } else if (Arrays.equals(target, BleCommands.QUERY_VERSION)) {
                desc = "查询设备版本信息";
            } else if (Arrays.equals(target, BleCommands.DELETE_DATA)) {
                desc = "删除数据";
            } else if (Arrays.equals(target, BleCommands.GET_CUSTOM_HEART_RATE)) {
                desc = "获取定制心率数据";
            } else if (Arrays.equals(target, BleCommands.SET_CONNECT_PARAM)) {
                desc = "设置连接参数";
            } else if (Arrays.equals(target, BleCommands.SCAN_CODE_BIND)) {
                desc = "扫码绑定";
            } else if (Arrays.equals(target, BleCommands.SET_HEART_RATE_ZONE)) {
                desc = "设置心率区间";
            } else if (Arrays.equals(target, BleCommands.QUERY_UPGRADE_STATE)) {
                desc = "查询升级状态";
            } else if (Arrays.equals(target, BleCommands.SET_SPORT_RECOGNITION)) {
                desc = "设置运动识别";
            } else if (Arrays.equals(target, BleCommands.QUERY_G50_HEART_RATE)) {
                desc = "查询G50心率";

            } else if (Arrays.equals(target, BleCommands.SET_WEATHER)) {
                desc = "设置天气";
            } else if (Arrays.equals(target, BleCommands.G50_SCREEN_BRIGHTNESS)) {
                desc = "关于g50屏幕亮度";
            } else if (Arrays.equals(target, BleCommands.QUERY_BLOOD_OXYGEN)) {
                desc = "查询血氧";
            } else {
                // Any three-byte head that matches no constant above ends here, so for inputs of
                // three or more bytes the result is never null.
                desc = "其他命令";
            }
        }

        return desc;
    }

    /**
     * 判断是否为今天的时间数据，只判断 年月日
     *
     * @param year  年
     * @param month 月（1-12）
     * @param day   日
     * @return true 今天
     */
    public static boolean isToday(int year, int month, int day) {
        // Uses the default time zone and the current moment, so the result for the same date can
        // change across midnight or with a time-zone change.
        Calendar calendar = Calendar.getInstance();
        int intYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so it is shifted to match the 1-12 month parameter; on
        // March 5 the field is 2 and intMonth becomes 3.
        int intMonth = calendar.get(Calendar.MONTH) + 1;
        int intDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (intYear == year && intMonth == month && day == intDay) {
            return true;
        }
        return false;
    }

    /**
     * 计步，睡眠，心率，血压，gps数据，是否存在 非今天
     *
     * @param list 数据头列表
     * @return true 非今天，false 今天
     */
    public static boolean hasDateNotToday(List<HeaderParser> list) {
        // 数据为空 肯定只有今天
        if (CommonUtil.isEmptyList(list)) {
            // An empty list, as judged by CommonUtil.isEmptyList, counts as containing only
            // today's data.
            return false;
        }
        // 非空 查询 是否存在非今天数据
        for (int i = 0; i < list.size(); i++) {
            HeaderParser headerParser = list.get(i);
            // Returns at the first header whose year, month and day differ from the current date;
            // each isToday call reads the clock again, so a loop that spans midnight compares
            // later headers against the new day.
            if (!CommandCodec.isToday(headerParser.year, headerParser.month, headerParser.day)) {
                return true;// 存在非今天数据
            }
        }
        // Reached only when every header's date equals today.
        return false;// 全部为今天数据
    }
}
