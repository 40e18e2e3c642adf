/*
 * Holds one dataValue stamped with year, month, day, hour, minute and second, each kept as a
 * separate public int. Nothing checks the ranges of these fields. toString prints all seven fields
 * in declaration order.
 */
package app.model3;

public class ActiveHeartRateData {

    public int year;
    public int month;
    public int day;
    public int hour;

    public int minute;
    public int second;
    public int dataValue;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActiveHeartRateData{")
                .append("year=").append(year)
                .append(", month=").append(month)
                .append(", day=").append(day)
                .append(", hour=").append(hour)
                .append(", minute=").append(minute)
                .append(", second=").append(second)
                .append(", dataValue=").append(dataValue)
                .append('}');
        return builder.toString();
    }
}
