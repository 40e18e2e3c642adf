/*
 * Holds one measurement as a time string and an integer value; toString quotes the time and prints
 * it as null when unset.
 */
package app.model3;

public class OffSpo2Info {

    public String measuringTime;
    public int value;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OffSpo2Info{")
                .append("measuringTime='").append(measuringTime).append('\'')
                .append(", value=").append(value)
                .append('}');
        return builder.toString();
    }
}
