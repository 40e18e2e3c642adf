/*
 * Holds a heart summary: a date string, a maximum, minimum and average for the sleep period and
 * for the day, a recent value and a list of samples. The full constructor takes them in that
 * order. The empty constructor leaves date and data null and every number zero.
 */
package app.model3;

import java.util.List;

public class WoHeartInfo {

    public String date;
    public int sleepMax;
    public int sleepMin;
    public int sleepAvg;

    public int dayMax;
    public int dayMin;
    public int dayAvg;

    public int recent;
    /**
     * This is a raw List, so its element type is not fixed. toString prints it through the list's
     * own toString, or as null.
     */
    public List data;

    public WoHeartInfo(String date, int sleepMax, int sleepMin, int sleepAvg, int dayMax, int dayMin, int dayAvg, int recent, List data) {
        this.date = date;

        this.sleepMax = sleepMax;
        this.sleepMin = sleepMin;
        this.sleepAvg = sleepAvg;

        this.dayMax = dayMax;
        this.dayMin = dayMin;
        this.dayAvg = dayAvg;

        this.recent = recent;
        this.data = data;
    }

    public WoHeartInfo() { }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WoHeartInfo{");
        builder.append("WoHeartDate='").append(date).append('\'');
        builder.append(", WoHeartSleepMax=").append(sleepMax);
        builder.append(", WoHeartSleepMin=").append(sleepMin);
        builder.append(", WoHeartSleepAvg=").append(sleepAvg);
        builder.append(", WoHeartDayMax=").append(dayMax);
        builder.append(", WoHeartDayMin=").append(dayMin);
        builder.append(", WoHeartDayAvg=").append(dayAvg);
        builder.append(", WoHeartRecent=").append(recent);
        builder.append(", WoHeartData=").append(data);
        builder.append('}');
        return builder.toString();
    }
}
