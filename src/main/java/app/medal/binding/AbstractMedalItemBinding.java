/*
 * Gives typed access to the views of a medal list item. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding and keeps the four views it is
 * given in final fields.
 */
package app.medal.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMedalItemBinding extends ViewDataBinding {
    public final TextView itemDesc;
    public final ImageView itemImg;
    public final TextView itemName;
    public final ConstraintLayout rootLayout;

    /**
     * The arguments map in order to description text, image, name text and root layout. Swapping
     * the two text views would silently swap what callers write into them.
     */
    public AbstractMedalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ImageView imageView, TextView textView2, ConstraintLayout constraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDesc = textView;
        this.itemImg = imageView;
        this.itemName = textView2;
        this.rootLayout = constraintLayout;
    }
}
