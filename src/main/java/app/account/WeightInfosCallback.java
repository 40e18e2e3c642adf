/*
 * Delivers the WeightInfosResult captured at construction to the delegate of the
 * WeightInfosDownloadCallback once the awaited step reports back. The value passed to onResult is
 * ignored, and nothing happens without a delegate.
 */
package app.account;

import com.brirenia.common.net.response.WeightInfosResult;

import device.callback.ResultCallback;

public class WeightInfosCallback implements ResultCallback {

    public final WeightInfosDownloadCallback weightRefresh;
    public final WeightInfosResult result;

    public WeightInfosCallback(WeightInfosDownloadCallback weightRefresh, WeightInfosResult result) {
        this.weightRefresh = weightRefresh;
        this.result = result;
    }

    @Override
    public void onResult(Object o) {
        if (weightRefresh.delegate != null) {
            weightRefresh.delegate.onSuccess(result);
        }
    }
}
