package com.calrovia.plugin.ble.data.tracker;

/**
 * One segment of a sleep report: start and end (seconds since 1970), length in minutes and sleep state (1 awake, 2 light, 3 deep, 4 REM).
 */
public class ATSleepReportItem {
    private long startTime;
    private long endTime;
    private int duration;
    private int state;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ATSleepReportItem{" + "startTime=" + startTime + ", endTime=" + endTime + ", duration=" + duration + ", state=" + state + '}';
    }
}
