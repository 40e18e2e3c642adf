/*
 * Abstract binding base for a screen of four list rows that keeps a single row as languageItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class BaseLanguageBinding extends ViewDataBinding {
    public final ListItemView languageItem;

    /**
     * languageItem is the third ListItemView argument.
     */
    public BaseLanguageBinding(Object bindingComponent, View view, int i, ListItemView listItemView, ListItemView listItemView2, ListItemView listItemView3, ListItemView listItemView4) {
        super(bindingComponent, view, i);
        this.languageItem = listItemView3;
    }
}
