/*
 * Success-or-code callback whose success payload is always an IdoUpdateResult.
 */
package app.callback2;

import com.brirenia.common.net.response.IdoUpdateResult;

public interface UpdateCallback {
    void onSuccess(IdoUpdateResult data);

    void onFail(int code);
}
