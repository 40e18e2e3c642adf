/*
 * Maps a dial's index value to a list position and scrolls there after 100 ms on a main-thread
 * handler. It also redraws visible rows when the dial bean changes. ClockFaceSelectListener and
 * ScrollToItemTask share the handler, and each scheduling call first clears the pending messages
 * so that only the latest request runs. The constructor does not set adapter or layoutManager, so
 * both must be assigned before the refresh and scroll methods run.
 */
package device.clockface2;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.dial.DeviceFacade;
import app.settings.adapter.DialStyleAdapter;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.DeviceClockView;

import java.util.List;

/**
 * 表盘滚动控制
 */
public class ClockFaceScroller {

    public Activity activity;
    public RecyclerView recyclerView;
    public Handler handler;
    public LinearLayoutManager layoutManager;
    public DialStyleAdapter adapter;


    public ClockFaceScroller(Activity activity, RecyclerView rv, DialStyleAdapter.ItemSelectListener listener) {
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.recyclerView = rv;
        this.listener = listener;
    }

    public ClockFaceItem getCurrentItem() {
        return adapter == null ? null : adapter.selectedItem;
    }

    /**
     * ScrollToItemTask calls this listener after scrolling; it may be null.
     */
    public DialStyleAdapter.ItemSelectListener listener;

    /**
     * Searches DeviceFacade.getClockFaces for an index value match. If nothing matches, the value
     * itself is used as the position, so value 3 with no match yields position 3.
     */
    public final int findPositionByValue(int value) {
        List<ClockFaceItem> items = DeviceFacade.getClockFaces();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).index.getValue() == value) {
                return i;
            }
        }
        return value;
    }


    public final void refreshItemViews() {

        List<ClockFaceItem> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            ClockFaceItem item = items.get(i);
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
            if (vh != null) {
                DeviceClockView view = vh.itemView.findViewById(R.id.adapter_device_clock_face_item_view);
                adapter.updateItemState(view, item);
            }
        }
    }

    public void scrollToItem(int position) {
        position = findPositionByValue(position);
        final int targetPos = position;
        // Clearing all callbacks and messages drops any earlier scroll still waiting, so rapid
        // calls end at the last position.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Display display = activity.getWindowManager().getDefaultDisplay();
                // The target is placed a quarter of the display width from the start edge, for
                // example 270 px on a display 1080 px wide.
                int offset = display.getWidth() / 4;
                layoutManager.scrollToPositionWithOffset(targetPos, offset);
            }
        }, 100);
    }

    public synchronized void updateDialBean(ClockDialBean dialBean) {
        // Synchronized, so concurrent updates apply one bean at a time before the redraw.
        this.adapter.dialBean = dialBean;
        refreshItemViews();
    }

    /**
     * Adds left spacing to every item except position 0. For example, spacing 12 leaves the first
     * item flush and shifts each later one 12 px.
     */
    public static class ScrollSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing = 0;

        public ScrollSpacingDecoration(int spacing) {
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
