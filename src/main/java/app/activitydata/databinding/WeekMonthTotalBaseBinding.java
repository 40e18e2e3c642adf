package app.activitydata.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the totals block; it holds four text views that callers fill in directly.
 */
public abstract class WeekMonthTotalBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView totalDaysText;
    @NonNull
    public final android.widget.TextView totalNumText;
    @NonNull
    public final android.widget.TextView totalNumUnitText;
    @NonNull
    public final android.widget.TextView totalNumTagText;

    public WeekMonthTotalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView totalDaysText
        , android.widget.TextView totalNumTagText
        , android.widget.TextView totalNumText
        , android.widget.TextView totalNumUnitText
        ) {
        // The local field count is passed through so the library sizes its listener storage.
        // The views come in their ids' order (days, tag, num, unit), as the binding passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.totalDaysText = totalDaysText;
        this.totalNumText = totalNumText;
        this.totalNumUnitText = totalNumUnitText;
        this.totalNumTagText = totalNumTagText;
    }
}
