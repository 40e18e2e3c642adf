package device.clockface2;

import app.settings.adapter.DialStyleAdapter;

import com.hb.devices.bo.clockdial.ClockFaceItem;

public class ClockFaceSelectListener implements DialStyleAdapter.ItemSelectListener {
    public final ClockFaceScroller helper;

    public ClockFaceSelectListener(ClockFaceScroller helper) {
        this.helper = helper;
    }

    /**
     * Scrolls to the selected face after a short delay and redraws visible rows right away.
     */
    @Override
    public void onItemSelected(ClockFaceItem item) {
        int value = item.index.getValue();           // 目标ID值
        int targetPos = helper.findPositionByValue(value);
        // Clears any pending scroll so quick repeated taps only scroll to the last selection.
        helper.handler.removeCallbacksAndMessages(null);
        // The task scrolls, then hands the item once to the helper's own listener (the screen's,
        // given to the helper's constructor), not back to this one.
        helper.handler.postDelayed(new ScrollToItemTask(helper, targetPos, item), 100);
        helper.refreshItemViews();
    }
}
