package app.settings.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A button inside a list row (the QR button of a section header): a tap on it counts as a tap on
 * its row, handed to the adapter's item click listener.
 */
public class ItemChildClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemChildClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OnItemClickListener listener = adapter.getOnItemClickListener();
        int position = holder.getAdapterPosition();
        if (listener != null && position != -1) {
            listener.onItemClick(adapter, v, position);
        }
    }
}
