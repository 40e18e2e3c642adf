/*
 * Stand-in for com.google.android.gms.fitness.HistoryClient (Google Fit, not served): a local store
 * of the data sets the app inserts for an account (the Fit service itself is not reached).
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class HistoryClient {
    private final List<DataSet> inserted;

    HistoryClient(List<DataSet> inserted) {
        this.inserted = inserted;
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (inserted) {
            inserted.add(dataSet);
        }
        return Tasks.forResult(null);
    }

    public List<DataSet> getInsertedData() {
        synchronized (inserted) {
            return new ArrayList<>(inserted);
        }
    }
}
