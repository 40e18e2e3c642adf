/*
 * Abstract binding exposing two authorization rows, one per third-party service. Each row is
 * passed in by a subclass constructor and held in a final field, and the first three arguments go
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ThirdPartyAuthBinding extends ViewDataBinding
{
    public final ListItemView googleFitAuth;

    public final ListItemView stravaAuth;

    public ThirdPartyAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ListItemView googleFitAuth,
                                ListItemView stravaAuth)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.googleFitAuth = googleFitAuth;
        this.stravaAuth = stravaAuth;
    }
}
