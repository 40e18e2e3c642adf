/*
 * Orders file names by string comparison, which for yyyyMMdd.txt names is date order.
 */
package app.log;

import java.util.Comparator;

public class FileNameComparator implements Comparator {
    public FileNameComparator(CrashHandler handler) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((String) o1).compareTo((String) o2);
    }
}
