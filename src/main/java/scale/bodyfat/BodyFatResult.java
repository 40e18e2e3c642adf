/*
 * Holds the common body composition values of one reading in public fields, read through getters
 * or directly, with toString printing all eight in one brace block that VendorBodyFatResult
 * extends.
 */
package scale.bodyfat;

/** The body composition worked out from one scale reading. Masses in kg, rates in percent. */
public class BodyFatResult {
    public double weight;
    public double bmi;
    public double bodyFatRate;
    /**
     * Like weight, this value has no getter and is reached only through its public field.
     */
    public double impedanceIndex;
    public double boneMass;
    public double muscleMass;
    public double waterRate;
    public double basalMetabolism;

    public double getBmi() {
        return bmi;
    }

    public double getBodyFatRate() {
        return bodyFatRate;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public double getBasalMetabolism() {
        return basalMetabolism;
    }

    public double getWaterRate() {
        return waterRate;
    }

    public double getBoneMass() {
        return boneMass;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order inside one pair of braces.
        return "{weight=" + weight + ", bmi=" + bmi + ", bodyFatRate=" + bodyFatRate + ", impedanceIndex=" + impedanceIndex
                + ", boneMass=" + boneMass + ", muscleMass=" + muscleMass + ", waterRate=" + waterRate
                + ", basalMetabolism=" + basalMetabolism + "}";
    }
}
