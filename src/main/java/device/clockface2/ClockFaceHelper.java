/*
 * Pushes a new ClockDialBean into a ClockDialAdapter and redraws only the rows that currently have
 * a view holder. The constructor sets only activity and recyclerView, so adapter must be assigned
 * before updateClockDial runs.
 */
package device.clockface2;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.adapter.ClockDialAdapter;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.CustomDeviceClockView;

import java.util.List;

public class ClockFaceHelper {

    public Activity activity;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ClockDialAdapter adapter;


    public ClockFaceHelper(Activity activity, RecyclerView rv, ClockDialAdapter.ClockDialListener listener) {
        new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.recyclerView = rv;
    }

    public ClockFaceItem getCurrentItem() {
        // Returns null until adapter is assigned, and the adapter's selectedItem after that.
        return adapter == null ? null : adapter.selectedItem;
    }


    /**
     * Synchronized, so two dial updates cannot interleave their bean write and redraw.
     */
    public synchronized void updateClockDial(ClockDialBean dial) {
        this.adapter.dialBean = dial;
        List<ClockFaceItem> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            ClockFaceItem item = items.get(i);
            // Rows that are off screen have no holder and return null, so they are skipped here.
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
            if (vh != null) {
                CustomDeviceClockView view = vh.itemView.findViewById(R.id.adapter_device_clock_face_item_view);
                adapter.updateItemView(view,item);
            }
        }
    }


    /**
     * Adds spacing to the left of every item except position 0. For example, with spacing 8 the
     * first dial sits flush and each later one starts 8 px after its neighbour.
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing = 0;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildPosition(view);
            if (pos != 0) {
                outRect.left = spacing;
            }
        }
    }
}
