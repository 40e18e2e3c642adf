package device.config;

/**
 * 检测配置类
 */

public class ConfigFlags {
    /**
     * Measuring and notifying start on; pending and error flags start false.
     */
    public boolean measureEnabled = true;      // 测量是否启用
    public boolean notifyEnabled = true;      // 通知是否启用
    public boolean hasPending;    // 是否有挂起状态
    public boolean hasError;      // 是否有错误

}
