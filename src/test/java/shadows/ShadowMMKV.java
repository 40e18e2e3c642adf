/*
 * Robolectric shadow for MMKV's native layer, keeping every store in memory. HANDLES maps an MMKV
 * id to a numeric handle, and STORES maps that handle to a map from key to boxed value. The static
 * open methods turn an id into a handle, and checkProcessMode wraps the handle in a new MMKV
 * object. The instance methods that take a handle read and write that handle's map, and those
 * without one read the handle from the wrapped MMKV. All shared state is guarded by the ShadowMMKV
 * class lock. reset clears it between tests.
 */
package shadows;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Test-side stand-in for MMKV's native store, whose library cannot load on the JVM: initialize()
 * loads nothing, and each MMKV instance (by id) keeps its values in memory. Every public MMKV call
 * (put/get, encode/decode, containsKey, allKeys, remove...) runs MMKV's own Java code down to these
 * replaced native methods. Registered for every test in robolectric.properties.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    /**
     * Handles are numbered in order of first request: the first id gets 1, the second 2. Entries
     * are removed only by reset, so size() + 1 never repeats a handle before then.
     */
    private static final Map<String, Long> HANDLES = new HashMap<>();
    /**
     * Each value keeps the boxed type it was written with. The typed reads below depend on this.
     */
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    /**
     * The Java MMKV object. Its nativeHandle field selects the store for methods that receive no
     * handle.
     */
    @RealObject
    private MMKV realMMKV;

    @Resetter
    public static synchronized void reset() {
        // Clearing both maps restarts handle numbering at 1 and drops every stored value, so no
        // test sees an earlier test's data.
        HANDLES.clear();
        STORES.clear();
        // Puts rootDir back to null, the value that doInitialize overwrites.
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", null);
    }

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        // Loads no library and only records the directory in MMKV's static rootDir, so MMKV code
        // that reads rootDir after initialize finds the directory it was given.
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    /**
     * The same id always yields the same handle, so every MMKV opened with one id shares one map.
     */
    private static synchronized long handleOf(String mmapID) {
        Long handle = HANDLES.get(mmapID);
        if (handle == null) {
            handle = (long) (HANDLES.size() + 1);
            HANDLES.put(mmapID, handle);
            STORES.put(handle, new LinkedHashMap<String, Object>());
        }
        return handle;
    }

    /**
     * An unknown handle gets a new empty map rather than null, so reads return their defaults and
     * writes still land somewhere.
     */
    private static synchronized Map<String, Object> store(long handle) {
        Map<String, Object> store = STORES.get(handle);
        if (store == null) {
            store = new LinkedHashMap<>();
            STORES.put(handle, store);
        }
        return store;
    }

    private long handle() {
        return ReflectionHelpers.<Long>getField(realMMKV, "nativeHandle");
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The mode and crypt key are ignored here and in the other open methods, so encryption,
        // process mode and size have no effect.
        return handleOf("mmkv.default");
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return handleOf(mmapID);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return handleOf(mmapID);
    }

    @Implementation
    protected static MMKV checkProcessMode(long handle, String mmapID, int mode) {
        // Builds a new MMKV around the handle through its private long constructor. Each call
        // makes a new Java object, but all of them share the handle's map.
        return ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, handle));
    }

    private static synchronized boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T get(long handle, String key, Class<T> type, T defaultValue) {
        Object value = store(handle).get(key);
        // A missing key (null) or a value of another type yields the default. For example, after
        // encodeInt for key "k", decodeLong for "k" returns its default, because an Integer is not
        // a Long.
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, Boolean.class, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, Integer.class, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, Long.class, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, Float.class, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, Double.class, defaultValue);
    }

    /** A null value removes the key, as MMKV does. */
    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) {
            removeValueForKey(handle, key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, String.class, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        if (value == null) {
            removeValueForKey(handle, key);
            return true;
        }
        // The array is cloned on write here and on read below, so a caller changing its array
        // afterwards does not change the stored value.
        return put(handle, key, value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        // Returns null when the key is absent or holds something other than a String array.
        String[] value = get(handle, key, String[].class, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) {
            removeValueForKey(handle, key);
            return true;
        }
        return put(handle, key, value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] value = get(handle, key, byte[].class, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        // Locks the same class monitor as the static synchronized helpers, so this read cannot
        // overlap a put.
        synchronized (ShadowMMKV.class) {
            return store(handle).containsKey(key);
        }
    }

    @Implementation
    protected long count(long handle) {
        synchronized (ShadowMMKV.class) {
            return store(handle).size();
        }
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        synchronized (ShadowMMKV.class) {
            store(handle).remove(key);
        }
    }

    @Implementation
    protected int valueSize(long handle, String key, boolean actualSize) {
        // The actualSize flag is not used.
        Object value;
        synchronized (ShadowMMKV.class) {
            value = store(handle).get(key);
        }
        if (value == null) {
            return 0;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).length;
        }
        // Non-byte values are measured as text, for example an Integer 1234 gives 4 and Boolean
        // true gives 4.
        return String.valueOf(value).length();
    }

    @Implementation
    protected String[] allKeys() {
        synchronized (ShadowMMKV.class) {
            // The TreeSet sorts the keys, so keys written as "b" then "a" are returned as ["a",
            // "b"], whatever the insertion order.
            Set<String> keys = new TreeSet<>(store(handle()).keySet());
            return keys.toArray(new String[0]);
        }
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        synchronized (ShadowMMKV.class) {
            Map<String, Object> store = store(handle());
            // Keys not in the store are ignored.
            for (String key : keys) {
                store.remove(key);
            }
        }
    }

    @Implementation
    protected void clearAll() {
        synchronized (ShadowMMKV.class) {
            store(handle()).clear();
        }
    }

    @Implementation
    protected String mmapID() {
        synchronized (ShadowMMKV.class) {
            long handle = handle();
            // A reverse scan of HANDLES. The Long is unboxed before == compares it with the long,
            // so the numbers themselves are compared. It returns null if no id maps to the handle.
            for (Map.Entry<String, Long> entry : HANDLES.entrySet()) {
                if (entry.getValue() == handle) {
                    return entry.getKey();
                }
            }
            return null;
        }
    }

    /**
     * Left empty: the values live only in memory, so there is nothing to flush.
     */
    @Implementation
    protected void sync(boolean sync) {
    }
}
