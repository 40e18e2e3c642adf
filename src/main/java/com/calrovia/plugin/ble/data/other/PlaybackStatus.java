package com.calrovia.plugin.ble.data.other;

/**
 * 音频播放状态
 */
public enum PlaybackStatus {
    /**
     * 未知
     */
    Unknown,
    /**
     * 未开启
     */
    NotStarted,
    /**
     * 播放中
     */
    PLAYING,
    /**
     * 暂停
     */
    PAUSED;

}
