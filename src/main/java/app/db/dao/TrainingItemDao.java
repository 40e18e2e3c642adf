package app.db.dao;

import com.hb.devices.po.training.HbHealthTrainingItem;

import java.util.List;

/**
 * Access to the HbHealthTrainingItem table: the per-interval details (steps, calories, distance) of each training.
 */
public interface TrainingItemDao {
    void insert(List<HbHealthTrainingItem> items);

    /**
     * The detail items of one training, in time order.
     */
    List<HbHealthTrainingItem> findByTid(String tid);

    void deleteByTid(String tid);

    void deleteByTids(List<String> tids);
}
