/*
 * Holds two ListItemViews and two TextViews of a paired-row layout in final fields, set once by
 * the constructor from views that a subclass resolves.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ListItemPairBinding extends ViewDataBinding {

    @NonNull
    public final ListItemView firstItem;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ListItemView secondItem;

    @NonNull
    public final TextView secondText;

    @SuppressLint("RestrictedApi")
    public ListItemPairBinding(Object obj, View view, int i, ListItemView listItemView, ListItemView listItemView2, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.firstItem = listItemView;
        this.secondItem = listItemView2;
        this.firstText = textView;
        this.secondText = textView2;
    }
}
