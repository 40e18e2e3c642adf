/*
 * Carries four version strings (devVesion, softVersion, fontVersion, picVersion), all null until
 * filled; toString wraps each in single quotes, so a missing one prints as 'null'.
 */
package app.device.model;

import java.io.Serializable;

public class DeviceVersion implements Serializable {
    public String devVesion;
    public String softVersion;
    public String fontVersion;
    public String picVersion;

    @Override
    public String toString() {
        return "DeviceVersion{" +
                "devVesion='" + devVesion + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", fontVersion='" + fontVersion + '\'' +
                ", picVersion='" + picVersion + '\'' +
                '}';
    }
}
