/*
 * Stand-in for androidx.databinding.ObservableInt (data-binding runtime, not served).
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * Unlike the library's class, this stub is not Parcelable.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
