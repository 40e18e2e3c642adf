/*
 * Holds one motion summary: a date string, float calorie and distance values, an integer step
 * count and a list of detail entries, all set by the constructor.
 */
package app.model3;

import java.util.List;

public class MotionInfo {

    public String date;
    public float calorie;
    public float distance;
    public int step;
    /**
     * This is a raw List, so its element type is not fixed. toString prints it through the list's
     * own toString, or as null.
     */
    public List data;

    public MotionInfo(String date, float calorie, float distance, int step, List data) {
        this.date = date;
        this.calorie = calorie;
        this.distance = distance;
        this.step = step;
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MotionInfo{")
                .append("MotionDate='").append(date).append('\'')
                .append(", MotionCalorie=").append(calorie)
                .append(", MotionDistance=").append(distance)
                .append(", MotionStep=").append(step)
                .append(", MotionData=").append(data)
                .append('}');
        return builder.toString();
    }
}
