package app.db.dao;

import com.hb.devices.po.training.HbGpsItem;

import java.util.List;

/**
 * Access to the HbGpsItem table: the GPS track of each training, packed in one blob.
 */
public interface GpsItemDao {
    void insert(HbGpsItem... gpsItems);

    void deleteByTid(String tid);

    void deleteByTids(List<String> tids);

    HbGpsItem getByTid(String tid);
}
