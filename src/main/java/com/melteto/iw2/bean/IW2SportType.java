/*
 * Translates watch sport type codes into the app's sport codes, and tells which watch types need
 * location.
 */
package com.melteto.iw2.bean;

public class IW2SportType {

    /**
     * 根据运动类型判断是否需要定位
     */
    public static boolean isNeedLocation(int type) {
        // Codes 1, 3 and 5 are the types iw2ToAppType labels walking, outdoor running and outdoor
        // cycling; every other code needs no location.
        switch (type) {
            case 1:
            case 3:
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * 将手表的运动类型转为应用的运动类型
     */
    public static int iw2ToAppType(int type) {
        // Unmapped watch codes, such as 0 or anything above 9, keep -1; for example 4 gives 202
        // and 2 gives 102.
        int appType = -1;
        if (type == 2) {
            appType = 102;
        } else if (type == 1) {
            //步行
            appType = 101;
        } else if (type == 4) {
            //室内跑
            appType = 202;
        } else if (type == 3) {
            //户外跑
            appType = 201;
        } else if (type == 5) {
            //户外骑行
            appType = 501;
        } else if (type == 6) {
            //瑜伽
            appType = 6;
        } else if (type == 8) {
            //赛艇
            appType = 205;
        } else if (type == 9) {
            //椭圆机
            appType = 204;
        } else if (type == 7) {
            //室内骑行
            appType = 502;
        }
        return appType;
    }

}
