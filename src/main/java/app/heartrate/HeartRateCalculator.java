/*
 * Derives heart-rate intensity and exercise time from the heart-rate-reserve ratio, and fills gaps
 * in a heart-rate series with synthetic points. Both rating methods use the ratio (rate − resting)
 * / (220 − age − resting). A ratio of 0.6 or more doubles the offset seconds, 0.4 up to 0.6 keeps
 * them, and below 0.4 gives none. applyLevel takes the resting rate as reserve and writes level
 * and exerciseSecond onto the item. calcExerciseSeconds reads the resting rate from DeviceHelper
 * and only returns the seconds.
 */
package app.heartrate;

import com.hb.devices.bo.HeartRateItem;

import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.enums.HeartRateLevel;
import app.log.AppLogger;

import java.util.LinkedList;
import java.util.List;

public class HeartRateCalculator {
    /**
     * Table of 29 offsets added to the base rate; fillHeartRatePoints indexes it by point number,
     * cycling through the table when supplyCount is above 29.
     */
    public static final int[] heartRateOffsets = {5, -3, -5, -1, 3, -1, 4, 3, 1, -3, -2, -3, -2, 3, -4, 2, 5, 3, -3, -3, -5, -2, 1, 5, -2, 5, 4, 5, 2};

    public static void applyLevel(HeartRateItem item, int reserve) {
        if (item == null) return;
        // Items with no duration are rated LOW with no exercise time, without reading the age.
        if (item.offsetSecond == 0) {
            item.level = HeartRateLevel.HEART_RATE_LEVEL_LOW;
            item.exerciseSecond = 0;
            return;
        }
        int age = UserProfile.getAge();
        // Example: age 30, reserve 70 gives 120; a rate of 150 gives 80/120 ≈ 0.67, so HIGH with
        // twice offsetSecond, and a rate of 120 gives 50/120 ≈ 0.42, so MIDDLE.
        int maxHeartRate = 220 - age - reserve;
        // When the limit is zero or less, the item's level and exerciseSecond are left unchanged.
        if (maxHeartRate <= 0) {
            AppLogger.logError("【警告】用户年龄有问题---", true);
            return;
        }
        double percentage = CommonUtil.safeDivide(item.rateValue - reserve, maxHeartRate);
        if (percentage >= 0.6) {
            item.level = HeartRateLevel.HEART_RATE_LEVEL_HIGH;
            item.exerciseSecond = item.offsetSecond * 2;
        } else if (percentage >= 0.4 && percentage < 0.6) {
            item.level = HeartRateLevel.HEART_RATE_LEVEL_MIDDLE;
            item.exerciseSecond = item.offsetSecond;
        } else {
            item.level = HeartRateLevel.HEART_RATE_LEVEL_LOW;
            item.exerciseSecond = 0;
        }
    }

    public static int calcExerciseSeconds(int currentRate, int offsetSeconds) {
        if (offsetSeconds == 0) {
            return 0;
        }
        // getAvgSilentRate is read twice, here and in the ratio below, and takes the role of the
        // reserve in applyLevel.
        int maxHeartRate = 220 - UserProfile.getAge() - DeviceHelper.getAvgSilentRate();
        if (maxHeartRate <= 0) {
            AppLogger.logError("【警告】用户年龄有问题---", true);
            return 0;
        }
        double percentage = CommonUtil.safeDivide(currentRate - DeviceHelper.getAvgSilentRate(), maxHeartRate);
        if (percentage >= 0.6) {
            return offsetSeconds * 2;
        } else if (percentage >= 0.4 && percentage < 0.6) {
            return offsetSeconds;
        }
        return 0;
    }


    public static List<Integer> fillHeartRatePoints(int supplyCount, int randomValue, int maxRate, int minRate) {
        LinkedList<Integer> list = new LinkedList<Integer>();
        // Zero or negative counts return an empty list and log nothing.
        if (supplyCount > 0) {
            for (int i = 0; i < supplyCount; i++) {
                // A base of zero or less yields supplyCount zeros.
                if (randomValue <= 0) {
                    list.add(0);
                    continue;
                }
                // Example: base 70 with max 100 and min 40 gives 75, 67, 65 for the first three
                // points, and point 29 wraps back to 75.
                int nextHeartRate = heartRateOffsets[i % heartRateOffsets.length] + randomValue;
                if (nextHeartRate >= maxRate) {
                    nextHeartRate = maxRate;
                }
                // The minimum is applied after the maximum, so it wins if minRate exceeds maxRate.
                if (nextHeartRate <= minRate) {
                    nextHeartRate = minRate;
                }
                list.add(nextHeartRate);
            }
            AppLogger.logJson("根据起始时间补充心率点数---补充个数---> baseHeart : " + randomValue + ", count : " + supplyCount, list, false);
        }
        return list;
    }
}
