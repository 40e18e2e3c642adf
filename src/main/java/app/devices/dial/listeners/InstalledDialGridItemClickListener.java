package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;
import app.dial.market.model.ClockFaceEntity;
import i.g.a.a.a.d_2;
import i.g.a.a.a.i.c_2;

/**
 * Listener for installed dial grid item click in InstalledDialDetailActivity
 */
public class InstalledDialGridItemClickListener implements c_2 {
    public final InstalledDialDetailActivity activity;

    public InstalledDialGridItemClickListener(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<?, ?> adapter, View view, int position) {
        // Every adapter entry is cast to ClockFaceEntity.
        for (int i = 0; i < activity.cloudDialAdapter.a_4.size(); i++) {
            ClockFaceEntity entity = (ClockFaceEntity) activity.cloudDialAdapter.a_4.get(i);
            // Only the clicked index becomes selected; the rest are cleared.
            if (position == i) {
                entity.selected = true;
                // Without clockDial only the selection marks change.
                if (activity.clockDial != null) {
                    activity.clockDial.subStyle = entity.clockFace.subStyle;
                    activity.filePath = entity.clockFace.filePath;
                    // Updates the dial only after both subStyle and filePath are set from the
                    // entry.
                    if (activity.faceListHelper != null) {
                        activity.faceListHelper.updateClockDial(activity.clockDial);
                    }
                }
            } else {
                entity.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
