/*
 * Holds a training list row's views, plus the bean and title that its subclass binds. The
 * subclass's setters fill mBean and mTitle, and its bind pass reads them. The content layout is
 * passed to the constructor but not kept in a field.
 */
package training.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainBean;

public abstract class TrainingItemBindingBase extends ViewDataBinding {
    /**
     * Stays null until setBean; the bind pass checks for null before asking the bean for its date
     * title.
     */
    public HealthTrainBean mBean;
    /**
     * Stays null until setTitle; a null title is written as it is, which empties the title view.
     */
    public SpannableString mTitle;
    public final ImageView ivTrainingImg;
    public final TextView txtDateTitle;
    public final TextView txtTitle;
    public final TextView txtTrainingName;
    public final TextView txtTrainingSpeed;
    public final TextView txtTrainingTime;
    public final TextView txtDelete;
    public final TextView txtDeviceType;

    public TrainingItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTrainingImg
        , ConstraintLayout layoutContent
        , TextView txtDateTitle
        , TextView txtTitle
        , TextView txtTrainingName
        , TextView txtTrainingSpeed
        , TextView txtTrainingTime
        , TextView txtDelete
        , TextView txtDeviceType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTrainingImg = ivTrainingImg;
        this.txtDateTitle = txtDateTitle;
        this.txtTitle = txtTitle;
        this.txtTrainingName = txtTrainingName;
        this.txtTrainingSpeed = txtTrainingSpeed;
        this.txtTrainingTime = txtTrainingTime;
        this.txtDelete = txtDelete;
        this.txtDeviceType = txtDeviceType;
    }
    /**
     * The subclass both stores the title and marks it dirty, so assigning mTitle directly would
     * not trigger a rebind.
     */
    public abstract void setTitle(SpannableString Title);

    public abstract void setBean(HealthTrainBean Bean);
}
