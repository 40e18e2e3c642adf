/*
 * Holds the icon, the root container and the title of a sleep-feel item as public final fields,
 * each assigned once from the constructor argument of the same name, so subclasses only need to
 * supply the views in order.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class SleepFeelBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView titleText;

    public SleepFeelBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.ImageView icon, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
    }

}
