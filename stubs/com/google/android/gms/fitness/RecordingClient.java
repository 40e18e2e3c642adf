/*
 * Stand-in for com.google.android.gms.fitness.RecordingClient (Google Fit, not served): remembers
 * the data types the app subscribes to.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;

public class RecordingClient {
    private final Set<String> subscriptions;

    RecordingClient(Set<String> subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Only records the type name; Google Fit starts recording it for the account.
     */
    public Task<Void> subscribe(DataType dataType) {
        synchronized (subscriptions) {
            subscriptions.add(dataType.getName());
        }
        return Tasks.forResult(null);
    }

    public boolean isSubscribed(DataType dataType) {
        synchronized (subscriptions) {
            return subscriptions.contains(dataType.getName());
        }
    }
}
