package app.db.dao;

import com.hb.devices.po.training.HbHealthHeartRateItem;

import java.util.List;

/**
 * Access to the HbHealthHeartRateItem table: the heart rate samples of each training, packed in one blob.
 */
public interface HeartRateItemDao {
    void insert(HbHealthHeartRateItem... items);

    /**
     * The heart rate record of one training, or null.
     */
    HbHealthHeartRateItem findByTid(String tid);

    void deleteByTid(String tid);

    void deleteByTids(List<String> tids);
}
