/*
 * Sits between a query that answers with a list and a consumer that expects an array, and forwards
 * each result to delegate at once.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import device.callback.ResultCallback;

import java.util.List;

/**
 * ResultCallback 实现，将 List<String> 转为 String[]
 */
public class QueryCallback implements ResultCallback<List<String>> {
    public final ResultCallback<String[]> delegate;

    public QueryCallback(NotHandleDataActivity activity,
                          ResultCallback<String[]> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(List<String> result) {
        // A null list becomes an empty array, so delegate never receives null from this callback.
        if (result == null) {
            delegate.onResult(new String[0]);
        } else {
            delegate.onResult(result.toArray(new String[0]));
        }
    }
}
