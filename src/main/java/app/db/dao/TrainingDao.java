package app.db.dao;

import com.hb.devices.po.training.HbHealthTraining;

import java.util.List;

/**
 * Access to the HbHealthTraining table: one row per training (workout) the user recorded or downloaded.
 */
public interface TrainingDao {
    /**
     * Adds the trainings as new rows (an id of null lets SQLite assign one).
     */
    void insertAll(HbHealthTraining... items);

    void update(HbHealthTraining... items);

    void delete(HbHealthTraining... items);

    /**
     * The training with this id, or null.
     */
    HbHealthTraining getByUuid(String uuid);

    /**
     * The training a device recorded at this start time, or null.
     */
    HbHealthTraining getByDateAndMac(String date, String mac);

    /**
     * The trainings that start in the range (times in ms), except those of the given device types.
     */
    List<HbHealthTraining> getByDateRangeExcludingDeviceTypes(List<String> dTypes, String startDate, String endDate);

    /**
     * All trainings in the range, of every type, except those of the given device types.
     */
    List<HbHealthTraining> getTotalTypes(String startDate, String endDate, List<String> dTypes);

    /**
     * As getTotalTypes, without the trainings imported from other apps (types -1000 and -2000).
     */
    List<HbHealthTraining> getTotalExceptExternal(String startDate, String endDate, List<String> dTypes);

    /**
     * The trainings of the given types in the range.
     */
    List<HbHealthTraining> getByTypesInDateRange(String startDate, String endDate, List<Integer> types);

    /**
     * The trainings of the given types in the range, oldest first.
     */
    List<HbHealthTraining> queryTrainings(String startDate, String endDate, List<Integer> types);

    /**
     * The trainings of the given types in the range, newest first.
     */
    List<HbHealthTraining> getByDateRangeAndTypes(String startDate, String endDate, List<Integer> types);

    /**
     * The ids of the trainings in the range that the server already has (marked uploaded in HbTrainDownLoad).
     */
    List<String> getAllIdUpLoadedByDate(String startDate, String endDate);

    /**
     * The training types recorded, except by the given device types.
     */
    List<Integer> queryTypeInDay(List<String> dTypes);

    void deleteByUuid(String uuid);

    void deleteByUuids(List<String> uuids);

    void updateGpsInterval(String uuid, int gpsInterval);

    /**
     * One page of the trainings of negative (other) types, newest first.
     */
    List<HbHealthTraining> getNegativeTypePage(List<String> dTypes, int offset, int limit);

    /**
     * One page of the trainings of the given types, newest first.
     */
    List<HbHealthTraining> getTrainingsPageBeforeDate(List<String> dTypes, List<Integer> types, int offset, int limit);

    /**
     * Up to limit trainings of the given types that started before cutoffTime (ms), newest first.
     */
    List<HbHealthTraining> getTrainingsBeforeDate(List<String> dTypes, List<Integer> types, long cutoffTime, int limit);

    int countByTypes(List<Integer> types);

    /**
     * The types of the devices that recorded trainings.
     */
    List<String> queryTrainingDeviceTypes();
}
