/*
 * Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served).
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * Unlike the library's class, no constructor takes observables whose changes it follows.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
