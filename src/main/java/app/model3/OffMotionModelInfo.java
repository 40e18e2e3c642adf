/*
 * Holds one workout record as public fields: a date string, a duration, type and uiType codes, and
 * integer step, calorie, distance and heart values. Nothing here checks their ranges.
 */
package app.model3;

public class OffMotionModelInfo {
    public String date;
    public int duration;
    public int type;
    public int uiType;
    public int step;
    public int calorie;
    public int distance;
    public int heart;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Log output begins with OffMotionModleInfo, and the field labels use the OffMotion
        // prefix, so searches in logs must match these spellings.
        builder.append("OffMotionModleInfo{")
                .append("OffMotionDate='").append(date).append('\'')
                .append(", OffMotionDuration=").append(duration)
                .append(", OffMotionType=").append(type)
                .append(", OffMotionUiType=").append(uiType)
                .append(", OffMotionStep=").append(step)
                .append(", OffMotionCalorie=").append(calorie)
                .append(", OffMotionDiscance=").append(distance)
                .append(", OffMotionHeart=").append(heart)
                .append('}');
        return builder.toString();
    }
}
