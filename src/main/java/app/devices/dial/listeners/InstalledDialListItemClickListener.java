/*
 * Handles a tap in the text-position list of InstalledDialDetailActivity. It makes the tapped
 * entry the only selected one, stores its index as clockDial's textPosition, asks faceListHelper
 * to redraw the dial, and refreshes chooseAdapter.
 */
package app.devices.dial.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

import java.util.List;

/**
 * Listener for installed dial list item click in InstalledDialDetailActivity
 */
public class InstalledDialListItemClickListener implements AdapterView.OnItemClickListener {
    public final InstalledDialDetailActivity activity;
    public final List items;

    public InstalledDialListItemClickListener(InstalledDialDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the entry that is already selected does nothing, so a selection can't be turned
        // off by tapping it again.
        if (!((CustomChooseBean) items.get(i)).selected) {
            ((CustomChooseBean) items.get(i)).selected = !((CustomChooseBean) items.get(i)).selected;
            // All other entries are cleared, so at most one stays selected.
            for (int j = 0; j < items.size(); j++) {
                if (j != i) {
                    ((CustomChooseBean) items.get(j)).selected = false;
                }
            }
            if (activity.clockDial != null) {
                // The list index is used directly as the text position: tapping the third row
                // stores 2.
                activity.clockDial.textPosition = i;
            }
            if (activity.faceListHelper != null) {
                activity.faceListHelper.updateClockDial(activity.clockDial);
            }
            // chooseAdapter is refreshed rather than the adapter passed in with the click.
            activity.chooseAdapter.notifyDataSetChanged();
        }
    }
}
