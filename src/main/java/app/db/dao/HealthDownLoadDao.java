package app.db.dao;

import com.hb.devices.po.activity.HbHealthDownLoad;

import java.util.List;

/**
 * Access to the HbHealthDownLoad table: which days of activity data were uploaded to and downloaded from the server.
 */
public interface HealthDownLoadDao {
    void insert(HbHealthDownLoad... data);

    void update(HbHealthDownLoad... data);

    void deleteByDate(String date);

    HbHealthDownLoad getByDate(String date);

    List<HbHealthDownLoad> listNotUploaded(String excludeDate, int offset, int limit);

    int countNotUploaded(String excludeDate);

    void deleteByDates(List<String> dates);

    /**
     * Marks the given days uploaded.
     */
    void setIsUploadByDates(List<String> dates);

    /**
     * The rows of the days from startDate to endDate.
     */
    List<HbHealthDownLoad> getByDate(String startDate, String endDate);
}
