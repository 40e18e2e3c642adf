/*
 * Concrete binding for the weather settings screen, with no binding variables. mapBindings fills
 * four slots: the root at 0, the switch at 1, and the city and temperature unit items at 2 and 3.
 * The root is handed to the base, so this class keeps no root field of its own. The dirty flag is
 * set by invalidateAll and cleared by executeBindings, and no view is written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.kyleduo.switchbutton.SwitchButton;

public class WeatherSettingsBindingImpl extends WeatherSettingsBinding {

    /**
     * View id to slot table; the constructor passes the switch at slot 1 as the last base
     * argument.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sb_weather_switch, 1);
        sViewsWithIds.put(R.id.liv_weather_city, 2);
        sViewsWithIds.put(R.id.liv_weather_temp_unit, 3);
    }

    public WeatherSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size of 4 covers the root plus the three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private WeatherSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] m) {
        // Slot 0 must be a LinearLayout, since it fills the base rootLayout field.
        super(bindingComponent, view, 0, (LinearLayout) m[0], (ListItemView) m[2], (ListItemView) m[3], (SwitchButton) m[1]);
        this.mDirtyFlags = -1L;
        // The root tag is cleared through the base field, which was assigned by the super call
        // just above.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        // Accepts any variable id without keeping its value.
        return true;
    }
}
