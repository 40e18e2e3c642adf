/*
 * Callback that receives the list of loaded AccountBean objects.
 */
package app.sync.callback;

import com.brirenia.common.net.request.AccountBean;

import java.util.List;

public interface AccountBeanListCallback {
    void onAccountListLoaded(List<AccountBean> accounts);
}
