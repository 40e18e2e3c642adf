/*
 * Passes sub-account lists from an RxJava stream to an AccountBeanListCallback, logging any error
 * before reporting it as a null list. Each item reaches the callback as the bean's subAccounts
 * list. A stream that completes without emitting never calls it.
 */
package app.account;

import app.log.AppLogger;
import app.sync.callback.AccountBeanListCallback;
import com.brirenia.common.net.request.SubAccountBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoggingSubAccountSubscriber implements Observer<SubAccountBean> {

    public final AccountBeanListCallback callback;

    public LoggingSubAccountSubscriber(AccountBeanListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        // The log line is this fixed prefix followed by the throwable's toString, which gives its
        // class name and message.
        StringBuilder message = new StringBuilder("AccountDaoUtil getSubAccounts onError:");
        message.append(error);
        AppLogger.logInfo(message.toString(), false);
        AccountBeanListCallback listCallback = this.callback;
        if (listCallback != null) {
            listCallback.onAccountListLoaded(null);
        }
    }

    @Override
    public void onNext(SubAccountBean subAccountBean) {
        AccountBeanListCallback listCallback = this.callback;
        if (listCallback != null) {
            listCallback.onAccountListLoaded(subAccountBean.subAccounts);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
