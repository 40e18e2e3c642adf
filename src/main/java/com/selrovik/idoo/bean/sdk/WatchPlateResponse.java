package com.selrovik.idoo.bean.sdk;

/**
 * Reply that lists three dials, each with its own up, middle and down flag plus a watch id.
 */
public class WatchPlateResponse {
    /**
     * Fields are grouped by dial number 1 to 3 and must keep the same order inside each group.
     */
    public int user_id;
    /**
     * 1表盘 上方区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial1_up_flag;

    /**
     * 1表盘 中心区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial1_mid_flag;
    /**
     * 1表盘 下方区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial1_down_flag;
    /**
     * 1表盘 watch id  标识表盘信息
     */
    public int watch_dial1_watch_id;
    /**
     * 2表盘 上方区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial2_up_flag;

    /**
     * 2表盘 中心区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial2_mid_flag;
    /**
     * 2表盘 下方区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial2_down_flag;
    /**
     * 2表盘 watch id  标识表盘信息
     */
    public int watch_dial2_watch_id;
    /**
     * 3表盘 上方区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial3_up_flag;

    /**
     * 3表盘 中心区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial3_mid_flag;
    /**
     * 3表盘 下方区域展示类型
     * 0x01 代表显示
     * 0x02 代表消失
     */
    public int watch_dial3_down_flag;
    /**
     * 3表盘 watch id  标识表盘信息
     */
    public int watch_dial3_watch_id;
}
