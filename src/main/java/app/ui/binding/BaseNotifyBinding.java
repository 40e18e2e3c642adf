/*
 * Abstract binding base for the notification screen: it takes four list rows and a text view, and
 * forwards only the component, root and count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class BaseNotifyBinding extends ViewDataBinding {
    public BaseNotifyBinding(Object bindingComponent, View view, int i, ListItemView listItemView, ListItemView listItemView2, ListItemView listItemView3, ListItemView listItemView4, TextView textView) {
        super(bindingComponent, view, i);
    }
}
