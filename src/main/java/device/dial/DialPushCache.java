package device.dial;

import com.hb.devices.bo.clockdial.ClockFaceItem;

/**
 * 正在推送的表盘: the dial being sent to the watch, until its install finishes.
 */
public class DialPushCache {
    public static ClockFaceItem pushingItem;
}
