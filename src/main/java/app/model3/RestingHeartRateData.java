/*
 * Holds one dataValue tied to a year, month and day, with no time of day, and prints all four
 * fields.
 */
package app.model3;

public class RestingHeartRateData {

    public int year;
    public int month;
    public int day;
    public int dataValue;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RestingHeartRateData{")
                .append("year=").append(year)
                .append(", month=").append(month)
                .append(", day=").append(day)
                .append(", dataValue=").append(dataValue)
                .append('}');
        return builder.toString();
    }
}
