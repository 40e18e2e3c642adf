/*
 * Adapts an ActionTask to RxJava's ObservableOnSubscribe: subscribing runs the task through
 * CommonUtil.runAction, then completes the emitter without emitting any item.
 */
package app.action;

import app.common.CommonUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CacheClearAction implements ObservableOnSubscribe {
    public final ActionTask action;

    public CacheClearAction(ActionTask action) {
        this.action = action;
    }

    @Override
    public void subscribe(ObservableEmitter completableEmitter) throws Exception {
        CommonUtil.runAction(action);
        completableEmitter.onComplete();
    }
}
