package app.model3;

/**
 * One sleep segment: type and start time, both strings.
 */
public class SleepData2 {
    public String sleepType;
    public String startTime;

    public SleepData2(String sleepType, String startTime) {
        this.sleepType = sleepType;
        this.startTime = startTime;
    }

    /**
     * Leaves both fields null.
     */
    public SleepData2() { }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prefix prints as SleepData, not SleepData2.
        builder.append("SleepData{");
        builder.append("sleep_type='").append(sleepType).append('\'');
        builder.append(", startTime='").append(startTime).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
