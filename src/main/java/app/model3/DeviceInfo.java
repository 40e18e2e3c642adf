/*
 * Bundles device status as battery level, device type, a numeric and a text version, a platform
 * type and a do-not-disturb support flag. The only constructor sets every field, but the fields
 * stay public and writable. toString prints them under Device-prefixed labels.
 */
package app.model3;

public class DeviceInfo {

    public int battery;
    public int deviceType;
    public int versionNumber;
    public String versionName;
    public int platformType;
    public boolean supportDoNotDisturb;

    /**
     * Takes the values in declaration order and stores each one unchanged, with no range checks. A
     * null versionName is accepted and prints as null.
     */
    public DeviceInfo(int battery, int deviceType, int versionNumber, String versionName, int platformType, boolean supportDoNotDisturb) {
        this.battery = battery;
        this.deviceType = deviceType;
        this.versionNumber = versionNumber;
        this.versionName = versionName;
        this.platformType = platformType;
        this.supportDoNotDisturb = supportDoNotDisturb;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DeviceInfo{")
                .append("DeviceBattery=").append(battery)
                .append(", DeviceType=").append(deviceType)
                .append(", DeviceVersionNumber=").append(versionNumber)
                .append(", DeviceVersionName='").append(versionName).append('\'')
                .append(", DevicePlatformType=").append(platformType)
                .append(", IsSupportDonotDisturb=").append(supportDoNotDisturb)
                .append('}');
        return builder.toString();
    }
}
