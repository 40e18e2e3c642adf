/*
 * Pairs a sleep type label with a start time, both strings, as one entry of SleepInfo's stage
 * list; the empty constructor leaves both null.
 */
package app.model3;

public class SleepStageStart {
    public String sleepType;
    public String startTime;

    public SleepStageStart(String sleepType, String startTime) {
        this.sleepType = sleepType;
        this.startTime = startTime;
    }

    public SleepStageStart() { }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prefix prints as SleepData, not SleepStageStart.
        builder.append("SleepData{");
        // The type prints under the label sleep_type rather than the field name sleepType.
        builder.append("sleep_type='").append(sleepType).append('\'');
        builder.append(", startTime='").append(startTime).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
