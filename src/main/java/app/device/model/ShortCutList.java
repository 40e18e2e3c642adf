/*
 * Wraps an integer list that starts empty; with entries 1 and 2, toString prints
 * ShortCut{shortCuts=[1, 2]}.
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortCutList implements Serializable {
    public List<Integer> shortCuts = new ArrayList<>();

    @Override
    public String toString() {
        return "ShortCut{" +
                "shortCuts=" + shortCuts +
                '}';
    }
}
