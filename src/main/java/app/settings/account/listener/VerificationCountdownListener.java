/*
 * On confirm, shows the primary button and starts a one-minute RxJava timer observed on the
 * Android main thread. Its Disposable is stored in the activity, so the activity can cancel it.
 * The observer's onNext, onError and onComplete are empty, so nothing runs here when the minute is
 * up.
 */
package app.settings.account.listener;

import android.view.View;

import app.ui.widget.popup.callback.ConfirmCallback;
import com.brirenia.letsfit.settings.account.activity.UpgradeAccountActivity;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerificationCountdownListener implements ConfirmCallback {

    public final UpgradeAccountActivity activity;

    public VerificationCountdownListener(UpgradeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.binding.primaryButton.setVisibility(View.VISIBLE);
        // Observable.timer emits a single 0L after the delay and then completes.
        Observable.timer(1L, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe, so activity.disposable is already set
                        // when onConfirm returns.
                        activity.disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
