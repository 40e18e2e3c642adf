/*
 * Moves each entry of the default MMKV store whose key starts with "0_" to the same key under the
 * account uid, then passes a combined flag down the account sync chain. ProtocolConstants creates
 * it as the completion callback of a sleep-data sync, and it reads the uid and the next callback
 * through constants.accountCallback.parent. Since allKeys returns names only, the value type is
 * found by probing decoders in turn: string, then string set, then float and double, then int and
 * long. Each value is rewritten under its new key before the old key is removed.
 */
package app.account;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import device.callback.ResultCallback;

import java.util.Set;

public class EncryptedParser implements ResultCallback {

    public final ProtocolConstants constants;

    public EncryptedParser(ProtocolConstants protocolConstants) {
        this.constants = protocolConstants;
    }

    @Override
    public void onResult(Object obj) {
        Boolean sleepSuccess = (Boolean) obj;

        // The key array is read once, so keys written during the loop are not visited again.
        String[] allKeys = MMKV.defaultMMKV().allKeys();
        for (int i = 0; i < allKeys.length; i++) {
            String key = allKeys[i];
            // Example: with uid 42, key "0_goal" becomes "42_goal". The old key is then removed.
            if (key.startsWith("0_")) {
                String finalKey = constants.accountCallback.parent.result.uid + "_" + key.replaceFirst("0_", "");
                AccountManager manager = constants.accountCallback.parent.owner;

                MMKV mmkv = MMKV.defaultMMKV();
                AccountManager current = AccountManager.instance;
                Object allData;


                // A non-empty string is taken as text unless it starts with the control char \001,
                // in which case the key is reread as a string set.
                String stringValue = mmkv.decodeString(key);
                if (!TextUtils.isEmpty(stringValue)) {
                    char c = stringValue.charAt(0);
                    if (c == '\001') {
                        stringValue = null;
                        allData = mmkv.decodeStringSet(key, null);
                    } else {
                        allData = stringValue;
                    }
                } else {
                    // With no string, a set that decodes as empty leads to the float and double
                    // probe; any other result, null or non-empty, leads to the int and long probe.
                    Set<String> stringSet = mmkv.decodeStringSet(key, null);
                    if (stringSet != null && stringSet.size() == 0) {
                        stringSet = null;
                        float floatValue = mmkv.decodeFloat(key);
                        double doubleValue = mmkv.decodeDouble(key);
                        // 0.0F / 0.0F is NaN, so a Float is kept only when the reading is neither
                        // zero nor NaN; e.g. 2.5f stays a Float, while a zero reading falls back
                        // to the double reading.
                        if (Float.compare(floatValue, 0.0F) != 0 && Float.compare(floatValue, 0.0F / 0.0F) != 0) {
                            allData = Float.valueOf(floatValue);
                        } else {
                            floatValue = 0.0F;
                            allData = doubleValue;
                        }
                    } else {
                        int intValue = mmkv.decodeInt(key);
                        long longValue = mmkv.decodeLong(key);
                        // Differing int and long readings keep the Long; equal ones, e.g. 7 and
                        // 7L, keep an Integer.
                        if (intValue != longValue) {
                            allData = Long.valueOf(longValue);
                        } else {
                            allData = Integer.valueOf(intValue);
                        }
                    }
                }

                // The value is copied under its decoded type before the old key is removed below.
                if (allData instanceof String)
                    MMKV.defaultMMKV().putString(finalKey, (String) allData);
                else if (allData instanceof Boolean)
                    MMKV.defaultMMKV().putBoolean(finalKey, (Boolean) allData);
                else if (allData instanceof Integer)
                    MMKV.defaultMMKV().putInt(finalKey, (Integer) allData);
                else if (allData instanceof Float)
                    MMKV.defaultMMKV().putFloat(finalKey, (Float) allData);
                else if (allData instanceof Long)
                    MMKV.defaultMMKV().putLong(finalKey, (Long) allData);
                else if (allData instanceof Double)
                    MMKV.defaultMMKV().encode(finalKey, (Double) allData);
                else if (allData instanceof Set)
                    MMKV.defaultMMKV().putStringSet(finalKey, (Set<String>) allData);

                MMKV.defaultMMKV().remove(key);
            }
        }

        // The next callback gets true only when both the account callback's flag and the flag
        // given to ProtocolConstants are true; with no next callback the chain ends here.
        if (constants.accountCallback.parent.next != null) {
            constants.accountCallback.parent.next.onResult(constants.accountCallback.flag && constants.flag);
        }

    }
}
