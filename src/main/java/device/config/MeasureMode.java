/*
 * Three measurement modes: NULL, TEST_MEASURE and AUTO_MEASURE; the empty constructor adds
 * nothing.
 */
package device.config;

public enum MeasureMode {
    NULL,
    TEST_MEASURE,
    AUTO_MEASURE;

    MeasureMode() {
    }
}
