/*
 * Orders files by ascending last-modified time, used when sorting log files so the newest ends up
 * last.
 */
package app.feedback;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator<File> {

    @Override
    public int compare(File file1, File file2) {
        // Only the sign of the long difference is returned, so large time gaps cannot overflow an
        // int result.
        long diff = file1.lastModified() - file2.lastModified();
        if (diff > 0) {
            return 1;
        } else if (diff == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return true;
    }
}
