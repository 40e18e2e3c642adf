package app.account.dao;

public interface SleepRecordDao {
}
