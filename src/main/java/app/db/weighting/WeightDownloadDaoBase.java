package app.db.weighting;

import app.model.weight.WeightRecordFlags;

import java.util.List;

/**
 * Access to the HbWeightDownLoad table: each weight record with its upload state (0 new, 1 uploaded, 2 to delete on the server).
 */
public interface WeightDownloadDaoBase {
    int countByUpLoad(int upLoad);

    void deleteByWId(String wId);

    WeightRecordFlags findByWId(String wId);

    List<WeightRecordFlags> findByUpLoadPage(int upLoad, int offset, int size);

    void insertAll(WeightRecordFlags... records);

    void updateAll(WeightRecordFlags... records);

    /**
     * Marks the given weight records uploaded.
     */
    void updateUpLoad(List<String> wIds);
}
