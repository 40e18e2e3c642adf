/*
 * Holds one weighing: weight, body-composition values and its wId, uid and date strings, on top of
 * the device name, type and MAC from DeviceInfoBase. Items sort chronologically by parsing their
 * date strings. Two checks mark an item as having fat data or as empty.
 */
package app.model.weight;

import app.device6.DateUtils2;
import app.model.DeviceInfoBase;

import java.util.Date;

/**
 * Weighting base data class.
 */
public class WeightingItem extends DeviceInfoBase implements Comparable<WeightingItem> {
    public double weight;
    public double bmi;
    public double resistivity;
    public double pbf;
    public double muscle;
    public double basal_metabolism;
    public double ffm;
    public double water;
    public double bone;
    public double protein;
    public double fatControl;

    public String wId = "";
    public String uid = "";
    public String date = "";
    public String assignDate = "";

    /** Has fat data */
    public boolean isHaveFat() {
        // Needs both bmi and pbf to be nonzero; an item with bmi 22.5 but pbf 0 counts as having
        // no fat data.
        return (bmi != 0) && (pbf != 0);
    }

    /** Null data item */
    public boolean isNullItem() {
        // Exact comparison with 0.0, so any nonzero weight, however small, makes the item
        // non-empty.
        return weight == 0;
    }

    @Override
    public String toString() {
        // Prints the weighing fields only; id and the device name, type and MAC are left out.
        StringBuilder stringBuilder = new StringBuilder("HbHealthWeightingItem{weight=");
        stringBuilder.append(weight);
        stringBuilder.append(", wId='");
        stringBuilder.append(this.wId).append('\'').append(", uid='");
        stringBuilder.append(this.uid).append('\'').append(", date='");
        stringBuilder.append(this.date).append('\'').append(", assignDate='");
        stringBuilder.append(this.assignDate).append('\'').append(", bmi=");
        stringBuilder.append(bmi);
        stringBuilder.append(", resistivity=");
        stringBuilder.append(resistivity);
        stringBuilder.append(", pbf=");
        stringBuilder.append(pbf);
        stringBuilder.append(", muscle=");
        stringBuilder.append(muscle);
        stringBuilder.append(", basal_metabolism=");
        stringBuilder.append(basal_metabolism);
        stringBuilder.append(", ffm=");
        stringBuilder.append(ffm);
        stringBuilder.append(", water=");
        stringBuilder.append(water);
        stringBuilder.append(", bone=");
        stringBuilder.append(bone);
        stringBuilder.append(", protein=");
        stringBuilder.append(protein);
        stringBuilder.append(", fatControl=");
        stringBuilder.append(fatControl);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /** Comparable interface method: compares weighing items by date */
    @Override
    public int compareTo(WeightingItem other) {
        // Both date strings are parsed with DateUtils2.parseDate on every comparison, so order
        // follows the parsed dates, not the raw strings, and equal dates give 0.
        Date thisDate = DateUtils2.parseDate(this.date);
        Date otherDate = DateUtils2.parseDate(other.date);
        return thisDate.compareTo(otherDate);
    }
}
