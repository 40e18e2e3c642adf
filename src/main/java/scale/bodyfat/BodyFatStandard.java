package scale.bodyfat;

/** Which body composition formulas a scale reading is worked out with. */
public enum BodyFatStandard {
    /** The scale maker's own formulas, which also give the extra values of VendorBodyFatResult. */
    Vendor,
    /** The formulas from the published BIA equations. */
    FDA
}
