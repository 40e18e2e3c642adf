/*
 * Abstract binding base that holds a RecyclerView and a tips TextView as public final fields,
 * which it receives from a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView tipsText;

    public RecyclerTextBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView r, TextView t) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = r;
        this.tipsText = t;
    }

}
