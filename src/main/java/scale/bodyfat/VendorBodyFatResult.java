/*
 * Extends the common reading with the vendor formulas' extra values, all public fields with no
 * getters, and prints them after the common ones.
 */
package scale.bodyfat;

/** The vendor formulas' result: the common values and the extra ones they give. */
public class VendorBodyFatResult extends BodyFatResult {
    public double resistivity;
    public double fatFreeMass;
    public double fatMass;
    public double muscleRate;
    public double skeletalMuscle;
    public double bodyAge;
    public double visceralFat;
    public double protein;
    /**
     * These two are the only whole-number values; every other field is a double.
     */
    public int bodyType;
    public int score;
    public double muscleControl;
    public double fatControl;

    @Override
    public String toString() {
        // The output is two brace blocks back to back, the parent's eight values first, e.g.
        // "{weight=...}{resistivity=...}".
        return super.toString() + "{resistivity=" + resistivity + ", fatFreeMass=" + fatFreeMass + ", fatMass=" + fatMass
                + ", muscleRate=" + muscleRate + ", skeletalMuscle=" + skeletalMuscle + ", bodyAge=" + bodyAge
                + ", visceralFat=" + visceralFat + ", protein=" + protein + ", bodyType=" + bodyType + ", score=" + score
                + ", muscleControl=" + muscleControl + ", fatControl=" + fatControl + "}";
    }
}
