/*
 * Shows a popup menu over a quick-reply row on a long press and pushes the row's bean to the
 * device when a menu item is chosen. Every item of menu_item triggers the same action, since the
 * handler does not check which one was picked. If the adapter has a listener, the reply to the
 * first DeviceFacade.setQuickReply call starts a second send of the same bean with a
 * QuickReplyRefreshCallback built around that listener.
 */
package app.settings.adapter;

import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.hb.devices.bo.QuickReplyBean;
import com.brirenia.letsfit.settings.R;

import device.callback.NamedIntCallback;
import app.device.dial.DeviceFacade;
import app.devices.dial.listeners.QuickReplyCallbackHolder;
import app.devices.dial.listeners.QuickReplyRefreshCallback;

public class QuickReplyLongClickListener implements View.OnLongClickListener {
    public final QuickReplyAdapter adapter;
    public final QuickReplyAdapter.QuickReplyViewHolder holder;
    public final QuickReplyBean bean;

    public QuickReplyLongClickListener(QuickReplyAdapter quickReplyAdapter,
                                       QuickReplyAdapter.QuickReplyViewHolder quickReplyViewHolder,
                                       QuickReplyBean quickReplyBean) {
        this.adapter = quickReplyAdapter;
        this.holder = quickReplyViewHolder;
        this.bean = quickReplyBean;
    }

    @Override
    public boolean onLongClick(View view) {
        ContextThemeWrapper contextThemeWrapper =
            new ContextThemeWrapper(this.adapter.context, R.style.PopMenuStyle);
        // The menu takes its look from PopMenuStyle and is anchored to the row's content layout.
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, this.holder.contentLayout, 5);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                DeviceFacade.setQuickReply(QuickReplyLongClickListener.this.bean, new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int value, String name) {
                        QuickReplyAdapter.QuickReplyListener quickReplyListener =
                            QuickReplyLongClickListener.this.adapter.listener;
                        if (quickReplyListener != null) {
                            QuickReplyBean quickReplyBean = QuickReplyLongClickListener.this.bean;
                            // Requires the adapter's listener to be a QuickReplyCallbackHolder, or
                            // the cast throws.
                            QuickReplyCallbackHolder quickReplyCallbackHolder =
                                (QuickReplyCallbackHolder) quickReplyListener;
                            DeviceFacade.setQuickReply(quickReplyBean,
                                new QuickReplyRefreshCallback(quickReplyCallbackHolder));
                        }
                    }
                });
                return false;
            }
        });
        popupMenu.show();
        // Returning true consumes the long press, so the row's click listener does not also open
        // the edit popup.
        return true;
    }
}
