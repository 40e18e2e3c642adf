/*
 * Declares an empty Room DAO with no queries or write methods.
 */
package app.db.dao;

import androidx.room.Dao;

@Dao
public interface DialSkinDao {
}
