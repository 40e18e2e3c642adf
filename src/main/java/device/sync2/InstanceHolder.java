/*
 * Holds one public static instance of its own type, assigned nowhere in this class.
 */
package device.sync2;

public class InstanceHolder {
    public static InstanceHolder instance;
}
