/*
 * Callback that receives the updated account together with an integer type whenever account data
 * changes.
 */
package app.sleep.ui;

import com.brirenia.common.net.request.AccountBean;

public interface AccountCallback {
    /**
     * 用户数据更新
     */
    void onAccountUpdated(AccountBean account, int type);

}
