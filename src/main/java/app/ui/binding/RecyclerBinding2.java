/*
 * Abstract binding base that exposes one RecyclerView as a public final field, which the
 * constructor sets after ViewDataBinding is initialised.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView r) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = r;
    }

}
