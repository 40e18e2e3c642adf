package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout item_tab_detail, a tab of the training detail: its icon and its text.
 */
public abstract class IconTabBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView tabText;

    public IconTabBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView tabText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.tabText = tabText;
    }
}
