/*
 * Abstract binding base for the language screen. It passes the three binding arguments to
 * ViewDataBinding and keeps no view field of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageBinding extends ViewDataBinding {

    public LanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView languageList) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
