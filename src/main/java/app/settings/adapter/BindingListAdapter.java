/*
 * Generic BaseAdapter for list widgets that inflates one data-binding layout per row and stores
 * the row's item in a single binding variable. getView reuses the binding attached to a recycled
 * view, so every row must come from the same layoutId.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class BindingListAdapter<T> extends BaseAdapter {

    public List<T> items = new ArrayList<>();
    public int layoutId;
    public int variableId;
    public LayoutInflater inflater;

    public BindingListAdapter(Context context, int layoutId, List<T> items, int variableId) {
        this.layoutId = layoutId;
        // Shares the caller's list, so edits to it change what getCount and getView report.
        this.items = items;
        this.variableId = variableId;
        inflater = LayoutInflater.from(context);
    }

    public BindingListAdapter(Context context, int layoutId, List<T> items, int variableId, boolean deepClone) {
        this.layoutId = layoutId;
        // When deepClone is true, element references are copied into the adapter's own list, and a
        // null list leaves it empty. When it is false, the caller's list is shared as in the other
        // constructor.
        if (deepClone) {
            if (items != null) {
                this.items.addAll(items);
            }
        } else {
            this.items = items;
        }
        this.variableId = variableId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when items move.
        return position;
    }

    public final static int DEFAULT_TYPE = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        } else {
            // A recycled row already carries the binding created for it when it was inflated.
            binding = DataBindingUtil.getBinding(convertView);
        }
        // variableId must be a variable declared in the layout; otherwise setVariable returns
        // false and the row stays unbound.
        binding.setVariable(variableId, items.get(position));
        return binding.getRoot();
    }

}
