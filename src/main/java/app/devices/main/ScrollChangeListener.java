/*
 * Toggles the blur overlay once each time the page's scroll leaves the top or returns to it.
 * pendingStatus remembers which side it is on.
 */
package app.devices.main;

import android.view.View;

public class ScrollChangeListener implements View.OnScrollChangeListener {

    public final DeviceMainFragment fragment;

    public ScrollChangeListener(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (fragment.sessionHelper != null) {
            if (scrollY == 0) {
                // pendingStatus is 0 at the top and holds the first nonzero scrollY after leaving
                // it. Example: scrolling 0, 30, 60 stores 30 and calls updateBlurOverlay(false)
                // once; returning to 0 calls it with true and resets the field.
                if (fragment.pendingStatus != 0) {
                    fragment.sessionHelper.updateBlurOverlay(true);
                    fragment.pendingStatus = 0;
                }
            } else {
                if (fragment.pendingStatus == 0) {
                    fragment.sessionHelper.updateBlurOverlay(false);
                    fragment.pendingStatus = scrollY;
                }
            }
        }
    }
}
