/*
 * Adapts an RxJava account stream to an AccountBeanCallback. Each emitted account is passed on,
 * and an error is reported as a null account, so the callback cannot tell a failure from a null
 * value. A stream that completes without items never reaches the callback.
 */
package app.account;

import app.sync.callback.AccountBeanCallback;
import com.brirenia.common.net.request.AccountBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountSubscriber implements Observer<AccountBean> {

    public final AccountBeanCallback callback;

    public AccountSubscriber(AccountBeanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        AccountBeanCallback accountCallback = this.callback;
        if (accountCallback != null) {
            accountCallback.onAccountLoaded(null);
        }
    }

    @Override
    public void onNext(AccountBean accountBean) {
        AccountBeanCallback accountCallback = this.callback;
        if (accountCallback != null) {
            accountCallback.onAccountLoaded(accountBean);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
