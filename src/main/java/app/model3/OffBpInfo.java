/*
 * Holds one blood-pressure record: a time string plus heart rate, systolic and diastolic values,
 * all set by the constructor. toString labels the three values HR, SBP and DBP.
 */
package app.model3;

public class OffBpInfo {

    public String time;
    public int heartRate;
    public int systolic;
    public int diastolic;

    public OffBpInfo(String time, int heartRate, int systolic, int diastolic) {
        this.time = time;
        this.heartRate = heartRate;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OffBpInfo{")
                .append("OffBpInfoTime='").append(time).append('\'')
                .append(", OffBpInfoHR=").append(heartRate)
                .append(", OffBpInfoSBP=").append(systolic)
                .append(", OffBpInfooDBP=").append(diastolic)
                .append('}');
        return builder.toString();
    }
}
