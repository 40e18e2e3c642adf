/*
 * Holds one day's weather entry: a year/month/day date, an integer weatherType code, and a maximum
 * and minimum temperature. toString prints all of them. Nothing checks that maxTemperature is at
 * least minTemperature.
 */
package app.model3;

public class DayData {

    public int year;
    public int month;
    public int day;

    public int weatherType;
    public int maxTemperature;
    public int minTemperature;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DayData{")
                .append("year=").append(year)
                .append(", month=").append(month)
                .append(", day=").append(day)
                .append(", weatherType=").append(weatherType)
                .append(", maxTemperature=").append(maxTemperature)
                .append(", minTemperature=").append(minTemperature)
                .append('}');
        return builder.toString();
    }
}
