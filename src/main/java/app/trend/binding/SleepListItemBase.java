/*
 * Abstract data-binding base for one list item layout, passing the binding component, root view
 * and local field count up to ViewDataBinding.
 */
package app.trend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SleepListItemBase extends ViewDataBinding {
    public SleepListItemBase(Object bindingComponent, View view, int localFieldCount, TextView textView, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
    }
}
