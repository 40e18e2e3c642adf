/*
 * Holds three Item lists with a flag and a message. The constructor creates all three lists empty,
 * so they are non-null until reassigned.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

public class Overview {

    public boolean enabled;
    public List<Item> done;
    public String message;
    public List<Item> active;
    public List<Item> pending;

    public Overview() {
        this.active = new ArrayList();
        this.pending = new ArrayList();
        this.done = new ArrayList();
    }
}
