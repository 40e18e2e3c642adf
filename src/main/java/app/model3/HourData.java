/*
 * Holds one weatherType code and one temperature, with no date or hour field of its own, and
 * prints both.
 */
package app.model3;

public class HourData {

    public int weatherType;
    public int temperature;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HourData{")
                .append("weatherType=").append(weatherType)
                .append(", temperature=").append(temperature)
                .append('}');
        return builder.toString();
    }
}
