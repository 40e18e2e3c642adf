/*
 * Stand-in for androidx.databinding.library.baseAdapters.BR (data-binding adapters module, not
 * served): its only property id, _all, which stands for "every property changed".
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
