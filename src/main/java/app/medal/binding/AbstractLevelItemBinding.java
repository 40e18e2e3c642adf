/*
 * Gives typed access to the five views of a level list item by keeping the image, root layout and
 * three text views handed to the constructor, so callers can use the fields without looking views
 * up by id.
 */
package app.medal.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLevelItemBinding extends ViewDataBinding {
    public final ImageView imgLevel;
    public final ConstraintLayout root;
    public final TextView txtCount;
    public final TextView txtTime;
    public final TextView txtTitle;

    /**
     * The view arguments are stored in order: image, root layout, then count, time and title text.
     * Subclasses must pass their views in that same order or the fields point at the wrong views.
     */
    public AbstractLevelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLevel = imageView;
        this.root = constraintLayout;
        this.txtCount = textView;
        this.txtTime = textView2;
        this.txtTitle = textView3;
    }
}
