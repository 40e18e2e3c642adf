/*
 * Opens DeviceAlarmAddActivity to edit one alarm when its row content is clicked. The alarm goes
 * in as a Serializable under "clock" and the adapter's is24Hour flag under "isClock"; the flag is
 * read at click time, not at construction.
 */
package app.settings.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.hb.devices.bo.AlarmBean;
import com.brirenia.letsfit.settings.devices.DeviceAlarmAddActivity;

import app.common.CommonUtil;

/** 闹钟内容点击事件监听器 */
public class AlarmEditListener implements View.OnClickListener {
    public final AlarmListAdapter adapter;
    public final AlarmBean alarm;

    public AlarmEditListener(AlarmListAdapter adapter, AlarmBean alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(@NonNull View v) {
        // 跳转到编辑页
        Bundle bundle = new Bundle();
        bundle.putSerializable("clock", alarm);
        bundle.putBoolean("isClock", adapter.is24Hour);
        CommonUtil.startActivityWithBundle(adapter.context, DeviceAlarmAddActivity.class, false, bundle);
    }
}
