/*
 * Accepts two image views, two constraint layouts, three recycler views and three text views. It
 * stores none of them and forwards only the binding component, root view and field count to
 * ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecordListBaseBinding extends ViewDataBinding {

    public RecordListBaseBinding(Object dataBindingComponent, View view, int localFieldCount, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, TextView textView, TextView textView2, TextView textView3) {
        // No view argument is read, so a subclass that needs these views must keep its own
        // references.
        super(dataBindingComponent, view, localFieldCount);
    }
}
