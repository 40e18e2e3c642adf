/*
 * Abstract base for the share-square binding. It holds the root container layout and the share
 * square view passed in by the generated subclass; the view comes before the container in the
 * constructor.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.share.ShareSquareView;

public abstract class ShareSquareBaseBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final ShareSquareView shareSquareView;

    public ShareSquareBaseBinding(Object bindingComponent, View root, int localFieldCount, ShareSquareView shareSquareView, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.shareSquareView = shareSquareView;
        this.container = container;
    }
}
