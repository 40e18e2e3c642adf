/*
 * Handles taps on InstalledFragment's installed-dial list. Outside edit mode, and unless a scale
 * sync or an active connection blocks it, a tap on a dial that supports editing opens
 * InstalledDialDetailActivity with request code 2.
 */
package app.dial.cloud.listener;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

import app.device6.ToastUtils;
import scale.cache.ScaleCache;
import app.device.dial.BleConnectHelper;

public class DialItemClickListener implements OnItemClickListener {
    public final InstalledFragment fragment;
    public final Context context;

    public DialItemClickListener(InstalledFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (context == null) {
            return;
        }
        if (!fragment.editMode) {
            if (ScaleCache.isSyncingWithToast(true)) {
                return;
            }
            // An active connection shows the replacing-tips toast and skips the detail screen.
            if (BleConnectHelper.isConnectionActive()) {
                ToastUtils.showWithContext(context, context.getString(R.string.dial_replaceing_tips));
                return;
            }
            // The position indexes the fragment's adapter data, so the click must come from that
            // adapter's list.
            ClockFaceItem clockFaceData = (ClockFaceItem) fragment.adapter.getData().get(position);
            if (!clockFaceData.isSupportEditDial()) {
                return;
            }
            Intent intent = new Intent(context, InstalledDialDetailActivity.class);
            // The detail screen receives the dial's style index value under DialStyle and its name
            // under dial_name.
            intent.putExtra("DialStyle", clockFaceData.index.getValue());
            intent.putExtra("dial_name", clockFaceData.name);
            fragment.startActivityForResult(intent, 2);
        }
    }
}
