/*
 * Performs the delayed step of a dial selection. It smooth-scrolls the scroller's RecyclerView to
 * the stored position when layoutManager is set. It then passes the item to the scroller's
 * listener, if there is one.
 */
package device.clockface2;

import com.hb.devices.bo.clockdial.ClockFaceItem;

public class ScrollToItemTask implements Runnable {

    public final int position;
    public final ClockFaceItem item;
    public final ClockFaceScroller helper;

    public ScrollToItemTask(ClockFaceScroller helper, int position, ClockFaceItem item) {
        this.helper = helper;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run() {
        if (helper.layoutManager != null) {
            helper.recyclerView.smoothScrollToPosition(position);
        }
        if (helper.listener != null) {
            helper.listener.onItemSelected(item);
        }
    }
}
