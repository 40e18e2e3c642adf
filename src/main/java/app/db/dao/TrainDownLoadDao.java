package app.db.dao;

import com.hb.devices.po.training.HbTrainDownLoad;

import java.util.List;

/**
 * Access to the HbTrainDownLoad table: which trainings were uploaded to and downloaded from the server.
 */
public interface TrainDownLoadDao {
    void deleteByTId(String trainId);

    HbTrainDownLoad getByTId(String tId);

    void insertAll(HbTrainDownLoad... items);

    void update(HbTrainDownLoad... items);

    /**
     * One page of the trainings not yet uploaded.
     */
    List<HbTrainDownLoad> getUnUpLoads(int limit, int offset);

    int getUnUpLoadCount();
}
