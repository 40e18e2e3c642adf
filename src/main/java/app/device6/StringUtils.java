package app.device6;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * String helpers of the app: empty checks, safe number parsing (0 on bad input), display
 * formatting of numbers, versions and MAC addresses, list joining and JSON escaping.
 * Dates are kept in the database as epoch milliseconds in string form.
 */
public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Requires exactly six two-digit hex pairs joined by colons, in either case; the bare form
     * "AABBCCDDEEFF" does not match.
     */
    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");
    private static final String SEPARATOR = ",";

    /**
     * Protected so subclasses can extend the class, while code outside the package and its
     * subclasses cannot create instances.
     */
    protected StringUtils() {
    }

    // ---- empty checks ----

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyString(String s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmptyString(String s) {
        return !isEmpty(s);
    }

    /**
     * Unlike isEmpty, a string of only spaces or other characters up to U+0020 counts as blank,
     * since trim removes them.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isBlankString(String s) {
        return isBlank(s);
    }

    public static boolean isNotBlankString(String s) {
        return !isBlank(s);
    }

    public static boolean hasText(String s) {
        return !isBlank(s);
    }

    /** A unit is drawn highlighted when there is one. */
    public static boolean shouldHighlight(String unit) {
        return !isEmpty(unit);
    }

    public static String toSafeString(String s) {
        return s == null ? "" : s;
    }

    public static String safeString(String s) {
        return toSafeString(s);
    }

    public static String formatName(String s) {
        return toSafeString(s);
    }

    public static String toDisplayText(String s) {
        return toSafeString(s);
    }

    public static String formatDisplayName(String s) {
        return toSafeString(s);
    }

    public static int normalize(String s) {
        return parseDigitsToInt(s);
    }

    public static String objectToString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /**
     * A null input or one already within max is returned unchanged; otherwise the first max
     * characters are kept, so ("abcdef", 3) gives "abc".
     */
    public static String truncate(String s, int max) {
        if (s == null || s.length() <= max) {
            return s;
        }
        return s.substring(0, max);
    }

    public static String concatStringWithInt(String s, int value) {
        return s + value;
    }

    // ---- checks ----

    public static boolean isEmail(String s) {
        // The input is trimmed before matching, so surrounding spaces are accepted here though not
        // by isValidMac.
        return !isEmpty(s) && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isValidEmail(String s) {
        return isEmail(s);
    }

    public static boolean isValidMac(String s) {
        return !isEmpty(s) && MAC.matcher(s).matches();
    }

    public static boolean isValidPath(String path) {
        // Checks the file system on each call, so the result can change between calls for the same
        // path.
        return !isBlank(path) && new java.io.File(path).exists();
    }

    /**
     * Only digit characters pass, so "-1", "1.5" and "" all give false.
     */
    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A date string of the database is valid when it holds positive epoch milliseconds. */
    public static boolean isValidDate(String s) {
        return toLong(s) > 0;
    }

    public static boolean isValidTimestamp(String s) {
        return toLong(s) > 0;
    }

    // ---- parsing, 0 on bad input ----

    public static long toLong(String s) {
        // Blank input gives 0 without trying a parse.
        if (isBlank(s)) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            // Falls back to a double parse so decimal and exponent forms still give a value:
            // "12.9" becomes 12, truncated toward zero, and "1e3" becomes 1000; anything neither
            // parser accepts gives 0.
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static long parseLong(String s) {
        return toLong(s);
    }

    public static long toLongValue(String s) {
        return toLong(s);
    }

    public static long toMillis(String s) {
        return toLong(s);
    }

    public static long parseTime(String s) {
        return toLong(s);
    }

    public static long parseTimestamp(String s) {
        return toLong(s);
    }

    public static long getTimeMillis(String s) {
        return toLong(s);
    }

    public static long parseDateMillis(String s) {
        return toLong(s);
    }

    public static long parseDateToMillis(String s) {
        return toLong(s);
    }

    public static long parseMillis(String s) {
        return toLong(s);
    }

    public static long toTimestamp(String s) {
        return toLong(s);
    }

    public static long toQueryTime(String s) {
        return toLong(s);
    }

    public static long toDateKey(String s) {
        return toLong(s);
    }

    public static long formatNumber(String s) {
        return toLong(s);
    }

    public static long parseFileSize(String s) {
        return toLong(s);
    }

    public static long parseSize(String s) {
        return toLong(s);
    }

    public static long formatFileSize(String s) {
        return toLong(s);
    }

    /**
     * The long from toLong is narrowed, so values outside the int range wrap instead of being
     * clamped.
     */
    public static int toInt(String s) {
        return (int) toLong(s);
    }

    public static int parseInt(String s) {
        return toInt(s);
    }

    public static int parseIntOrZero(String s) {
        return toInt(s);
    }

    public static int parseIntValue(String s) {
        return toInt(s);
    }

    public static int parseIntSafe(String s) {
        return toInt(s);
    }

    public static int toIntValue(String s) {
        return roundToInt(s);
    }

    /** A percent of a heart rate zone, rounded to an int. */
    public static int toZoneValue(String s) {
        return roundToInt(s);
    }

    public static int clampPercent(String s) {
        return toInt(s);
    }

    /**
     * A null date gives 0, matching the 0 that the string parsers return on bad input.
     */
    public static long toMillis(java.util.Date date) {
        return date == null ? 0L : date.getTime();
    }

    /** Rounds a decimal string to the nearest int. */
    public static int roundToInt(String s) {
        // Math.round rounds halves up toward positive infinity, so "2.5" gives 3 and "-2.5" gives
        // -2; unparsable text rounds 0 to 0.
        return (int) Math.round(toDouble(s));
    }

    /** The int of the digits in s, other characters skipped ("V1.3.8" gives 138). */
    public static int parseDigitsToInt(String s) {
        // Null gives 0; a string with no digits builds an empty string, which toInt also turns
        // into 0.
        if (s == null) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                sb.append(s.charAt(i));
            }
        }
        return toInt(sb.toString());
    }

    public static int parseDayValue(String s) {
        return parseDigitsToInt(s);
    }

    public static int parseEditTextInt(android.widget.EditText editText) {
        // Returns 0 when there is no field, and text that is not a number also ends as 0 through
        // toInt.
        return editText == null ? 0 : toInt(editText.getText().toString());
    }

    public static double toDouble(String s) {
        if (isBlank(s)) {
            return 0d;
        }
        // Unlike toLong there is no second parser, so any text Double.parseDouble rejects gives 0.
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static double parseDoubleSafe(String s) {
        return toDouble(s);
    }

    public static float parseFloat(String s) {
        return (float) toDouble(s);
    }

    public static float parseFloatSafe(String s) {
        return parseFloat(s);
    }

    public static float parseNumber(String s) {
        return parseFloat(s);
    }

    // ---- versions: the digits of a version string as one number, "V1.3.8" gives 138 ----

    public static int H(String s) {
        return parseDigitsToInt(s);
    }

    public static int parseVersion(String s) {
        return parseDigitsToInt(s);
    }

    public static int parseVersionCode(String s) {
        return parseDigitsToInt(s);
    }

    public static int parseVersionNumber(String s) {
        return parseDigitsToInt(s);
    }

    public static int versionToInt(String s) {
        return parseDigitsToInt(s);
    }

    public static int toVersionInt(String s) {
        return parseDigitsToInt(s);
    }

    public static int toVersionCode(String s) {
        return parseDigitsToInt(s);
    }

    public static int toVersionNumber(String s) {
        return parseDigitsToInt(s);
    }

    public static int parseFirmwareVersion(String s) {
        return parseDigitsToInt(s);
    }

    public static int check(String s) {
        return parseDigitsToInt(s);
    }

    public static int handleDeviceVersion(String s) {
        return parseDigitsToInt(s);
    }

    /** A version number shown with dots between its digits, 138 gives "1.3.8". */
    public static String formatVersion(String s) {
        // Every non-digit is removed and each remaining digit becomes its own part, so null or
        // text without digits still gives "0".
        String digits = s == null ? "" : s.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            digits = "0";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static String formatDeviceVersion(String s) {
        return formatVersion(s);
    }

    public static String formatVersionText(String s) {
        // Prefixes the text unchanged, so "1.3.8" gives "V1.3.8"; null or empty gives an empty
        // string rather than a bare "V".
        return isEmpty(s) ? "" : "V" + s;
    }

    // ---- number display ----

    public static String formatNumber(int value) {
        return String.valueOf(value);
    }

    public static String formatNumber(Integer value) {
        // A null Integer is shown as "0" instead of the text "null".
        return value == null ? "0" : String.valueOf(value);
    }

    public static String formatNumber(float value) {
        return formatFloat(value);
    }

    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    public static String formatIntValue(int value) {
        return String.valueOf(value);
    }

    public static String intToStr(int value) {
        return String.valueOf(value);
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String formatStepCount(int value) {
        return String.valueOf(value);
    }

    public static String formatCalories(int value) {
        return String.valueOf(value);
    }

    public static String formatIndexLabel(int value) {
        // Turns a zero-based index into a one-based label, so 0 gives "1".
        return String.valueOf(value + 1);
    }

    /** Up to two decimals with trailing zeros dropped: 2.50 gives "2.5", 3.0 gives "3". */
    public static String formatFloat(float value) {
        // Float.toString gives the shortest decimal form of the float, so 2.675f rounds from
        // "2.675" to 2.68 instead of from its longer binary expansion.
        java.math.BigDecimal d = new java.math.BigDecimal(Float.toString(value)).setScale(2, java.math.RoundingMode.HALF_UP);
        d = d.stripTrailingZeros();
        // Stripping zeros from a whole number can leave a negative scale, as 10.00 becomes 1E+1;
        // setting scale 0 turns that back into "10".
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    public static String formatFloatString(float value) {
        return formatFloat(value);
    }

    public static String formatFloatValue(float value) {
        return formatFloat(value);
    }

    public static String formatValue(float value) {
        return formatFloat(value);
    }

    public static String formatDistance(float value) {
        return formatDecimal(value);
    }

    public static String formatDistanceValue(float value) {
        return formatDecimal(value);
    }

    /** Two decimals, rounded half up, as distances are shown: 2.567 gives "2.57". */
    public static String formatDecimal(float value) {
        // Unlike formatFloat, trailing zeros are kept, so 3.0 gives "3.00".
        java.math.BigDecimal d = new java.math.BigDecimal(Float.toString(value)).setScale(2, java.math.RoundingMode.HALF_UP);
        return d.toPlainString();
    }

    public static String formatOneDecimal(float value) {
        // The English locale keeps a dot as the decimal separator in every device language, so
        // 72.46 gives "72.5".
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

    public static String formatBmi(float value) {
        return formatOneDecimal(value);
    }

    public static String formatWeight(float value) {
        return formatOneDecimal(value);
    }

    /** Pace in seconds as m'ss'', minutes left out when 0. */
    public static String formatPace(int pace) {
        // Zero or negative pace has no value to show and gives "--".
        if (pace <= 0) {
            return "--";
        }
        int minute = pace / 60;
        int second = pace % 60;
        StringBuilder sb = new StringBuilder();
        if (minute > 0) {
            sb.append(minute).append('\'');
        }
        // Seconds are padded to two digits, so 75 gives "1'15''" and 5 gives "05''".
        if (second < 10) {
            sb.append('0');
        }
        return sb.append(second).append("''").toString();
    }

    /** Seconds as mm:ss, or hh:mm:ss when withHours is set or the time passes an hour. */
    public static String formatSeconds(int seconds, boolean withHours) {
        // 3725 gives h 1, m 2 and s 5, shown as "01:02:05"; hours are not wrapped at a day.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (withHours || h > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }

    /** Minutes of the day as HH:mm. */
    public static String formatTime(int minutes) {
        // Hours wrap at 24, so 1500 minutes gives "01:00".
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    /** Birthdays are kept as "yyyy-MM-dd" and sent with the time cut off. */
    public static String formatDate(String s) {
        if (s == null) {
            return "";
        }
        int space = s.indexOf(' ');
        // "1990-05-01 00:00:00" gives "1990-05-01"; a string without a space, or whose first space
        // is at index 0, is returned whole.
        return space > 0 ? s.substring(0, space) : s;
    }

    public static String pluralize(String unit, int count) {
        if (unit == null) {
            return "";
        }
        // The plural "s" is added only in English and only for counts above 1, so 0 and 1 keep the
        // singular.
        return count > 1 && Locale.getDefault().getLanguage().equals("en") ? unit + "s" : unit;
    }

    public static SpannableString buildStyledText(String value, String unit, float size, boolean bold, int color, boolean withSpace) {
        String space = withSpace ? " " : "";
        // A size of 0 shows the value alone and drops the unit entirely.
        String text = size != 0 ? value + space + (unit == null ? "" : unit) : value;
        SpannableString spannable = new SpannableString(text);
        // Size and colour spans apply only with a positive size and a non-empty unit; a negative
        // size keeps the unit in the text but unstyled.
        if (size > 0 && isNotEmpty(unit)) {
            // indexOf finds the first place the space and unit appear, and both spans run from
            // there to the end of the text.
            int start = text.indexOf(space + unit);
            spannable.setSpan(new RelativeSizeSpan(size), start, text.length(), 0);
            if (color != 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (bold) {
            // Bold covers the whole text, value and unit together.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString buildUnitText(String value, String unit, float size, boolean bold, int color, boolean withSpace) {
        return buildStyledText(value, unit, size, bold, color, withSpace);
    }

    // ---- MAC addresses ----

    public static String lastChars(String s, int count) {
        if (s == null) {
            return "";
        }
        // Colons are removed before counting, so ("AA:BB:CC:DD:EE:FF", 4) gives "EEFF"; a shorter
        // input comes back whole, without colons.
        String plain = s.replace(":", "");
        return plain.length() <= count ? plain : plain.substring(plain.length() - count);
    }

    public static String getLastChars(String s, int count) {
        return lastChars(s, count);
    }

    public static String takeLastChars(String s, int count) {
        return lastChars(s, count);
    }

    public static String shortenMac(String s, int count) {
        return lastChars(s, count);
    }

    public static String maskMac(String s, int count) {
        return lastChars(s, count);
    }

    public static String formatMac(String s, int count) {
        return lastChars(s, count);
    }

    /** "AABBCCDDEEFF" gives "AA:BB:CC:DD:EE:FF"; an address that has colons stays as it is. */
    public static String insertMacColons(String s) {
        // Null and any input that already has a colon are returned unchanged, including their
        // original case.
        if (s == null || s.indexOf(':') >= 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            // Copies two characters at a time; an odd length leaves one character in the last
            // group, and an empty input gives "".
            sb.append(s, i, Math.min(i + 2, s.length()));
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    /** A MAC address upper-cased and with colons. */
    public static String normalizeMac(String s) {
        // Removing colons first makes insertMacColons group every input, so "aa:bb:cc:dd:ee:ff"
        // becomes "AA:BB:CC:DD:EE:FF" instead of being passed back as it is.
        return s == null ? null : insertMacColons(s.replace(":", "").toUpperCase(Locale.ENGLISH));
    }

    // ---- ids ----

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String newUuid() {
        return generateUuid();
    }

    public static String createUuid() {
        return generateUuid();
    }

    public static String randomUuid() {
        return generateUuid();
    }

    public static String generateId() {
        // Drops the four hyphens of the random UUID, leaving 32 hex characters.
        return generateUuid().replace("-", "");
    }

    public static String generateWeightId() {
        return generateId();
    }

    public static String randomId() {
        return generateId();
    }

    // ---- lists ----

    public static String join(List<String> list) {
        // Null gives an empty string, the same text that an empty list joins to.
        if (list == null) {
            return "";
        }
        return android.text.TextUtils.join(SEPARATOR, list);
    }

    public static String joinList(List<String> list) {
        return join(list);
    }

    public static String listToString(List<String> list) {
        return join(list);
    }

    public static List<String> splitToList(String s) {
        List<String> list = new ArrayList<>();
        if (isEmpty(s)) {
            return list;
        }
        // Empty parts are skipped, so "a,,b" gives [a, b]; an element that itself held a comma
        // before join comes back split in two.
        for (String part : s.split(SEPARATOR)) {
            if (part.length() > 0) {
                list.add(part);
            }
        }
        return list;
    }

    public static List<String> splitList(String s) {
        return splitToList(s);
    }

    // ---- JSON text ----

    /** Escapes backslashes, quotes and control characters for a JSON string value. */
    public static String escapeJson(String s) {
        if (s == null) {
            return "";
        }
        // Eight spare characters leave room for a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String appendEscape(String s) {
        return escapeJson(s);
    }

    public static String sanitize(String s) {
        return escapeJson(s);
    }

    /** Turns written-out "\n" sequences back into line breaks. */
    public static String escapeNewlines(String s) {
        // The double-backslash form is replaced first; otherwise its second backslash and the n
        // would become a break and leave a stray backslash in front.
        return s == null ? "" : s.replace("\\\\n", "\n").replace("\\n", "\n");
    }

    /** Undoes escapeJson. */
    public static String unescapeString(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash takes the next character; n, r and t become control characters and any
            // other, such as a quote or a second backslash, is kept as written. A backslash at the
            // very end is copied as it is.
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                switch (n) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    default: sb.append(n);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- bytes ----

    public static byte[] doubleToBytes(double value) {
        // Writes the eight IEEE 754 bytes lowest first, the order bytesToDouble reads back.
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
    }

    public static double bytesToDouble(byte[] bytes, int offset) {
        // Reads the eight bytes starting at offset, so the array needs at least offset plus 8
        // bytes, or wrap throws IndexOutOfBoundsException.
        return ByteBuffer.wrap(bytes, offset, 8).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }
}
