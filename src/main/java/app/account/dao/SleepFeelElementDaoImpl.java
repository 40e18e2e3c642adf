/*
 * Stores the sleep diary's selectable elements in the SleepFeelElement table and reads them back
 * as SleepFeelElement objects. The constructor builds an insertion adapter and a deletion adapter
 * that matches rows by uid. insertAll and deleteAll run these adapters over a whole list inside
 * one transaction. The three reads only build and bind a RoomSQLiteQuery and pass it to the
 * private query helper, which maps every row and releases the query when done.
 */
package app.account.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirenia.common.net.response.SleepFeelElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SleepFeelElementDaoImpl implements SleepFeelElementDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<SleepFeelElement>
            insertionAdapter;

    /**
     * Deletes rows by uid only; the element's other fields are not compared.
     */
    public final EntityDeletionOrUpdateAdapter<SleepFeelElement> deletionAdapter;

    public SleepFeelElementDaoImpl(RoomDatabase database) {
        super();
        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter<SleepFeelElement>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SleepFeelElement value) {
                // uid comes first to match the column list: it is the column passed through
                // nullif, while id is an ordinary column stored as given.
                statement.bindLong(1, value.uid);
                statement.bindLong(2, value.id);
                statement.bindLong(3, value.getElementId());
                statement.bindLong(4, value.getParentId());
                statement.bindLong(5, value.getStatus());
                // desc, language, iconUrl and addtime are the nullable text columns, bound as NULL
                // when the getter returns null.
                if (value.getDesc() == null) {
                    statement.bindNull(6);
                } else {
                    String desc = value.getDesc();
                    statement.bindString(6, desc);
                }

                if (value.getLanguage() == null) {
                    statement.bindNull(7);
                } else  {
                    String code = value.getLanguage();
                    statement.bindString(7, code);
                }
                if (value.getIconUrl() == null) {
                    statement.bindNull(8);
                } else {
                    String url = value.getIconUrl();
                    statement.bindString(8, url);
                }

                if (value.getAddtime() == null) {
                    statement.bindNull(9);
                } else {
                    String time = value.getAddtime();
                    statement.bindString(9, time);
                }
            }

            @Override
            public String createQuery() {
                // A uid of 0 becomes NULL through nullif. A conflict aborts and throws, which
                // rolls back the whole insertAll call.
                return "INSERT OR ABORT INTO `SleepFeelElement` (`uid`,`id`,`elementId`,`parentId`,`status`,`desc`,`language`,`iconUrl`,`addtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SleepFeelElement>(database) {
            @Override
            public String createQuery() {
                // Deletes only the row whose uid equals the element's uid; an element whose uid
                // matches no row deletes nothing.
                return "DELETE FROM `SleepFeelElement` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SleepFeelElement value) {
                statement.bindLong(1, value.uid);
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * All elements in this language; the list is empty when none match or language is null.
     */
    public List<SleepFeelElement> getElementsByLanguage(String language) {
        final String _sql = "select * from SleepFeelElement where language =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else  {
            _statement.bindString(_argIndex, language);
        }
        // query takes over the statement and releases it, so the statement must not be used after
        // this call.
        return query(_statement);
    }

    /**
     * Reads every row the query selects; the query is released afterwards.
     */
    private List<SleepFeelElement> query(RoomSQLiteQuery _statement) {
        // Callers bind all arguments before handing the statement over; this helper only runs it
        // and maps the rows.
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "elementId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "addtime");

            final List<SleepFeelElement> _result = new ArrayList<SleepFeelElement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SleepFeelElement _item;
                _item = new SleepFeelElement();
                _item.uid = _cursor.getLong(_cursorIndexOfUid);
                // id is read as an int, while uid above is read as a long.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.setElementId(_cursor.getInt(_cursorIndexOfElementId));
                _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
                _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
                _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                _item.setAddtime(_cursor.getString(_cursorIndexOfAddtime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public List<SleepFeelElement> findAll() {
        // The 0 tells acquire that the SQL has no placeholders; the result holds every stored
        // element, whatever its language.
        return query(RoomSQLiteQuery.acquire("select * from SleepFeelElement", 0));
    }

    /**
     * The element with this element id in this language, or null.
     */
    public SleepFeelElement findElementById(String language, String elementId) {
        // elementId arrives as a String and is bound as text against the elementId column.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from SleepFeelElement where language =? and elementId =? limit 1", 2);
        if (language == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, language);
        }
        if (elementId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, elementId);
        }
        List<SleepFeelElement> elements = query(_statement);
        // limit 1 keeps the list to at most one element, so this returns that element or null.
        return elements.isEmpty() ? null : elements.get(0);
    }

    /**
     * Inserts the whole list in one transaction; if one element aborts, none of the list is kept.
     */
    public void insertAll(List<SleepFeelElement> elements) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(elements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each element by uid in one transaction; an empty list commits without deleting
     * anything.
     */
    public void deleteAll(List<SleepFeelElement> elements) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(elements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
