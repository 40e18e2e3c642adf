/*
 * Collects five kinds of sync records in separate lists and mirrors the whole object into
 * IDooCache after every change. Each add method appends one record and then calls saveCache, so
 * the cached copy can be read back with IDooCache.getSyncDeviceCache. clear empties every list and
 * stores null instead of an empty object. The getters return the live lists, so a change made
 * through them skips the cache write.
 */
package com.selrovik.idoo.bean;

import com.selrovik.idoo.cache.IDooCache;

import app.log.AppLogger;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * iDoo的所有数据
 */
public class InsertSyncBean {
    private List<SourceActivityBean> activityList = new LinkedList<>();
    private List<SourceSleepBean> sleepList = new LinkedList<>();
    private List<SourceRateBean> heartRateList = new LinkedList<>();
    private List<IDooTrainBean> trainList = new LinkedList<>();
    private List<SourceGpsBean> gpsList = new LinkedList<>();

    /**
     * Serializes the full object on each call, so the cost grows with the number of stored
     * records.
     */
    private void saveCache() {
        IDooCache.saveSyncDeviceCache(this);
    }

    public void addActivityList(SourceActivityBean activityList) {
        this.activityList.add(activityList);
        saveCache();
    }

    public void addGpsList(SourceGpsBean gpsList) {
        this.gpsList.add(gpsList);
        saveCache();
    }

    public void addHeartRateList(SourceRateBean sourceRate) {
        this.heartRateList.add(sourceRate);
        saveCache();
    }

    public void addSleepList(SourceSleepBean sleepList) {
        this.sleepList.add(sleepList);
        saveCache();
    }

    public void addTrainList(IDooTrainBean trainList) {
        this.trainList.add(trainList);
        saveCache();
    }

    public void clear(){
        activityList.clear();
        sleepList.clear();
        heartRateList.clear();
        trainList.clear();
        gpsList.clear();
        IDooCache.saveSyncDeviceCache(null);
        AppLogger.logInfo("---------清除同步数据缓存--------------", false);
    }

    public List<SourceActivityBean> getActivityList() {
        return activityList;
    }

    public List<SourceGpsBean> getGpsList() {
        return gpsList;
    }

    public List<SourceRateBean> getHeartRateList() {
        return heartRateList;
    }

    public List<SourceSleepBean> getSleepList() {
        return sleepList;
    }

    public List<IDooTrainBean> getTrainList() {
        return trainList;
    }
}
