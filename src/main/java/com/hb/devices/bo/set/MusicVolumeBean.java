/*
 * Holds the current and maximum volume, both starting at zero.
 */
package com.hb.devices.bo.set;

/**
 * 音量设置bean
 */
public class MusicVolumeBean {
    public int currentVolume, maxVolume;

    {
        currentVolume = 0;
        maxVolume = 0;
    }
}
