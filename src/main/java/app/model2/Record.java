/*
 * Holds Items with title text, a total and a flag; entries starts empty and the strings start
 * null.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

public class Record {

    public List<Item> entries;
    public boolean flag;
    public String subtitle;
    public String title;
    public int total;

    public Record() {
        this.entries = new ArrayList();
    }
}
