package com.hb.devices.bo.clockdial;

/**
 * @Description Aux_Style
 */
public interface ClockFaceSubStyle {
    /**
     * 二级推荐 前面几位 表示对应的 ClockStyle
     */
    int STYLE_1000 = 1000;
    /**
     * The leading digit of each sub style names the matching main style, for example 2001 belongs
     * to main style 2.
     */
    int STYLE_1001 = 1001;
    int STYLE_1002 = 1002;

    int STYLE_2000 = 2000;
    int STYLE_2001 = 2001;
    int STYLE_2002 = 2002;

    int STYLE_3000 = 3000;
    int STYLE_3001 = 3001;
    int STYLE_3002 = 3002;

    int STYLE_4000 = 4000;
    int STYLE_4001 = 4001;
    int STYLE_4002 = 4002;

    int STYLE_5000 = 5000;
    int STYLE_5001 = 5001;
    int STYLE_5002 = 5002;

    int STYLE_6000 = 6000;
    int STYLE_6001 = 6001;
    int STYLE_6002 = 6002;

    /**
     * 三级推荐 云对应的 main style
     */
    int MAIN_STYLE_7000 = 7000;
    /**
     * 三级推荐 本地对应的 main style
     */
    int MAIN_STYLE_8000 = 8000;

    /**
     * 三级推荐 动态对应的 subStyle(不区分风格，使用配置表的图片展示)
     */
    int MAIN_STYLE_9000 = 9000;
}
