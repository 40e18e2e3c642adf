/*
 * Throttled click that opens DialIconShowListActivity for the top icon slot of the installed dial.
 * It passes is_top=true and the current clockDial, and waits for a result under request code 5.
 * That result carries the chosen function type, as returned by DialIconItemClickListener.
 */
package app.devices.dial.listeners;

import android.content.Intent;

import com.brirenia.letsfit.settings.devices.DialIconShowListActivity;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

/**
 * 自定义表盘顶部图标:开启功能
 */
public class InstalledDialIconOpenAction extends ThrottledClickListener {
    public final InstalledDialDetailActivity activity;

    public InstalledDialIconOpenAction(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        Intent intent = new Intent(this.activity, DialIconShowListActivity.class);
        intent.putExtra("is_top", true);
        intent.putExtra("clock_dial_bean", activity.clockDial);
        CommonUtil.startActivityForResultWithAnim(this.activity, intent, 5);
    }
}
