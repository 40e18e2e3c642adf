/*
 * Abstract base for a weather settings screen binding: it exposes the root layout, the city and
 * temperature unit list items and the weather switch, and forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class WeatherSettingsBinding extends ViewDataBinding {

    /**
     * Unlike the other bases here, the root is a base field; the concrete class passes slot 0 into
     * it.
     */
    public final LinearLayout rootLayout;
    public final ListItemView cityItem;
    public final ListItemView tempUnitItem;
    public final SwitchButton weatherSwitch;

    public WeatherSettingsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot, ListItemView livWeatherCity, ListItemView livWeatherTempUnit, SwitchButton switchWeatherSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = layoutRoot;
        this.cityItem = livWeatherCity;
        this.tempUnitItem = livWeatherTempUnit;
        this.weatherSwitch = switchWeatherSwitch;
    }
}
