/*
 * In edit mode, toggles the selection of a downloaded dial when its row is tapped and keeps the
 * select-all control in step with the adapter. Taps are ignored without a context, outside edit
 * mode, during a reported scale sync, or while a connection is active. Rows whose cloud data has
 * canDelete false cannot be selected.
 */
package app.dial.cloud.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;

import app.device6.ToastUtils;
import app.device.dial.BleConnectHelper;
import scale.cache.ScaleCache;

/**
 * 编辑模式下，选择表盘点击事件处理类
 */
public class DialSelectClickListener implements OnItemClickListener {
    public final DownloadedDialFragment fragment;
    public final Context context;

    public DialSelectClickListener(DownloadedDialFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (null == context) {
            return;
        }

        if (!fragment.editMode) {
            return;
        }

        if (ScaleCache.isSyncingWithToast(true)) return;

        // While a connection is active, the tip is shown and selection does not go ahead.
        if (BleConnectHelper.isConnectionActive()) {
            ToastUtils.showWithContext(context, context.getString(R.string.dial_replaceing_tips));
            return;
        }
        ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(position));
        DialCloudBean dialCloudBean = faceItem.clockCloudItem;
        // Items with no cloud data can always be toggled; only cloud items are checked against
        // canDelete.
        if (dialCloudBean != null) {
            if (!dialCloudBean.canDelete) {
                return;
            }
        }

        faceItem.isSelect = !faceItem.isSelect;
        fragment.adapter.notifyDataSetChanged();
        // getSelectState is read after the toggle, so it already includes this change. A value of
        // 2 marks the select-all control, and any other value clears it.
        if (fragment.adapter.getSelectState() == 2) {
            fragment.binding.tvFgDownloadDialAllCheck.setSelected(true);
        } else {
            fragment.binding.tvFgDownloadDialAllCheck.setSelected(false);
        }
    }
}
