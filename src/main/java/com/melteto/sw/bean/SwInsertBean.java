/*
 * Collects records from the tracker one at a time into twelve typed lists and writes the whole
 * object to storage through SwCache after every single add, so storing n records takes n writes,
 * each larger than the one before. Exercise data is held across separate lists for summaries,
 * calories, steps, heart rate and two speed lists, and nothing here ties a part to its exercise.
 * clear empties every list but does not write storage.
 */
package com.melteto.sw.bean;

import com.melteto.sw.cache.SwCache;
import com.calrovia.plugin.ble.data.tracker.ATBloodOxygenData;
import com.calrovia.plugin.ble.data.tracker.ATBuriedPointSummary;
import com.calrovia.plugin.ble.data.tracker.ATExerciseCalories;
import com.calrovia.plugin.ble.data.tracker.ATExerciseData;
import com.calrovia.plugin.ble.data.tracker.ATExerciseHeartRate;
import com.calrovia.plugin.ble.data.tracker.ATExerciseSpeed;
import com.calrovia.plugin.ble.data.tracker.ATExerciseStep;
import com.calrovia.plugin.ble.data.tracker.ATHeartRateData;
import com.calrovia.plugin.ble.data.tracker.ATSleepReportData;
import com.calrovia.plugin.ble.data.tracker.ATStepSummary;

import java.util.ArrayList;
import java.util.List;

public class SwInsertBean {

    /**
     * Main and item step summaries share one type; only the add method that received a record
     * tells them apart.
     */
    private List<ATStepSummary> activityList = new ArrayList<>();

    private List<ATStepSummary> activityItemList = new ArrayList<>();

    private List<ATHeartRateData> activityHeartList = new ArrayList<>();

    private List<ATSleepReportData> sleepDataList = new ArrayList<>();

    private List<ATExerciseData> trainList = new ArrayList<>();
    /**
     * Calories, step and heart rate records are stored apart from their exercise, so any pairing
     * has to be done by whoever reads these lists.
     */
    private List<ATExerciseCalories> trainCaloriesList = new ArrayList<>();
    private List<ATExerciseStep> trainStepList = new ArrayList<>();
    /**
     * A speed record goes into the km or the mi list only by which add method the caller uses;
     * nothing here converts between them.
     */
    private List<ATExerciseSpeed> speedKmList = new ArrayList<>();
    private List<ATExerciseSpeed> speedMiList = new ArrayList<>();
    private List<ATExerciseHeartRate> trainHeartList = new ArrayList<>();

    private List<ATBloodOxygenData> oxygenDataList = new ArrayList<>();

    private List<ATBuriedPointSummary> pointSummaryList = new ArrayList<>();

    public void addActivityMain(ATStepSummary data) {
        // Null records are stored as given; every add serializes the full object, so the cost of a
        // save grows with the data held.
        activityList.add(data);
        saveDataCache();
    }

    public void addActivityItem(ATStepSummary data) {
        activityItemList.add(data);
        saveDataCache();
    }

    public void addATBloodOxygen(ATBloodOxygenData data) {
        oxygenDataList.add(data);
        saveDataCache();
    }

    public void addActivityHeart(ATHeartRateData data) {
        activityHeartList.add(data);
        saveDataCache();
    }

    public void addSleep(ATSleepReportData data) {
        sleepDataList.add(data);
        saveDataCache();
    }

    public void addTrain(ATExerciseData data) {
        trainList.add(data);
        saveDataCache();
    }

    public void addTrainCalories(ATExerciseCalories data) {
        trainCaloriesList.add(data);
        saveDataCache();
    }

    public void addTrainStep(ATExerciseStep data) {
        trainStepList.add(data);
        saveDataCache();
    }

    public void addTrainHeart(ATExerciseHeartRate data) {
        trainHeartList.add(data);
        saveDataCache();
    }

    public void addSpeedKmList(ATExerciseSpeed speed) {
        speedKmList.add(speed);
        saveDataCache();
    }

    public void addSpeedMiList(ATExerciseSpeed speed) {
        speedMiList.add(speed);
        saveDataCache();
    }

    public void addPointSummaryList(ATBuriedPointSummary item) {
        pointSummaryList.add(item);
        saveDataCache();
    }

    /**
     * The only way to storage; clear never calls it, so storage keeps the data from before the
     * clear until the next add.
     */
    private void saveDataCache() {
        SwCache.saveSyncDeviceCache(this);
    }

    /**
     * 清空缓存数据
     */
    public void clear() {
        // speedKmList and speedMiList are cleared here too, so no speed records stay after clear.
        activityList.clear();
        activityItemList.clear();
        sleepDataList.clear();
        trainList.clear();
        trainCaloriesList.clear();
        trainStepList.clear();
        speedKmList.clear();
        speedMiList.clear();
        activityHeartList.clear();
        trainHeartList.clear();
        oxygenDataList.clear();
        pointSummaryList.clear();
    }


    /**
     * Getters expose the live lists; changes made through them are written only on the next add.
     */
    public List<ATStepSummary> getActivityItemList() {
        return activityItemList;
    }

    public List<ATStepSummary> getActivityList() {
        return activityList;
    }

    public List<ATHeartRateData> getActivityHeartList() {
        return activityHeartList;
    }

    public List<ATSleepReportData> getSleepDataList() {
        return sleepDataList;
    }

    public List<ATExerciseData> getTrainList() {
        return trainList;
    }

    public List<ATExerciseCalories> getTrainCaloriesList() {
        return trainCaloriesList;
    }

    public List<ATExerciseStep> getTrainStepList() {
        return trainStepList;
    }

    public List<ATExerciseSpeed> getSpeedKmList () {
        return speedKmList;
    }

    public List<ATExerciseSpeed> getSpeedMiList () {
        return speedMiList;
    }

    public List<ATExerciseHeartRate> getTrainHeartList() {
        return trainHeartList;
    }

    public List<ATBloodOxygenData> getOxygenDataList() {
        return oxygenDataList;
    }

    public List<ATBuriedPointSummary> getPointSummaryList() {
        return pointSummaryList;
    }
}
