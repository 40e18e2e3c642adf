/*
 * Accepts only files whose name LogFileUtils.matchesLogName approves; only the name is checked.
 */
package com.calrovia.ble.log;

import java.io.File;
import java.io.FileFilter;

/**
 * 日志名过虑器
 *
 */
public final class LogNameFilter implements FileFilter {


    @Override
    public boolean accept(File pathname) {
        return LogFileUtils.matchesLogName(pathname.getName());
    }
}
