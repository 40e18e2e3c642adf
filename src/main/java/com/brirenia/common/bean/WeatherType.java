package com.brirenia.common.bean;

/**
 * 天气代码 type
 *
 * 200：Thunderstorm
 * 201：Thunderstorm
 * 202：Thunderstorm
 * 210：Thunderstorm
 * 211：Thunderstorm
 * 212：Thunderstorm
 * 221：Thunderstorm
 * 230：Thunderstorm
 * 231：Thunderstorm
 * 232：Thunderstorm
 * 300：Drizzle
 * 301：Drizzle
 * 302：Drizzle
 * 310：Drizzle
 * 311：Drizzle
 * 312：Drizzle
 * 313：Drizzle
 * 314：Drizzle
 * 321：Drizzle
 * 500：Rain
 * 501：Rain
 * 502：Rain
 * 503：Rain
 * 504：Rain
 * 511：Rain
 * 520：Rain
 * 521：Rain
 * 522：Rain
 * 531：Rain
 * 600：Snow
 * 601：Snow
 * 602：Snow
 * 611：Snow
 * 612：Snow
 * 613：Snow
 * 615：Snow
 * 616：Snow
 * 620：Snow
 * 621：Snow
 * 622：Snow
 * 701：Atmosphere
 * 711：Atmosphere
 * 721：Atmosphere
 * 731：Atmosphere
 * 741：Atmosphere
 * 751：Atmosphere
 * 761：Atmosphere
 * 762：Atmosphere
 * 771：Atmosphere
 * 781：Atmosphere
 * 800：Clear
 * 801：Clouds
 * 802：Clouds
 * 803：Clouds
 * 804：Clouds
 */
public interface WeatherType {

    /**
     * The hundreds digit gives the group: code / 100 is 2 for thunderstorm, 3 drizzle, 5 rain, 6
     * snow and 7 atmosphere. For example, 521 / 100 = 5, which is rain.
     */
    int Thunderstorm200 = 200;

    int Thunderstorm201 = 201;

    int Thunderstorm202 = 202;

    int Thunderstorm210 = 210;

    int Thunderstorm211 = 211;

    int Thunderstorm212 = 212;

    int Thunderstorm221 = 221;

    int Thunderstorm230 = 230;

    int Thunderstorm231 = 231;

    int Thunderstorm232 = 232;

    int Drizzle300 = 300;

    int Drizzle301 = 301;

    int Drizzle302 = 302;

    int Drizzle310 = 310;

    int Drizzle311 = 311;

    int Drizzle312 = 312;

    int Drizzle313 = 313;

    int Drizzle314 = 314;

    int Drizzle321 = 321;

    /**
     * There is no 4xx group, so a range check by hundreds skips from drizzle straight to rain.
     */
    int Rain500 = 500;

    int Rain501 = 501;

    int Rain502 = 502;

    int Rain503 = 503;

    int Rain504 = 504;

    int Rain511 = 511;

    int Rain520 = 520;

    int Rain521 = 521;

    int Rain522 = 522;

    int Rain531 = 531;

    int Snow600 = 600;

    int Snow601 = 601;

    int Snow602 = 602;

    int Snow611 = 611;

    int Snow612 = 612;

    int Snow613 = 613;

    int Snow615 = 615;

    int Snow616 = 616;

    int Snow620 = 620;

    int Snow621 = 621;

    int Snow622 = 622;

    int Atmosphere701 = 701;

    int Atmosphere711 = 711;

    int Atmosphere721 = 721;

    int Atmosphere731 = 731;

    int Atmosphere741 = 741;

    int Atmosphere751 = 751;

    int Atmosphere761 = 761;

    int Atmosphere762 = 762;

    int Atmosphere771 = 771;

    /**
     * 781 is the last atmosphere code. The 800s do not all share a group: 800 is clear, while 801
     * to 804 are clouds.
     */
    int Atmosphere781 = 781;

    /** 晴天 **/
    int Clear800 = 800;

    /**
     * Clouds run from 801 to 804; a range check must start at 801 so that 800 (clear) is not
     * counted as clouds.
     */
    int Clouds801 = 801;

    int Clouds802 = 802;

    int Clouds803 = 803;

    int Clouds804 = 804;

}
