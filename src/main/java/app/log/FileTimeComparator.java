/*
 * Orders File objects by last-modified time, oldest first.
 */
package app.log;

import java.io.File;
import java.util.Comparator;

public class FileTimeComparator implements Comparator {
    @Override
    public boolean equals(Object obj) {
        return true;
    }

    @Override
    public int compare(Object f1, Object f2) {
        // Returns only the sign of the long difference: -1, 0 or 1.
        return ((File) f1).lastModified() - ((File) f2).lastModified() > 0 ? 1 : (((File) f1).lastModified() - ((File) f2).lastModified() == 0 ? 0 : -1);
    }
}
