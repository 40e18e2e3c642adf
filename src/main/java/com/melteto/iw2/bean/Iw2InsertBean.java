/*
 * Accumulates synced health data in six lists and, after each add, writes the whole object to
 * storage through IW2Cache; only an empty heart rate V2 batch skips that write. Hourly heart rate
 * ranges from addHealthHeartRateV2 become pairs of point samples kept apart from the plain heart
 * rate days, and getHeartList picks one of the two lists by the bound device type read from
 * DeviceCache. clear empties the lists but does not write storage.
 */
package com.melteto.iw2.bean;

import com.hb.devices.cache.DeviceCache;
import com.melteto.iw2.cache.IW2Cache;
import com.brirenia.common.bean.SelroVikType;

import app.common.CommonUtil;
import app.device.model.ActivityDay;
import app.device.model.BloodOxygenDay;
import app.device.model.HealthActivityRecord;
import app.device.model.HeartRateDay;
import app.device.model.HeartRateDayV2;
import app.device.model.HeartRateRangeSample;
import app.device.model.HeartRateSample;
import app.device.model.SleepDay;
import app.log.AppLogger;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Iw2InsertBean {
  private List<ActivityDay> activityList = new ArrayList<>();

  private List<HeartRateDay> activityHeartList = new ArrayList<>();

  /**
   * Holds the converted days from addHealthHeartRateV2; getHeartList returns it for the device
   * types it lists.
   */
  private List<HeartRateDay> g50HeartList = new ArrayList<>();

  private List<SleepDay> sleepDataList = new ArrayList<>();

  private List<HealthActivityRecord> trainList = new ArrayList<>();

  private List<BloodOxygenDay> oxygenDataList = new ArrayList<>();

  public void addActivityData(List<ActivityDay> activities) {
    // ArrayList.addAll throws NullPointerException on a null list; an empty list still triggers
    // the cache write.
    activityList.addAll(activities);
    saveDataCache();
  }

  public void addActivityHeart(List<HeartRateDay> heartRates) {
    activityHeartList.addAll(heartRates);
    saveDataCache();
  }

  public void addBloodOxygen(List<BloodOxygenDay> heartRates) {
    oxygenDataList.addAll(heartRates);
    saveDataCache();
  }

  /**
   * Each range sample becomes two points: its minimum one second after the start of its hour, and
   * its maximum one second before the hour ends, pulled back to the current second if that is
   * later.
   */
  public void addHealthHeartRateV2(List<HeartRateDayV2> heartRates) {
    if (CommonUtil.isEmptyList(heartRates)) {
      return;
    }
    List<HeartRateDay> heartRateDayList = new ArrayList<>();
    // Read once, so every capped maximum in this batch uses the same current time.
    long currentTime = AppUtils.currentTimeMillis();
    String bindDeviceType = DeviceCache.getBindDeviceType();
    for (int i = 0; i < heartRates.size(); i++) {
      HeartRateDayV2 heartRateDay2 = heartRates.get(i);
      HeartRateDay heartRateDay = new HeartRateDay();
      heartRateDay.year = heartRateDay2.year;
      heartRateDay.month = heartRateDay2.month;
      heartRateDay.day = heartRateDay2.day;
      heartRateDay.sliceHr = heartRateDay2.sliceHr;
      heartRateDay.hr = heartRateDay2.currentHr;
      List<HeartRateSample> mItems = new ArrayList<>();
      if (CommonUtil.isNotEmptyList(heartRateDay2.items)) {
        for (int j = 0; j < heartRateDay2.items.size(); j++) {
          HeartRateRangeSample heartRateRangeSample = heartRateDay2.items.get(j);
          // For these device types the item index j is taken as the hour of the day, so items must
          // come in order from midnight, one per hour; an index of 24 or more rolls into the next
          // day under the default lenient Calendar.
          if (SelroVikType.isC01Device(bindDeviceType)
              || SelroVikType.isG50Device(bindDeviceType)
              || SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
              || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
              || SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType())
              || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
            // 这些设备的每个条目对应当天的一个小时
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1; milliseconds are not reset, but the
            // division by 1000 drops them.
            cal.set(heartRateDay2.year, heartRateDay2.month - 1, heartRateDay2.day, j, 0, 0);
            Date date = cal.getTime();
            long time = date.getTime();
            long startTime = time / 1000;

            HeartRateSample sample = new HeartRateSample();
            sample.hr = heartRateRangeSample.minHr;
            // Example: j = 9 gives 09:00:00 local time, so the minimum sits at 09:00:01 and the
            // maximum at 09:59:59, or at the current second if the hour is still running.
            sample.time = startTime + 1;
            mItems.add(sample);
            HeartRateSample maxHr = new HeartRateSample();
            maxHr.hr = heartRateRangeSample.maxHr;
            maxHr.time = startTime + 60 * 60 - 1;
            // The time is in seconds, so it is scaled to milliseconds before the comparison with
            // currentTime.
            if (maxHr.time * 1000 > currentTime) {
              maxHr.time = currentTime / 1000;
            }
            mItems.add(maxHr);
          } else {
            HeartRateSample sample = new HeartRateSample();
            sample.hr = heartRateRangeSample.minHr;
            sample.time = heartRateRangeSample.time;
            mItems.add(sample);
            HeartRateSample maxHr = new HeartRateSample();
            maxHr.hr = heartRateRangeSample.maxHr;
            // Same two-point expansion, anchored at the sample's own start time in seconds.
            maxHr.time = heartRateRangeSample.time + 60 * 60 - 1;
            if (maxHr.time * 1000 > currentTime) {
              maxHr.time = currentTime / 1000;
            }
            mItems.add(maxHr);
          }
        }
      }
      heartRateDay.items = mItems;
      heartRateDayList.add(heartRateDay);
    }
    // New days are appended, so a day synced twice appears twice.
    g50HeartList.addAll(heartRateDayList);
    saveDataCache();
  }

  public void addSleep(List<SleepDay> sleeps) {
    sleepDataList.addAll(sleeps);
    saveDataCache();
  }

  public void addTrain(List<HealthActivityRecord> healthActivities) {
    trainList.addAll(healthActivities);
    saveDataCache();
  }

  private void saveDataCache() {
    IW2Cache.saveSyncDeviceCache(this);
  }

  /**
   * 清空缓存数据
   */
  public void clear() {
    // Only the in-memory lists are emptied; the stored copy keeps the old data until the next add
    // rewrites it.
    AppLogger.logInfo("清空设备缓存数据", false);
    activityList.clear();
    sleepDataList.clear();
    trainList.clear();
    activityHeartList.clear();
    g50HeartList.clear();
    oxygenDataList.clear();
  }

  /**
   * Each getter returns the live list, so a caller's changes alter this bean but reach storage
   * only on the next add.
   */
  public List<HeartRateDay> getActivityHeartList() {
    return activityHeartList;
  }

  public List<ActivityDay> getActivityList() {
    return activityList;
  }

  public List<HeartRateDay> getHealthHeartRateV2List() {
    return g50HeartList;
  }

  public List<HeartRateDay> getHeartList() {
    String bindDeviceType = DeviceCache.getBindDeviceType();
    // Must name the same device types as the hourly branch in addHealthHeartRateV2, or those
    // devices would read the list their data never went into.
    if (SelroVikType.isG50Device(bindDeviceType)
        || SelroVikType.isC01Device(bindDeviceType)
        || SelroVikType.isE18Device(bindDeviceType)
        || SelroVikType.isEW1PDevice(bindDeviceType)
        || SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType())
        || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
      return getHealthHeartRateV2List();
    }
    return getActivityHeartList();
  }

  public List<BloodOxygenDay> getOxygenDataList() {
    return oxygenDataList;
  }

  public List<SleepDay> getSleepDataList() {
    return sleepDataList;
  }

  public List<HealthActivityRecord> getTrainList() {
    return trainList;
  }
}
