package app.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.protobuf.BinaryWriter;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.control.customview.pickerview.view.WheelView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;
import com.calrovia.ble.b.b.a.h_2;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.realsil.sdk.core.bluetooth.impl.BluetoothGattImpl;
import com.realsil.sdk.core.logger.ZLogger;
import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zh.wear.protobuf.AivsProtos;

import app.mapping.Mapping;
import app.mapping.Pair;
import app.mapping.Result;
import app.registry.Registry;

import app.request.Key;
import app.request.RequestBuilder;
import app.request.encode.Encoder;
import app.request.decode.Decoder;
import app.adapter.ListAdapter;
import app.json.GsonHelper;
import ble.ota.BleManager;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.task.DeviceStorage;
import app.ble.log.Logger;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {

    public static Object fromJson(String json, Class cls){
        Object result = new GsonHelper().fromJson(json, cls);
        // Gson's result is cast through the wrapped type of cls, so a primitive class such as int
        // is checked against its boxed type; a result that does not fit throws ClassCastException
        // here rather than later at the caller.
        return app.reflect.TypeUtils.wrapType(cls).cast(result);
    }

    public static void moveCursorToEnd(EditText editText) {
        // Selection is set to the text length, placing the cursor after the last character; an
        // empty field gives position 0.
        editText.setSelection(editText.getText().toString().length());
    }

    public static ArrayList ensureDates(Date value) {
        // Both the given date and the current date are checked before an empty list is returned;
        // the list never holds either date.
        DateUtils2.validate(value);
        DateUtils2.validate(new Date());
        return new ArrayList();
    }

    public static ArrayList clearAndCreateList(List list) {
        // The caller's list is emptied in place and a separate new list is returned, so the two
        // are never the same object.
        list.clear();
        return new ArrayList();
    }

    public static ArrayList applyCustomFont(Context context, TextView textView) {
        // The font is loaded from the app's assets and applied before an unrelated empty list is
        // returned.
        Typeface typeface = TypefaceUtils.load(context.getAssets(), "fonts/font-Regular.ttf");
        textView.setTypeface(typeface);
        return new ArrayList();
    }

    /**
     * The float is boxed and stored, and the two ints are summed on their own; the sum ignores the
     * list, so it is typically the next index or count kept by the caller.
     */
    public static int addFloatAndSum(float value, ArrayList list, int first, int second) {
        list.add(Float.valueOf(value));
        return first + second;
    }

    /**
     * values and items grow together, one entry each, so index i in both lists refers to the same
     * point as long as every add goes through here.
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
     * A fresh marker bean is added on each call, so repeated calls add distinct objects rather
     * than one shared instance.
     */
    public static int addNewItemSum(ArrayList list, int first, int second) {
        list.add(new app.bean.ChartMarkerBean());
        return first + second;
    }

    /**
     * The text is parsed before the add, so a parse failure leaves the list unchanged.
     */
    public static void addParsedLong(String text, LinkedList list) {
        list.add(Long.valueOf(StringUtils.parseLong(text)));
    }

    public static void addStringValueBean(CheckStrideActivity activity, int resId, XpopViewDataBean bean, ArrayList list) {
        // The bean is updated with the resource string, and whatever setValue returns is what the
        // list stores.
        list.add(bean.setValue(activity.getString(resId)));
    }

    /**
     * The filled item goes into the list and a new empty one is returned for the caller to fill
     * next; reusing the old item would change the entry already stored.
     */
    public static ClockFaceItem addClockFaceItem(LinkedList list, ClockFaceItem item) {
        list.add(item);
        return new ClockFaceItem();
    }

    /**
     * Same pattern as addClockFaceItem: the stored bean is handed off and a fresh one is returned.
     */
    public static CustomChooseBean addChooseBean(ArrayList list, CustomChooseBean bean) {
        list.add(bean);
        return new CustomChooseBean();
    }

    public static void addFourStrings(ArrayList list, String first, String second, String third, String fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    public static void addFourItems(LinkedList list, com.calrovia.ble.b.d.a first, com.calrovia.ble.b.d.a second, com.calrovia.ble.b.d.a third, com.calrovia.ble.b.d.a fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    public static Pair addAndCreatePair(List list, Pair pair, Mapping.Source source, Mapping.Target target) {
        // The existing pair is stored and a new pair built from source and target is returned; the
        // new pair is not added to the list.
        list.add(pair);
        return new Pair(source, target);
    }

    public static Result addPairToLists(List pairs, Pair pair, ArrayList results, Result result) {
        // One pair and one result are added per call, so both lists stay the same length; the
        // returned Result is new and not in either list.
        pairs.add(pair);
        results.add(result);
        return new Result();
    }

    /**
     * Two ints joined by the separator and closed with suffix, e.g. 3, "/", 7, ")" appends "3/7)".
     */
    public static void appendFiveParts(StringBuilder sb, int first, String separator, int second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    public static float addFloats(float value, float delta) {
        // The float is boxed and then unboxed before the add, so this is plain float addition.
        return Float.valueOf(value) + delta;
    }

    public static Integer addToInteger(Integer value, int delta) {
        // A null value throws NullPointerException on unboxing.
        return value.intValue() + delta;
    }

    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static void logWithInt(String message, int value, String tag) {
        Logger.log(tag, message + value);
    }

    /**
     * The builder is changed in place before logging, so the caller's builder keeps the appended
     * value.
     */
    public static void logBuilderWithInt(StringBuilder sb, int value, String tag) {
        sb.append(value);
        Logger.log(tag, sb.toString());
    }

    public static void logBuilderBool(StringBuilder sb, boolean flag) {
        sb.append(flag);
        app.clockdial.ZhDeviceManager.logInfo(sb.toString());
    }

    public static void logBuilderBoolString(StringBuilder sb, boolean flag, String tag) {
        sb.append(flag);
        Logger.log(tag, sb.toString());
    }

    public static void logDebugWithInt(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logWarningWithInts(String message, int first, String separator, int second, String tag) {
        Log.w(tag, message + first + separator + second);
    }

    public static String appendFormatted(String format, Object[] args, StringBuilder sb) {
        // String.format uses the default locale, so decimal separators and digits can differ
        // between devices; anything that parses this text must expect that.
        sb.append(String.format(format, args));
        return sb.toString();
    }

    public static String appendFormattedWithSuffix(String format, Object[] args, StringBuilder sb, String suffix) {
        sb.append(String.format(format, args));
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static void appendFloatFormatted(float value, StringBuilder sb, String suffix) {
        sb.append(StringUtils.formatNumber(value));
        sb.append(suffix);
    }

    public static String appendFormattedDouble(double value, int scale, StringBuilder sb, String suffix) {
        // The value is rounded half-up to scale decimal places, e.g. 2.345 at scale 2 gives 2.35,
        // unlike banker's rounding.
        sb.append(app.common.CommonUtil.roundHalfUp(value, scale));
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendFloatString(float value, StringBuilder sb, String suffix) {
        sb.append(StringUtils.formatFloat(value));
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendIntFormatted(int value, StringBuilder sb, String suffix) {
        sb.append(StringUtils.formatInt(value));
        sb.append(suffix);
    }

    public static String appendLongSum(Long base, long delta, StringBuilder sb) {
        // The sum is taken in long arithmetic before appending; a null base throws on unboxing.
        sb.append(base.longValue() + delta);
        return sb.toString();
    }

    public static String appendExceptionMessage(Exception exception, StringBuilder sb) {
        sb.append(exception.getMessage());
        return sb.toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb) {
        sb.append(cls.getName());
        return sb.toString();
    }

    public static String appendResultOf(app.format.Formatter formatter, String first, String second, StringBuilder sb) {
        sb.append(formatter.format(first, second));
        return sb.toString();
    }

    public static String appendFromBuilder(app.text.StringFormatter stringFormatter, String first, String second, StringBuilder sb) {
        sb.append(stringFormatter.combine(first, second));
        return sb.toString();
    }

    public static void appendStringCharString(StringBuilder sb, String first, char separator, String second) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    public static void appendByteArray(byte[] bytes, StringBuilder sb, String suffix) {
        // Arrays.toString gives a bracketed decimal list such as "[1, -2]", with signed byte
        // values, and "null" for a null array.
        sb.append(Arrays.toString(bytes));
        sb.append(suffix);
    }

    public static String appendResourceString(Context context, int resId, StringBuilder sb) {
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

    public static int appendAndEncode(StringBuilder sb, String first, String second, Encoder encoder) {
        sb.append(first);
        sb.append(second);
        // The combined string is encoded only after both appends, so the builder also keeps the
        // full text.
        return encoder.encode(sb.toString());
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
        // The list is appended through its toString, e.g. "[a, b]".
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static String joinStringIntStringInt(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }

    public static String concatStringObject(String prefix, Object value) {
        // String concatenation turns a null value into "null" rather than throwing.
        return prefix + value;
    }

    public static String concatStringUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatStringLongObject(String prefix, Long value) {
        return prefix + value;
    }

    public static String concatStringFragmentString(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatWithRegistries(String prefix, Registry first, String separator, Registry second) {
        // Each registry appears through its toString.
        return prefix + first + separator + second;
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
        Logger.trace(tag, message);
        return first + second;
    }

    public static StringBuilder logAndCreateBuilder(StringBuilder sb, int value, String tag, String start) {
        sb.append(value);
        Logger.log(tag, sb.toString());
        // The current builder is logged and then dropped; the returned builder is new and begins
        // with start.
        return new StringBuilder().append(start);
    }

    public static StringBuilder traceAndCreateBuilder(String tag, String message, String start) {
        Logger.trace(tag, message);
        return new StringBuilder().append(start);
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    // The first argument is the builder's initial capacity, it is not appended.
    public static String buildMixedString(int capacity, String first, int firstValue, String second, int secondValue) {
        // An int passed to the StringBuilder constructor sets its capacity and is never appended,
        // unlike a String or CharSequence argument.
        return new StringBuilder(capacity).append(first).append(firstValue).append(second).append(secondValue).toString();
    }

    public static void setClassKey(Class cls, RequestBuilder requestBuilder) {
        // The class is described, turned into a key, and written as an int, so the same class
        // always maps to the same key.
        requestBuilder.putInt(app.request.KeyFactory.create(app.request.util.ClassUtil.describe(cls)));
    }

    public static String concatThreeStrings(String first, String second, String third) {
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
        // angle is in radians, as Math.sin expects; e.g. angle pi/2, scale 10, offset 5 gives 15.
        return (Math.sin(angle) * scale) + offset;
    }

    public static double computeDoubleProductSum(double first, double second, double offset, double factor) {
        // The offset is added before scaling: (2*3+1)*4 = 28.
        return (first * second + offset) * factor;
    }

    public static double subtractRatio(double first, double second, double divisor, double base) {
        // A zero divisor gives infinity or NaN in double arithmetic rather than an exception.
        return base - ((first * second) / divisor);
    }

    public static int bindAndGetValue(Decoder decoder, String name, RequestBuilder requestBuilder, int index, String otherName) {
        // The first decoded name is stored at index, and the second is decoded only to be
        // returned, not stored.
        requestBuilder.putValue(index, decoder.decode(name));
        return decoder.decode(otherName);
    }

    public static void bindResultValue(RequestBuilder requestBuilder, Key key, Decoder decoder, String name, int index) {
        // The key is applied before the value is put, and that order is kept in bindStringValue as
        // well.
        requestBuilder.applyKey(key);
        requestBuilder.putValue(index, decoder.decode(name));
    }

    public static void bindAndSetInt(Encoder encoder, String name, RequestBuilder requestBuilder, int index, int value) {
        // The encoded name goes to the indexed slot and value is written after it as a separate
        // int.
        requestBuilder.putValue(index, encoder.encode(name));
        requestBuilder.putInt(value);
    }

    public static void bindStringValue(RequestBuilder requestBuilder, Key key, Encoder encoder, String name, int index) {
        requestBuilder.applyKey(key);
        requestBuilder.putValue(index, encoder.encode(name));
    }

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static void putBooleanPref(SharedPreferences sharedPreferences, String key, boolean value) {
        // apply() writes to disk in the background and returns at once; putIntPref uses commit(),
        // which blocks until the write finishes and reports success.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putIntPref(DeviceStorage storage, String key, int value) {
        SharedPreferences.Editor editor = storage.getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int computeProductSum(int first, int second, int offset, int factor) {
        // Integer arithmetic can overflow silently, since multiplication happens before the offset
        // is added.
        return (first * second + offset) * factor;
    }

    public static int computeScaledOffset(int first, int second, int divisor, int offset) {
        // Division truncates toward zero after the multiply, e.g. (7*3)/4+1 = 6; a zero divisor
        // throws ArithmeticException.
        return (first * second) / divisor + offset;
    }

    public static int subtractScaled(float value, int factor, int base) {
        // The float is rounded to an int before scaling, e.g. 2.6 rounds to 3, so with factor 2
        // and base 10 the result is 4.
        return base - (factor * TimeFormatter.roundToInt(value));
    }

    public static void logWarningMessage(zzfv measurement, String message) {
        // These three differ only in which measurement log level the message goes to, as their
        // names show.
        measurement.zzay().zzj().zza(message);
    }

    public static void logErrorMessage(zzfv measurement, String message) {
        measurement.zzay().zzk().zza(message);
    }

    public static void logInfoMessage(zzfv measurement, String message) {
        measurement.zzay().zzd().zza(message);
    }

    public static ContentValues createContentValues(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        return contentValues;
    }

    public static float divideByProduct(float first, float second, float factor, float numerator) {
        // Equal first and second make the divisor zero, which gives infinity or NaN for floats.
        return numerator / ((first - second) * factor);
    }

    public static Rect createRectForText(Paint paint, float textSize) {
        // The text size is set on the paint before the empty Rect is returned, so bounds measured
        // into it later use that size.
        paint.setTextSize(textSize);
        return new Rect();
    }

    public static float scaleAndOffsetFloat(float value, float origin, float scale, float offset) {
        // Maps value into another range, e.g. value 5, origin 2, scale 3, offset 1 gives 10.
        return ((value - origin) * scale) + offset;
    }

    public static void setRoundedBackground(Context context, int resId, int first, int second, float factor, int third, LinearLayout linearLayout) {
        linearLayout.setBackground(app.common.util.AppUtils.createRoundedShape(first, second, factor, third, app.common.util.AppUtils.resolveThemeColor(context, resId)));
    }

    public static float divideRounded(float value, float divisor) {
        // The quotient is formatted to one decimal and parsed back, e.g. 10/3 gives 3.3; a zero
        // divisor yields infinity, whose formatted text may not parse.
        return Float.valueOf(app.ui.util.screen.DensityUtils.formatOneDecimal(value / divisor));
    }

    public static float computeRatio(Float value, float factor, float offset, float divisor) {
        // A null value throws on unboxing; e.g. 4 with factor 2, offset 2 and divisor 3 gives 2.0.
        return ((value * factor) - offset) / divisor;
    }

    public static void setTextColorFromResource(DrinkWaterActivity activity, int colorRes, TextView textView) {
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }

    public static float computeWeightedRatio(float first, float second, float numerator, float factor) {
        // e.g. numerator 6, first 1, second 2, factor 5 gives 10.
        return (numerator / (first + second)) * factor;
    }

    public static int setFloatSum(float value, List list, int index, int first, int second) {
        // The float is boxed by autoboxing; index must already exist in the list, otherwise set
        // throws.
        list.set(index, value);
        return first + second;
    }

    public static void lineToEntry(Entry entry, float scale, Path path, float x) {
        // Only the y value is scaled; x is used as passed.
        path.lineTo(x, entry.a() * scale);
    }

    public static app.ui.widget.chart.LineDataHelper createLineHelper(LineChart chart) {
        // The chart method runs before the helper is made; the new helper is not attached to the
        // chart here.
        chart.g();
        return new app.ui.widget.chart.LineDataHelper<>();
    }

    public static app.ui.widget.chart.LineDataHelper createWeightLineHelper(WeightLineChart chart) {
        chart.g();
        return new app.ui.widget.chart.LineDataHelper<>();
    }

    public static app.ui.widget.chart.BarDataHelper createBarHelper(BarChart chart) {
        chart.g();
        return new app.ui.widget.chart.BarDataHelper<>();
    }

    public static long startOfDayMillis() {
        return DateUtils2.startOfDay(new Date()).getTime();
    }

    public static long startOfDayMillisOffset(Date date, int days) {
        // Days are added first and the day start is taken afterwards, so the result is midnight of
        // the shifted day.
        return DateUtils2.startOfDay(DateUtils2.addDays(date, days)).getTime();
    }

    public static float divideByScaled(float first, float second, float divisor, float numerator) {
        // e.g. numerator 10, first 2, second 5, divisor 4 gives 10/2.5 = 4.
        return numerator / ((first * second) / divisor);
    }

    // The first argument is the builder's initial capacity, it is not appended.
    public static String buildIntStringInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String formatCurrentDateAlt() {
        return DateUtils2.formatDate(DateUtils2.normalizeDate(new Date()));
    }

    public static Date currentDateValue() {
        return DateUtils2.normalizeDate(new Date());
    }

    public static String formatPlusHours(app.time.DateShifter dateShifter, int hours, String pattern) {
        return DateUtils2.formatWithPattern(dateShifter.plusHours(hours).toDate(), pattern);
    }

    public static String formatMinusHours(app.time.DateShifter dateShifter, int hours, String pattern) {
        return DateUtils2.formatWithPattern(dateShifter.minusHours(hours).toDate(), pattern);
    }

    public static boolean matchesDate(Date date, String expected) {
        // Both sides are compared as formatted text after normalizing, so the expected value must
        // use the same format as DateUtils2.formatDate.
        return expected.equals(DateUtils2.formatDate(DateUtils2.normalizeDate(date)));
    }

    public static boolean isTimestampMatch(String dateText, long timestamp) {
        // Only the day is compared, so times on the same day match.
        return DateUtils2.isSameDay(timestamp, app.ble.scan.DeviceHelper.convertDate(DateUtils2.parseDate(dateText)));
    }

    public static float subtractRounded(float value, float divisor, float base) {
        // Uses the same one-decimal rounding as divideRounded, then subtracts from base.
        return base - Float.valueOf(app.ui.util.screen.DensityUtils.formatOneDecimal(value / divisor));
    }

    public static StringBuffer newStringBuffer(String text) {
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

    public static StringBuilder newBuilderFromString(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWith(String first, String second) {
        // StringBuilder(String) throws on null, unlike append, which writes "null".
        return new StringBuilder(first).append(second);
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
        // The copy runs first, and bad bounds throw before any builder is made; source and dest
        // may be the same array.
        System.arraycopy(source, sourcePos, dest, destPos, length);
        return new StringBuilder().append(text);
    }

    public static StringBuilder printStackTraceToBuilder(Exception exception, String text) {
        exception.printStackTrace();
        return new StringBuilder().append(text);
    }

    public static StringBuilder reportAndCreateBuilder(RequestBuilder requestBuilder, int index, String first, String second, String third) {
        // Four values go into one indexed entry, and an empty builder is returned for the next
        // message.
        requestBuilder.putEntry(index, first, second, third);
        return new StringBuilder();
    }

    public static com.calrovia.ble.a.f.a.c_2 createPacketFrame(byte[] data, String text, PacketProfile packetProfile) {
        // Data, text, and profile are set on one frame before it is returned.
        com.calrovia.ble.a.f.a.c_2 pushCommand = new com.calrovia.ble.a.f.a.c_2();
        pushCommand.a(data);
        pushCommand.a(text);
        pushCommand.a(packetProfile);
        return pushCommand;
    }

    public static void chainCommand(h_2 command, String name, int first, int second, String value) {
        // The three calls run in a chain on the object each one returns, ending with d().
        command.a(name, first, second).a(value).d();
    }

    public static void encodeBytesAndSend(byte[] payload, StringBuilder sb, String tag, byte[] command, app.ble.callback.BleCallback bleCallback) {
        // The checksummed payload is shown only as hex in the log; the bytes actually sent are
        // command, checksummed on their own. payload and command can differ.
        sb.append(app.util2.HexUtil.bytesToSpacedHex(app.ble.checksum.ChecksumUtils.appendChecksum(payload)));
        ble.ota.log.OtaLogger.print(sb.toString(), tag);
        BleManager.send(app.ble.checksum.ChecksumUtils.appendChecksum(command), bleCallback);
    }

    public static byte[] encodeBytesToArray(byte[] payload, StringBuilder sb, String tag, byte[] command) {
        sb.append(app.util2.HexUtil.bytesToSpacedHex(app.ble.checksum.ChecksumUtils.appendChecksum(payload)));
        ble.ota.log.OtaLogger.print(sb.toString(), tag);
        // Same as encodeBytesAndSend, but the checksummed command is returned instead of being
        // sent.
        return app.ble.checksum.ChecksumUtils.appendChecksum(command);
    }

    public static SettingMenuProtos.SESettingTime mergeSettingTime(SettingMenuProtos.SESettingTime base, SettingMenuProtos.SESettingTime update) {
        // Fields set in update override base, and buildPartial skips the check for required
        // fields, so an incomplete message does not throw.
        return SettingMenuProtos.SESettingTime.newBuilder(base).mergeFrom(update).buildPartial();
    }

    public static String concatTwoStrings(String first, String second) {
        return first + second;
    }

    public static HashSet putAndCreateSet(HashMap map, String key, Registry.Item item, int capacity) {
        map.put(key, item);
        // The item is stored under key, and the new set is empty, sized only by capacity.
        return new HashSet(capacity);
    }

    public static ListAdapter createStyledAdapter(ArrayList list, String label, int style) {
        ListAdapter adapter = new ListAdapter(list, label);
        adapter.setStyle(style);
        return adapter;
    }

    public static String formatCurrentDate() {
        return DateUtils2.formatDate(new Date());
    }

    public static void setTextWithInt(String prefix, int value, TextView textView) {
        textView.setText(prefix + value);
    }

    public static void setTextFromBuilderParts(StringBuilder sb, int value, String suffix, TextView textView) {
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
        // The wheel shows the range from start to end, with the exact bounds decided by
        // WheelAdapter.
        wheelView.setAdapter(new app.ui.widget.wheel.WheelAdapter(start, end));
    }

    public static void setDoubleTextValue(double value, StringBuilder sb, String suffix, TextView textView) {
        sb.append(TimeFormatter.formatDouble(value));
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static void setFormattedDoubleText(double value, int scale, StringBuilder sb, String suffix, TextView textView) {
        sb.append(app.common.CommonUtil.roundHalfUp(value, scale));
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static void setMinDateFromMillis(long millis, LeftRightPlusMinusView leftRightPlusMinusView) {
        // The minimum is moved back to the start of that day, so any time earlier in the same day
        // is still allowed.
        leftRightPlusMinusView.setMinDate(DateUtils2.startOfDay(new Date(millis)));
    }

    public static void setTextWithPrefix(int value, String suffix, TextView textView) {
        textView.setText(value + suffix);
    }

    public static void logWithTagAndInt(String message, int value, String tag, boolean flag) {
        app.log.AppLogger.logWithTag(tag, message + value, flag);
    }

    public static void setFlagWithInt(String message, int value, boolean flag) {
        app.log.AppLogger.logInfo(message + value, flag);
    }

    public static void setFlagWithBool(String message, boolean value, boolean flag) {
        app.log.AppLogger.logInfo(message + value, flag);
    }

    public static void setFlagFromBuilder(StringBuilder sb, int value, boolean flag) {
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

    public static void saveActivityWithTime(StringBuilder sb, long value, DailyActivityInfoBean bean, boolean flag) {
        sb.append(value);
        app.ble.scan.DeviceHelper.saveActivity(sb.toString(), bean, flag);
    }

    public static void logWarningUuid(String message, UUID uuid) {
        ZLogger.w(message + uuid);
    }

    public static void logUuidDebug(UUID uuid, StringBuilder sb, boolean flag) {
        sb.append(uuid.toString());
        ZLogger.d(flag, sb.toString());
    }

    public static void logCharacteristicProperties(BluetoothGattCharacteristic characteristic) {
        ZLogger.d(BluetoothGattImpl.parseProperty2(characteristic.getProperties()));
    }

    public static int enumSizeWithOffset(Integer value, int fieldNumber, int offset) {
        // The enum's encoded size includes its tag, and offset is added on top; a null value
        // throws on unboxing.
        return CodedOutputStream.computeEnumSize(fieldNumber, value) + offset;
    }

    public static void writeLengthPrefixedTag(BinaryWriter writer, int startSize, int fieldNumber, int wireType) {
        // BinaryWriter writes in reverse, so the length is written after the field bytes and the
        // tag after the length. Read forward, this gives tag, then length, then bytes. The length
        // is the byte count written since startSize.
        writer.writeVarint32(writer.getTotalBytesWritten() - startSize);
        writer.writeTag(fieldNumber, wireType);
    }

    public static Object getDescriptorMessageType(int index) {
        // index follows the order of message types in the file descriptor; an index out of range
        // throws.
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static Object getSettingMenuMessageType(int index) {
        return SettingMenuProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static Object getAivsMessageType(int index) {
        return AivsProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static Object getMeasurementListItem(zzbl type, int value, List list, int index) {
        zzh.zzh(type.name(), value, list);
        // The list is filled first and then read at index, which must be valid after the fill.
        return list.get(index);
    }

    public static String substringBeforeLast(StringBuilder sb, String marker, String text, int start) {
        // The end index comes from the builder's contents while the substring is taken from text.
        // If marker is missing, lastIndexOf returns -1 and substring throws.
        return text.substring(start, sb.toString().lastIndexOf(marker));
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        // The binder is read before the parcel is recycled; after recycle, the parcel must not be
        // used again.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static Object getFromEnd(List list, int offset) {
        // offset 1 returns the last element; offset 0 or an offset larger than the size throws.
        return list.get(list.size() - offset);
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }
}
