/*
 * Holds one reminder as a date and time split into six integer parts plus a text content. toString
 * prints all seven fields, quoting content, which shows as null when unset.
 */
package app.model3;

public class EventReminder {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public String content;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EventReminder{")
                .append("year=").append(year)
                .append(", month=").append(month)
                .append(", day=").append(day)
                .append(", hour=").append(hour)
                .append(", minute=").append(minute)
                .append(", second=").append(second)
                .append(", content='").append(content).append('\'')
                .append('}');
        return builder.toString();
    }
}
