/*
 * Holds one sleep summary: a date string, the total, deep, light and waking times, a list of stage
 * entries, and a separate total count. The full constructor sets every field. The empty
 * constructor leaves the date and the list null and every number zero.
 */
package app.model3;

import java.util.List;

public class SleepInfo {

    public String date;
    public int totalTime;
    public int deepTime;
    public int lightTime;
    public int wakingTime;
    /**
     * For standard lists, toString prints each SleepStageStart through its own toString, giving
     * entries of the form SleepData{...}.
     */
    public List<SleepStageStart> sleepData;
    /**
     * This is separate from totalTime: toString prints total under the label TotalTime, while
     * totalTime prints as SleepTotalTime.
     */
    public int total;

    public SleepInfo(String date, int totalTime, int deepTime, int lightTime, int wakingTime, List<SleepStageStart> sleepData, int total) {
        this.date = date;
        this.totalTime = totalTime;
        this.deepTime = deepTime;
        this.lightTime = lightTime;
        this.wakingTime = wakingTime;
        this.sleepData = sleepData;
        this.total = total;
    }

    public SleepInfo() { }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SleepInfo{");
        builder.append("SleepDate='").append(date).append('\'');
        builder.append(", SleepTotalTime=").append(totalTime);
        builder.append(", SleepDeepTime=").append(deepTime);
        builder.append(", SleepLightTime=").append(lightTime);
        builder.append(", SleepWakingTime=").append(wakingTime);
        builder.append(", SleepData=").append(sleepData);
        builder.append(", TotalTime=").append(total);
        builder.append('}');
        return builder.toString();
    }
}
