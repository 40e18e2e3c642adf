/*
 * Tab listener for the dial screen, holding the installed-dial fragment so it can end that
 * fragment's edit mode. Only selecting the tab at position 1 has an effect.
 */
package app.devices.dial.listeners;

import com.google.android.material.tabs.TabLayout;
import com.hb.devices.cache.CloudDialCache;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import org.greenrobot.eventbus.EventBus;
import app.feedback.model.DialUpdateEvent;
import app.dial.cloud.listener.InstalledFragment;

/**
 * 表盘TAB切换监听器
 */
public class NewDialTabListener implements TabLayout.OnTabSelectedListener {

    private final NewDialActivity activity;

    private final InstalledFragment viewHolder;

    public NewDialTabListener(NewDialActivity activity, InstalledFragment viewHolder) {
        this.activity = activity;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Moving to this tab ends edit mode, clears the cached dial-hot flag and hides the gallery
        // tab's red dot. The DialUpdateEvent is posted last on the default EventBus.
        if (position != 0 && position == 1) {
            viewHolder.exitEditMode();
            CloudDialCache.updateShowDialHot(false);
            activity.galleryTab.setRedDotVisible(false);
            EventBus.getDefault().post(new DialUpdateEvent());
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting a tab does not call onTabSelected, so the reset above does not run again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
