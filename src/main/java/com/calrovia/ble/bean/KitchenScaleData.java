/*
 * Value object for one kitchen-scale reading: device id and serial, weight with its unit string,
 * battery, countdown seconds, section weight and a raw list of measure statuses. Apart from
 * accessors, it has only equals and hashCode, which both cover all eight fields, so two readings
 * match only when every field matches. Weight is compared by its bit pattern rather than with ==.
 */
package com.calrovia.ble.bean;

import java.util.List;

public class KitchenScaleData
{
    private String deviceId;
    
    private String deviceSn;
    
    private double weight; 
    
    private int battery;
    
    private String unit;
    
    /**
     * Set to 0 explicitly, which is also Java's default, so a reading without a countdown reports
     * 0.
     */
    private int countDownSeconds = 0;
    
    private int sectionWeight;
    
    
    
    
    /**
     * The raw List leaves the element type unchecked. Equality uses List.equals, which compares
     * elements in order.
     */
    private  List measureStatus;
    
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        KitchenScaleData other = (KitchenScaleData) obj;
        if (battery != other.battery)
        {
            return false;
        }
        if (countDownSeconds != other.countDownSeconds)
        {
            return false;
        }
        // Null-safe comparison: two null ids are equal, and one null id against a non-null id is
        // unequal. deviceSn, measureStatus and unit follow the same pattern.
        if (deviceId == null)
        {
            if (other.deviceId != null)
            {
                return false;
            }
        }
        else if (!deviceId.equals(other.deviceId))
        {
            return false;
        }
        if (deviceSn == null)
        {
            if (other.deviceSn != null)
            {
                return false;
            }
        }
        else if (!deviceSn.equals(other.deviceSn))
        {
            return false;
        }
        if (measureStatus == null)
        {
            if (other.measureStatus != null)
            {
                return false;
            }
        }
        else if (!measureStatus.equals(other.measureStatus))
        {
            return false;
        }
        if (sectionWeight != other.sectionWeight)
        {
            return false;
        }
        if (unit == null)
        {
            if (other.unit != null)
            {
                return false;
            }
        }
        else if (!unit.equals(other.unit))
        {
            return false;
        }
        // Comparing bits makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the bits
        // hashCode hashes.
        if (Double.doubleToLongBits(weight) != Double.doubleToLongBits(other.weight))
        {
            return false;
        }
        return true;
    }
    public int getBattery()
    {
        return battery;
    }
    
 
   
    public int getCountDownSeconds()
    {
        return countDownSeconds;
    }



    public String getDeviceId()
    {
        return deviceId;
    }
    public String getDeviceSn()
    {
        return deviceSn;
    }
    public List getMeasureStatus()
    {
        return measureStatus;
    }
    public int getSectionWeight()
    {
        return sectionWeight;
    }
    public String getUnit()
    {
        return unit;
    }
    public double getWeight()
    {
        return weight;
    }
    @Override
    public int hashCode()
    {
        // Hashes the same fields that equals compares, with each null reference counted as 0, so
        // equal readings always get the same hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + battery;
        result = prime * result + countDownSeconds;
        result = prime * result + ((deviceId == null) ? 0 : deviceId.hashCode());
        result = prime * result + ((deviceSn == null) ? 0 : deviceSn.hashCode());
        // The list is held by reference, so changing its contents later changes this hash. A
        // reading already stored in a HashSet would then sit in the wrong bucket.
        result = prime * result + ((measureStatus == null) ? 0 : measureStatus.hashCode());
        result = prime * result + sectionWeight;
        result = prime * result + ((unit == null) ? 0 : unit.hashCode());
        long temp;
        temp = Double.doubleToLongBits(weight);
        // Folds the 64-bit weight pattern into an int by XORing its high and low halves.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
    public void setBattery(int battery)
    {
        this.battery = battery;
    }
    public void setCountDownSeconds(int countDownSeconds)
    {
        this.countDownSeconds = countDownSeconds;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }
    
    public void setDeviceSn(String deviceSn)
    {
        this.deviceSn = deviceSn;
    }
    /**
     * Stores the caller's list itself; equality and hashing then follow whatever that list holds.
     */
    public void setMeasureStatus(List measureStatus)
    {
        this.measureStatus = measureStatus;
    }
    public void setSectionWeight(int sectionWeight)
    {
        this.sectionWeight = sectionWeight;
    }
    public void setUnit(String unit)
    {
        this.unit = unit;
    }
    public void setWeight(double weight)
    {
        this.weight = weight;
    }
    @Override
    public String toString()
    {
        return "KitchenScaleData [deviceId=" + deviceId + ", deviceSn=" + deviceSn + ", weight=" + weight + ", battery=" + battery + ", unit=" + unit + ", countDownSeconds=" + countDownSeconds + ", sectionWeight=" + sectionWeight
                + ", measureStaus=" + measureStatus + "]";
    }

  
    
}
