/*
 * Keeps one Room database reference, fixed at construction, for passing around.
 */
package app.db.dao.activity;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {
    public final RoomDatabase database;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
    }
}
