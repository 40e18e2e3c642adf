/*
 * Holds the back button and the map container for its binding subclass, and declares setters for a
 * train bean and a train item that the subclass must implement.
 */
package training.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.customview.ScrollerContainer;

public abstract class MapBackBindingBase extends ViewDataBinding {
    public final Button btnBack;
    public final ScrollerContainer scMap;

    public MapBackBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnBack
        , ScrollerContainer scMap
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.scMap = scMap;
    }
    public abstract void setBean(HealthTrainBean Bean);

    public abstract void setItem(HealthTrainItemBean Item);
}
