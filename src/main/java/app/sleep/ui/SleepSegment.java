/*
 * Plain data holder for one band of a sleep scale: a value range, a label and a colour, with a
 * readable toString.
 */
package app.sleep.ui;


public class SleepSegment {
    public String descriptionText;
    public int color;
    /**
     * The only constructor always replaces these -1 defaults.
     */
    public float minValue = -1F;
    public float maxValue = -1F;

    public SleepSegment(float minValue, float maxValue, String descriptionText, int color) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.descriptionText = descriptionText;
        this.color = color;
    }

    @Override
    public String toString() {
        // The output looks like Segment{descriptionText='Deep', color=255, minValue=0.0,
        // maxValue=1.5}.
        StringBuilder builder = new StringBuilder("Segment{descriptionText='");
        builder.append(descriptionText).append('\'').append(", color=");
        return builder.append(color)
                .append(", minValue=").append(minValue)
                .append(", maxValue=").append(maxValue)
                .append('}').toString();
    }
}
