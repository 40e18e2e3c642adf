/*
 * Stores and reads HbWeeklyReport rows in a RoomDatabase, where rows are looked up by a long date
 * column. Inserts go through one insertion adapter, the two deletes reuse shared statements, and
 * every write runs in its own transaction. Reads bind long parameters and map each cursor row to
 * an HbWeeklyReport, with hasSleep stored as 1 or 0, then close the cursor and release the query.
 * queryByTime maps its columns inline while findByDate uses the private query helper. A column
 * change therefore has to be made in the insert column list, the bind method and both readers
 * together.
 */
package app.db.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.weeklyreport.HbWeeklyReport;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WeeklyReportDaoImpl implements WeeklyReportDao {
  public final RoomDatabase database;

  /**
   * Binds the thirteen columns in the order of its column list.
   */
  public final EntityInsertionAdapter<HbWeeklyReport> __insertionAdapterOfHbWeeklyReport;

  /**
   * A shared statement that empties the whole table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * A shared statement that deletes rows whose date equals one exact value.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  public WeeklyReportDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHbWeeklyReport = new EntityInsertionAdapter<HbWeeklyReport>(database) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation throws, and insert then rolls back every item of
        // the call.
        return "INSERT OR ABORT INTO `HbWeeklyReport` (`id`,`date`,`totalSteps`,`totalActiveHours`,`totalTrainMins`,`totalTrainingCount`,`totalTrainingDuration`,`totalTrainingCalories`,`totalCalories`,`totalDistance`,`restingHeart`,`hasSleep`,`avgWeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbWeeklyReport value) {
        // A null id is bound as SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // These are primitive fields bound with bindLong, so they always store a number, never
        // NULL.
        stmt.bindLong(2, value.date);
        stmt.bindLong(3, value.totalSteps);
        stmt.bindLong(4, value.totalActiveHours);
        stmt.bindLong(5, value.totalTrainMins);
        stmt.bindLong(6, value.totalTrainingCount);
        stmt.bindLong(7, value.totalTrainingDuration);
        stmt.bindLong(8, value.totalTrainingCalories);
        stmt.bindLong(9, value.totalCalories);
        stmt.bindLong(10, value.totalDistance);
        if (value.restingHeart == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.restingHeart);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, and both readers turn any nonzero value back into true.
        _tmp = value.hasSleep ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.avgWeight);
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from HbWeeklyReport";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from HbWeeklyReport where date = ?";
        return _query;
      }
    };
  }

  /**
   * Both bounds are inclusive and rows come back in ascending date order. For example, with
   * startMillis 1000 and endMillis 2000, dates 1000 and 2000 are returned and 2001 is not.
   */
  public List<HbWeeklyReport> queryByTime(long startMillis, long endMillis) {
    final String _sql = "select * from HbWeeklyReport where date >= ? and date <= ? order by date asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endMillis);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
      final int _cursorIndexOfTotalActiveHours = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveHours");
      final int _cursorIndexOfTotalTrainMins = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainMins");
      final int _cursorIndexOfTotalTrainingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainingCount");
      final int _cursorIndexOfTotalTrainingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainingDuration");
      final int _cursorIndexOfTotalTrainingCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainingCalories");
      final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfRestingHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeart");
      final int _cursorIndexOfHasSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSleep");
      final int _cursorIndexOfAvgWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "avgWeight");
      // The list is sized from the cursor's row count up front.
      final List<HbWeeklyReport> _result = new ArrayList<HbWeeklyReport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HbWeeklyReport _item;
        _item = new HbWeeklyReport();
        // id is an object field, so a NULL id stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.totalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
        _item.totalActiveHours = _cursor.getInt(_cursorIndexOfTotalActiveHours);
        _item.totalTrainMins = _cursor.getInt(_cursorIndexOfTotalTrainMins);
        _item.totalTrainingCount = _cursor.getInt(_cursorIndexOfTotalTrainingCount);
        _item.totalTrainingDuration = _cursor.getInt(_cursorIndexOfTotalTrainingDuration);
        _item.totalTrainingCalories = _cursor.getInt(_cursorIndexOfTotalTrainingCalories);
        _item.totalCalories = _cursor.getInt(_cursorIndexOfTotalCalories);
        _item.totalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
        _item.restingHeart = _cursor.getString(_cursorIndexOfRestingHeart);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasSleep);
        // Any nonzero stored value reads as true.
        _item.hasSleep = _tmp != 0;
        _item.avgWeight = _cursor.getInt(_cursorIndexOfAvgWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public void insert(HbWeeklyReport... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            __insertionAdapterOfHbWeeklyReport.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public HbWeeklyReport findByDate(long date) {
        // Needs an exact match on the long value, so a row whose date differs by even 1 is not
        // found. limit 1 returns only the first of several matching rows.
        final String _sql = "select * from HbWeeklyReport where date = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        _argIndex++;
        final List<HbWeeklyReport> _list = query(_statement);
        // Returns null when no row has this date.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in the finally block so the shared statement is returned even when the
            // delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByDate(long date) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteByDate.release(_stmt);
        }
    }

    /**
     * Reads every row the query selects into HbWeeklyReport objects; the query is released afterwards.
     */
    private List<HbWeeklyReport> query(RoomSQLiteQuery _statement) {
        // getColumnIndexOrThrow throws when a column is missing, so the statement must select all
        // thirteen columns, as select * does. The query is released in the finally block, so
        // callers must not use it afterwards.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _index_totalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
            final int _index_totalActiveHours = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveHours");
            final int _index_totalTrainMins = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainMins");
            final int _index_totalTrainingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainingCount");
            final int _index_totalTrainingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainingDuration");
            final int _index_totalTrainingCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainingCalories");
            final int _index_totalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
            final int _index_totalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
            final int _index_restingHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeart");
            final int _index_hasSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSleep");
            final int _index_avgWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "avgWeight");
            final List<HbWeeklyReport> _result = new ArrayList<HbWeeklyReport>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbWeeklyReport _item = new HbWeeklyReport();
                // A NULL id stays null; the other numeric columns are read as primitives.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.date = _cursor.getLong(_index_date);
                _item.totalSteps = _cursor.getInt(_index_totalSteps);
                _item.totalActiveHours = _cursor.getInt(_index_totalActiveHours);
                _item.totalTrainMins = _cursor.getInt(_index_totalTrainMins);
                _item.totalTrainingCount = _cursor.getInt(_index_totalTrainingCount);
                _item.totalTrainingDuration = _cursor.getInt(_index_totalTrainingDuration);
                _item.totalTrainingCalories = _cursor.getInt(_index_totalTrainingCalories);
                _item.totalCalories = _cursor.getInt(_index_totalCalories);
                _item.totalDistance = _cursor.getInt(_index_totalDistance);
                _item.restingHeart = _cursor.getString(_index_restingHeart);
                _item.hasSleep = _cursor.getInt(_index_hasSleep) != 0;
                _item.avgWeight = _cursor.getInt(_index_avgWeight);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
