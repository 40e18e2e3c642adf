/*
 * Forwards only the binding component, the root and the local field count to ViewDataBinding; no
 * field here holds the four rows it receives, so subclasses keep their own references.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class BaseAppSettingsBinding extends ViewDataBinding {
    public BaseAppSettingsBinding(Object binding, View root, int localFieldCount, ListItemView jumpArrowsItemAppAbout, ListItemView jumpArrowsItemAppLanguage, ListItemView jumpArrowsItemAuthorData, ListItemView switchButtonItemAppLanguage) {
        super(binding, root, localFieldCount);
    }
}
