/*
 * Wraps a list of integer language codes; each instance creates the list empty, so callers can add
 * without a null check.
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Language implements Serializable {
    public List<Integer> languages=new ArrayList<>();

    @Override
    public String toString() {
        return "Language{" +
                "languages=" + languages +
                '}';
    }
}
