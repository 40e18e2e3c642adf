package app.db.dao.sleep;

import com.hb.devices.po.trend.HbTrendMain;

import java.util.List;

/**
 * Access to the HbTrendMain table: the state of each health trend (averages, unlock status).
 */
public interface TrendDao {
    HbTrendMain findByTrendType(int type);

    List<HbTrendMain> getByTrendTypes(List<Integer> types);

    void update(HbTrendMain... items);

    void insert(HbTrendMain... items);
}
