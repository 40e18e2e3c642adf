/*
 * Static helpers shared across the app's screens, with no instances. Most are small steps: append
 * a value to a list or StringBuilder and return a sum or a fresh object, build text, log, or do
 * one line of arithmetic. Larger groups read and write saved flags and auth tokens in the default
 * MMKV store, convert JSON to and from Hashtable, ArrayList and org.json values, and style
 * support-chat text and colours. Others format trend values, units and chart axes, send analytics
 * events, hash and encrypt text with a shuffled Base64, and pack dial images into bytes. Three
 * static fields are shared: openActivities, the two country tables, and analytics, which must be
 * set before its event methods report anything.
 */
package app.util;

import com.tencent.mmkv.MMKV;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;
import com.brirenia.letsfit.LetsfitInfo;
import app.log.AppLogger;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.control.customview.pickerview.view.WheelView;
import com.realsil.sdk.core.bluetooth.impl.BluetoothGattImpl;
import com.realsil.sdk.core.logger.ZLogger;
import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zh.wear.protobuf.AivsProtos;


import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ble.log.Logger;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {

    /**
     * Gson builds the object, then Primitives.wrap maps a primitive class to its wrapper
     * (int.class to Integer.class) so the cast does not fail for primitives; any other class is
     * cast to itself.
     */
    public static Object fromJson(String json, Class cls){
        Object result = new Gson().fromJson(json, cls);
        return Primitives.wrap(cls).cast(result);
    }

    /**
     * The text length is the index just past the last character, so the caret ends up after the
     * whole text.
     */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Both dates only go through DateUtils2.validate; the returned list is new, empty and does not
     * depend on them.
     */
    public static ArrayList ensureDates(Date value) {
        DateUtils2.validate(value);
        DateUtils2.validate(new Date());
        return new ArrayList();
    }

    /**
     * The caller's list is emptied in place, and a separate new empty list is returned; the two
     * are not the same object.
     */
    public static ArrayList clearAndCreateList(List list) {
        list.clear();
        return new ArrayList();
    }

    /**
     * The font comes from the app's assets through the calligraphy TypefaceUtils loader; the
     * returned empty list has nothing to do with the font.
     */
    public static ArrayList applyCustomFont(Context context, TextView textView) {
        Typeface typeface = TypefaceUtils.load(context.getAssets(), "fonts/font-Regular.ttf");
        textView.setTypeface(typeface);
        return new ArrayList();
    }

    /**
     * The float is boxed into the list, and the returned first + second is computed apart from it,
     * for example as the next loop index.
     */
    public static int addFloatAndSum(float value, ArrayList list, int first, int second) {
        list.add(Float.valueOf(value));
        return first + second;
    }

    /**
     * One value and one item are added to the two lists together, so they stay index-aligned:
     * values.get(i) belongs to items.get(i).
     */
    public static int addFloatEntry(float value, ArrayList values, ArrayList items, app.trend.model.TrendItem trendItem, int first, int second) {
        values.add(Float.valueOf(value));
        items.add(trendItem);
        return first + second;
    }

    public static int addFloatSum(float value, List list, int first, int second) {
        list.add(Float.valueOf(value));
        return first + second;
    }

    public static int addIntAndSum(int value, List list, int first, int second) {
        list.add(Integer.valueOf(value));
        return first + second;
    }

    /**
     * A default ChartMarkerBean is added to the list; the sum is returned independently.
     */
    public static int addNewItemSum(List list, int first, int second) {
        list.add(new app.bean.ChartMarkerBean());
        return first + second;
    }

    /**
     * The number parsed by StringUtils.parseLong is boxed and added to the end of the linked list.
     */
    public static void addParsedLong(String text, LinkedList list) {
        list.add(Long.valueOf(StringUtils.parseLong(text)));
    }

    public static void addStringValueBean(Context activity, int resId, XpopViewDataBean bean, ArrayList list) {
        // The list receives whatever bean.setValue returns after it gets the resource text, not
        // necessarily the bean itself.
        list.add(bean.setValue(activity.getString(resId)));
    }

    /**
     * The given item is stored, and a new empty ClockFaceItem is returned for the next entry.
     */
    public static ClockFaceItem addClockFaceItem(LinkedList list, ClockFaceItem item) {
        list.add(item);
        return new ClockFaceItem();
    }

    /**
     * Same pattern as addClockFaceItem: store the filled bean and return a new one.
     */
    public static CustomChooseBean addChooseBean(ArrayList list, CustomChooseBean bean) {
        list.add(bean);
        return new CustomChooseBean();
    }

    public static void addFourStrings(List list, String first, String second, String third, String fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }




    /**
     * Despite the name, four parts are appended: for (sb, 3, "/", 5, ")") the builder gains
     * "3/5)".
     */
    public static void appendFiveParts(StringBuilder sb, int first, String separator, int second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    public static float addFloats(float value, float delta) {
        // The boxing by Float.valueOf is undone right away, so the result equals value + delta.
        return Float.valueOf(value) + delta;
    }

    public static Integer addToInteger(Integer value, int delta) {
        // The Integer is unboxed, so a null value throws NullPointerException; the int sum is
        // boxed again on return.
        return value.intValue() + delta;
    }

    /**
     * Plain int addition, which wraps around silently on overflow.
     */
    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static void logWithInt(String message, int value, String tag) {
        // Goes through the app's Logger under the given tag, not through android.util.Log.
        Logger.log(tag, message + value);
    }

    public static void logBuilderWithInt(StringBuilder sb, int value, String tag) {
        // The caller's builder keeps the appended value after the call, since it is changed in
        // place.
        sb.append(value);
        Logger.log(tag, sb.toString());
    }

    public static void logBuilderBoolString(StringBuilder sb, boolean flag, String tag) {
        sb.append(flag);
        Logger.log(tag, sb.toString());
    }

    public static void logDebugWithInt(String message, int value, String tag) {
        // Writes to android.util.Log at debug level, unlike logWithInt, which uses Logger.
        Log.d(tag, message + value);
    }

    public static void logWarningWithInts(String message, int first, String separator, int second, String tag) {
        // With message "size ", 3, "x", 4 the warning reads "size 3x4".
        Log.w(tag, message + first + separator + second);
    }

    public static String appendFormatted(String format, Object[] args, StringBuilder sb) {
        // String.format uses the default locale, so digits and decimal marks follow the device
        // language.
        sb.append(String.format(format, args));
        return sb.toString();
    }

    public static String appendFormattedWithSuffix(String format, Object[] args, StringBuilder sb, String suffix) {
        sb.append(String.format(format, args));
        sb.append(suffix);
        return sb.toString();
    }


    public static void appendFloatFormatted(float value, StringBuilder sb, String suffix) {
        // The float is rendered by StringUtils.formatNumber before the suffix is added; the
        // builder is changed in place and nothing is returned.
        sb.append(StringUtils.formatNumber(value));
        sb.append(suffix);
    }

    public static String appendFormattedDouble(double value, int scale, StringBuilder sb, String suffix) {
        // The value is rounded to scale decimals by CommonUtil.roundHalfUp, and the whole builder
        // text is returned.
        sb.append(app.common.CommonUtil.roundHalfUp(value, scale));
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendFloatString(float value, StringBuilder sb, String suffix) {
        // Like appendFloatFormatted, but uses StringUtils.formatFloat and returns the builder's
        // full text.
        sb.append(StringUtils.formatFloat(value));
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendIntFormatted(int value, StringBuilder sb, String suffix) {
        sb.append(StringUtils.formatInt(value));
        sb.append(suffix);
    }

    public static String appendLongSum(Long base, long delta, StringBuilder sb) {
        // base is unboxed before adding, so a null Long throws NullPointerException.
        sb.append(base.longValue() + delta);
        return sb.toString();
    }

    public static String appendExceptionMessage(Exception exception, StringBuilder sb) {
        // getMessage can be null; StringBuilder then appends the four letters "null".
        sb.append(exception.getMessage());
        return sb.toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb) {
        // getName gives the binary name, for example "java.util.ArrayList", or "a.B$C" for a
        // nested class.
        sb.append(cls.getName());
        return sb.toString();
    }



    public static void appendStringCharString(StringBuilder sb, String first, char separator, String second) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    public static void appendByteArray(byte[] bytes, StringBuilder sb, String suffix) {
        // Arrays.toString writes signed decimal bytes, so {-1, 16} becomes "[-1, 16]", not hex.
        sb.append(Arrays.toString(bytes));
        sb.append(suffix);
    }

    public static String appendResourceString(Context context, int resId, StringBuilder sb) {
        // The resource text is looked up in the context's current locale.
        sb.append(context.getString(resId));
        return sb.toString();
    }

    public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringsInt(StringBuilder sb, String first, String second, int value) {
        sb.append(first);
        sb.append(second);
        sb.append(value);
        return sb.toString();
    }

    public static String appendLongString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }


    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean flag, char suffix) {
        sb.append(flag);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendBoolString(StringBuilder sb, boolean flag, String suffix) {
        sb.append(flag);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringTwoChars(StringBuilder sb, String text, char first, char second) {
        sb.append(text);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendListChar(StringBuilder sb, List list, char suffix) {
        // The list is appended through its toString, for example "[a, b]", followed by the char.
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static String joinStringIntStringInt(String prefix, int first, String separator, int second) {
        // For ("w", 3, "x", 4) the result is "w3x4"; a null String part shows as "null".
        return prefix + first + separator + second;
    }

    public static String concatStringObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatStringUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatStringLongObject(String prefix, Long value) {
        return prefix + value;
    }

    public static String concatStringFragmentString(String prefix, Fragment fragment, String suffix) {
        // The fragment is turned into text through its toString.
        return prefix + fragment + suffix;
    }


    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatIntString(int value, String suffix) {
        return value + suffix;
    }

    public static String concatLongString(long value, String suffix) {
        return value + suffix;
    }

    public static String logAndConcatStrings(String tag, String message, String first, String second) {
        // The trace line and the returned text are unrelated: message is logged, while first +
        // second is returned.
        Logger.trace(tag, message);
        return first + second;
    }

    public static StringBuilder logAndCreateBuilder(StringBuilder sb, int value, String tag, String start) {
        // The value completes and logs the old builder; a brand-new builder that starts with start
        // is returned, and the old one is not reused.
        sb.append(value);
        Logger.log(tag, sb.toString());
        return new StringBuilder().append(start);
    }

    public static StringBuilder traceAndCreateBuilder(String tag, String message, String start) {
        // Logs first, then starts a new builder with start, the same as the second half of
        // logAndCreateBuilder.
        Logger.trace(tag, message);
        return new StringBuilder().append(start);
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    // The first argument is the builder's initial capacity, it is not appended.
    public static String buildMixedString(int capacity, String first, int firstValue, String second, int secondValue) {
        return new StringBuilder(capacity).append(first).append(firstValue).append(second).append(secondValue).toString();
    }


    public static String concatThreeStrings(String first, String second, String third) {
        // Null parts are not rejected; each shows as "null" in the result.
        return first + second + third;
    }

    public static String concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String concatStringWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringChar(String prefix, char suffix) {
        return prefix + suffix;
    }

    public static double sinScaleOffset(double angle, double scale, double offset) {
        // angle is in radians: for π/2, scale 10 and offset 5 the result is 1 * 10 + 5 = 15.
        return (Math.sin(angle) * scale) + offset;
    }

    public static double computeDoubleProductSum(double first, double second, double offset, double factor) {
        // For (2, 3, 1, 4) this gives (6 + 1) * 4 = 28.
        return (first * second + offset) * factor;
    }

    public static double subtractRatio(double first, double second, double divisor, double base) {
        // For (4, 5, 2, 100) this gives 100 - 20 / 2 = 90; a zero divisor yields infinity or NaN
        // in double arithmetic, not an exception.
        return base - ((first * second) / divisor);
    }





    public static long currentTimeMillis() {
        // Same epoch milliseconds as System.currentTimeMillis().
        return new Date().getTime();
    }

    /** Marks the user info as changed, to be sent to the bound scale ("scale_user_info_changed"). */
    public static void saveTargetUserInfo(boolean changed) {
        // The flag is written to the default MMKV instance, which every caller of defaultMMKV
        // shares.
        MMKV.defaultMMKV().putBoolean("scale_user_info_changed", changed);
    }

    /**
     * Whether account uid has authorized the third-party service kind (1 Google Fit, 2 Strava): its token is
     * saved as JSON under "third_auth_<kind>_<uid>" (Strava's by ThirdAuthResultListener through AccountStore).
     */
    public static boolean isAuthorized(String uid, int kind) {
        // With kind 2 and uid "42" the key is "third_auth_2_42"; a missing key (null) or an empty
        // string both count as not authorized.
        return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("third_auth_" + kind + "_" + uid, null));
    }

    /** The saved Strava authorization of account uid, or null when it has none. */
    public static com.brirenia.common.net.response.StravaAuthResult loadAuthResult(String uid) {
        // The key is the kind-2 form of isAuthorized's key, so the two methods agree on whether a
        // token exists.
        String json = MMKV.defaultMMKV().decodeString("third_auth_2_" + uid, null);
        // Gson maps the saved JSON onto StravaAuthResult; an empty or missing entry returns null
        // without parsing.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, com.brirenia.common.net.response.StravaAuthResult.class);
    }

    public static void putBooleanPref(SharedPreferences sharedPreferences, String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.apply();
    }


    public static int computeProductSum(int first, int second, int offset, int factor) {
        // int arithmetic: (2 * 3 + 1) * 4 = 28; large products wrap around silently.
        return (first * second + offset) * factor;
    }

    public static int computeScaledOffset(int first, int second, int divisor, int offset) {
        // Integer division truncates toward zero: (7 * 3) / 4 + 1 = 5 + 1 = 6; a zero divisor
        // throws ArithmeticException.
        return (first * second) / divisor + offset;
    }

    public static int subtractScaled(float value, int factor, int base) {
        // The float is first rounded by TimeFormatter.roundToInt, then scaled and subtracted:
        // value 2.6, factor 10, base 100 gives 100 - 10 * roundToInt(2.6).
        return base - (factor * TimeFormatter.roundToInt(value));
    }




    public static ContentValues createContentValues(String key, String value) {
        // A one-pair ContentValues, for example for an insert or update of a single column.
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        return contentValues;
    }

    public static float divideByProduct(float first, float second, float factor, float numerator) {
        // For (5, 3, 2, 8) this gives 8 / (2 * 2) = 2; equal first and second give a float
        // infinity or NaN.
        return numerator / ((first - second) * factor);
    }

    public static Rect createRectForText(Paint paint, float textSize) {
        // Only the paint's text size is set; the returned Rect is new and empty, with no text
        // measured into it.
        paint.setTextSize(textSize);
        return new Rect();
    }

    public static float scaleAndOffsetFloat(float value, float origin, float scale, float offset) {
        // A linear map: value 15, origin 10, scale 2 and offset 3 give (5 * 2) + 3 = 13.
        return ((value - origin) * scale) + offset;
    }

    public static void setRoundedBackground(Context context, int resId, int first, int second, float factor, int third, LinearLayout linearLayout) {
        // The arguments map to createRoundedShape as shape = first, fill colour = second, corner
        // radius = factor truncated to int (4.9 becomes 4), stroke width = third, and stroke
        // colour = the theme colour that resId resolves to.
        linearLayout.setBackground(createRoundedShape(first, second, (int) factor, third, resolveThemeColor(context, resId)));
    }

    public static float divideRounded(float value, float divisor) {
        // The quotient goes through DensityUtils.formatOneDecimal and is converted back to a
        // float, so the result carries at most one decimal as that helper forms it.
        return Float.valueOf(app.ui.util.screen.DensityUtils.formatOneDecimal(value / divisor));
    }

    public static float computeRatio(Float value, float factor, float offset, float divisor) {
        // The Float is unboxed, so a null value throws NullPointerException; for (2, 10, 5, 3) the
        // result is (20 - 5) / 3 = 5.
        return ((value * factor) - offset) / divisor;
    }

    public static void setTextColorFromResource(Context activity, int colorRes, TextView textView) {
        // The colour is read straight from the context's resources by id.
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }

    public static float computeWeightedRatio(float first, float second, float numerator, float factor) {
        // For (1, 3, 8, 2) this gives (8 / 4) * 2 = 4.
        return (numerator / (first + second)) * factor;
    }

    public static int setFloatSum(float value, List list, int index, int first, int second) {
        // The element at index is replaced with the boxed float; an index outside 0 to size-1
        // throws IndexOutOfBoundsException.
        list.set(index, value);
        return first + second;
    }





    public static long startOfDayMillis() {
        // Midnight of today as DateUtils2.startOfDay defines it, in epoch milliseconds.
        return DateUtils2.startOfDay(new Date()).getTime();
    }

    public static long startOfDayMillisOffset(Date date, int days) {
        // Days are added before truncating, so -1 gives midnight of the day before the date.
        return DateUtils2.startOfDay(DateUtils2.addDays(date, days)).getTime();
    }

    public static float divideByScaled(float first, float second, float divisor, float numerator) {
        return numerator / ((first * second) / divisor);
    }

    // The first argument is the builder's initial capacity, it is not appended.
    public static String buildIntStringInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String formatCurrentDateAlt() {
        // Despite the name, this formats the first day of the current week as
        // DateUtils2.getWeekStart gives it, not today.
        return DateUtils2.formatDate(DateUtils2.getWeekStart(new Date()));
    }

    public static Date currentDateValue() {
        // The current week's first day, as a Date.
        return DateUtils2.getWeekStart(new Date());
    }

    public static String formatPlusHours(DateTime dateShifter, int hours, String pattern) {
        // Joda DateTime is immutable: plusHours returns a new instance, and dateShifter itself is
        // left unchanged.
        return DateUtils2.formatWithPattern(dateShifter.plusHours(hours).toDate(), pattern);
    }

    public static String formatMinusHours(DateTime dateShifter, int hours, String pattern) {
        // Same as formatPlusHours but going back; the DateTime passed in is not modified.
        return DateUtils2.formatWithPattern(dateShifter.minusHours(hours).toDate(), pattern);
    }

    public static boolean matchesDate(Date date, String expected) {
        // The expected text is compared with the date's week start, so every date in that week
        // matches the same string.
        return expected.equals(DateUtils2.formatDate(DateUtils2.getWeekStart(date)));
    }

    public static boolean isTimestampMatch(String dateText, long timestamp) {
        // The text is parsed by DateUtils2.parseDate and compared by calendar day, so any two
        // times on the same day match.
        return DateUtils2.isSameDay(timestamp, DateUtils2.parseDate(dateText).getTime());
    }

    public static float subtractRounded(float value, float divisor, float base) {
        // base minus the one-decimal quotient: value 10, divisor 4 and base 5 subtract the rounded
        // 2.5.
        return base - Float.valueOf(app.ui.util.screen.DensityUtils.formatOneDecimal(value / divisor));
    }

    public static StringBuffer newStringBuffer(String text) {
        // StringBuffer is the synchronized variant of StringBuilder.
        return new StringBuffer().append(text);
    }

    public static void logWarningPair(String message, String detail, String tag) {
        Log.w(tag, message + detail);
    }

    public static StringBuilder buildBoolString(String prefix, boolean flag, String suffix) {
        return new StringBuilder().append(prefix).append(flag).append(suffix);
    }

    public static StringBuilder buildStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildIntString(int value, String suffix) {
        return new StringBuilder().append(value).append(suffix);
    }

    public static StringBuilder buildFiveParts(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static StringBuilder buildLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderChar(char value) {
        return new StringBuilder().append(value);
    }

    /**
     * After a logout: deletes the log files of the app's "logger" folder, so the next account does
     * not upload the previous one's logs.
     */
    public static void clearLogs(String uid) {
        // Without an application context no folder can be found, so nothing is deleted.
        android.content.Context context = app.base.ContextHelper.getContext();
        if (context == null) {
            return;
        }
        java.io.File[] dirs = context.getExternalFilesDirs("logger");
        // getExternalFilesDirs can return null entries when external storage is unavailable, so
        // the app's internal files folder is used as the fallback location.
        java.io.File dir = dirs != null && dirs.length > 0 && dirs[0] != null ? dirs[0] : new java.io.File(context.getFilesDir(), "logger");
        java.io.File[] files = dir.listFiles();
        if (files != null) {
            for (java.io.File file : files) {
                // Only plain files are removed, and subfolders stay; a failed delete is logged
                // with the uid and the loop goes on.
                if (file.isFile() && !file.delete()) {
                    app.log.AppLogger.logInfo("clearLogs: not deleted " + file.getName() + " uid:" + uid, false);
                }
            }
        }
    }

    /** The device setting pages that are open; finishAllActivities closes them together (after a firmware upgrade). */
    public static List<android.app.Activity> openActivities = new ArrayList<>();

    public static void addActivity(android.app.Activity activity) {
        // Null activities and ones already in the list are ignored, so each page appears at most
        // once.
        if (activity != null && !openActivities.contains(activity)) {
            openActivities.add(activity);
        }
    }

    public static void removeActivity(android.app.Activity activity) {
        // Removing an activity that is not in the list does nothing.
        openActivities.remove(activity);
    }

    public static void finishAllActivities() {
        // The loop walks a copy of the list, so removeActivity calls made while the pages finish
        // cannot disturb the iteration.
        for (android.app.Activity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
        // Cleared afterwards, so finished pages that never call removeActivity are dropped as
        // well.
        openActivities.clear();
    }

    /** The page name the screen reports itself (BaseActivity's screens), or null. */
    public static String getPageName(android.app.Activity activity) {
        // Any other kind of activity, and null, gives null.
        return activity instanceof com.brirenia.control.ui.BaseActivity ? ((com.brirenia.control.ui.BaseActivity) activity).getPageName() : null;
    }

    /** Opens the help and feedback screen; showZoho also offers the support chat there. */
    public static void openFeedbackHelp(Context context, boolean showZoho) {
        // The screen is named only as text, so renaming that class breaks the lookup without a
        // compile error.
        android.content.Intent intent = new android.content.Intent().setClassName(context,
                "com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity");
        intent.putExtra("show_zoho", showZoho);
        app.common.CommonUtil.startActivityWithAnim(context, intent);
    }

    /** Empties the list and returns a new, empty one for the caller to fill. */
    public static <T> ArrayList<T> clearAndReturnList(List list) {
        // Generic form of clearAndCreateList: the caller's list is emptied, and an unrelated new
        // typed list is returned.
        list.clear();
        return new ArrayList<>();
    }

    public static StringBuilder newBuilderFromString(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWith(String first, String second) {
        // new StringBuilder(first) throws NullPointerException for a null first, whereas
        // append(null) would add "null".
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilderWithBoolean(String first, boolean value, String second) {
        // first must not be null, as in newBuilderWith; the boolean shows as "true" or "false".
        return new StringBuilder(first).append(value).append(second);
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concatThreeToBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder concatFiveToBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder copyBytesToBuilder(byte[] source, int sourcePos, byte[] dest, int destPos, int length, String text) {
        // The copy must fit both arrays or an IndexOutOfBoundsException is thrown; overlapping
        // ranges in one array are copied as if through a temporary buffer.
        System.arraycopy(source, sourcePos, dest, destPos, length);
        return new StringBuilder().append(text);
    }

    public static StringBuilder printStackTraceToBuilder(Exception exception, String text) {
        exception.printStackTrace();
        return new StringBuilder().append(text);
    }




    public static byte[] encodeBytesToArray(byte[] payload, StringBuilder sb, String tag, byte[] command) {
        // The logged hex is of the payload with its checksum, while the returned bytes are the
        // command with its own checksum; the two arrays are different.
        sb.append(app.util2.HexUtil.bytesToSpacedHex(ble.ota.core.command.ChecksumUtils.appendChecksum(payload)));
        Logger.log(tag, sb.toString());
        return ble.ota.core.command.ChecksumUtils.appendChecksum(command);
    }

    public static SettingMenuProtos.SESettingTime mergeSettingTime(SettingMenuProtos.SESettingTime base, SettingMenuProtos.SESettingTime update) {
        // Fields set in update override those in base, repeated fields are concatenated, and
        // buildPartial does not check required fields.
        return SettingMenuProtos.SESettingTime.newBuilder(base).mergeFrom(update).buildPartial();
    }

    public static String concatTwoStrings(String first, String second) {
        return first + second;
    }



    public static String formatCurrentDate() {
        return DateUtils2.formatDate(new Date());
    }

    public static void setTextWithInt(String prefix, int value, TextView textView) {
        // prefix "Lv " with 3 shows "Lv 3".
        textView.setText(prefix + value);
    }

    public static void setTextFromBuilderParts(StringBuilder sb, int value, String suffix, TextView textView) {
        // The builder is changed in place, so a reused builder keeps growing on each call.
        sb.append(value);
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static void setTextFromBuilder(StringBuilder sb, int value, TextView textView) {
        sb.append(value);
        textView.setText(sb.toString());
    }

    public static void setTextFromBuilderString(StringBuilder sb, String text, TextView textView) {
        sb.append(text);
        textView.setText(sb.toString());
    }

    public static void setWheelAdapter(int start, int end, WheelView wheelView) {
        // The wheel gets a new WheelAdapter over start to end, replacing any earlier adapter.
        wheelView.setAdapter(new app.ui.widget.wheel.WheelAdapter(start, end));
    }

    public static void setDoubleTextValue(double value, StringBuilder sb, String suffix, TextView textView) {
        // The double is rendered by TimeFormatter.formatDouble, and the suffix is added before the
        // text is set.
        sb.append(TimeFormatter.formatDouble(value));
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static void setFormattedDoubleText(double value, int scale, StringBuilder sb, String suffix, TextView textView) {
        // Rounded half up to scale decimals by CommonUtil.roundHalfUp, as in
        // appendFormattedDouble.
        sb.append(app.common.CommonUtil.roundHalfUp(value, scale));
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static void setMinDateFromMillis(long millis, LeftRightPlusMinusView leftRightPlusMinusView) {
        // The minimum is midnight of the given instant's day, so any time later that day can be
        // chosen.
        leftRightPlusMinusView.setMinDate(DateUtils2.startOfDay(new Date(millis)));
    }

    public static void setTextWithPrefix(int value, String suffix, TextView textView) {
        textView.setText(value + suffix);
    }


    public static void setFlagWithInt(String message, int value, boolean flag) {
        // The boolean flag goes to AppLogger.logInfo unchanged, together with the concatenated
        // message.
        app.log.AppLogger.logInfo(message + value, flag);
    }

    public static void setFlagWithBool(String message, boolean value, boolean flag) {
        app.log.AppLogger.logInfo(message + value, flag);
    }

    public static void setFlagFromBuilder(StringBuilder sb, int value, boolean flag) {
        // As in setFlagWithInt, but the message is built in the caller's builder, which keeps the
        // value.
        sb.append(value);
        app.log.AppLogger.logInfo(sb.toString(), flag);
    }

    public static void setFlagFromBuilderBool(StringBuilder sb, boolean value, boolean flag) {
        sb.append(value);
        app.log.AppLogger.logInfo(sb.toString(), flag);
    }

    public static void setFlagConcat(String first, String second, boolean flag) {
        app.log.AppLogger.logInfo(first + second, flag);
    }




    public static void logCharacteristicProperties(BluetoothGattCharacteristic characteristic) {
        // The characteristic's property bitmask is turned into readable text by
        // BluetoothGattImpl.parseProperty2 and logged through ZLogger.
        ZLogger.d(BluetoothGattImpl.parseProperty2(characteristic.getProperties()));
    }

    public static int enumSizeWithOffset(Integer value, int fieldNumber, int offset) {
        // computeEnumSize counts the tag plus the varint of the value: field 1 with value 3 takes
        // 1 + 1 = 2 bytes, and then offset is added; a null value throws on unboxing.
        return CodedOutputStream.computeEnumSize(fieldNumber, value) + offset;
    }


    public static Object getDescriptorMessageType(int index) {
        // Message types are in the order of their declaration in the proto file; an index out of
        // range throws IndexOutOfBoundsException.
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static Object getSettingMenuMessageType(int index) {
        return SettingMenuProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static Object getAivsMessageType(int index) {
        return AivsProtos.getDescriptor().getMessageTypes().get(index);
    }


    public static String substringBeforeLast(StringBuilder sb, String marker, String text, int start) {
        // The end index comes from the builder's text, but the substring is taken from text; if
        // marker is missing, lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        return text.substring(start, sb.toString().lastIndexOf(marker));
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not read from it after this call.
        parcel.recycle();
        return wrapper;
    }

    public static Object getFromEnd(List list, int offset) {
        // offset 1 gives the last element and 2 the one before it; 0 or a value above size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Parses JSON text: an object becomes a Hashtable, an array an ArrayList, and the values inside
     * them the same way (null members of an object are left out, as a Hashtable holds no nulls).
     */
    public static Object parseJson(String json) {
        try {
            // JSONTokener.nextValue reads one JSON value from the text and turns it into
            // JSONObject, JSONArray, a number, a string, a boolean or JSONObject.NULL.
            return fromJsonValue(new org.json.JSONTokener(json).nextValue());
        } catch (org.json.JSONException e) {
            // The checked JSONException becomes an unchecked IllegalArgumentException, with the
            // cause and the input kept in it.
            throw new IllegalArgumentException("Not JSON: " + json, e);
        }
    }

    private static Object fromJsonValue(Object value) throws org.json.JSONException {
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject object = (org.json.JSONObject) value;
            java.util.Hashtable<String, Object> table = new java.util.Hashtable<String, Object>();
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Members are converted recursively, so nested objects and arrays become nested
                // Hashtables and ArrayLists.
                Object member = fromJsonValue(object.get(key));
                // Hashtable.put rejects null, so JSON null members are dropped: {"a":1,"b":null}
                // becomes {a=1}.
                if (member != null) {
                    table.put(key, member);
                }
            }
            return table;
        }
        if (value instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) value;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                // ArrayList accepts null, so array positions are kept: [1,null] becomes [1, null].
                list.add(fromJsonValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; numbers, strings and booleans are returned as
        // org.json parsed them.
        return value == org.json.JSONObject.NULL ? null : value;
    }

    /** Writes maps, lists, arrays, strings, numbers and booleans as JSON text. */
    public static String toJson(Object value) {
        Object json = toJsonValue(value);
        // A top-level String is quoted and escaped by JSONObject.quote, since String.valueOf would
        // leave it bare: "hi" comes out with its double quotes; null becomes JSONObject.NULL,
        // which prints as null.
        return json instanceof String ? org.json.JSONObject.quote((String) json) : String.valueOf(json);
    }

    public static String toJsonString(Object value) {
        // Another name for toJson with the same output.
        return toJson(value);
    }

    private static Object toJsonValue(Object value) {
        if (value instanceof java.util.Map) {
            org.json.JSONObject object = new org.json.JSONObject();
            for (Object entry : ((java.util.Map) value).entrySet()) {
                java.util.Map.Entry e = (java.util.Map.Entry) entry;
                try {
                    // Keys become text through String.valueOf, so keys 1 and "1" collide and the
                    // later one wins; JSONObject.put rejects NaN and infinite doubles with a
                    // JSONException, rethrown unchecked here.
                    object.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
                } catch (org.json.JSONException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
            return object;
        }
        if (value instanceof java.util.Collection) {
            org.json.JSONArray array = new org.json.JSONArray();
            for (Object item : (java.util.Collection) value) {
                // Each element is converted recursively, and nulls become JSONObject.NULL.
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value instanceof Object[]) {
            // Only object arrays are expanded; primitive arrays such as int[] are not Object[] and
            // pass through unchanged below.
            return toJsonValue(Arrays.asList((Object[]) value));
        }
        // Anything else is handed to org.json as it is, which writes it by its own rules.
        return value == null ? org.json.JSONObject.NULL : value;
    }

    // ---- the support chat's helpers ----

    /** Phone country codes by ISO country, and country names by phone code; filled by the phone card. */
    public static java.util.Hashtable countryCodesByIso;
    /**
     * Both tables stay null until they are assigned; getCountryCodes returns an empty list until
     * then.
     */
    public static java.util.Hashtable countryNamesByCode;

    /** The colour that a theme attribute of the context's theme holds. */
    public static int resolveThemeColor(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // When the theme lacks the attribute the result is 0, a fully transparent colour.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        // With resolveRefs on, an attribute that points at a colour resource has a resourceId,
        // loaded by ContextCompat; a literal colour has none, and data then holds the ARGB value.
        return value.resourceId != 0 ? androidx.core.content.ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int getAccentColor(Context context) {
        // The context theme's colorAccent, or 0 when the theme does not define it.
        return resolveThemeColor(context, android.R.attr.colorAccent);
    }

    /** The colour with the given alpha (0 to 255). */
    public static int applyAlpha(int color, int alpha) {
        // The RGB bits are kept and the top byte is replaced: 0xFF336699 with alpha 128 becomes
        // 0x80336699; alpha is masked, so 300 acts as 44.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /** "DARK" in night mode, "LIGHT" otherwise. */
    public static String getThemeName(Context context) {
        // The mask keeps only the night bits of uiMode, so an undefined night mode also counts as
        // LIGHT.
        int night = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return night == android.content.res.Configuration.UI_MODE_NIGHT_YES ? "DARK" : "LIGHT";
    }

    /** The date and time pickers' dialog theme that matches the chat's theme. */
    public static int getDatePickerTheme(Context context) {
        // Each of the two results is a platform DeviceDefault dialog theme, chosen by
        // getThemeName.
        return "DARK".equals(getThemeName(context)) ? android.R.style.Theme_DeviceDefault_Dialog
                : android.R.style.Theme_DeviceDefault_Light_Dialog;
    }

    /** A shape (GradientDrawable.RECTANGLE, OVAL...) filled with the colour, with rounded corners and a stroke. */
    public static android.graphics.drawable.GradientDrawable createRoundedShape(int shape, int color, int radius, int strokeWidth, int strokeColor) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        // GradientDrawable applies the corner radius only to rectangles, so an OVAL ignores it.
        drawable.setCornerRadius(radius);
        // The stroke is added only for a positive width; createSolidShape passes 0 so its shape
        // gets no outline.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    public static android.graphics.drawable.Drawable createSolidShape(int shape, int color) {
        // Fill only: radius, stroke width and stroke colour are all 0.
        return createRoundedShape(shape, color, 0, 0, 0);
    }

    /** The device's time zone as "gmt" ("GMT+05:30") and "name" ("Asia/Kolkata"). */
    public static java.util.Hashtable<String, Object> getTimeZoneInfo() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // getOffset at the current instant includes daylight saving; an offset of 19800000 ms
        // gives 330 minutes.
        int minutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        java.util.Hashtable<String, Object> info = new java.util.Hashtable<String, Object>();
        // The absolute value keeps both parts positive: 330 gives "GMT+05:30", and -210 gives
        // "GMT-03:30" rather than a negative remainder.
        info.put("gmt", String.format(java.util.Locale.ENGLISH, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60));
        // getID gives the zone's identifier, the same form as the "name" example above.
        info.put("name", zone.getID());
        return info;
    }

    /** The phone codes and their countries, by name. */
    public static ArrayList<app.chat.model.Country> getCountryCodes() {
        ArrayList<app.chat.model.Country> countries = new ArrayList<app.chat.model.Country>();
        if (countryNamesByCode != null) {
            // Each key of countryNamesByCode is a phone code and its value is a country name; a
            // key that is not a String throws ClassCastException.
            for (Object code : countryNamesByCode.keySet()) {
                countries.add(new app.chat.model.Country((String) code, String.valueOf(countryNamesByCode.get(code))));
            }
            // Sorted by Country's own comparison order.
            java.util.Collections.sort(countries);
        }
        return countries;
    }

    /**
     * The departments of the chat channel: all of them when unavailable ones are to be shown too,
     * else the available ones; only those of the given ids when ids are given.
     */
    public static ArrayList<app.chat.model.Department> getFilteredDepts(boolean withUnavailable, List<String> ids) {
        ArrayList<app.chat.model.Department> departments = new ArrayList<app.chat.model.Department>();
        // The live chat configuration is a Hashtable, as parseJson builds them; its "departments"
        // entry should be a List.
        java.util.Hashtable channel = app.chat.transcript.ChatUtils.getLiveChatConfig();
        // Without a configuration, or with no departments list in it, the result is empty.
        Object list = channel == null ? null : channel.get("departments");
        if (list instanceof List) {
            for (Object item : (List) list) {
                // Entries that are not JSON objects (Hashtables) are skipped.
                if (!(item instanceof java.util.Hashtable)) {
                    continue;
                }
                app.chat.model.Department department = new app.chat.model.Department((java.util.Hashtable) item);
                // With withUnavailable false and ids null, only available departments are kept; an
                // empty ids list keeps none, while null keeps all.
                if ((withUnavailable || department.isAvailable()) && (ids == null || ids.contains(department.id))) {
                    departments.add(department);
                }
            }
        }
        return departments;
    }

    /** Unread messages over all of the visitor's conversations. */
    public static int getUnreadCount() {
        android.database.Cursor cursor = null;
        try {
            // The sum runs over every row of the conversation table in one query.
            cursor = app.chat.sdk.core.database.ChatDatabase.INSTANCE.executeRawQuery("SELECT SUM(UNREAD_COUNT) FROM "
                    + app.chat.database.ChatContract.ConversationTable.TABLE);
            // The first and only row holds the sum; no row gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (RuntimeException e) {
            // Any runtime failure of the query is reported as 0 unread, not thrown.
            return 0;
        } finally {
            // The finally block closes the cursor on every path, including the returns inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The text without its markdown marks (*bold*, _italic_, ~strike~, `code`, "> " quotes). */
    public static String stripMarkdown(String text) {
        if (text == null) {
            return null;
        }
        // (?m) lets ^ match at each line start, so a leading ">" and one optional space go from
        // every line; then every *, _, ~ and ` anywhere is removed, so "snake_case" becomes
        // "snakecase".
        return text.replaceAll("(?m)^>\\s?", "").replaceAll("[*_~`]", "");
    }

    /** Turns each line that is the separator marker into a horizontal rule. */
    public static void replaceSeparatorLines(android.text.SpannableStringBuilder text, String marker) {
        // Every occurrence of marker is replaced, including ones inside a line, with eight em
        // dashes (U+2014).
        int index = text.toString().indexOf(marker);
        while (index >= 0) {
            text.replace(index, index + marker.length(), "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
            // The search resumes at the replacement's own start index, so the scan runs over the
            // new dashes again before moving on.
            index = text.toString().indexOf(marker, index);
        }
    }

    /**
     * Styles chat markdown in the text: *bold*, _italic_, ~strike~, links in the link colour,
     * "> " lines as quotes in the quote colour (none when it is 0) and "* " or "- " lines as bullets.
     * A visitor's own message keeps its text colour on links.
     */
    public static android.text.SpannableStringBuilder applyRichText(Context context, android.text.SpannableStringBuilder text,
                                                                    int linkColor, int quoteColor, int bulletColor, boolean visitorMessage) {
        int lineStart = 0;
        while (lineStart < text.length()) {
            // Lines are split on '\n'; the last line, which has no newline, ends at the text
            // length.
            int lineEnd = text.toString().indexOf('\n', lineStart);
            if (lineEnd < 0) {
                lineEnd = text.length();
            }
            String line = text.subSequence(lineStart, lineEnd).toString();
            if (quoteColor != 0 && line.startsWith("> ")) {
                // Taking out the two marker characters moves the rest of the text left by 2, so
                // lineEnd is reduced to keep pointing at the same newline.
                text.delete(lineStart, lineStart + 2);
                lineEnd -= 2;
                // With quoteColor 0 this branch is skipped, and a "> " line is left as written or,
                // if it starts with a bullet mark, styled as a bullet.
                text.setSpan(new android.text.style.QuoteSpan(quoteColor), lineStart, lineEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (line.startsWith("* ") || line.startsWith("- ")) {
                text.delete(lineStart, lineStart + 2);
                lineEnd -= 2;
                // The bullet is drawn with a 16-pixel gap before the text, in bulletColor.
                text.setSpan(new android.text.style.BulletSpan(16, bulletColor), lineStart, lineEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Moves past the newline to the first character of the next line.
            lineStart = lineEnd + 1;
        }
        // The line marks go first, so a "* " bullet is not taken for half of a *bold* pair.
        applyMarker(text, '*', new android.text.style.StyleSpan(android.graphics.Typeface.BOLD));
        // Italic pairs are handled after bold, on text from which the bold markers are already
        // gone.
        applyMarker(text, '_', new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC));
        // Strike pairs go last among the markers.
        applyMarker(text, '~', new android.text.style.StrikethroughSpan());
        // Links are found on the text after all marker characters were taken out; Linkify adds a
        // URLSpan for each web address and email address.
        android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS | android.text.util.Linkify.EMAIL_ADDRESSES);
        if (!visitorMessage) {
            // Only messages not sent by the visitor get the extra colour span over each URLSpan.
            for (android.text.style.URLSpan span : text.getSpans(0, text.length(), android.text.style.URLSpan.class)) {
                text.setSpan(new android.text.style.ForegroundColorSpan(linkColor), text.getSpanStart(span), text.getSpanEnd(span),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /** Puts the span over each pair of markers and takes the markers out. */
    private static void applyMarker(android.text.SpannableStringBuilder text, char marker, Object span) {
        // applyMarker example: in "a *b* c", start is 2 and end is 4; index 4 is deleted first so
        // that 2 stays valid, then 2, which leaves "a b c" with the span over "b" (2 to 3).
        int start = text.toString().indexOf(marker);
        boolean first = true;
        while (start >= 0) {
            int end = text.toString().indexOf(marker, start + 1);
            // No closing marker, or an empty pair such as "**", ends the scan, and every later
            // marker stays in the text.
            if (end < 0 || end == start + 1) {
                break;
            }
            text.delete(end, end + 1);
            text.delete(start, start + 1);
            // A single span object can be attached only once, and setting it again would move it,
            // so each later pair gets a new wrapper from CharacterStyle.wrap; span must be a
            // CharacterStyle.
            text.setSpan(first ? span : android.text.style.CharacterStyle.wrap((android.text.style.CharacterStyle) span),
                    start, end - 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            first = false;
            // The search resumes at the old end position, now shifted left by one deletion.
            start = text.toString().indexOf(marker, end - 1);
        }
    }

    // ---- the trends' presentation (trend list, trend cards, trend detail and share pages) ----

    private static int trendTitleRes(com.hb.devices.po.trend.TrendTypeEnum type) {
        // The mile and kilometre pace types share one title each; any type not listed gets the
        // general trend title.
        switch (type) {
            case steps: return com.brirenia.letsfit.R.string.trend_title_steps;
            case execMin: return com.brirenia.letsfit.R.string.trend_title_exercise;
            case activeHours: return com.brirenia.letsfit.R.string.trend_title_active_hours;
            case calories: return com.brirenia.letsfit.R.string.trend_title_calories;
            case runPaceMI:
            case runPaceKM: return com.brirenia.letsfit.R.string.trend_title_run_pace;
            case walkPaceMI:
            case walkPaceKM: return com.brirenia.letsfit.R.string.trend_title_walk_pace;
            case silentHeart: return com.brirenia.letsfit.R.string.trend_title_resting_heart;
            case weight: return com.brirenia.letsfit.R.string.trend_title_weight;
            case bmi: return com.brirenia.letsfit.R.string.trend_title_bmi;
            case bf: return com.brirenia.letsfit.R.string.trend_title_body_fat;
            case sleep: return com.brirenia.letsfit.R.string.trend_title_sleep;
            default: return com.brirenia.letsfit.R.string.trend;
        }
    }

    public static String getTrendTitle(Context context, com.hb.devices.po.trend.TrendTypeEnum type) {
        // The title text in the context's current locale.
        return context.getString(trendTitleRes(type));
    }

    /** The arrow of a trend: up when the last 30 days are above the year's average. */
    public static int getTrendIcon(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // isUp alone picks the arrow; an equal value shows the down arrow.
        return bean.isUp() ? com.brirenia.letsfit.R.drawable.trend_up : com.brirenia.letsfit.R.drawable.trend_down;
    }

    public static int getLevelIcon(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // Same icon as getTrendIcon.
        return getTrendIcon(bean);
    }

    /** The colour resource of a trend's values: green going up, orange going down. */
    public static int getTrendColorRes(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // The up and down colour resources, chosen by isUp as in getTrendIcon.
        return bean.isUp() ? com.brirenia.letsfit.R.color.color_32D74B : com.brirenia.letsfit.R.color.color_FB6D22;
    }

    public static int getItemColorId(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // Same resource as getTrendColorRes.
        return getTrendColorRes(bean);
    }

    public static int getTrendColor(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // The resolved colour value, not the resource id.
        return context.getColor(getTrendColorRes(bean));
    }

    public static int getLevelColor(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // Same as getTrendColor(context, bean).
        return getTrendColor(context, bean);
    }

    /** The colour resource of a trend that is not unlocked yet: grey. */
    public static int getTrendColor(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // The bean is not read; the result is the same grey resource for every trend.
        return com.brirenia.letsfit.R.color.color_999999;
    }

    public static int getLockedColorRes(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // Each of these three names returns the grey of getTrendColor(bean).
        return getTrendColor(bean);
    }

    public static int getLockedTrendColorRes(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        return getTrendColor(bean);
    }

    public static int getLockedColorId(com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        return getTrendColor(bean);
    }

    /**
     * A trend's value as shown: paces as minutes'seconds" (the value is seconds), sleep as whole hours
     * (the minutes go to formatMinutes), weight (kg, in lb on an lb account), BMI and body fat with one decimal,
     * the rest whole.
     */
    public static String formatTrendValue(com.brirenia.datamining.trend.bean.TrendMainBean bean, float value) {
        if (bean.isPaceAbout()) {
            // The seconds are rounded, then split: 365.4 gives 365, which is 6 minutes 5 seconds,
            // shown as 6'05"; Locale.ENGLISH keeps the digits ASCII.
            int seconds = Math.round(value);
            return String.format(java.util.Locale.ENGLISH, "%d'%02d\"", seconds / 60, seconds % 60);
        }
        switch (bean.trendType) {
            case sleep:
                // Integer division drops the remainder: 487 minutes gives "8", and formatMinutes
                // supplies the 7.
                return String.valueOf(Math.round(value) / 60);
            case weight:
                // unit weight 1 converts kilograms to pounds: 70 kg times 2.2046244 gives
                // 154.32..., shown as "154.3".
                return formatDecimal(app.device.dial.DeviceFacade.getUnit().weight == 1 ? value * 2.2046244F : value, 1);
            case bmi:
            case bf:
                return formatDecimal(value, 1);
            default:
                // Whole numbers rounded half up: 1234.5 gives "1235".
                return formatDecimal(value, 0);
        }
    }

    public static String formatValue(com.brirenia.datamining.trend.bean.TrendMainBean bean, float value) {
        // Same text as formatTrendValue.
        return formatTrendValue(bean, value);
    }

    /** The minutes part that the sleep rows show beside the hours (formatTrendValue). */
    public static String getTrendValueText(com.brirenia.datamining.trend.bean.TrendMainBean bean, float value) {
        return formatMinutes(bean, value);
    }

    /** The minutes past the whole hours of a sleep value in minutes. */
    public static String formatMinutes(com.brirenia.datamining.trend.bean.TrendMainBean bean, float value) {
        // Rounded minutes modulo 60: 487 gives "7"; the bean is not read.
        return String.valueOf(Math.round(value) % 60);
    }

    public static String formatLetterFont(com.brirenia.datamining.trend.bean.TrendMainBean bean, float value) {
        return formatMinutes(bean, value);
    }

    /** The value rounded to the given number of decimals, without grouping. */
    public static String formatDecimal(float value, int decimals) {
        // Going through Float.toString keeps the float's short decimal form: 2.675f becomes
        // "2.675" and rounds to "2.68", where the exact binary value would give 2.67;
        // toPlainString avoids exponent notation.
        return new java.math.BigDecimal(Float.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The unit that a trend's values are given in. */
    public static String getTrendPerUnit(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        int unit;
        switch (bean.trendType) {
            case steps: unit = com.brirenia.letsfit.R.string.trend_unit_steps; break;
            case execMin: unit = com.brirenia.letsfit.R.string.trend_unit_minutes; break;
            case activeHours: unit = com.brirenia.letsfit.R.string.trend_unit_hours; break;
            case calories: unit = com.brirenia.letsfit.R.string.trend_unit_kcal; break;
            case runPaceKM:
            case walkPaceKM: unit = com.brirenia.letsfit.R.string.trend_unit_pace_km; break;
            case runPaceMI:
            case walkPaceMI: unit = com.brirenia.letsfit.R.string.trend_unit_pace_mi; break;
            case silentHeart: unit = com.brirenia.letsfit.R.string.trend_unit_bpm; break;
            // The pound unit text when unit weight is 1, else kilograms, matching the conversion
            // in formatTrendValue.
            case weight: unit = app.device.dial.DeviceFacade.getUnit().weight == 1
                    ? com.brirenia.letsfit.R.string.devices_info_unit_item_wight_LB : com.brirenia.letsfit.R.string.trend_unit_kg; break;
            case bf: unit = com.brirenia.letsfit.R.string.trend_unit_percent; break;
            case sleep: unit = com.brirenia.letsfit.R.string.trend_unit_hours_short; break;
            // Types with no unit listed here, BMI among them, get an empty string, without using
            // the context.
            default: return "";
        }
        return context.getString(unit);
    }

    public static String getUnit(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // These three names all return getTrendPerUnit's text.
        return getTrendPerUnit(context, bean);
    }

    public static String getTrendUnit(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        return getTrendPerUnit(context, bean);
    }

    public static String getYTips(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        return getTrendPerUnit(context, bean);
    }

    /** The trend's sentence: whether the last 30 days are at or above the year's average, or below it. */
    public static String getTrendTips(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        // Equal current and average values also take the up sentence, even when isUp is false; the
        // trend's title is filled into the sentence.
        return context.getString(bean.isUp() || bean.currentValue == bean.avgValue ? com.brirenia.letsfit.R.string.trend_tips_up : com.brirenia.letsfit.R.string.trend_tips_down,
                getTrendTitle(context, bean.trendType));
    }

    public static String getTips(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        return getTrendTips(context, bean);
    }

    /** The two averages that the trend compares, in the trend's unit; sleep's in hours and minutes ("8 h 7 min"). */
    public static String getTrendDesc(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        String unit = getTrendPerUnit(context, bean);
        boolean sleep = bean.trendType == com.hb.devices.po.trend.TrendTypeEnum.sleep;
        // A leading space separates the minutes number from the word.
        String minute = " " + context.getString(com.brirenia.letsfit.R.string.minute);
        // For sleep with current 487 and average 450, the parts read "8 <unit> 7 <minute>" and "7
        // <unit> 30 <minute>", using formatTrendValue for hours and getTrendValueText for minutes.
        return context.getString(com.brirenia.letsfit.R.string.trend_desc,
                formatTrendValue(bean, bean.currentValue) + " " + unit + (sleep ? " " + getTrendValueText(bean, bean.currentValue) + minute : ""),
                formatTrendValue(bean, bean.avgValue) + " " + unit + (sleep ? " " + getTrendValueText(bean, bean.avgValue) + minute : ""));
    }

    public static String getDescription(Context context, com.brirenia.datamining.trend.bean.TrendMainBean bean) {
        return getTrendDesc(context, bean);
    }

    /**
     * The chart's y axis for the values and the two averages: {number of lines (5), top, bottom},
     * top and bottom rounded out to whole steps so that every value and average lies between them.
     */
    public static int[] getAxisParams(app.trend.model.TrendReport report, List<Float> values) {
        com.brirenia.datamining.trend.bean.TrendMainBean bean = report.mainBean;
        // The two averages seed the range, so both always fit inside the axis.
        float max = Math.max(bean.avgValue, bean.currentValue);
        float min = Math.min(bean.avgValue, bean.currentValue);
        for (Float value : values) {
            // Null and non-positive entries, such as days without data, do not widen the range.
            if (value != null && value > 0) {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
        }
        int count = 5;
        // Example: averages 6000 and 8000 with values from 5000 to 9500 give min 5000 and max
        // 9500, and step = ceil(4500 / 4) = 1125; a negative min counts as 0 here, and the step is
        // at least 1.
        int step = Math.max(1, (int) Math.ceil((max - Math.max(0f, min)) / (count - 1)));
        // Continuing the example: floor(5000 / 1125) * 1125 = 4500, one step lower is 3375, and
        // the result is never below 0.
        int bottom = Math.max(0, (int) Math.floor(min / step) * step - step);
        int top = bottom + step * (count - 1);
        // Lowering the bottom by one step can leave four steps short of max: 3375 + 4500 = 7875
        // grows to 10125, so the result is {5, 10125, 3375}.
        while (top < max) {
            top += step;
        }
        return new int[]{count, top, bottom};
    }

    public static int[] calcYAxis(app.trend.model.TrendReport report, List<Float> values) {
        // Same axis as getAxisParams.
        return getAxisParams(report, values);
    }

    /** Midnight of the day that lies the given number of days before the date. */
    public static long dayStartMillis(Date date, int days) {
        // The default time zone's calendar; adding to DAY_OF_MONTH rolls over months and years, so
        // days 0 gives midnight of the date's own day.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -days);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Adds a record's time (epoch milliseconds as text) to the times of the days that have values. */
    public static void addTime(String date, List<String> times) {
        // The text is stored as given, without parsing or removing duplicates.
        times.add(date);
    }

    /** The n-th item from the end of the list (1 is the last). */
    public static Object fromEnd(List list, int n) {
        // Same lookup as getFromEnd: 1 is the last element, and 0 or more than size throws.
        return list.get(list.size() - n);
    }

    /** The week that the weekly report covers (the last whole week, DateUtils2.getWeekDays(1)), as "MM/dd - MM/dd". */
    public static String getDateRange() {
        // The month/day pattern uses the device locale's digits.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM/dd", java.util.Locale.getDefault());
        List<DateUtils2.DayLabel> week = DateUtils2.getWeekDays(1);
        // Entries 0 and 6 are the first and last of the seven days, so the list must hold at least
        // seven or get(6) throws.
        return format.format(new Date(week.get(0).time)) + " - " + format.format(new Date(week.get(6).time));
    }

    /**
     * The BMI a weight trend aims at when no target weight is set: the middle of the healthy range
     * (22 for men, 21 for women), one higher from 65 on.
     */
    public static float getBmiThreshold(int age, boolean male) {
        float bmi = male ? 22f : 21f;
        // A 70-year-old man gets 22 + 1 = 23, and a 30-year-old woman gets 21.
        return age >= 65 ? bmi + 1f : bmi;
    }

    /**
     * The change of a weekly value as the report's sentence shows it, in the form the report shows the value
     * itself: the training time (type 9, seconds) in hours and minutes ("1 hr 5 min", the words that
     * BaseWeeklyActivity colours the numbers before), the distance (4, metres) and the weight (11, kg) in the
     * units set, with two and one decimals; the rest whole.
     */
    public static String formatTrendDelta(Context context, int type, float delta) {
        // The sign is dropped for every type, so a loss and a gain of the same size read the same.
        float value = Math.abs(delta);
        if (type == 9) {
            // Seconds are truncated to whole minutes: 3930 s gives 65 min, shown as 1 hr 5 min;
            // 3600 s gives 1 hr alone, and 59 s gives 0 min.
            int minutes = (int) value / 60;
            String minuteText = minutes % 60 + " " + context.getString(com.brirenia.letsfit.R.string.minute_in_sentence);
            if (minutes < 60) {
                return minuteText;
            }
            String hourText = minutes / 60 + " " + context.getString(com.brirenia.letsfit.R.string.hour_in_sentence);
            return minutes % 60 == 0 ? hourText : hourText + " " + minuteText;
        }
        com.brirenia.common.bean.UnitBean unit = app.device.dial.DeviceFacade.getUnit();
        if (type == 4) {
            // Metres are truncated first: with distance 0, 1609.9 m becomes 1609 / 1000 = 1.609
            // km; otherwise metres become feet (3.28084 per metre), truncated, then divided by
            // 5280, so 1609.344 m is 5280 ft, or 1.0 mi.
            return StringUtils.formatDistance(unit.distance == 0 ? (float) (int) value / 1000
                    : (float) (int) (value * 3.2808398950131235) / 5280);
        }
        if (type == 11) {
            // unit weight 0 keeps kilograms; any other value converts through
            // TimeFormatter.kgToPounds before StringUtils formats the result.
            return StringUtils.formatWeight(unit.weight == 0 ? value : (float) TimeFormatter.kgToPounds(value));
        }
        // Every other type is rounded half up to a whole number: 12.5 gives "13".
        return formatDecimal(value, 0);
    }

    public static String joinInt(String prefix, int value) {
        return prefix + value;
    }

    public static String joinLong(long value, String suffix) {
        return value + suffix;
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void printfLog(StringBuilder message, boolean value, boolean forceWrite) {
        // The boolean is appended to the caller's builder, which keeps it after the call.
        app.log.AppLogger.logInfo(message.append(value).toString(), forceWrite);
    }

    // ---- the trend charts' arithmetic ----

    /** Clears the chart and returns a fresh bar data set for it. */
    public static app.chart.model.BaseDataSet resetBarChart(com.github.mikephil.charting.charts.BarChart chart) {
        // chart.clear removes the chart's data, and the new empty data set is left for the caller
        // to fill.
        chart.clear();
        return new app.chart.model.BaseDataSet();
    }

    /** A bar data set of the given entries and label, drawn in the given colour. */
    public static com.github.mikephil.charting.data.BarDataSet createAndSetValue(List<com.github.mikephil.charting.data.BarEntry> entries, String label, int color) {
        com.github.mikephil.charting.data.BarDataSet set = new com.github.mikephil.charting.data.BarDataSet(entries, label);
        // The whole set gets one colour, used by every bar.
        set.setColor(color);
        return set;
    }

    /** Clears the chart and returns a fresh line data set for it. */
    public static app.chart.model.CircleDataSet resetLineChart(com.github.mikephil.charting.charts.LineChart chart) {
        // Same as resetBarChart, but for a line chart and a CircleDataSet.
        chart.clear();
        return new app.chart.model.CircleDataSet();
    }

    /** Adds the value and returns the index of the next item. */
    public static int addAndNext(float value, List<Float> values, int index, int step) {
        // The value is boxed into the list; the returned index does not depend on it.
        values.add(value);
        return index + step;
    }

    /** An empty list for the dates of a month's chart, starting at the month's first day. */
    public static ArrayList<Object> newDateList(Date firstDate) {
        // The list starts empty; no date is added here.
        return new ArrayList<Object>();
    }

    /** Adds the item's value and its day, and returns the index of the next item. */
    public static int appendItem(float value, List<Float> values, List<Object> dates, app.trend.model.TrendItem item,
                                 int index, int step) {
        values.add(value);
        // ChatUtils.asLong converts the item's start time; when that gives null, a null entry is
        // still added, so dates stays index-aligned with values.
        Long start = app.chat.transcript.ChatUtils.asLong(item.startTime);
        dates.add(start == null ? null : new Date(start));
        return index + step;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Set by MainActivity; the analytics calls below and the device events report through it. */
    public static com.google.firebase.analytics.FirebaseAnalytics analytics;

    public static void logNetworkError(String api, int errorCode) {
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        // Until analytics is set, nothing is logged at all, not even the AppLogger line.
        if (analytics == null) {
            return;
        }
        AppLogger.logInfo("event:" + api + ",errorCode:" + errorCode + ",networkType:", false);
        Bundle bundle = new Bundle();
        // The error code is sent as text under "code", next to the api name.
        bundle.putString("code", "" + errorCode);
        bundle.putString("api", api);
        // This general network-error event is sent for every code.
        analytics.logEvent("APP网络错误", bundle);
        // Codes 10002 and 10004 each add one more event, so such an error is reported twice.
        if (errorCode == 10002) {
            analytics.logEvent("APP网络不能连接", bundle);
        } else if (errorCode == 10004) {
            analytics.logEvent("APP网络连接超时", bundle);
        }
        // For three api names an extra event named after the api itself is sent, carrying only the
        // code.
        if ("用户注册".equals(api) || "邮箱是否注册".equals(api) || "登录".equals(api)) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("code", "" + errorCode);
            analytics.logEvent(api, bundle1);
        }
    }

    public static void logAnalyticsEventInt(String eventName, String key, int value) {
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        if (analytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The value is stored as an int parameter under the caller's key.
        bundle.putInt(key, value);
        analytics.logEvent(eventName, bundle);
    }

    public static String md5(String text) {
        try {
            // The text is hashed as UTF-8, giving 16 digest bytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                // Masking turns the signed byte into 0 to 255, and values below 16 get a leading
                // "0", so each byte is two hex digits: 0x0A becomes "0a", and the result has 32
                // characters.
                int k = value & 0xFF;
                if (k < 16)
                    builder.append("0");
                builder.append(Integer.toHexString(k));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // A missing algorithm or charset gives an empty string, not an exception.
            return "";
        }
    }

    public static String sha1(String text) {
        byte[] digest;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes without a charset uses the platform default, UTF-8 on Android.
            messageDigest.update(text.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            digest = null;
        }
        return bytesToHex(digest);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Lowercase hex of the unsigned byte; a one-digit result such as "f" is padded to
            // "0f".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1)
                builder.append(0);
            builder.append(hex);
        }
        return builder.toString();
    }

    public static String decrypt(String text) {
        try {
            String result;
            // Null or empty input gives null, while any failure below gives "", so callers can
            // tell the two cases apart.
            if (TextUtils.isEmpty(text)) {
                result = null;
            } else {
                // The shuffle made by base64EncodeShuffled is undone first, then the Base64 text
                // is decoded into cipher bytes.
                byte[] data = base64DecodeShuffled(text, true);
                String key = LetsfitInfo.getAesKey();
                KeyGenerator.getInstance("AES").init(128);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // The key text's bytes form the AES key, and must be 16, 24 or 32 bytes or init
                // throws, which the catch turns into "".
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
                byte[] plain = cipher.doFinal(data);
                // The plain bytes are read with the platform default charset, UTF-8 on Android.
                result = new String(plain);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt(String text) {
        String fallback = "";
        try {
            String key = LetsfitInfo.getAesKey();
            KeyGenerator.getInstance("AES").init(128);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            // UTF-8 bytes are encrypted, then Base64-encoded with the two-byte shuffle applied.
            byte[] encoded = base64EncodeShuffled(cipher.doFinal(text.getBytes("utf-8")), true);
            // A null from the encoder gives the empty fallback.
            return encoded != null ? new String(encoded, StandardCharsets.UTF_8) : fallback;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] base64DecodeShuffled(String text, boolean shuffled) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text gives null.
            return null;
        }
        byte[] bytes = text.getBytes();
        if (shuffled) {
            // move the last bytes back to the front before decoding
            int length = bytes.length;
            int shift = 2;
            // The condition holds only for length 2, which shifts just one byte; length 0 or 1 is
            // returned as is, without Base64 decoding.
            if (1 < length && bytes.length <= 2) {
                shift = 1;
            } else if (bytes.length <= 1) {
                return bytes;
            }
            byte[] tail = new byte[shift];
            // The last shift bytes are saved before the array is moved.
            for (int i = bytes.length - shift; i < bytes.length; i++) {
                tail[i - (bytes.length - shift)] = bytes[i];
            }
            // The loop runs from the end backwards, so each byte is moved right before anything
            // overwrites it.
            for (int i = bytes.length - shift - 1; i >= 0; i--) {
                bytes[i + shift] = bytes[i];
            }
            // The saved bytes go to the front. Example: "ABC" encodes with flag 0 to "QUJD\n", the
            // encoder moves "QU" to the end giving "JD\nQU", and this step brings it back to
            // "QUJD\n".
            for (int i = 0; i < shift; i++) {
                bytes[i] = tail[i];
            }
        }
        try {
            // Flag 0 is Base64.DEFAULT, the same flag the encoder uses, and the decoder ignores
            // the line break.
            return Base64.decode(bytes, 0);
        } catch (IllegalArgumentException e) {
            // Text that is not valid Base64 is logged and gives null.
            e.printStackTrace();
            AppLogger.logInfo("base64Decode error", false);
            return null;
        }
    }

    public static String base64EncodeToString(String text) {
        // The text's bytes use the platform default charset; the result is always shuffled.
        byte[] encoded = base64EncodeShuffled(text.getBytes(), true);
        if (encoded != null) {
            return new String(encoded, StandardCharsets.UTF_8);
        }
        return "";
    }

    public static String base64EncodeBytesToString(byte[] data, boolean shuffled) {
        // shuffled false gives plain Base64 text, and true gives the two-byte shuffle that
        // base64DecodeShuffled reverses.
        byte[] encoded = base64EncodeShuffled(data, shuffled);
        if (encoded != null) {
            return new String(encoded, StandardCharsets.UTF_8);
        }
        return "";
    }

    public static byte[] base64EncodeShuffled(byte[] data, boolean shuffled) {
        // A null input gives null rather than an empty array.
        if (data == null) {
            return null;
        }
        int index = 0;
        // Flag 0 (Base64.DEFAULT) wraps lines and ends the output with a newline, and that newline
        // takes part in the shuffle.
        byte[] encoded = Base64.encode(data, 0);
        if (shuffled) {
            // move the first bytes to the end after encoding
            int length = encoded.length;
            int shift = 2;
            // As in decoding: exactly 2 bytes shift by one, and 0 or 1 byte is returned
            // unshuffled.
            if (1 < length && encoded.length <= 2) {
                shift = 1;
            } else if (encoded.length <= 1) {
                return encoded;
            }
            byte[] head = new byte[shift];
            for (int i = 0; i < shift; i++) {
                head[i] = encoded[i];
            }
            // The loop moves bytes left from the front; each read position lies ahead of the write
            // position, so nothing is lost.
            for (int i = 0; i < encoded.length - shift; i++) {
                encoded[i] = encoded[i + shift];
            }
            // The saved first bytes are written to the last shift positions.
            for (; index < shift; index++) {
                encoded[encoded.length - shift + index] = head[index];
            }
        }
        return encoded;
    }

    /** The shortcut row of the given mode, marked as the device's current one (the list's first row). */
    public static CustomChooseBean createShortcutBean(Context context, app.device.enums.QuickMode mode) {
        int titleRes;
        // Any mode not listed, daily overview among them, gets the daily overview title.
        switch (mode) {
            case Exercise: titleRes = com.brirenia.letsfit.settings.R.string.tab_2; break;
            case BloodOxygen: titleRes = com.brirenia.letsfit.settings.R.string.device_shortcut_spo2h; break;
            case HeartRate: titleRes = com.brirenia.letsfit.settings.R.string.heart; break;
            case AlarmClock: titleRes = com.brirenia.letsfit.settings.R.string.device_shortcut_clock; break;
            case Meditation: titleRes = com.brirenia.letsfit.settings.R.string.device_shortcut_meditation; break;
            case Stopwatch: titleRes = com.brirenia.letsfit.settings.R.string.device_shortcut_stop_watch; break;
            case Music: titleRes = com.brirenia.letsfit.settings.R.string.devices_info_item_music_control; break;
            case Countdown: titleRes = com.brirenia.letsfit.settings.R.string.device_shortcut_count_down; break;
            case Setting: titleRes = com.brirenia.letsfit.settings.R.string.tab_3; break;
            default: titleRes = com.brirenia.letsfit.settings.R.string.device_shortcut_daily_overview; break;
        }
        CustomChooseBean bean = new CustomChooseBean();
        bean.title = context.getString(titleRes);
        // The mode's device command is the row's key.
        bean.key = mode.getCommand();
        // The row is marked selected as the current shortcut.
        bean.selected = true;
        return bean;
    }

    /** Checks a typed password (6 to 20 characters); showTip shows the rule when it fails. */
    public static boolean validatePassword(Context context, String password, boolean showTip) {
        // Null fails, and the length counts UTF-16 chars: 5 characters fail, and 6 to 20 pass.
        boolean valid = password != null && password.length() >= 6 && password.length() <= 20;
        if (!valid && showTip) {
            // The toast appears only for an invalid password when showTip is set.
            app.device6.ToastUtils.show(context.getString(com.brirenia.letsfit.settings.R.string.password_error));
        }
        return valid;
    }

    /** Why a typed password is refused (the rule it breaks), for the hint under the field. */
    public static String getPasswordError(Context context, String password) {
        // The password is not read; the one rule text is returned for any input.
        return context.getString(com.brirenia.letsfit.settings.R.string.password_error);
    }

    /** The register screen's listener slot (it sets one that handles nothing). */
    public interface Listener {
    }

    /** Joins the arrays in order (custom dial images). */
    public static byte[] concatAll(List<byte[]> parts) {
        // The first pass sums the lengths so the result is allocated once; an empty list gives an
        // empty array, and a null element throws NullPointerException.
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            // Each part is copied at the running offset, keeping the list order.
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    /** The bitmap as RGB565, 2 bytes a pixel row by row, low byte first unless swap. */
    public static byte[] toRgb565Bytes(boolean swap, android.graphics.Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels fills one ARGB int per pixel, row by row, with a stride equal to the width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] result = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The top 5 red, 6 green and 5 blue bits are kept and alpha is dropped: 0xFFFF8000
            // gives 0xF800 | 0x0400 | 0 = 0xFC00.
            int rgb565 = ((c >> 8) & 0xF800) | ((c >> 5) & 0x07E0) | ((c >> 3) & 0x001F);
            // Without swap that pixel is stored as 0x00, 0xFC (low byte first); with swap as 0xFC,
            // 0x00.
            result[i * 2] = (byte) (swap ? rgb565 >> 8 : rgb565);
            result[i * 2 + 1] = (byte) (swap ? rgb565 : rgb565 >> 8);
        }
        return result;
    }

    /**
     * The repeat text of an alarm: the names of its repeat days in the order of the user's week.
     * weekRepeat[0] is Monday; weekStartOffset 0 starts the week on Monday, 1 on Sunday, 2 on
     * Saturday, as the alarm screens list the days.
     */
    public static String getRepeatWeekText(Context context, boolean[] weekRepeat, int weekStartOffset) {
        int[] dayNames = {com.brirenia.letsfit.R.string.week_1, com.brirenia.letsfit.R.string.week_2,
                com.brirenia.letsfit.R.string.week_3, com.brirenia.letsfit.R.string.week_4,
                com.brirenia.letsfit.R.string.week_5, com.brirenia.letsfit.R.string.week_6,
                com.brirenia.letsfit.R.string.week_7};
        StringBuilder text = new StringBuilder();
        // The day index the week starts at: offset 0 gives 0 (Monday), 1 gives 6 (Sunday), and 2
        // gives 5 (Saturday).
        int first = (7 - weekStartOffset % 7) % 7;
        // A null weekRepeat skips the loop and gives "".
        for (int i = 0; weekRepeat != null && i < 7; i++) {
            int day = (first + i) % 7;
            // Days past the end of a shorter array count as not repeating; with offset 1 and
            // Monday and Sunday set, Sunday's name comes first, then Monday's, separated by a
            // space.
            if (day < weekRepeat.length && weekRepeat[day]) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(context.getString(dayNames[day]));
            }
        }
        return text.toString();
    }
}
