/*
 * Holds one alarm's settings as public fields: a date with hour and minute, an on/off flag, one
 * flag per weekday, a snooze flag, a vibration time, a name and an id. Nothing links the fields or
 * checks their ranges, and toString lists every field as text.
 */
package app.model3;

public class AlarmClockInfo {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public boolean isOpen;
    /**
     * The seven weekday flags are independent of each other. Any mix can be stored, including all
     * false or all true.
     */
    public boolean isMonday;
    public boolean isTuesday;
    public boolean isWednesday;
    public boolean isThursday;
    public boolean isFriday;
    public boolean isSaturday;
    public boolean isSunday;
    public boolean isSnooze;
    public int vibrationTime;
    public String clockName;
    public int alarmId;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The output includes second=0 as a fixed literal, because the class has no second field.
        // An unset clockName prints as null inside the quotes.
        builder.append("AlarmClockInfo{")
                .append("year=").append(year)
                .append(", month=").append(month)
                .append(", day=").append(day)
                .append(", hour=").append(hour)
                .append(", minute=").append(minute)
                .append(", second=").append(0)
                .append(", isOpen=").append(isOpen)
                .append(", isMonday=").append(isMonday)
                .append(", isTuesday=").append(isTuesday)
                .append(", isWednesday=").append(isWednesday)
                .append(", isThursday=").append(isThursday)
                .append(", isFriday=").append(isFriday)
                .append(", isSaturday=").append(isSaturday)
                .append(", isSunday=").append(isSunday)
                .append(", isSnooze=").append(isSnooze)
                .append(", vibrationTime=").append(vibrationTime)
                .append(", clockName='").append(clockName).append('\'')
                .append(", alarmId=").append(alarmId)
                .append('}');
        return builder.toString();
    }
}
