/*
 * Describes one timed activity segment, given by a start and end timestamp and a state that is
 * resting (0) or health walking (1), with health walking as the default. equals and hashCode both
 * use all three fields, so equal segments collapse in hash-based collections.
 */
package com.calrovia.ble.bean;

/**
 *@ClassName: HealthWalkingState
 *@Description: 运动模式类
 */
public class HealthWalkingState{
    
    /**
     * 	静止
     */
    public static final int RESTING = 0;
    /**
     * 	健身走
     */
    public static final int HEALTH_WALKING = 1;
    
    
 /**
  * 开始时间
  */
 private long startUTC = 0L;

 /**
  * 结束时间
  */
 private long endUTC = 0L;

 /**
  * 0:休息 1：健身走
  */
 private int state = HEALTH_WALKING;

 /**
  * Subtracts start from end in whatever unit the timestamps use: start 1000 and end 1600 give 600.
  * If end is still the default 0, the result is -startUTC.
  */
 public long getDuration(){
     return this.endUTC-this.startUTC;
 }

 public long getEndUTC() {
   return endUTC;
 }

 public long getStartUTC() {
   return startUTC;
 }

 public int getState() {
   return state;
 }

 public void setEndUTC(long endUTC) {
   this.endUTC = endUTC;
 }

 public void setStartUTC(long startUTC) {
   this.startUTC = startUTC;
 }

 public void setState(int state) {
   this.state = state;
 }

 @Override
 public String toString() {
   return "SportsState [startUTC=" + startUTC + ", endUTC=" + endUTC + ", state=" + state + "]";
 }

 @Override
 public boolean equals(Object obj) {
     if (this == obj) {return true;}
     if (obj == null) {return false;}
     // Uses an exact class check, so a subclass instance never equals a HealthWalkingState.
     if (getClass() != obj.getClass()) {return false;}
     HealthWalkingState state = (HealthWalkingState) obj;
     if (endUTC != state.endUTC) {return false;}
     if (startUTC != state.startUTC) {return false;}
     if (this.state != state.state) {return false;}
     return true;
 }

 @Override
 public int hashCode() {
     final int prime = 31;
     int result = 1;
     // Folds each 64-bit timestamp into an int by XORing its high and low halves, the same way
     // Long.hashCode does.
     result = prime * result + (int) (endUTC ^ (endUTC >>> 32));
     result = prime * result + (int) (startUTC ^ (startUTC >>> 32));
     result = prime * result + state;
     return result;
 }

 
 
}
