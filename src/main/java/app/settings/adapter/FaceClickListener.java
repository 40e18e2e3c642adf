/*
 * Click handler for one clock-face row. It makes the clicked face's index the only selected one in
 * the adapter's shared list, sets adapter.selectedItem and calls the adapter's listener.
 */
package app.settings.adapter;

import android.view.View;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceSetCache;

public class FaceClickListener implements View.OnClickListener {

    public final DialStyleAdapter adapter;
    public final ClockFaceItem item;

    public FaceClickListener(DialStyleAdapter adapter, ClockFaceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ClockDialBean cacheDial = DeviceSetCache.getClockDial();

        for (ClockFaceItem f : adapter.items) {
            if (item.index == f.index) {
                f.isSelect = true;
            } else {
                f.isSelect = false;
                // Deselected faces take their switches from the cached device dial when they match
                // its style, else all switches on. The clicked face keeps its own switches.
                if (f.index == cacheDial.dialStyle) {
                    f.isDateTimeOpen = cacheDial.isDateOpen;
                    f.isConnectOpen = cacheDial.isBleStatusOpen;
                    f.isStepOpen = cacheDial.isStepOpen;
                } else {
                    f.isDateTimeOpen = true;
                    f.isConnectOpen = true;
                    f.isStepOpen = true;
                }
            }
        }

        adapter.selectedItem = item;

        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
    }
}
