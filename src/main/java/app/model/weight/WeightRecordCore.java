package app.model.weight;

import app.model.DeviceInfoBase;

/**
 * Weight record data class.
 */
public class WeightRecordCore extends DeviceInfoBase {
    public String uuid = "";
    public String date = "";
    public double weight;

    /**
     * Clears the id.
     */
    public void removeAllId() {
        // Clearing the id lets the record be stored again as a new row.
        id = null;
    }
}
