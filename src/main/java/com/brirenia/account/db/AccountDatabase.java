/*
 * Gives the app one shared Room database for account data, and the schema upgrades that carry an
 * older file from version 1 up to version 6. getInstance builds the database on its first call
 * through buildDatabase and caches it in INSTANCE; each later call returns that cached object.
 * buildDatabase registers all five migrations, so Room can chain them when it opens an older file.
 * Each migration changes the schema with raw SQL, either adding columns or creating tables. The
 * resulting tables must match the entity schemas Room checks when it opens the database.
 */
package com.brirenia.account.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.room.Room;
import android.content.Context;

import androidx.room.RoomDatabase;

import app.account.dao.AccountDao;
import app.account.dao.AccountQuery;
import app.account.dao.SleepFeelDao;
import app.account.dao.SleepFeelElementDao;
import app.account.dao.SleepRecordDao;

public abstract class AccountDatabase extends RoomDatabase {
    /**
     * Room's generated subclass implements these abstract accessors, and callers get their DAOs
     * through them.
     */
    public abstract SleepRecordDao getFamilyDao();
    public abstract SleepFeelElementDao getSleepFeelDao();
    public abstract SleepFeelDao getSleepFeelElementDao();
    public abstract AccountDao getAccountDao();
    public abstract AccountQuery getAccountTargetDao();
    /**
     * volatile so that a thread reading the field outside getInstance's lock sees a fully built
     * reference.
     */
    public static volatile AccountDatabase INSTANCE;

    public static AccountDatabase buildDatabase(Context context) {
        RoomDatabase.Builder<AccountDatabase> builder = Room.databaseBuilder(context, AccountDatabase.class, "letsfit_account.db");
        // Room chains migrations by version. A file at version 3 runs 3→4, then 4→5, then 5→6. If
        // no path covers a file's version, Room throws on open, because no destructive fallback is
        // set here.
        builder.addMigrations(migration1To2);
        builder.addMigrations(migration2To3);
        builder.addMigrations(migration3To4);
        builder.addMigrations(migration4To5);
        builder.addMigrations(migration5To6);
        return builder.build();
    }

    /**
     * The class-level lock means concurrent first calls build only one database. After the first
     * call, the context argument is ignored.
     */
    public static synchronized AccountDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = buildDatabase(context);
        }
        return INSTANCE;
    }

    // Schema migrations; each one runs its SQL on the underlying framework database
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only allows ADD COLUMN with NOT NULL when a non-null DEFAULT is given, and
            // that default fills the existing rows.
            database.execSQL("ALTER TABLE AccountBean ADD COLUMN targe_weight REAL NOT NULL DEFAULT 0 ");
            database.execSQL("ALTER TABLE AccountBean ADD COLUMN isUpdate INTEGER NOT NULL DEFAULT 0 ");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AccountBean ADD COLUMN subscribe INTEGER NOT NULL DEFAULT 0 ");
        }
    };

    public static final Migration migration3To4 = new Migration( 3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullability and primary keys here must match the entity definitions, or Room's
            // schema check fails after migrating.
            database.execSQL("CREATE TABLE AccountTargetBean (id INTEGER not null,uid TEXT,exercise INTEGER not null,standing INTEGER not null,they_count INTEGER not null,activity INTEGER not null,isUpload INTEGER not null,t_weight REAL not null,stepCount INTEGER not null,PRIMARY KEY(id))");
            // desc is quoted because DESC is an SQL keyword and would not parse as a bare column
            // name.
            database.execSQL("CREATE TABLE SleepFeelElement (uid INTEGER not null,id INTEGER not null,elementId INTEGER not null,parentId INTEGER not null,status INTEGER not null,'desc' TEXT,language TEXT,iconUrl TEXT,addtime TEXT,PRIMARY KEY(uid))");
            database.execSQL("CREATE TABLE SleepFeel (id INTEGER not null,date INTEGER not null,isUpload INTEGER not null,uid TEXT,elements TEXT,feeling TEXT,PRIMARY KEY(id))");
        }
    };

    public static final Migration migration4To5 = new Migration( 4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AccountTargetBean ADD COLUMN exerciseweek INTEGER NOT NULL DEFAULT 0 ");
            // No NOT NULL here, so existing rows get NULL for expand.
            database.execSQL("ALTER TABLE AccountTargetBean ADD COLUMN expand TEXT");
        }
    };

    public static final Migration migration5To6 = new Migration( 5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE FamilyBean (uid INTEGER not null,id INTEGER not null,familyId INTEGER not null,invit_code INTEGER not null,invit_expire_time TEXT,create_time TEXT,PRIMARY KEY(id))");
            database.execSQL("CREATE TABLE FamilyMemberBean (uid INTEGER not null,id INTEGER not null,familyId INTEGER not null,memberId INTEGER not null,role INTEGER not null,chaperone INTEGER not null,active_status INTEGER not null,health_status INTEGER not null,status INTEGER not null,join_time TEXT,extend_data TEXT,PRIMARY KEY(id))");
        }
    };
}
