package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class PrivacyBinding extends ViewDataBinding {

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final TextView titleText;

    /**
     * Latest value given to setText. The subclass reads it during executeBindings to fill
     * titleText.
     */
    public String text;

    @SuppressLint("RestrictedApi")
    public PrivacyBinding(Object obj, View view, int i, ImageView imageView, ListItemView listItemView, ListItemView listItemView2, ListItemView listItemView3, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.copyrightText = textView;
        this.titleText = textView2;
    }

    public abstract void setText(String str);
}
