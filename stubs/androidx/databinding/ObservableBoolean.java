/*
 * Stand-in for androidx.databinding.ObservableBoolean (data-binding runtime, not served).
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * Unlike the library's class, this stub is not Parcelable.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
