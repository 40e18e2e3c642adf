/*
 * Abstract binding base for a download entry: it holds an AnimDownloadProgressButton, two icons,
 * left and right RelativeLayouts and three text views, and binds no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.AnimDownloadProgressButton;

public abstract class DownloadBinding extends ViewDataBinding {
    public final AnimDownloadProgressButton downloadButton;
    public final ImageView endIcon;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final TextView sizeText;
    public final ImageView startIcon;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Text views map by position, so the first becomes titleText, the second subtitleText and the
     * fourth sizeText; the image views become startIcon then endIcon, and the layouts become
     * leftLayout then rightLayout.
     */
    public DownloadBinding(Object bindingComponent, View view, int i, AnimDownloadProgressButton animDownloadProgressButton, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(bindingComponent, view, i);
        this.downloadButton = animDownloadProgressButton;
        this.startIcon = imageView;
        this.endIcon = imageView2;
        this.leftLayout = relativeLayout;
        this.rightLayout = relativeLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.sizeText = textView4;
    }
}
