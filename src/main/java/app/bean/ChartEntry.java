/*
 * Chart data point that serves as a non-header section entity in a list adapter and sorts by its
 * float value.
 */
package app.bean;

public class ChartEntry extends com.chad.library.adapter.base.entity.JSectionEntity implements Comparable {
    public String label;
    public String hint;
    public String note;
    public float value;

    public ChartEntry(String hint, String label, String note) {
        this.label = hint;
        this.hint = label;
        this.note = note;
    }

    public ChartEntry() {
    }

    @Override
    public int compareTo(Object o) {
        // Sorts ascending through Float.compare, so NaN sorts after every number and -0.0 before
        // 0.0; a non-ChartEntry argument throws ClassCastException.
        return Float.compare(this.value, ((ChartEntry) o).value);

    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
