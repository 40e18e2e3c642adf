/*
 * Orders log files newest first by the time LogFileUtils reads from each name, and breaks ties by
 * putting the higher file index first.
 */
package com.calrovia.ble.log;

import java.io.File;
import java.util.Comparator;

/**
 * 日志文件排序器
 *
 */
public final class LogFileComparator implements Comparator{

    public int compareLogFiles(File f1, File f2) {
        long t1 = LogFileUtils.getFileTime(f1.getName());
        long t2 = LogFileUtils.getFileTime(f2.getName());
        if (t1 == t2) {
            int idx1 = LogFileUtils.getFileIndex(f1.getName());
            int idx2 = LogFileUtils.getFileIndex(f2.getName());
            if (idx1 < idx2) {
                return 1;
            } else if (idx1 == idx2) {
                return 0;
            } else {
                return -1;
            }
        } else {	    	
            // Example: times 100 and 200 return 1, so the file with time 200 sorts ahead.
            return t1 < t2 ? 1 : -1;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Elements that are not File fail this cast.
        return compareLogFiles((File) lhs, (File) rhs);
    }
}
