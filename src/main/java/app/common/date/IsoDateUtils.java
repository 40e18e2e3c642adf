package app.common.date;

import java.util.TimeZone;

/** Pieces of ISO 8601 date-time text ("yyyy-MM-ddTHH:mm:ss" with Z or +hh:mm). */
public class IsoDateUtils {
    public static final TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("UTC");

    /** Appends value zero-padded on the left to the given number of digits, e.g. 7 with 2 gives "07". */
    public static void padInt(StringBuilder builder, int value, int length) {
        String text = Integer.toString(value);
        for (int i = length - text.length(); i > 0; i--) {
            builder.append('0');
        }
        builder.append(text);
    }
}
