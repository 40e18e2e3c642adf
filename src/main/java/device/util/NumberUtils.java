package device.util;

import app.device6.StringUtils;

/**
 * 数字解析
 */
public class NumberUtils {

    /**
     * A stored number such as a date in milliseconds; blank or unreadable text gives 0.
     */
    public static long parseLongSafe(String value) {
        return StringUtils.toLong(value);
    }
}
