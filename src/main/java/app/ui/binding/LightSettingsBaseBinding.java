/*
 * Holds three view references of a light settings layout: a ListItemView, a LinearLayout and a
 * ListView. A subclass passes them positionally, and they are stored in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class LightSettingsBaseBinding extends ViewDataBinding {

    public final ListItemView itemDuration;
    public final LinearLayout layoutDuration;
    public final ListView lsvLight;

    public LightSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemView itemDuration, LinearLayout layoutDuration, ListView lsvLight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDuration = itemDuration;
        this.layoutDuration = layoutDuration;
        this.lsvLight = lsvLight;
    }
}
