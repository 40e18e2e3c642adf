package app.settings.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.dial.market.model.DialMarketEntity;

/**
 * Diff callback for the DialMarketEntity list. The extracted class kept no bodies; rows are taken as the same
 * row when they are the same object, and as unchanged when equals says so.
 */
public class DialMarketDataSource extends DiffUtil.ItemCallback<DialMarketEntity> {
    @Override
    public boolean areItemsTheSame(@NonNull DialMarketEntity oldItem, @NonNull DialMarketEntity newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull DialMarketEntity oldItem, @NonNull DialMarketEntity newItem) {
        return oldItem.equals(newItem);
    }
}
