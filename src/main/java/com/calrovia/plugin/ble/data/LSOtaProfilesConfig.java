package com.calrovia.plugin.ble.data;

/**
 * Whether an upgrade keeps the device's sync profiles (time, user info) after the new firmware
 * starts.
 */
public class LSOtaProfilesConfig {

    private final boolean keepProfiles;

    public LSOtaProfilesConfig(boolean keepProfiles) {
        this.keepProfiles = keepProfiles;
    }

    public boolean isKeepProfiles() {
        return keepProfiles;
    }

    @Override
    public String toString() {
        return "LSOtaProfilesConfig{keepProfiles=" + keepProfiles + '}';
    }
}
