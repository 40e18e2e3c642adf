package app.account.dao;

import app.health.module.entity.SleepRecord;

import java.util.List;

/**
 * Access to the SleepFeel table: the sleep diary records of each user.
 */
public interface SleepFeelDao {
    SleepRecord getSleepFeelByUidAndDate(String userId, int date);

    List<SleepRecord> getSleepFeelsByUid(String uid);

    List<SleepRecord> getSleepFeels(String uid, int startDate, int endDate);

    void insertSleepFeels(SleepRecord... feels);

    void updateSleepFeels(SleepRecord... feels);
}
