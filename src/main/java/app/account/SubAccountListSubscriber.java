/*
 * Passes sub-account lists from an RxJava stream to an AccountBeanListCallback, turning any error
 * into a null list, so the callback sees failure as null. Each emitted bean gives its subAccounts
 * list. Completion and subscription are ignored, so a stream that ends without emitting never
 * reaches the callback.
 */
package app.account;

import app.sync.callback.AccountBeanListCallback;
import com.brirenia.common.net.request.SubAccountBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubAccountListSubscriber implements Observer<SubAccountBean> {

    public final AccountBeanListCallback callback;

    public SubAccountListSubscriber(AccountBeanListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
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
