/*
 * An integer value with a checked flag that starts true.
 */
package app.trend.model2;

public class  SelectableItem {

    public int value;
    public boolean checked = true;
}
