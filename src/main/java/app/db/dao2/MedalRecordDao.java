package app.db.dao2;

/**
 * Room DAO contract for HbMedalRecord rows.
 */
public interface MedalRecordDao {
}
