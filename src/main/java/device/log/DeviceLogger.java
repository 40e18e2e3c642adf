package device.log;

import app.log.LogUtil;

/**
 * 设备代码的日志: the app's short logging calls (LogUtil) under the name the device code uses.
 */
public class DeviceLogger extends LogUtil {
}
