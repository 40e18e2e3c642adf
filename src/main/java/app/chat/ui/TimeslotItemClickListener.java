/*
 * Handles a tap on a timezone list row: passes the row's timezone map to the timezone dialog's
 * callback, hides the keyboard and closes that dialog with a back press.
 */
package app.chat.ui;

import android.view.View;

import java.util.Map;

import app.chat.transcript.ChatUtils;

public class TimeslotItemClickListener implements View.OnClickListener {

    public final TimezoneDialogFragment.TimezoneAdapter.ItemHolder holder;
    public final Map data;

    public TimeslotItemClickListener(TimezoneDialogFragment.TimezoneAdapter.ItemHolder holder, Map data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.fragment.callback.onParamsReceived(data);
        ChatUtils.hideKeyboard(holder.itemView);
        holder.adapter.fragment.getActivity().onBackPressed();
    }
}
