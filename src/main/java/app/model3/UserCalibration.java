/*
 * Holds a calibration triple of heart rate, systolic and diastolic values, set together by the
 * constructor and printed under the HR, SBP and DBP labels.
 */
package app.model3;

public class UserCalibration {

    public int calibrationHr, calibrationSbp, calibrationDbp;

    public UserCalibration(int calibrationHr, int calibrationSbp, int calibrationDbp) {
        this.calibrationHr = calibrationHr;
        this.calibrationSbp = calibrationSbp;
        this.calibrationDbp = calibrationDbp;
    }

    @Override
    public String toString() {
        return "UserCalibration{" +
                "UserCalibrationHR=" + calibrationHr +
                ", UserCalibrationSBP=" + calibrationSbp +
                ", UserCalibrationDBP=" + calibrationDbp +
                '}';
    }
}
