/*
 * Records one segment of activity: start and end timestamps and a state code, either RESTING or
 * HEALTH_WALKING. equals and hashCode both use all three fields, so two segments with the same
 * values count as one in hash-based collections. The fields are mutable, so changing one after the
 * object is put into such a collection breaks lookups.
 */
package com.calrovia.ble.bean;

/**
 * @Description: （每一段运动状态的开始时间，结束时间，以及状态的描述）
 */
public class SportsWalkingState {

    public final static int RESTING = 0;
    public final static int HEALTH_WALKING = 1;
    /**
     * 开始时间
     */
    private long startUTC = 0L;
    /**
     * 结束时间
     */
    private long endUTC = 0L;
    /**
     * 运动状态
     */
    private int state = HEALTH_WALKING;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SportsWalkingState other = (SportsWalkingState) obj;
        if (endUTC != other.endUTC) {
            return false;
        }
        if (startUTC != other.startUTC) {
            return false;
        }
        if (state != other.state) {
            return false;
        }
        return true;
    }

    /**
     * Returns end minus start in the timestamps' own unit; e.g. start 1000 and end 4000 give 3000.
     * It is 0 for a fresh object and negative when end is earlier than start.
     */
    public long getDuration() {
        return endUTC - startUTC;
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

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds each 64-bit timestamp into an int by XORing its high and low halves.
        result = prime * result + (int) (endUTC ^ (endUTC >>> 32));
        result = prime * result + (int) (startUTC ^ (startUTC >>> 32));
        // e.g. with both timestamps 0 and state 1: 31*1 = 31, 31*31 = 961, 961*31 + 1 = 29792.
        result = prime * result + state;
        return result;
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
        StringBuilder builder = new StringBuilder();
        builder.append("SportsState [startUTC=").append(startUTC)
                .append(", endUTC=").append(endUTC).append(", state=")
                .append(state).append("]");
        return builder.toString();
    }

}
