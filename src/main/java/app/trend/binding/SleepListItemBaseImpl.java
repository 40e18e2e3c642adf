/*
 * Abstract data-binding base for a list item layout; its constructor hands the binding component,
 * root view and field count to ViewDataBinding.
 */
package app.trend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SleepListItemBaseImpl extends ViewDataBinding {
    public SleepListItemBaseImpl(Object bindingComponent, View view, int localFieldCount, TextView textView, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
    }
}
