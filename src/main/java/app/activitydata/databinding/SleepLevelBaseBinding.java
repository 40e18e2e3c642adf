/*
 * Abstract base for the sleep level row binding. Of the image view, the layout and the three text
 * views passed in, it keeps only the root constraint layout as a public field.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SleepLevelBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public SleepLevelBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgLevel, ConstraintLayout rootLayout, TextView txtCount, TextView txtTime, TextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
