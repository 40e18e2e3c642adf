/*
 * Keeps one SQLiteOpenHelper for the chat store's database file and creates its eight tables on
 * first use. ChatProvider.onCreate calls open, and ChatDatabase then reaches the same helper
 * through getInstance. The schema here must match the column names that ChatDatabase writes and
 * Chat reads.
 */
package app.chat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the chat store's database and creates its tables.
 */
public class ChatDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "siq_chat.db";
    /**
     * The version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on the
     * next open of an existing file.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Shared by open and getInstance, which both synchronize on the class so that a reader sees
     * the value open last set.
     */
    private static ChatDbHelper instance;

    /** Opens the store for the application; the provider does it when the process starts. */
    public static synchronized ChatDbHelper open(Context context) {
        // Each call builds a fresh helper and replaces the held one; the application context keeps
        // the helper from holding on to an activity.
        instance = new ChatDbHelper(context.getApplicationContext());
        return instance;
    }

    /** The helper once the provider or the application opened it; null before. */
    public static synchronized ChatDbHelper getInstance() {
        return instance;
    }

    private ChatDbHelper(Context context) {
        // The file is neither created nor opened here; that happens on the first
        // getReadableDatabase or getWritableDatabase call, which runs onCreate when the file is
        // new.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE columns (CHATID here, DEPTID, ARTICLE_ID and CATEGORY_ID below) are what the
        // provider's replace-on-conflict insert keys on: inserting a second row with CHATID "c1"
        // deletes the old "c1" row and adds the new one with a new _id.
        db.execSQL("CREATE TABLE " + ChatContract.ConversationTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " CHATID TEXT UNIQUE, RCHATID TEXT, VISITORID TEXT, VISITID TEXT, STATUS INTEGER DEFAULT 0,"
                + " ATTENDER TEXT, ATTENDER_ID TEXT, ATTENDER_EMAIL TEXT, ATTENDER_IMGKEY TEXT, ISBOTATTENDER INTEGER DEFAULT 0,"
                + " DEPTID TEXT, DEPTNAME TEXT, QUESTION TEXT, LASTMSGINFO TEXT, LASTMSGTIME INTEGER DEFAULT 0,"
                + " UNREAD_COUNT INTEGER DEFAULT 0, DRAFT TEXT, TIMER_START_TIME INTEGER DEFAULT 0,"
                + " TIMER_END_TIME INTEGER DEFAULT 0, SHOW_FEEDBACK INTEGER DEFAULT 0)");
        // Messages have no UNIQUE column besides _id, so every insert adds a row; replacing a
        // message goes through ChatDatabase.syncMessage's CHATID and MSGID match instead.
        db.execSQL("CREATE TABLE " + ChatContract.MessageTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " CHATID TEXT, RCHATID TEXT, SENDER TEXT, DNAME TEXT, MSGID TEXT, STIME INTEGER, CTIME INTEGER,"
                + " TYPE INTEGER, STATUS INTEGER, TEXT TEXT, IS_BOT INTEGER DEFAULT 0, RESPONDED_VALUE TEXT,"
                + " META TEXT, MSGMETA TEXT)");
        db.execSQL("CREATE TABLE " + ChatContract.VisitorTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " VISITORID TEXT, NAME TEXT, EMAIL TEXT, PHONE TEXT)");
        db.execSQL("CREATE TABLE " + ChatContract.DepartmentTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " DEPTID TEXT UNIQUE, DEPTNAME TEXT, STATUS INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE " + ChatContract.FaqTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " ARTICLE_ID TEXT UNIQUE, CATEGORY_ID TEXT, CATEGORY_NAME TEXT, VISITORS_VIEWED INTEGER DEFAULT 0,"
                + " LIKES INTEGER DEFAULT 0, DISLIKES INTEGER DEFAULT 0, DEPT_ID TEXT, CTIME INTEGER, MTIME INTEGER,"
                + " ARTICLE_MESSAGE TEXT, RATED_TYPE INTEGER DEFAULT 0, ARTICLE_INFO TEXT)");
        db.execSQL("CREATE TABLE " + ChatContract.ArticleCategories.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " CATEGORY_ID TEXT UNIQUE, CATEGORY_NAME TEXT, COUNT INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE " + ChatContract.NotificationTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " CHATID TEXT, SENDER TEXT, DNAME TEXT, SOURCE TEXT, MESSAGE TEXT, STIME INTEGER)");
        db.execSQL("CREATE TABLE " + ChatContract.SessionTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " SESSIONID TEXT, DATA TEXT, STIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
