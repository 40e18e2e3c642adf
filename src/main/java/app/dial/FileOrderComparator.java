/*
 * Orders files with directories before regular files, and otherwise by name in String.compareTo
 * order, for the cloud face listing.
 */
package app.dial;

import java.io.File;
import java.util.Comparator;

public class FileOrderComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        File firstFile = (File) lhs;
        File secondFile = (File) rhs;
        if (firstFile.isDirectory() && secondFile.isFile()) {
            return -1;
        }
        return (!firstFile.isFile() || !secondFile.isDirectory()) ? firstFile.getName().compareTo(secondFile.getName()) : 1;
    }
}
