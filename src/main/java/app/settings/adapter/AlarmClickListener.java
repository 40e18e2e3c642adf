/*
 * Forwards a click on an alarm row's status view to the adapter's listener, with the alarm given
 * at construction; nothing happens while the adapter has no listener.
 */
package app.settings.adapter;

import android.view.View;

import com.hb.devices.bo.AlarmBean;

/** 闹钟状态点击事件监听器 */
public class AlarmClickListener implements View.OnClickListener {
    public final AlarmListAdapter adapter;
    public final AlarmBean alarm;

    public AlarmClickListener(AlarmListAdapter adapter, AlarmBean alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAlarmClick(alarm);
        }
    }
}
