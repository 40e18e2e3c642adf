/*
 * Holds a container and a text view as public final fields, set once from the constructor
 * arguments of the same name.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class SleepTextBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;
    public final android.widget.TextView textView;

    public SleepTextBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.LinearLayout container, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.textView = textView;
    }

}
