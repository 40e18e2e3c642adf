/*
 * Static helpers that turn raw values into display text: unit conversions, dp/sp/px sizes, clock
 * strings, spanned distance labels, abbreviated counts and server error messages. Clock output
 * branches on the system 12/24-hour setting and on isChineseOrder, which decides whether the
 * morning/afternoon text precedes or follows the time. In 12-hour mode, formatTimeAmPm,
 * formatTimeFlags and formatTimeFull all end in formatTimeAmPmFull. Distance labels pick
 * kilometres or miles from unitBean.distance and place size and colour spans by finding substrings
 * with indexOf. The trailing methods only forward to the earlier ones under other names.
 */
package app.device6;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.theme.R;

import app.common.CommonUtil;
import org.joda.time.DateTime;
import app.ui.manager.AppActivityTracker;

import java.util.Date;

import static android.content.res.Resources.getSystem;
import static android.text.format.DateFormat.is24HourFormat;
import static app.common.CommonUtil.application;
import static app.common.CommonUtil.safeDivide;
import static app.common.CommonUtil.multiplyRounded;
import static app.common.CommonUtil.roundHalfUp;
import static app.device6.DateUtils2.formatDate;
import static app.device6.DateUtils2.formatDatePattern;
import static app.device6.DateUtils2.formatDateShort;
import static app.device6.DateUtils2.formatDayOfWeek;
import static app.device6.DateUtils2.getHourOfDay;
import static app.device6.DateUtils2.isChineseOrder;
import static app.device6.DateUtils2.isSameDay;
import static app.device6.DateUtils2.isSameDayMillis;
import static app.device6.DateUtils2.parseDate;
import static app.device6.StringUtils.formatDecimal;
import static app.device6.StringUtils.formatFloatValue;
import static app.device6.StringUtils.formatNumber;
import static app.device6.StringUtils.isEmptyString;
import static app.device6.StringUtils.shouldHighlight;
import static app.util.AppUtils.concatThreeStrings;
import static app.util.AppUtils.concatToBuilder;
import static app.util.AppUtils.concatTwoStrings;
import static app.util.AppUtils.formatMinusHours;
import static app.util.AppUtils.formatPlusHours;

public class TimeFormatter {

    /**
     * Divides by the display density and adds 0.5 before the int cast, which rounds non-negative
     * results to the nearest dp. For example, 31 px at density 2.0 gives 15.5 + 0.5, which
     * truncates to 16.
     */
    public static int pxToDp(float value) {
        return (int) ((value / application.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Uses the same rounding in the other direction: 10 dp at density 1.5 gives 15.0 + 0.5, which
     * truncates to 15 px.
     */
    public static int dpToPx(float value) {
        return (int) ((value * application.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Multiplies by 0.03280839895013123 through multiplyRounded, which also handles the rounding.
     * cmToFeet and toImperialHeight forward here unchanged.
     */
    public static double metersToFeet(double e) {
        return multiplyRounded(e, 0.03280839895013123d);
    }

    public static double feetToCm(double e) {
        return multiplyRounded(e, 30.48d);
    }

    /**
     * Divides by 0.453592 rather than multiplying, then rounds with roundHalfUp at scale 1,
     * whereas poundsToKg uses scale 2.
     */
    public static double kgToPounds(double e) {
        return roundHalfUp((1.0d * e) / 0.453592d, 1);
    }

    public static double kmToMiles(double e) {
        return multiplyRounded(e, 0.621371192237334d);
    }

    public static double milesToKm(double e) {
        return multiplyRounded(e, 1.609344d);
    }

    /**
     * Math.round rounds the scaled value to the nearest pixel, e.g. 10 sp at scale 1.0 gives
     * round(10.0) = 10.
     */
    public static int spToPx(float value) {
        return Math.round(value * getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * Empty input yields a whole "00:00" clock string, not a two-digit unit. A single character
     * gets a leading zero ("5" becomes "05"), and anything longer passes through untouched.
     */
    public static String padTimeValue(String timeUnit) {
        if (isEmptyString(timeUnit)) {
            return "00:00";
        }
        if (timeUnit.length() == 1) {
            timeUnit = concatTwoStrings("0", timeUnit);
        }
        return timeUnit;
    }

    public static double poundsToKg(double e) {
        return roundHalfUp(e * 0.453592d, 2);
    }

    /**
     * The resource string must contain a placeholder that prints the formatted number, because
     * indexOf locates the first copy of it to place the spans. -1 is the opaque white colour int,
     * and the number is drawn 1.5 times larger.
     */
    public static SpannableString formatHighlighted(Context context, int value, int textResId) {
        String formatted = formatNumber(value);
        SpannableString string = new SpannableString(context.getString(textResId, formatted));
        int start = string.toString().indexOf(formatted);
        int end = start + formatted.length();
        string.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);
        string.setSpan(new ForegroundColorSpan(-1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    public static String formatHourMinute(Context context, int hour, int minute) {
        String period;
        // The period is chosen from the original hour before it is folded. For example, 15 selects
        // the afternoon text and becomes 3, 0 selects morning and becomes 12, and 12 stays 12 with
        // the afternoon text.
        if (!is24HourFormat(context)) {
            period = context.getString(hour < 12 ? R.string.morning : R.string.afternoon) + " ";
            if (hour > 12) {
                hour %= 12;
            }
            if (hour == 0) {
                hour = 12;
            }
        } else {
            period = "";
        }
        String hourText = period + (hour < 10 ? "0" + hour : String.valueOf(hour));
        // In 12-hour mode the period prefix makes hourText longer than one character, so
        // padTimeValue leaves it as is; a single-digit minute still gets its leading zero.
        return padTimeValue(hourText) + " : " + padTimeValue(String.valueOf(minute));
    }

    /**
     * Returns an empty string when parseDate cannot read the input. Otherwise it returns the
     * formatDate text, a space and the time; in 12-hour mode the time carries the period,
     * separated from the digits by a space.
     */
    public static String formatDateAndTime(String isoDateString, Context context) {
        Date date = parseDate(isoDateString);
        boolean firstIsHour = isChineseOrder();
        if (date == null) {
            return "";
        } else {
            String datePart;
            if (!is24HourFormat(CommonUtil.application)) {
                formatTimeAmPm(date, firstIsHour, context);
                datePart = formatTimeFlags(date, context, false, true);
                return formatDate(date, true) + " " + datePart;
            } else {
                datePart = formatDatePattern(date, "HH:mm");
                return formatDate(date, true) + " " + datePart;
            }
        }
    }

    /**
     * If both strings parse, the result is the first date plus a start-end time span. If only one
     * parses, the result is that date alone as yyyy-MM-dd with no time, and if neither parses it
     * is an empty string. The span always uses the first date's day, even when the second time
     * falls on another day.
     */
    public static String formatTimeRange(String isoDateString1,String isoDateString2, Context context) {
        Date date = parseDate(isoDateString1);
        Date date2 = parseDate(isoDateString2);
        boolean firstIsHour = isChineseOrder();
        if (date != null && date2 != null) {
            if (!is24HourFormat(application)) {
                formatTimeAmPm(date, firstIsHour, context);
                formatTimeAmPm(date2, !firstIsHour, context);
                // formatTimeRangeAmPm decides on which side of the span the period text appears.
                return formatDate(date, true) + " " + formatTimeRangeAmPm(date, date2, context);
            } else {
                String formatterStart = formatDatePattern(date, "HH:mm");
                String formatterEnd = formatDatePattern(date2, "HH:mm");
                return formatDate(date, true) + " " + formatterStart + "-" + formatterEnd;
            }
        } else if (date != null) {
            return formatDatePattern(date, "yyyy-MM-dd");
        } else if (date2 != null) {
            return formatDatePattern(date2, "yyyy-MM-dd");
        } else {
            return "";
        }

    }

    /**
     * When the saved language's ordinal matches no case (0 or above 7), the result falls back to
     * the short date plus the weekday. The date part becomes the localized "today" text only when
     * isSameDayMillis and isSameDay both match the current time; otherwise formatDateShort
     * receives different as its third argument.
     */
    public static String formatTimestamp(long timeMillis) {
        Date date = new Date(timeMillis);
        StringBuilder timeBuilder  = new StringBuilder(10);
        timeBuilder.append(formatDateShort(date, true,false));
        timeBuilder.append(" ");
        timeBuilder.append(formatDayOfWeek(date, false, false));
        String timeValue = timeBuilder.toString();
        LanguageType savedLanguage = LanguageManager.getSavedLanguage();
        Date data = new Date();
        boolean different = !isSameDay(date,data);
        // Because formatTimeFlags is called with its last flag true, the time carries the period
        // separated by a space in 12-hour mode.
        String timeFormat1 = formatTimeFlags(date, AppActivityTracker.getInstance().getAppContext(), false, true);
        String dataTime;
        boolean isSame5 = isSameDayMillis(date.getTime(), data.getTime());
        if (isSame5 && isSameDay(date, data)) {
            dataTime = AppActivityTracker.getInstance().getAppContext().getString(R.string.today);
        } else {
            dataTime = formatDateShort(date, true, different);
        }
        // the layout of date, time and weekday depends on the language's position in LanguageType
        switch (savedLanguage.ordinal()) {
            // Ordinal 1 gives date, time, weekday; 2 gives weekday, comma, date, time; 3, 5, 6 and
            // 7 give weekday, date, time; 4 gives date, time and the weekday in parentheses.
            // Adding or reordering LanguageType constants moves languages between these layouts.
            case 1:
                timeValue = dataTime + " " + timeFormat1 + " " + formatDayOfWeek(date, false, false);
                break;
            case 2:
                timeValue = formatDayOfWeek(date, false, false) + ", " + dataTime + " " + timeFormat1;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                StringBuilder sb = new StringBuilder(20);
                sb.append(formatDayOfWeek(date, false, false));
                sb.append(" ");
                sb.append(dataTime);
                sb.append(" ");
                sb.append(timeFormat1);
                timeValue = sb.toString();
                break;
            case 4:
                StringBuilder sb2 = new StringBuilder(20);
                sb2.append(dataTime);
                sb2.append(" ");
                sb2.append(timeFormat1);
                sb2.append(" (");
                sb2.append(formatDayOfWeek(date, false, false));
                sb2.append(")");
                timeValue = sb2.toString();
                break;
            default:
                break;
        }

        return timeValue;
    }

    /**
     * formatTime, formatTimeOptionalSeconds and formatTimeFlags each fill in one more default
     * before reaching formatTimeFull.
     */
    public static String formatTime(Date date, Context context) {
        return formatTimeOptionalSeconds(date, context, false);
    }

    public static String formatTimeOptionalSeconds(Date date, Context context, boolean includeSeconds) {
        return formatTimeFlags(date, context, includeSeconds, false);
    }

    /**
     * The fourth argument reaches formatTimeAmPmFull as its showSpace flag, while the period
     * itself is always requested. In 24-hour mode this argument has no effect.
     */
    public static String formatTimeFlags(Date date, Context context, boolean includeSeconds, boolean includePeriod) {
        return formatTimeFull(date, context, includeSeconds, includePeriod, true);
    }

    /**
     * In 24-hour mode only the HH:mm or HH:mm:ss pattern is applied. In 12-hour mode the arguments
     * are reordered into formatTimeAmPmFull(date, showPeriod, context, showSeconds,
     * addSpaceBefore).
     */
    public static String formatTimeFull(Date date, Context context, boolean showSeconds, boolean addSpaceBefore, boolean showPeriod) {
        if (!is24HourFormat(context)) {
            return formatTimeAmPmFull(date, showPeriod, context, showSeconds, addSpaceBefore);
        } else {
            String timeFormat;
            if (showSeconds) {
                timeFormat = "HH:mm:ss";
            } else {
                timeFormat = "HH:mm";
            }
            return formatDatePattern(date, timeFormat);
        }
    }

    public static SpannableString formatDistanceSpan(Context context, int distance, UnitBean unitBean, int resId) {
        application.getColor(R.color.color_999999);
        String unit;
        String formattedValue;
        // unitBean.distance 0 selects kilometres, dividing by 1000 through safeDivide. Any other
        // value selects miles at 0.0006214 per unit, so 1609 becomes about 1.0 before
        // formatFloatValue.
        if (unitBean.distance == 0) {
            formattedValue = "" + safeDivide(distance, 1000.0);
            unit = context.getString(R.string.thousand_meter_unit).toLowerCase();
        } else {
            formattedValue = formatFloatValue(distance * 0.0006214f);
            unit = context.getString(R.string.devices_info_unit_item_distance_mi).toLowerCase();
        }
        String space = CommonUtil.getLanguageCode() != LanguageType.zh.name() ? " " : "";
        String formattedValue2 = concatThreeStrings(formattedValue, space, unit);
        String formattedItem = context.getString(resId, formattedValue2);
        SpannableString spannableString = new SpannableString(formattedItem);
        // The spans run from the first appearance of the value text up to the first appearance of
        // the unit. The number and any space are therefore enlarged 1.5 times and drawn white,
        // while the unit keeps the template's styling.
        if (shouldHighlight(unit)) {
            int end = spannableString.toString().indexOf(unit);
            int start = spannableString.toString().indexOf(formattedValue2);
            spannableString.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * No resource template is used, so the text is only the value, an optional space and the unit.
     */
    public static SpannableString formatDistanceSpanScaled(Context context, int distance, UnitBean unitBean, boolean highlightUnit, float highlightFactor, int resId) {
        int start;
        String unit;
        String formattedValue;
        if (unitBean.distance == 0) {
            formattedValue = "" + safeDivide(distance, 1000.0);
            unit = context.getString(R.string.thousand_meter_unit).toLowerCase();
        } else {
            formattedValue = formatFloatValue(distance * 0.0006214f);
            unit = context.getString(R.string.devices_info_unit_item_distance_mi).toLowerCase();
        }
        String space = CommonUtil.getLanguageCode() == LanguageType.zh.name() ? "" : " ";
        // With highlightUnit false the unit is dropped, but in non-Chinese languages the trailing
        // space remains.
        if(!highlightUnit){
            unit = "";
        }
        String formattedValue2 = concatThreeStrings(formattedValue, space, unit);
        SpannableString spannableString = new SpannableString(formattedValue2);
        // Spans are applied only with a positive factor. Everything before the unit is doubled and
        // drawn white, and the unit is scaled by highlightFactor. When resId is non-zero, it is
        // also passed directly to ForegroundColorSpan as a colour int. formatDistance passes 0, so
        // its text gets no spans.
        if (highlightFactor > 0f && shouldHighlight(unit)) {
             start = formattedValue2.indexOf(unit);

            spannableString.setSpan(new RelativeSizeSpan(2f), 0, start, 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new RelativeSizeSpan(highlightFactor), start, formattedValue2.length(), 0);

            if (resId != 0) {
                spannableString.setSpan(new ForegroundColorSpan(resId), start, formattedValue2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * For example, 0 gives "0 " plus the minute text, 45 gives "45 " plus the minute text, 120
     * gives "2 " plus the hour text, and 135 gives "2 " hour text " 15 " minute text. Negative
     * input falls into the under-60 branch and is printed unchanged.
     */
    public static String formatDuration(int durationMinutes, Context context) {
        String durationStringBuffer;
        if (durationMinutes == 0) {
            StringBuilder f = new StringBuilder(10);
            f.append("0 ");
            f.append(context.getString(R.string.minute));
            durationStringBuffer = f.toString();

        } else if (durationMinutes < 60) {
            StringBuilder duration = new StringBuilder(10);
            duration.append(durationMinutes);
            duration.append(" ");
            duration.append(context.getString(R.string.minute));
            durationStringBuffer = duration.toString();
        } else {
            int hours = durationMinutes / 60;
            int remainingMinutes = durationMinutes % 60;
            if (remainingMinutes == 0) {
                StringBuilder duration = new StringBuilder(20);
                duration.append(hours);
                duration.append(" ");
                duration.append(context.getString(R.string.small_hour));
                durationStringBuffer = duration.toString();

            } else {
                StringBuilder duration = new StringBuilder(10);
                duration.append(hours);
                duration.append(" ");
                duration.append(context.getString(R.string.small_hour));
                duration.append(" ");
                duration.append(remainingMinutes);
                duration.append(" ");
                duration.append(context.getString(R.string.minute));
                durationStringBuffer = duration.toString();
            }
        }
        return durationStringBuffer;
    }



    public static SpannableString formatBoldLabel(String part1, String part2, float sizeFactor) {

        String formattedItem = concatTwoStrings(part1, part2);
        SpannableString spannableString = new SpannableString(formattedItem);
        // indexOf finds the first copy of part2, so if part2 also occurs inside part1 the size
        // span starts early. For example, "10" + "0" enlarges from index 1.
        int start = formattedItem.indexOf(part2);

        spannableString.setSpan(new RelativeSizeSpan(sizeFactor), start, formattedItem.length(), 0);

        // The TypefaceSpan(Typeface) constructor exists only from Android API 28. On older
        // runtimes the NoSuchMethodError is caught, and the label comes back resized but not bold.
        try {
            spannableString.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD), 0, formattedItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    public static String formatTimeRangeAmPm(Date date, Date date2, Context context) {
        if (!is24HourFormat(context)) {
            // Hours 12 to 23 count as afternoon and 0 to 11 as morning, so a positive product
            // means both ends fall in the same half. The period is then printed once: on the start
            // when isChineseOrder puts it in front, otherwise on the end, as in 09:00-11:00
            // followed by the morning text. When the ends fall in different halves, each carries
            // its own period.
            int sign1 = getHourOfDay(date) >= 12 ? 1 : -1;
            int sign2 = getHourOfDay(date2) >= 12 ? 1 : -1;
            if (sign1 * sign2 > 0) {
                if (isChineseOrder()) {
                    return formatTimeAmPm(date, true, context) + "-" + formatTimeAmPm(date2, false, context);
                } else {
                    return formatTimeAmPm(date, false, context) + "-" + formatTimeAmPm(date2, true, context);
                }
            }
            return formatTimeAmPm(date, true, context) + "-" + formatTimeAmPm(date2, true, context);
        } else {
            // 24-hour mode needs no period, so this branch produces a plain HH:mm-HH:mm span.
            String formatterStart = formatDatePattern(date, "HH:mm");
            StringBuilder f = new StringBuilder(20);
            f.append(formatterStart);
            f.append("-");
            f.append(formatDatePattern(date2, "HH:mm"));
            return f.toString();

        }

    }



    public static SpannableString formatDistance(Context context, UnitBean unitBean) {
        int distanceLimit = CommonUtil.getDistanceUnitValue(unitBean);

        return formatDistanceSpanScaled(context, distanceLimit, unitBean, true, 0, 0);
    }

    /**
     * Requests no seconds and no space between the period and the digits.
     */
    public static String formatTimeAmPm(Date date, boolean showPeriod,Context context) {

        return formatTimeAmPmFull(date, showPeriod, context, false, false);
    }

    public static String formatTimeAmPmFull(Date date, boolean showPeriod, Context context, boolean showSeconds, boolean showSpace) {
        String timeFormat;
        String space = "";
        if(showSpace){
            space = " ";
        }
        if (showSeconds) {
            timeFormat = "HH:mm:ss";
        } else {
            timeFormat = "HH:mm";
        }
        boolean isChineseOrder = isChineseOrder();
        String result;
        // The pattern uses HH, so hours 13 to 23 are shifted back 12 hours through a joda DateTime
        // (13:05 prints as 01:05). Hour 0 is shifted forward 12 (00:30 prints as 12:30), hour 12
        // prints unchanged with the afternoon text, and hours 1 to 11 print unchanged with the
        // morning text.
        if (getHourOfDay(date) >= 12) {
            if (getHourOfDay(date) == 12) {
                result = formatDatePattern(date, timeFormat);
            } else {
                result = formatMinusHours(new DateTime(date.getTime()), 12, timeFormat);
            }
            if (showPeriod) {
                // isChineseOrder puts the period text before the time, otherwise after it. A space
                // separates them only when showSpace is set.
                if (isChineseOrder) {
                    result = context.getString(R.string.afternoon) + space + result;
                } else {
                    result = concatToBuilder(result, space).append(context.getString(R.string.afternoon)).toString();
                }
            }
        } else if (getHourOfDay(date) < 1) {
            result = formatPlusHours(new DateTime(date.getTime()), 12, timeFormat);
            if (showPeriod) {
                if (isChineseOrder) {
                    result = context.getString(R.string.morning) + space + result;
                } else {
                    result = concatToBuilder(result, space).append(context.getString(R.string.morning)).toString();
                }
            }
        } else {
            result = formatDatePattern(date, timeFormat);
            if (showPeriod) {
                if (isChineseOrder) {
                    result = context.getString(R.string.morning) + space + result;
                } else {
                    result = concatToBuilder(result, space).append(context.getString(R.string.morning)).toString();
                }
            }
        }
        return result;
    }

    public static String formatCount(int steps,boolean compactMode, Context context) {
        // Strings resolve from the given context, else the top activity, else the application.
        Context givenOrTop = context == null ? AppActivityTracker.getInstance().getTopActivity() : context;
        Context resolvedContext = givenOrTop == null ? application : givenOrTop;
        String result = null;
        boolean handled = false;
        // Compact mode abbreviates from 1000 up. Values 1000 to 9999 become whole or decimal
        // thousands with the k unit (3000 gives 3 plus k, 1500 gives formatDecimal(1.5) plus k),
        // except that a saved zh language keeps the plain number. Non-compact mode prints plain
        // numbers below 10000.
        if (compactMode) {
            if (steps < 1000) {
                result  = formatNumber(steps);
                handled = true;
            } else if (steps < 10000) {
                if ("zh".equals(LanguageManager.getSavedLanguage().name())) {
                    result = formatNumber(steps);
                } else if (steps % 1000 == 0) {
                    StringBuilder o = new StringBuilder(10);
                    o.append(formatNumber(steps / 1000));
                    o.append(resolvedContext.getString(R.string.k_unit));
                    result = o.toString();
                } else {
                    StringBuilder o = new StringBuilder(20);
                    o.append(formatDecimal(steps / 1000f));
                    o.append(resolvedContext.getString(R.string.k_unit));
                    result = o.toString();
                }
                handled = true;
            }
        } else if (steps < 10000) {
            result = formatNumber(steps);
            handled = true;
        }

        if (handled) {
            return result;
        }
        // Both modes share the handling from 10000 up, and this part checks isChineseOrder rather
        // than the saved language name. Below 100000 it uses the ten-thousand unit or thousands,
        // with a decimal when the value is not an exact multiple. For example, 25000 gives 2.5
        // plus the ten-thousand text, or 25 plus k.
        if (steps < 100000) {
            if (isChineseOrder()) {
                if (steps % 10000 == 0) {
                    StringBuilder o = new StringBuilder(20);
                    o.append(formatNumber(steps / 10000));
                    o.append(resolvedContext.getString(R.string.ten_thousand_num));
                    result = o.toString();
                } else {
                    StringBuilder o = new StringBuilder(20);
                    o.append(formatDecimal((float) steps / 10000f));
                    o.append(resolvedContext.getString(R.string.ten_thousand_num));
                    result = o.toString();
                }
            } else {
                if (steps % 1000 == 0) {
                    StringBuilder o = new StringBuilder(20);
                    o.append(formatNumber(steps/1000));
                    o.append(resolvedContext.getString(R.string.k_unit));
                    result = o.toString();
                } else {
                    StringBuilder o = new StringBuilder(20);
                    o.append(formatDecimal(steps/1000f));
                    o.append(resolvedContext.getString(R.string.k_unit));
                    result = o.toString();
                }
            }
        } else {
            // From 100000 up, integer division truncates with no decimal: 123456 gives 12 plus the
            // ten-thousand text, or 123 plus k.
            if (isChineseOrder()) {
                StringBuilder o = new StringBuilder(20);
                o.append(formatNumber(steps / 10000));
                o.append(resolvedContext.getString(R.string.ten_thousand_num));
                result = o.toString();
            } else {
                StringBuilder o = new StringBuilder(20);
                o.append(formatNumber(steps / 1000));
                o.append(resolvedContext.getString(R.string.k_unit));
                result = o.toString();
            }
        }
        return result;
    }

    public static String getErrorMessage(int errorCode) {
        // Messages resolve against the top activity when there is one, otherwise the application.
        Context context = AppActivityTracker.getInstance().getTopActivity();
        if (context == null) {
            context = application;
        }
        // Several codes share a message. 1404, 10000, 10002 and 10004 all give the not-connected
        // text; 1402 and 1500 the id error; 1298 and 1299 the email error; 1302 and 1305 the
        // parameter format error; and 1718 and 1721 the same family text. 0 maps to success, and
        // any unlisted code to the generic HTTP error text.
        switch (errorCode) {
            case 1000: {
                //token timeout
                return context.getString(R.string.token_time_out);
            }
            case 1333: {
                return context.getString(R.string.account_active_already);
            }
            case 1401:
                return context.getString(R.string.data_no_update);
            case 1200:
                return context.getString(R.string.login_other_device);
            case 1404:
            case 10002:
            case 10004:
                return context.getString(R.string.netword_not_connected);


            case 1403:
                return context.getString(R.string.data_exist);
            case 1402:
                return context.getString(R.string.id_error);
            case 10000: {
                  return context.getString(R.string.netword_not_connected);
            }
            case 1500: {
                return context.getString(R.string.id_error);
            }
            case 1298:
                return context.getString(R.string.email_error);
            case 1299:
                return context.getString(R.string.email_error);
            case 1300:
                return context.getString(R.string.illagel_request);
            case 1301:
                return context.getString(R.string.server_error);
            case 1302:
                return context.getString(R.string.param_format_error);
            case 1303:
                return context.getString(R.string.param_lost);
            case 1304:
                return context.getString(R.string.no_verify_email);
            case 1305:
                return context.getString(R.string.param_format_error);
            case 1306:
                return context.getString(R.string.fail_un_registed);
            case 1307:
                return context.getString(R.string.email_password_error);
            case 1308:
                return context.getString(R.string.fail_have_registed);
            case 1707:
                return context.getString(R.string.family_8);
            case 1704:
                return context.getString(R.string.family_47);
            case 1705:
                return context.getString(R.string.family_41);
            case 1713:
                return context.getString(R.string.family_32);
            case 1718:
            case 1721:
                return context.getString(R.string.family_51);
            case 0: {
                //success
                return context.getString(R.string.success);
            }

            default:
                return context.getString(R.string.http_other_error);
        }
    }


    // ---- further names the callers use ----

    public static double cmToFeet(double cm) {
        return metersToFeet(cm);
    }

    public static double toImperialHeight(float cm) {
        return metersToFeet(cm);
    }

    public static double kgToLb(double kg) {
        return kgToPounds(kg);
    }

    public static double toImperialWeight(float kg) {
        return kgToPounds(kg);
    }

    public static double lbToKg(double lb) {
        return poundsToKg(lb);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static String errorMessage(int errorCode) {
        return getErrorMessage(errorCode);
    }

    public static String formatClockTime(Context context, int hour, int minute) {
        return formatHourMinute(context, hour, minute);
    }

    public static String formatTime12Hour(Date date, boolean showPeriod, Context context, boolean showSeconds, boolean showSpace) {
        return formatTimeAmPmFull(date, showPeriod, context, showSeconds, showSpace);
    }

    public static String formatValue(int steps, boolean compactMode, Context context) {
        return formatCount(steps, compactMode, context);
    }

    public static String getUnitText(Context context, UnitBean unitBean) {
        // formatDistance passes a zero factor, so no spans are set and toString yields the value,
        // optional space and unit as plain text.
        return formatDistance(context, unitBean).toString();
    }

    /** A weight in kg as the pounds shown under the "lb" label (its only caller is the pound branch). */
    public static String formatDouble(double value) {
        // The rounded pound value is narrowed to float before formatFloatValue formats it.
        return formatFloatValue((float) kgToPounds(value));
    }

    /**
     * Math.round on a float rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
