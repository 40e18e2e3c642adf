/*
 * Plain field holder with no behavior; every field starts at its Java default.
 */
package app.model2;

public class Item {

    public boolean selected;
    public int size;
    public int kind;
    public String label;
    public String path;
}
