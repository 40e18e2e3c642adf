/*
 * Orders maps by their "offset" entry in its natural order. Maps whose offset is missing or not
 * Comparable sort after those that have one, and two such maps count as equal.
 */
package app.chat.transcript;

import java.util.Comparator;
import java.util.Map;

public class OffsetComparator implements Comparator {

    public OffsetComparator(String ascDesc) {

    }

    public final boolean isComparable(Object obj) {
        return (null != obj) && obj instanceof Comparable;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Map left = (Map) o1;
        Map right = (Map) o2;

        Object objLeft = null;
        Object objRight = null;

        objLeft = left.get("offset");
        objRight = right.get("offset");

        if (!isComparable(objLeft)) {
            return (isComparable(objRight)) ? 1 : 0;
        } else if (!isComparable(objRight)) {
            return -1;
        }

        return ((Comparable) objLeft).compareTo(objRight);
    }
}
