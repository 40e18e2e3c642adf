/*
 * A singleton helper over the shared account database for sleep records stored through the
 * SleepFeel DAO. It offers day arithmetic on int dates, converted to milliseconds through
 * DateUtils2. syncSleepRecords merges a list of records into the store for the signed-in uid by
 * calling CommonUtil.runAsyncFlow. isRecordsEmpty runs a blocking read on the calling thread.
 */
package app.account.sleep;

import android.text.TextUtils;
import app.account.AccountManager;
import app.account.dao.SleepFeelDao;
import app.account.dao.SleepFeelDaoImpl;
import app.health.module.entity.SleepRecord;
import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.List;
import java.util.Objects;

public class SleepRecordHelper extends DatabaseProvider {
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static SleepRecordHelper instance;

    public static synchronized SleepRecordHelper getInstance() {
        if (instance == null) {
            instance = new SleepRecordHelper();
        }
        return instance;
    }

    /**
     * Counts both ends: if end is two days after start, the gap is 172800000 ms, which divides to
     * 2 and adds 1 for a result of 3. Integer division drops any partial day.
     */
    public int countDaysBetween(int start, int end) {
        long startL = DeviceHelper.parseLongSafe(DateUtils2.dateToMillis(start + ""));
        long endL = DeviceHelper.parseLongSafe(DateUtils2.dateToMillis(end + ""));
        long distance = endL - startL;
        return (int) (distance / 86400000L) + 1;
    }


    /**
     * Adds exactly 86400000 ms, which is 24 hours, to the start of the date and converts that back
     * to the int date form.
     */
    public int nextDay(int date) {
        long current = DeviceHelper.parseLongSafe(DateUtils2.dateToMillis(date + ""));
        return DateUtils2.millisToDate((current + 86400000L) + "");
    }


    /**
     * For each record, the stored row with the same uid and date decides the action. The row is
     * skipped when checkChanged is set and elements and feeling already match. It is overwritten
     * when the stored syncStatus is 1 or isUpdate is set, and left untouched otherwise. A new row
     * is inserted when none exists. The callback gets false only when there is no database, and
     * true after the loop. It is called directly, not moved to the main thread.
     */
    public void syncSleepRecords(final ResultCallback<Boolean> callback, final boolean isUpdate, final boolean checkChanged, final List<SleepRecord> arrays) {
        CommonUtil.runAsyncFlow(SleepRecordHelper.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (getDatabase() == null) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                } else {
                    for (int i = 0; i < arrays.size(); i++) {
                        SleepRecord record = arrays.get(i);
                        SleepFeelDao dao = getDatabase().getSleepFeelElementDao();
                        Objects.requireNonNull(AccountManager.getInstance());
                        String uid = UserProfile.accountInfo.uid;
                        // The lookup uses the current account's uid, not the record's own userId.
                        SleepRecord entity = dao.getSleepFeelByUidAndDate(uid, record.date);
                        // TextUtils.equals treats two nulls as equal, so a record and a stored row
                        // that both lack elements and feeling count as unchanged.
                        if (checkChanged
                                && entity != null
                                && TextUtils.equals(record.elements, entity.elements)
                                && TextUtils.equals(record.feeling, entity.feeling)
                                && record.date == record.date) {
                            AppLogger.logInfo("跟数据库数据相同，不用修改", false);
                        } else if (entity != null) {
                            // Only elements, feeling, date and syncStatus are copied, so the
                            // stored row keeps its own id and uid.
                            if (entity.syncStatus == 1 || isUpdate) {
                                entity.elements = record.elements;
                                entity.feeling = record.feeling;
                                entity.date = record.date;
                                entity.syncStatus = record.syncStatus;
                                getDatabase().getSleepFeelElementDao().updateSleepFeels(entity);
                            }
                        } else {
                            SleepFeelDao insertDao = getDatabase().getSleepFeelElementDao();
                            SleepRecord[] records = {record};
                            insertDao.insertSleepFeels(records);
                        }
                    }
                    DeviceHelper.logObject("睡眠日记插入数据库", arrays, false);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            }
        });
    }

    /**
     * 查询数据是否为空
     */
    public boolean isRecordsEmpty() {
        // getDatabase is called without the null check syncStatus uses elsewhere. The count covers
        // every stored row for the current uid, whatever its upload state.
        SleepFeelDao dao = getDatabase().getSleepFeelElementDao();
        Objects.requireNonNull(AccountManager.getInstance());
        String uid = UserProfile.accountInfo.uid;
        List<SleepRecord> list = dao.getSleepFeelsByUid(uid);
        return list.size() == 0;
    }




}
