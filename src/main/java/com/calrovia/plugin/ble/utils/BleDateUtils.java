/*
 * Holds one shared timestamp format, to the millisecond and fixed to the US locale, for log lines.
 */
package com.calrovia.plugin.ble.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the plugin's logs.
 */
public final class BleDateUtils {

    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private BleDateUtils() {
    }
}
