/*
 * Holds a training detail row's root, its TrainingDetailView and its title text for a binding
 * subclass, which must implement setItem. The settings button, item image and inner item layout
 * come into the constructor but are not stored in fields here.
 */
package training.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.letsfit.rentafen.ui.TrainingDetailView;

public abstract class TrainingDetailItemBindingBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TrainingDetailView trainingDetailView;
    public final TextView txtTitle;

    public TrainingDetailItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSettings
        , ImageView ivTrainingItemImg
        , RelativeLayout rootLayout
        , RelativeLayout layoutTrainingItem
        , TrainingDetailView trainingDetailView
        , TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.trainingDetailView = trainingDetailView;
        this.txtTitle = txtTitle;
    }
    /**
     * The base keeps no item field, so storing and using the item is up to the subclass.
     */
    public abstract void setItem(HealthTrainItemBean Item);
}
