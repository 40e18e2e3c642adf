/*
 * Callback that receives a single AccountBean once it has been loaded.
 */
package app.sync.callback;

import com.brirenia.common.net.request.AccountBean;

public interface AccountBeanCallback {
    void onAccountLoaded(AccountBean account);
}
