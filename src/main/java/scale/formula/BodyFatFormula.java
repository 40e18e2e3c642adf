package scale.formula;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The shared terms of the body composition formulas. */
public final class BodyFatFormula {
    private BodyFatFormula() {
    }

    /**
     * Whether a reading cannot be worked out: height outside 0.9-2.2 m, weight outside 10-200 kg,
     * age outside 10-99 years, or impedance outside 200-1500 ohm (with child readings allowed from
     * age 6).
     */
    public static boolean isInvalidInput(double heightM, double weightKg, double age, int impedance, boolean child) {
        return heightM < 0.9 || heightM > 2.2 || weightKg < 10 || weightKg > 200
                || age < (child ? 6 : 10) || age > 99 || impedance < 200 || impedance > 1500;
    }

    public static double calcBmi(double weightKg, double heightM) {
        return heightM <= 0 ? 0 : weightKg / (heightM * heightM);
    }

    /** The impedance term of the formulas, in ohm. */
    public static double calcImpedanceIndex(int impedance) {
        return impedance;
    }

    /** Rounded half up to one decimal. */
    public static double roundValue(double value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
