/*
 * Defines integer achievement type codes grouped by hundreds, pairing each fitness-progress code
 * with a _TEMP code 1000 higher. It maps any code to a sort value and to a required upgrade count.
 * getSort ranks the groups into fixed bands and gives every code of 1000 or more the value 0.
 * getNeedUpgradeCount first lifts codes below 1000 into the _TEMP range, so a base code and its
 * _TEMP partner return the same count. MedalRecord.convertMedal calls getSort to fill its sort
 * field.
 */
package com.hb.devices.bo.medal;

/**
 * 成就枚举
 */
public class AchievementType {

    /**
     * 2 主题:健身进度达成
     */
    /**
     * 严格遵循1周健身计划
     */
    public static final int PERFECT_WEEKS_1 = 100;

    /**
     * Each _TEMP code equals its base code plus 1000, which is exactly the shift
     * getNeedUpgradeCount applies. Changing one side without the other breaks the match.
     */
    public static final int PERFECT_WEEKS_1_TEMP = 1100;
    /**
     * 严格遵循2周健身计划
     */
    public static final int PERFECT_WEEKS_2 = 101;

    public static final int PERFECT_WEEKS_2_TEMP = 1101;
    /**
     * 严格遵循4周健身计划
     */
    public static final int PERFECT_WEEKS_4 = 102;

    public static final int PERFECT_WEEKS_4_TEMP = 1102;



    /**
     * 完美训练4周
     */
    public static final int PERFECT_TRAINING_WEEKS_4 = 300;
    /**
     * The weekly training codes 300 to 307 are the range that getSort places in the 200 band. A
     * new code of 308 would miss that branch and sort as 108.
     */
    public static final int PERFECT_TRAINING_WEEKS_4_TEMP = 1300;

    /**
     * 完美训练12周
     */
    public static final int PERFECT_TRAINING_WEEKS_12 = 301;
    public static final int PERFECT_TRAINING_WEEKS_12_TEMP = 1301;
    /**
     * 完美训练24周
     */
    public static final int PERFECT_TRAINING_WEEKS_24 = 302;
    public static final int PERFECT_TRAINING_WEEKS_24_TEMP = 1302;

    /**
     * 完美训练52周
     */
    public static final int PERFECT_TRAINING_WEEKS_52 = 303;
    public static final int PERFECT_TRAINING_WEEKS_52_TEMP = 1303;
    /**
     * 完美训练104周
     */
    public static final int PERFECT_TRAINING_WEEKS_104 = 304;

    public static final int PERFECT_TRAINING_WEEKS_104_TEMP = 1304;

    /**
     * 完美训练156周
     */
    public static final int PERFECT_TRAINING_WEEKS_156 = 305;

    public static final int PERFECT_TRAINING_WEEKS_156_TEMP = 1305;
    /**
     * 完美训练260周
     */
    public static final int PERFECT_TRAINING_WEEKS_260 = 306;
    public static final int PERFECT_TRAINING_WEEKS_260_TEMP = 1306;

    /**
     * 完美训练520周
     */
    public static final int PERFECT_TRAINING_WEEKS_520 = 307;
    public static final int PERFECT_TRAINING_WEEKS_520_TEMP = 1307;


    /**
     * 连续不间断健身4周
     */
    public static final int CONTINUE_WEEKS_4 = 200;

    /**
     * The continuous-week codes 200 to 203 fall in the 300 band of getSort. getNeedUpgradeCount
     * maps each one to its week count, e.g. 202 becomes 1202 and returns 24.
     */
    public static final int CONTINUE_WEEKS_4_TEMP = 1200;
    /**
     * 连续不间断健身12周
     */
    public static final int CONTINUE_WEEKS_12 = 201;

    public static final int CONTINUE_WEEKS_12_TEMP = 1201;
    /**
     * 连续不间断健身24周
     */
    public static final int CONTINUE_WEEKS_24 = 202;

    public static final int CONTINUE_WEEKS_24_TEMP = 1202;
    /**
     * 连续不间断健身52周
     */
    public static final int CONTINUE_WEEKS_52 = 203;

    public static final int CONTINUE_WEEKS_52_TEMP = 1203;

    /**
     * 完美完成100天训练计划
     */
    public static final int PERFECT_TRAINING_DAYS_100 = 400;

    /**
     * The 400 range of day codes has no explicit branch in getSort and lands in the final else,
     * e.g. 403 sorts as 103.
     */
    public static final int PERFECT_TRAINING_DAYS_100_TEMP = 1400;

    /**
     * 完美完成200天训练计划
     */
    public static final int PERFECT_TRAINING_DAYS_200 = 401;
    public static final int PERFECT_TRAINING_DAYS_200_TEMP = 1401;
    /**
     * 完美完成300天训练计划
     */
    public static final int PERFECT_TRAINING_DAYS_300 = 402;
    public static final int PERFECT_TRAINING_DAYS_300_TEMP = 1402;
    /**
     * 完美完成500天训练计划
     */
    public static final int PERFECT_TRAINING_DAYS_500 = 403;
    public static final int PERFECT_TRAINING_DAYS_500_TEMP = 1403;

    /**
     * 完美完成1000天训练计划
     */
    public static final int PERFECT_TRAINING_DAYS_1000 = 404;
    public static final int PERFECT_TRAINING_DAYS_1000_TEMP = 1404;

    /**
     * 完美完成1500天训练计划
     */
    public static final int PERFECT_TRAINING_DAYS_1500 = 405;
    public static final int PERFECT_TRAINING_DAYS_1500_TEMP = 1405;

    /**
     * 完美完成3000天训练计划
     */
    public static final int PERFECT_TRAINING_DAYS_3000 = 406;
    public static final int PERFECT_TRAINING_DAYS_3000_TEMP = 1406;

    /**
     * 3 主题:运动热量挑战
     */
    /**
     * 千大卡挑战
     */
    public static final int CHALLENGE_CALORIE_1000 = 600;
    /**
     * 千五大卡挑战
     */
    public static final int CHALLENGE_CALORIE_1500 = 601;
    /**
     * 两千大卡挑战
     */
    public static final int CHALLENGE_CALORIE_2000 = 602;
    /**
     * 三千大卡挑战
     */
    public static final int CHALLENGE_CALORIE_3000 = 603;


    /**
     * 4 主题:日常步数挑战
     */
    /**
     * 达成两万步挑战
     */
    public static final int CHALLENGE_STEPS_2_TEN_THOUSAND = 500;
    /**
     * 达成三万步挑战
     */
    public static final int CHALLENGE_STEPS_3_TEN_THOUSAND = 501;
    /**
     * 达成五万步挑战
     */
    public static final int CHALLENGE_STEPS_5_TEN_THOUSAND = 502;

    /**
     * 5 主题:旅游里程挑战
     */
    /**
     * 达成三公里挑战
     */
    public static final int CHALLENGE_DISTANCE_3 = 700;
    /**
     * 达成五公里挑战
     */
    public static final int CHALLENGE_DISTANCE_5 = 701;
    /**
     * 达成七公里挑战
     */
    public static final int CHALLENGE_DISTANCE_7 = 702;
    /**
     * 达成十公里挑战
     */
    public static final int CHALLENGE_DISTANCE_10 = 703;
    /**
     * 达成二十公里挑战
     */
    public static final int CHALLENGE_DISTANCE_20 = 704;


    /**
     * 获取成就的排序值
     * @param type 成就类型
     * @return 排序值
     */
    public static int getSort(int type) {
        // Any code of 1000 or more, which covers every _TEMP code, is checked first and sorts as
        // 0.
        if (type >= 1000) {
            return 0;
        } else if (700 <= type && type <= 704) {
            // Within a band, type % 100 keeps the group's own order: 703 gives 3 + 700 = 703.
            return type % 100 + 700;
        } else if (500 <= type && type <= 502) {
            // Step challenges move up a band, so 501 gives 1 + 600 = 601.
            return type % 100 + 600;
        } else if (600 <= type && type <= 603) {
            // Calorie challenges move down a band, so 602 gives 2 + 500 = 502.
            return type % 100 + 500;
        } else if (100 <= type && type <= 102) {
            // Example: 101 gives 1 + 400 = 401.
            return type % 100 + 400;
        } else if (200 <= type && type <= 203) {
            // Example: 202 gives 2 + 300 = 302.
            return type % 100 + 300;
        } else if (300 <= type && type <= 307) {
            // Example: 305 gives 5 + 200 = 205.
            return type % 100 + 200;
        } else {
            // Every other code below 1000 lands in the 100 band, including the 400 day codes and
            // any unlisted value. For example, 150 gives 50 + 100 = 150 and 403 gives 103.
            return type % 100 + 100;
        }
    }


    /**
     * 获得成就需要升级次数
     *
     * @param type 成就类型
     * @return int needUpgradeCount
     */
    public static int getNeedUpgradeCount(int type) {
        if (type < 1000) {
            // Adding 1000 lets one chain of _TEMP comparisons serve both base and _TEMP codes,
            // e.g. 303 becomes 1303 and returns 52.
            type = type + 1000;
        }
        int needUpgradeCount;
        // Codes with no weekly or daily count fall through to 8. This covers the step, calorie and
        // distance challenges (e.g. 701 becomes 1701) and any unlisted code.
        if (type == PERFECT_TRAINING_WEEKS_4_TEMP) {
            //4
            needUpgradeCount = 4;
        } else if (type == PERFECT_TRAINING_WEEKS_12_TEMP) {
            //12
            needUpgradeCount = 12;
        } else if (type == PERFECT_TRAINING_WEEKS_24_TEMP) {
            //24
            needUpgradeCount = 24;
        } else if (type == PERFECT_TRAINING_WEEKS_52_TEMP) {
            //52
            needUpgradeCount = 52;
        } else if (type == PERFECT_TRAINING_WEEKS_104_TEMP) {
            //104
            needUpgradeCount = 104;
        } else if (type == PERFECT_TRAINING_WEEKS_156_TEMP) {
            //156
            needUpgradeCount = 156;
        } else if (type == PERFECT_TRAINING_WEEKS_260_TEMP) {
            //260
            needUpgradeCount = 260;
        } else if (type == PERFECT_TRAINING_WEEKS_520_TEMP) {
            //520
            needUpgradeCount = 520;
        } else if (type == PERFECT_WEEKS_1_TEMP) {
            //1
            needUpgradeCount = 1;
        } else if (type == PERFECT_WEEKS_2_TEMP) {
            //2
            needUpgradeCount = 2;
        } else if (type == PERFECT_WEEKS_4_TEMP) {
            //4
            needUpgradeCount = 4;
        } else if (type == PERFECT_TRAINING_DAYS_100_TEMP) {
            //100
            needUpgradeCount = 100;
        } else if (type == PERFECT_TRAINING_DAYS_200_TEMP) {
            //200
            needUpgradeCount = 200;
        } else if (type == PERFECT_TRAINING_DAYS_300_TEMP) {
            //300
            needUpgradeCount = 300;
        } else if (type == PERFECT_TRAINING_DAYS_500_TEMP) {
            //500
            needUpgradeCount = 500;
        } else if (type == PERFECT_TRAINING_DAYS_1000_TEMP) {
            //1000
            needUpgradeCount = 1000;
        } else if (type == PERFECT_TRAINING_DAYS_1500_TEMP) {
            //1500
            needUpgradeCount = 1500;
        } else if (type == PERFECT_TRAINING_DAYS_3000_TEMP) {
            //3000
            needUpgradeCount = 3000;
        } else if (type == CONTINUE_WEEKS_4_TEMP) {
            //4
            needUpgradeCount = 4;
        } else if (type == CONTINUE_WEEKS_12_TEMP) {
            //12
            needUpgradeCount = 12;
        } else if (type == CONTINUE_WEEKS_24_TEMP) {
            //24
            needUpgradeCount = 24;
        } else if (type == CONTINUE_WEEKS_52_TEMP) {
            //52
            needUpgradeCount = 52;
        } else {
            //默认8
            needUpgradeCount = 8;
        }
        // Each branch compares against a distinct constant, so the order of the branches does not
        // change any result. PERFECT_WEEKS_4 and CONTINUE_WEEKS_4 both return 4 through separate
        // branches.
        return needUpgradeCount;
    }


}
