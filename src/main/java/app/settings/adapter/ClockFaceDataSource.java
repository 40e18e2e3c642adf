package app.settings.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.hb.devices.bo.clockdial.ClockFaceItem;

/**
 * Diff callback for the ClockFaceItem list. The extracted class kept no bodies; rows are taken as the same
 * row when they are the same object, and as unchanged when equals says so.
 */
public class ClockFaceDataSource extends DiffUtil.ItemCallback<ClockFaceItem> {
    @Override
    public boolean areItemsTheSame(@NonNull ClockFaceItem oldItem, @NonNull ClockFaceItem newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull ClockFaceItem oldItem, @NonNull ClockFaceItem newItem) {
        return oldItem.equals(newItem);
    }
}
