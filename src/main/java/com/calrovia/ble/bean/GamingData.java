/*
 * Holds one body-building session record from a device: a list of walking-state segments appended
 * through add, plus session totals (time, calories, heart rate) and device and broadcast
 * identifiers. The constructor fixes the inherited sportsMode, so every instance reports the
 * body-building type. The steps, speed, distance and pitch fields have setters but no getters
 * here, and they are read only by toString.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

import java.util.ArrayList;
import java.util.List;

/**
 *@ClassName: GamingData
 *@Description: 游戏数据
 */
public class GamingData extends PedometerSportsStatus
{
    /**
     * Created eagerly so add works on a fresh instance; setStateList can later replace it with any
     * list, including null.
     */
    private List<SportsWalkingState> stateList = new ArrayList<SportsWalkingState>();
    
  /**
   * 	手动记录
   */
  public static final int DATA_TYPE_MANUAL  = 0;
  
  /**
   * 	自动记录
   */
  public static final int DATA_TYPE_AUTO = 1;
    
    /**
     * 	设定运动类型
     */
    public GamingData(){
	// sportsMode is inherited from PedometerSportsStatus; setting it here means callers never pass
	// the type themselves.
	sportsMode =PedometerSportsType.BODY_BUILDING;
    }
  /**
   * 广播ID
   */
  private String broadcastId;
    /**
     * 设备id
     */
    private String deviceId;
  public void add(SportsWalkingState walkingState){
   // Recovers from an earlier setStateList(null). Segments keep their insertion order and
   // duplicates are kept.
   if( stateList == null) stateList = new ArrayList<SportsWalkingState>();
   stateList.add(walkingState);
  }
  private int sportTime;
    @Deprecated
  // 健身步数
  private int totalSteps;
  private float totalCalories;
  private int maxHeartRate;
  private int avgHeartRate;
    
    @Deprecated
    private float maxSpeed;
    @Deprecated
    private float avgSpeed;
    @Deprecated
    private int distance;
    @Deprecated
    private int maxPitch;
    @Deprecated
     private int avgPitch;

    
    
    
  public int getAvgHeartRate() {
    return avgHeartRate;
  }

  public String getBroadcastId() {
    return broadcastId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public int getMaxHeartRate() {
    return maxHeartRate;
  }

  public int getSportTime() {
    return sportTime;
  }

  /**
   * Returns the stored list itself, so a caller's changes alter this record; it is null if null
   * was set.
   */
  public List<SportsWalkingState> getStateList() {
    return stateList;
  }

  public float getTotalCalories() {
    return totalCalories;
  }

  public void setAvgHeartRate(int avgHeartRate) {
    this.avgHeartRate = avgHeartRate;
  }

  public void setAvgPitch(int avgPitch) {
  this.avgPitch = avgPitch;
  }

  public void setAvgSpeed(float avgSpeed) {
    this.avgSpeed = avgSpeed;
  }

  public void setBroadcastId(String broadcastId) {
    this.broadcastId = broadcastId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setDistance(int distance) {
    this.distance = distance;
  }

  public void setMaxHeartRate(int maxHeartRate) {
    this.maxHeartRate = maxHeartRate;
  }

  public void setMaxPitch(int maxPitch) {
    this.maxPitch = maxPitch;
  }

  public void setMaxSpeed(float maxSpeed) {
    this.maxSpeed = maxSpeed;
  }

  public void setSportTime(int sportTime) {
    this.sportTime = sportTime;
  }

  /**
   * Keeps the caller's reference as given; later add calls append to that same list.
   */
  public void setStateList(List<SportsWalkingState> stateList) {
    this.stateList = stateList;
  }

  public void setTotalCalories(float totalCalories) {
    this.totalCalories = totalCalories;
  }

  public void setTotalSteps(int totalSteps) {
    this.totalSteps = totalSteps;
  }

  @Override
  public String toString() {
    // Includes every field, even the deprecated ones, so values set through those setters are
    // still visible in logs.
    return "GamingData [deviceId=" + deviceId + ", broadcastId=" + broadcastId + ", stateList=" + stateList + ", sportTime=" + sportTime + ", totalSteps=" + totalSteps + ", totalCalories=" + totalCalories + ", maxHeartRate="
        + maxHeartRate + ", avgHeartRate=" + avgHeartRate + ", maxSpeed=" + maxSpeed + ", avgSpeed=" + avgSpeed + ", distance=" + distance + ", maxPitch=" + maxPitch + ", avgPitch=" + avgPitch + "]";
  }
  

    
  
  
    
}
