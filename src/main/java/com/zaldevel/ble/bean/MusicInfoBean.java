/*
 * Carries the phone's music state: playback state, song title, current and total volume, and a
 * permission-type flag. The two constructors differ only in that flag, which the four-argument one
 * leaves false.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

/**
 * <pre>
 *     @description: 将"手机音乐信息"封装成对象
 * </pre>
 */
public class MusicInfoBean implements Serializable {

    /**
     * 播放状态
     */
    public int state;
    // 歌曲名
    public String songTitle;
    // 当前音量值
    public int currentVolume;
    // 总音量值
    public int totalVolume;
    // 是否是新的权限类型
    public boolean isNewPermissionType;

    public MusicInfoBean(int state, String songTitle, int currentVolume, int totalVolume) {
        this.state = state;
        this.songTitle = songTitle;
        this.currentVolume = currentVolume;
        this.totalVolume = totalVolume;
    }

    public MusicInfoBean(int state, String songTitle, int currentVolume, int totalVolume, boolean isNewPermissionType) {
        this.state = state;
        this.songTitle = songTitle;
        this.currentVolume = currentVolume;
        this.totalVolume = totalVolume;
        this.isNewPermissionType = isNewPermissionType;
    }

    @Override
    public String toString() {
        // In log output the flag appears under the label nosicFitPermissionType, so search the
        // logs for that text rather than the field name.
        return "MusicInfoBean{" +
                "state=" + state +
                ", songTitle='" + songTitle + '\'' +
                ", currentVolume=" + currentVolume +
                ", totalVolume=" + totalVolume +
                ", nosicFitPermissionType=" + isNewPermissionType +
                '}';
    }
}
