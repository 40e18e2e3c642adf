/*
 * Holds references to six views of a downloaded-dial layout (two RelativeLayouts, a RecyclerView
 * and three TextViews), which the constructor stores in final fields. The subclass resolves the
 * views and must pass them in parameter order.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DownloadDialBinding extends ViewDataBinding {

    @NonNull
    public final TextView editText;

    @NonNull
    public final TextView installNumText;

    @NonNull
    public final RecyclerView installList;

    @NonNull
    public final RelativeLayout downloadDialLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView downloadedText;

    @SuppressLint("RestrictedApi")
    public DownloadDialBinding(Object obj, View view, int i, RelativeLayout relativeLayout, RecyclerView recyclerView, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleLayout = relativeLayout;
        this.installList = recyclerView;
        this.downloadDialLayout = relativeLayout2;
        this.downloadedText = textView;
        this.editText = textView2;
        this.installNumText = textView3;
    }
}
