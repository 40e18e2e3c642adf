/*
 * Mutable holder for one sleep diary entry, with public fields and no logic.
 */
package app.health.module.entity;

/**
 * 睡眠日记数据结构
 *
 */
public class SleepRecord {

    public int date;
    public String userId;
    public String feeling;
    public String elements;
    public int syncStatus;
    public long recordId;
}
