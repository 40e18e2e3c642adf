package app.dial;

import java.io.File;
import java.util.Comparator;

public class FileOrderComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        // Directories sort before files; two entries of the same kind are ordered by name.
        if (file.isDirectory() && file2.isFile()) {
            return -1;
        }
        return (!file.isFile() || !file2.isDirectory()) ? file.getName().compareTo(((File) obj2).getName()) : 1;
    }
}
