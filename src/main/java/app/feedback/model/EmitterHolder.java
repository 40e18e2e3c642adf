/*
 * Stores in a public field the RxJava emitter from the latest subscribe call; it stays null until
 * something subscribes.
 */
package app.feedback.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class EmitterHolder<T> implements ObservableOnSubscribe<T> {
    public ObservableEmitter emitter;

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        this.emitter = emitter;
    }
}
