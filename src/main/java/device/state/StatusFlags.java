package device.state;

/**
 * 状态标志类
 */
public class StatusFlags {
    /**
     * Both flags default to false until set.
     */
    public boolean enabled;     // 是否启用
    public boolean active;      // 是否激活
}
