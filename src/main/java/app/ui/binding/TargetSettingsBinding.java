/*
 * Base binding for a layout of five ListItemView rows. The constructor passes the component, root
 * view and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class TargetSettingsBinding extends ViewDataBinding {
    @SuppressLint("RestrictedApi")
    public TargetSettingsBinding(Object obj, View view, int i, ListItemView listItemView, ListItemView listItemView2, ListItemView listItemView3, ListItemView listItemView4, ListItemView listItemView5) {
        super(obj, view, i);
    }
}
