/*
 * Pairs a MAC string with an integer type; mac starts empty rather than null, so a fresh instance
 * can go into string calls unchecked.
 */
package app.device.model;

import java.io.Serializable;

public class DeviceMac implements Serializable {
    public String mac="";
    public int type;

    @Override
    public String toString() {
        return "DeviceMac{" +
                "type=" + type +
                ", mac='" + mac + '\'' +
                '}';
    }
}
