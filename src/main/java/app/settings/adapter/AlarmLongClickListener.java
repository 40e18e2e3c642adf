/*
 * Shows a popup menu on a long press of an alarm row, anchored to the row's content layout with
 * right gravity and styled through a theme wrapper around the adapter's context. Choosing any menu
 * item hands the row's alarm to the adapter listener's onAlarmClick, the same callback the status
 * click uses.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.hb.devices.bo.AlarmBean;
import com.brirenia.letsfit.settings.R;

public class AlarmLongClickListener implements View.OnLongClickListener {
    public final AlarmListAdapter adapter;
    public final AlarmListAdapter.AlarmViewHolder callback;
    public final AlarmBean alarm;

    public AlarmLongClickListener(AlarmListAdapter adapter, AlarmListAdapter.AlarmViewHolder callback, AlarmBean alarm) {
        this.adapter = adapter;
        this.callback = callback;
        this.alarm = alarm;
    }

    @Override
    public boolean onLongClick(View v) {
        // 长按采用菜单的形式
        Context wrapperContext = new ContextThemeWrapper(adapter.context, R.style.PopMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapperContext, callback.contentLayout, Gravity.RIGHT);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_item, popupMenu.getMenu());
        // 回调
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (adapter.listener != null) {
                    adapter.listener.onAlarmClick(alarm);
                }
                // False marks the menu click as not consumed. The listener has already been
                // called, whichever item was chosen.
                return false;
            }
        });
        popupMenu.show();
        // Returning true consumes the long press, so the view does not also fire its click
        // listener.
        return true;
    }

}
