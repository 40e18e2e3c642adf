package scale.bodyfat;

/** The shared body composition calculator, made on first use. */
public class BodyFatCalculator {
    public static BodyFatCalculator instance;
}
