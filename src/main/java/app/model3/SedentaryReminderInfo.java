/*
 * Holds a start time and an end time as hour/minute pairs, an on/off switch and a step count, all
 * printed by toString. Log output is prefixed SitInfo2 rather than the class name, so log searches
 * must use that prefix.
 */
package app.model3;

public class SedentaryReminderInfo {

    public int startHour;
    public int startMin;
    public int endHour;
    public int endMin;
    public boolean isSwitch;
    public int stepCount;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SitInfo2{")
                .append("startHour=").append(startHour)
                .append(", startMin=").append(startMin)
                .append(", endHour=").append(endHour)
                .append(", endMin=").append(endMin)
                .append(", isSwitch=").append(isSwitch)
                .append(", stepCount=").append(stepCount)
                .append('}');
        return builder.toString();
    }
}
