/*
 * Holds one pressureData value stamped with year, month, day, hour, minute and second, each a
 * separate public int. Nothing checks their ranges. toString prints all seven fields.
 */
package app.model3;

public class OfflinePressureData {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int pressureData;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OfflinePressureData{")
                .append("year=").append(year)
                .append(", month=").append(month)
                .append(", day=").append(day)
                .append(", hour=").append(hour)
                .append(", minute=").append(minute)
                .append(", second=").append(second)
                .append(", pressureData=").append(pressureData)
                .append('}');
        return builder.toString();
    }
}
