/*
 * Orders Map.Entry<Long, Integer> objects by ascending key.
 */
package app.activity.sync;

import java.util.Comparator;
import java.util.Map;

public class EntryKeyComparator implements Comparator {

    /**
     * The argument is ignored.
     */
    public EntryKeyComparator(Object manager) {
    }

    @Override
    public int compare(Object object1, Object object2) {
        // Non-entries throw ClassCastException, and null keys throw NullPointerException.
        Map.Entry<Long, Integer> map1 = (Map.Entry<Long, Integer>) object1;
        Map.Entry<Long, Integer> map2 = (Map.Entry<Long, Integer>) object2;
        return map1.getKey().compareTo(map2.getKey());
    }

}
