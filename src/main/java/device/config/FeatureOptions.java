/*
 * Holds one public enabled flag, which starts as false.
 */
package device.config;

public class FeatureOptions {
    public boolean enabled = false;        // 是否启用
}
