/*
 * Handles a tap on a cloud dial in InstalledDialDetailActivity. It marks that entry as the only
 * selected one, copies its sub-style and file path into the activity's clockDial and filePath,
 * asks faceListHelper to redraw, and refreshes the grid.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;
import app.dial.market.model.ClockFaceEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Listener for installed dial grid item click in InstalledDialDetailActivity
 */
public class InstalledDialGridItemClickListener implements OnItemClickListener {
    public final InstalledDialDetailActivity activity;

    public InstalledDialGridItemClickListener(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Single-selection pass: with four entries and position 2, the flags end as false, false,
        // true, false.
        for (int i = 0; i < activity.cloudDialAdapter.getData().size(); i++) {
            ClockFaceEntity entity = (ClockFaceEntity) activity.cloudDialAdapter.getData().get(i);
            if (position == i) {
                entity.selected = true;
                // With no clockDial, only the flags change; the sub-style, path and helper update
                // are skipped.
                if (activity.clockDial != null) {
                    activity.clockDial.subStyle = entity.clockFace.subStyle;
                    activity.filePath = entity.clockFace.filePath;
                    if (activity.faceListHelper != null) {
                        activity.faceListHelper.updateClockDial(activity.clockDial);
                    }
                }
            } else {
                entity.selected = false;
            }
        }
        // The whole grid is redrawn because both the old and the new selection rows changed.
        adapter.notifyDataSetChanged();
    }
}
