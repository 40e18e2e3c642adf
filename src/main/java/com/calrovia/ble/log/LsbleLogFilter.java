/*
 * Accepts a file when LogFileUtils.isLogFileName approves its name or when the name begins with
 * "LSBLE-".
 */
package com.calrovia.ble.log;

import java.io.File;
import java.io.FileFilter;

/**
 * 日志文件过虑器
 *
 */
public final class LsbleLogFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        boolean b = LogFileUtils.isLogFileName(pathname.getName());
        if (!b) {
            return pathname.getName().indexOf("LSBLE-") == 0;
        }
        return b;
    }
}
