/*
 * Exposes the daily summary custom view of its layout as one public final field, set once by a
 * subclass constructor.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class DailySummaryBaseBinding extends ViewDataBinding {

    public final com.brirenia.letsfit.activitydata.view.DailySummaryView dailySummaryView;

    public DailySummaryBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.brirenia.letsfit.activitydata.view.DailySummaryView dailySummaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailySummaryView = dailySummaryView;
    }

}
