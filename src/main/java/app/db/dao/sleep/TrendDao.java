package app.db.dao.sleep;

/**
 * 趋势数据表dao
 */
public interface TrendDao {
}
