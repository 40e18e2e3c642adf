/*
 * Abstract base that exposes the eight views of a swipeable device row. The content area holds
 * name, detail and steps text plus edit and next icons, and the delete area holds its label. It
 * declares no binding variables; the constructor stores the views passed in by the concrete class
 * and forwards the rest to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceSwipeItemBinding extends ViewDataBinding {

    public final ImageView editImage;
    public final ImageView nextImage;
    public final ConstraintLayout contentLayout;
    public final LinearLayout deleteLayout;
    public final TextView detailText;
    public final TextView nameText;
    public final TextView stepsText;
    public final TextView deleteText;

    /**
     * Parameter order sets which view lands in which field, so the concrete constructor's casts
     * must follow it exactly.
     */
    public DeviceSwipeItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageEdit, ImageView imageNext, ConstraintLayout layoutContent, LinearLayout layoutDelete, TextView textViewDetail, TextView textViewName, TextView textViewSteps, TextView textViewDelete) {
        super(bindingComponent, root, localFieldCount);
        this.editImage = imageEdit;
        this.nextImage = imageNext;
        this.contentLayout = layoutContent;
        this.deleteLayout = layoutDelete;
        this.detailText = textViewDetail;
        this.nameText = textViewName;
        this.stepsText = textViewSteps;
        this.deleteText = textViewDelete;
    }
}
