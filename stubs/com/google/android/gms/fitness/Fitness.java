/*
 * Stand-in for com.google.android.gms.fitness.Fitness (Google Fit, not served): the entry point to
 * the history and recording clients of a signed-in account (kept per account, in memory).
 */
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Fitness {
    private static final Map<String, List<DataSet>> HISTORY = new HashMap<>();
    private static final Map<String, Set<String>> SUBSCRIPTIONS = new HashMap<>();

    private static String key(GoogleSignInAccount account) {
        return account == null || account.getId() == null ? "" : account.getId();
    }

    /**
     * Shares an in-memory list among all calls with the same account id, unlike Google Fit, whose
     * client stores the data with the Fit service.
     */
    public static synchronized HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        List<DataSet> data = HISTORY.get(key(account));
        if (data == null) {
            data = new ArrayList<>();
            HISTORY.put(key(account), data);
        }
        return new HistoryClient(data);
    }

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return getHistoryClient((Context) activity, account);
    }

    public static synchronized RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        Set<String> types = SUBSCRIPTIONS.get(key(account));
        if (types == null) {
            types = new HashSet<>();
            SUBSCRIPTIONS.put(key(account), types);
        }
        return new RecordingClient(types);
    }

    public static RecordingClient getRecordingClient(Activity activity, GoogleSignInAccount account) {
        return getRecordingClient((Context) activity, account);
    }
}
