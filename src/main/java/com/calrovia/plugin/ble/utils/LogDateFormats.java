package com.calrovia.plugin.ble.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the plugin's log files.
 */
public final class LogDateFormats {

    /** The hour a log file covers, part of its name. */
    public static final SimpleDateFormat hourDateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.US);

    private LogDateFormats() {
    }
}
