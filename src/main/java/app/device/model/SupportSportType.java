/*
 * Holds a state integer and an integer list that starts empty; toString prints the list, for
 * example types=[3, 5].
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportSportType implements Serializable {
    public int state;
    public List<Integer> types = new ArrayList<>();

    @Override
    public String toString() {
        return "SupportSportType{" +
                "state=" + state +
                ", types=" + types +
                '}';
    }
}
