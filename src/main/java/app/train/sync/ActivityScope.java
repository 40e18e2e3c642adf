/*
 * Lists the two scopes, ACTIVITY_ALL and ACTIVITY_MAIN, that select which activity data is
 * fetched.
 */
package app.train.sync;

/**
 * 活动数据获取范围
 */
public enum ActivityScope {
    /**
     * 获取所有活动
     */
    ACTIVITY_ALL,
    ACTIVITY_MAIN,
}
