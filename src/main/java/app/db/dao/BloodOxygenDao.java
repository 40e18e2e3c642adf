package app.db.dao;

import com.hb.devices.po.activity.HbBloodOxygen;

import com.hb.devices.bo.query.HeartRateListBean;

import java.util.List;

/**
 * Access to the HbBloodOxygen table: the blood oxygen and heart rate samples the devices measured.
 */
public interface BloodOxygenDao {
    void insertAll(List<HbBloodOxygen> dataList);

    void update(HbBloodOxygen... dataList);

    void deleteByDateAndMac(String startDate, String endDate, String mac);

    int countByDateRange(String startDate, String endDate);

    List<HbBloodOxygen> getByDateAndMac(String startDate, String endDate, String mac);

    HbBloodOxygen getLatestValid(String startDate, String endDate, String mac);

    /**
     * The valid samples of all devices in the range, oldest first.
     */
    List<HbBloodOxygen> getValidByDate(String startDate, String endDate);

    /**
     * The sample with the lowest valid heart rate of this device type and address in the range, or null.
     */
    HbBloodOxygen getMinHeart(String deviceType, String mac, String startDate, String endDate);

    /**
     * The sample with the highest valid heart rate of this device type and address in the range, or null.
     */
    HbBloodOxygen getMaxHeart(String deviceType, String mac, String startDate, String endDate);

    HeartRateListBean findHeartRateListByDay(String startDate, String endDate, String mac);
}
