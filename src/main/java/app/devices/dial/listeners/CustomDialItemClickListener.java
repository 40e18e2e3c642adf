/*
 * Handles a tap on a cloud dial in DeviceCustomDialActivity. It marks that entry as the only
 * selected one and copies its sub-style and file path into the activity's clockDial and
 * cloudDialPath. It then asks the presenter to redraw, and refreshes the list.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.dial.market.model.ClockFaceEntity;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Selects the clicked dial item in DeviceCustomDialActivity and applies its style to the dial.
 */
public class CustomDialItemClickListener implements OnItemClickListener {
    public final DeviceCustomDialActivity activity;

    public CustomDialItemClickListener(DeviceCustomDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The change flag is set before the loop, so it is raised even when clockDial is null and
        // nothing is applied.
        activity.isChange = true;
        // Single-selection pass over the whole list: with three entries and position 1, the flags
        // end as false, true, false.
        for (int i = 0; i < activity.cloudAdapter.getData().size(); i++) {
            ClockFaceEntity entity = (ClockFaceEntity) activity.cloudAdapter.getData().get(i);
            if (position == i) {
                entity.selected = true;
                // With no clockDial, only the selection flags change; the style and path stay as
                // they were.
                if (activity.clockDial != null) {
                    activity.clockDial.subStyle = entity.clockFace.subStyle;
                    activity.cloudDialPath = entity.clockFace.filePath;
                    if (activity.dialFacePresenter != null) {
                        activity.dialFacePresenter.updateDialBean(activity.clockDial);
                    }
                }
            } else {
                entity.selected = false;
            }
        }
        // The whole list is redrawn because up to two rows, the old and the new selection,
        // changed.
        adapter.notifyDataSetChanged();
    }
}
