/*
 * Static helpers that each do one side effect on an argument (adding to a collection, appending to
 * a StringBuilder, writing to a RequestBuilder or BinaryWriter, saving a preference, logging) and
 * then return something. The return value is often a freshly made object that has nothing to do
 * with the side effect, so callers should read each method's result with care. No method keeps
 * state: each one works only on its arguments and on static calls.
 */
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

/**
 * Static helper fragments that were merged into AppUtils and that nothing in the program calls. They
 * name classes that the tree lacks or libraries' internal classes, so this class stays out of the
 * build (README: what stays out).
 */
public class AppUtilsUnused {
    /**
     * The pair stored in the list is the argument; the returned Pair is a new one built from
     * source and target, so a caller that needs the stored pair must keep its own reference.
     */
    public static Pair addAndCreatePair(List list, Pair pair, Mapping.Source source, Mapping.Target target) {
        list.add(pair);
        return new Pair(source, target);
    }

    /**
     * Adds to pairs first, then to results, so the two lists stay index-aligned as long as they
     * started the same size; returns a new empty Result, not the one added.
     */
    public static Result addPairToLists(List pairs, Pair pair, ArrayList results, Result result) {
        pairs.add(pair);
        results.add(result);
        return new Result();
    }

    /**
     * Returns the whole text of sb, so anything it held before comes ahead of the label.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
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

    /**
     * The encoder sees the builder's full text, including earlier content: sb "x" with "a" and "b"
     * encodes "xab".
     */
    public static int appendAndEncode(StringBuilder sb, String first, String second, Encoder encoder) {
        sb.append(first);
        sb.append(second);
        return encoder.encode(sb.toString());
    }

    /**
     * Concatenation calls each registry's toString, and a null registry shows as "null": "p", r1,
     * "-", r2 gives "p" + r1 + "-" + r2.
     */
    public static String concatWithRegistries(String prefix, Registry first, String separator, Registry second) {
        return prefix + first + separator + second;
    }

    public static void setClassKey(Class cls, RequestBuilder requestBuilder) {
        requestBuilder.putInt(app.request.KeyFactory.create(app.request.util.ClassUtil.describe(cls)));
    }

    /**
     * The first decode is written at index and the second is returned, and they run in that order;
     * the two results are separate.
     */
    public static int bindAndGetValue(Decoder decoder, String name, RequestBuilder requestBuilder, int index, String otherName) {
        requestBuilder.putValue(index, decoder.decode(name));
        return decoder.decode(otherName);
    }

    /**
     * Applies the key before writing the decoded value at index; bindStringValue does the same
     * steps with an encoder.
     */
    public static void bindResultValue(RequestBuilder requestBuilder, Key key, Decoder decoder, String name, int index) {
        requestBuilder.applyKey(key);
        requestBuilder.putValue(index, decoder.decode(name));
    }

    /**
     * The encoded name goes in at index first, and the int is put after it.
     */
    public static void bindAndSetInt(Encoder encoder, String name, RequestBuilder requestBuilder, int index, int value) {
        requestBuilder.putValue(index, encoder.encode(name));
        requestBuilder.putInt(value);
    }

    public static void bindStringValue(RequestBuilder requestBuilder, Key key, Encoder encoder, String name, int index) {
        requestBuilder.applyKey(key);
        requestBuilder.putValue(index, encoder.encode(name));
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the write is done; its
     * boolean result is dropped here.
     */
    public static void putIntPref(DeviceStorage storage, String key, int value) {
        SharedPreferences.Editor editor = storage.getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * The three log methods run the same chain and differ only in its middle call.
     */
    public static void logWarningMessage(zzfv measurement, String message) {
        measurement.zzay().zzj().zza(message);
    }

    public static void logErrorMessage(zzfv measurement, String message) {
        measurement.zzay().zzk().zza(message);
    }

    public static void logInfoMessage(zzfv measurement, String message) {
        measurement.zzay().zzd().zza(message);
    }

    /**
     * Draws a line from the path's current point; the entry's y is multiplied by scale, so y 20
     * with scale 0.5 ends at height 10.
     */
    public static void lineToEntry(Entry entry, float scale, Path path, float x) {
        path.lineTo(x, entry.getY() * scale);
    }

    /**
     * Clears the chart before returning a new, empty helper; the weight and bar versions below
     * follow the same steps.
     */
    public static app.ui.widget.chart.LineDataHelper createLineHelper(LineChart chart) {
        chart.clear();
        return new app.ui.widget.chart.LineDataHelper<>();
    }

    public static app.ui.widget.chart.LineDataHelper createWeightLineHelper(WeightLineChart chart) {
        chart.clear();
        return new app.ui.widget.chart.LineDataHelper<>();
    }

    public static app.ui.widget.chart.BarDataHelper createBarHelper(BarChart chart) {
        chart.clear();
        return new app.ui.widget.chart.BarDataHelper<>();
    }

    /**
     * The three strings are recorded in the builder; the returned StringBuilder is new, empty and
     * unrelated to them.
     */
    public static StringBuilder reportAndCreateBuilder(RequestBuilder requestBuilder, int index, String first, String second, String third) {
        requestBuilder.putEntry(index, first, second, third);
        return new StringBuilder();
    }

    /**
     * Makes a new instance, calls its a overloads with the bytes, then the text, then the profile,
     * and returns it.
     */
    public static com.calrovia.ble.a.f.a.c_2 createPacketFrame(byte[] data, String text, PacketProfile packetProfile) {
        com.calrovia.ble.a.f.a.c_2 pushCommand = new com.calrovia.ble.a.f.a.c_2();
        pushCommand.a(data);
        pushCommand.a(text);
        pushCommand.a(packetProfile);
        return pushCommand;
    }

    public static void chainCommand(h_2 command, String name, int first, int second, String value) {
        command.a(name, first, second).a(value).d();
    }

    /**
     * An item already under key is replaced. The returned set is new and empty, and a negative
     * capacity throws IllegalArgumentException.
     */
    public static HashSet putAndCreateSet(HashMap map, String key, Registry.Item item, int capacity) {
        map.put(key, item);
        return new HashSet(capacity);
    }

    /**
     * The style is set before the adapter is returned, so the caller gets it already styled.
     */
    public static ListAdapter createStyledAdapter(ArrayList list, String label, int style) {
        ListAdapter adapter = new ListAdapter(list, label);
        adapter.setStyle(style);
        return adapter;
    }

    /**
     * Joins message and value with no separator: "count" and 5 give "count5".
     */
    public static void logWithTagAndInt(String message, int value, String tag, boolean flag) {
        app.log.AppLogger.logWithTag(tag, message + value, flag);
    }

    /**
     * The builder's full text, with value appended at its end, is what gets saved.
     */
    public static void saveActivityWithTime(StringBuilder sb, long value, DailyActivityInfoBean bean, boolean flag) {
        sb.append(value);
        app.ble.scan.DeviceHelper.saveActivity(sb.toString(), bean, flag);
    }

    public static void logWarningUuid(String message, UUID uuid) {
        ZLogger.w(message + uuid);
    }

    /**
     * uuid.toString() throws NullPointerException for a null uuid, whereas logWarningUuid's
     * concatenation prints "null".
     */
    public static void logUuidDebug(UUID uuid, StringBuilder sb, boolean flag) {
        sb.append(uuid.toString());
        ZLogger.d(flag, sb.toString());
    }

    /**
     * BinaryWriter fills its buffer from the end, so the length written first ends up after the
     * tag in the output. The length is the number of bytes written since startSize: startSize 10
     * with 25 written gives 15.
     */
    public static void writeLengthPrefixedTag(BinaryWriter writer, int startSize, int fieldNumber, int wireType) {
        writer.writeVarint32(writer.getTotalBytesWritten() - startSize);
        writer.writeTag(fieldNumber, wireType);
    }

    /**
     * The static call runs first; the returned item is then read by position and throws
     * IndexOutOfBoundsException if index is outside the list.
     */
    public static Object getMeasurementListItem(zzbl type, int value, List list, int index) {
        zzh.zzh(type.name(), value, list);
        return list.get(index);
    }

    /**
     * The four items go onto the tail in argument order; LinkedList accepts nulls.
     */
    public static void addFourItems(LinkedList list, com.calrovia.ble.b.d.a first, com.calrovia.ble.b.d.a second, com.calrovia.ble.b.d.a third, com.calrovia.ble.b.d.a fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }
}
