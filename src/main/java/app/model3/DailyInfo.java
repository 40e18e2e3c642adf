/*
 * Pairs a year/month/day date with three integer lists for step count, calories and distance, and
 * prints all of them in toString.
 */
package app.model3;

import java.util.List;

public class DailyInfo {

    public int year;
    public int month;
    public int day;

    /**
     * The three lists are independent; nothing here keeps them the same length or ties their
     * entries together by index.
     */
    public List<Integer> stepCountList;
    public List<Integer> caloriesList;
    public List<Integer> distanceList;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // toString is called directly on each list, so a null list throws NullPointerException; an
        // empty list prints as [].
        builder.append("DailyInfo{")
                .append("year=").append(year)
                .append(", month=").append(month)
                .append(", day=").append(day)
                .append(", stepCountList=").append(stepCountList.toString())
                .append(", caloriesList=").append(caloriesList.toString())
                .append(", distanceList=").append(distanceList.toString())
                .append('}');
        return builder.toString();
    }
}
