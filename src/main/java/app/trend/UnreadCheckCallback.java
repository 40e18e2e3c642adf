/*
 * Wraps another callback and reports to it whether any trend in a result list is unread, that is,
 * has hasRead equal to 0; a null or empty list reports false, and a null inner callback is
 * skipped.
 */
package app.trend;

import com.brirenia.datamining.trend.bean.TrendMainBean;

import app.common.CommonUtil;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 检查未读回调
 */
public class UnreadCheckCallback implements ResultCallback {

    public final ResultCallback callback;

    public UnreadCheckCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object res) {
        List<TrendMainBean> trendMainBeans = (List) res;
        boolean uread = false;
        if (CommonUtil.isNotEmptyList(trendMainBeans)) {
            for (TrendMainBean bean : trendMainBeans) {
                // 只要有一个趋势未读，则返回
                if (bean.hasRead == 0) {
                    uread = true;
                    break;
                }
            }
        }
        if (callback != null) {
            callback.onResult(uread);
        }
    }
}
