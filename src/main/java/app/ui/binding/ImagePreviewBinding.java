/*
 * Abstract binding base for a ConstraintLayout that holds an ImageView; only the layout is kept,
 * as containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePreviewBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;

    public ImagePreviewBinding(Object bindingComponent, View view, int i, ConstraintLayout layout, ImageView imageView) {
        super(bindingComponent, view, i);
        this.containerLayout = layout;
    }
}
