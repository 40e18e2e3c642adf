/*
 * Three heart rate levels, ordered from low to high.
 */
package app.device.enums;

/**
 * 心率等级
 */
public  enum HeartRateLevel {
    HEART_RATE_LEVEL_LOW,
    HEART_RATE_LEVEL_MIDDLE,
    HEART_RATE_LEVEL_HIGH
}
