package com.selrovik.idoo.bean.sdk;

/**
 * Dial area settings sent to the watch under EVENT_TYPE; each flag takes SHOW, DISMISS or 0xFF.
 */
public class WatchPlateConfig {
    /**
     * 显示
     */
    public static final int SHOW = 0x01;
    /**
     * 消失
     */
    public static final int DISMISS = 0x02;
    /**
     * Message type tag that tells this event apart from GPSState and TimeLocationAndShowMode.
     */
    public static final int EVENT_TYPE = 0x00B3;
    /**
     * 表盘ID
     */
    public int watch_id;


    /**
     * 上
     * 0x01 代表显示
     * 0x02 代表消失
     * 0xFF 代表不操作不变化
     */
    public int up_flag;

    /**
     * 中
     * 0x01 代表显示
     * 0x02 代表消失
     * 0xFF 代表不操作不变化
     */
    public int mid_flag;
    /**
     * 下
     * 0x01 代表显示
     * 0x02 代表消失
     * 0xFF 代表不操作不变化
     */
    public int down_flag;

}
