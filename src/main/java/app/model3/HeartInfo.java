/*
 * Holds a heart rate with systolic and diastolic values, all set by the constructor; toString
 * labels them HR, SBP and DBP.
 */
package app.model3;

public class HeartInfo {

    public int heartRate;
    public int systolic;
    public int diastolic;

    public HeartInfo(int heartRate, int systolic, int diastolic) {
        this.heartRate = heartRate;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    @Override
    public String toString() {
        return "HeartInfo{" +
                "HeartInfoHR=" + heartRate +
                ", HeartInfoSBP=" + systolic +
                ", HeartInfoDBP=" + diastolic +
                '}';
    }
}
