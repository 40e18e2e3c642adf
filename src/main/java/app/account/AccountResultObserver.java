/*
 * Adapts an RxJava AccountBean stream to an AccountBeanCallback. Each emitted bean is passed on,
 * and an error is reported as a null account, so the callback cannot tell a failure from a null
 * result; a stream that completes with no item never calls it.
 */
package app.account;

import com.brirenia.common.net.request.AccountBean;

import app.sync.callback.AccountBeanCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountResultObserver implements Observer<AccountBean> {

    public final AccountBeanCallback callback;

    public AccountResultObserver(AccountBeanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AccountBean accountBean) {
        if (callback != null){
            callback.onAccountLoaded(accountBean);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null){
            callback.onAccountLoaded(null);
        }
    }

    @Override
    public void onComplete() {

    }
}
