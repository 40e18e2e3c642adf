/*
 * Flips the select-all checkbox, copies its new state onto every deletable row, and then redraws
 * the whole list. Rows with no cloud record, or with one not marked canDelete, keep their current
 * isSelect value, so this action never selects them.
 */
package app.dial.cloud.listener;

import android.widget.TextView;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;

import app.device6.ThrottledClickListener;
import app.settings.adapter.DialFaceAdapter;

import java.util.List;

/**
 * 全选点击
 */
public class SelectAllClickListener extends ThrottledClickListener {
    public final DownloadedDialFragment fragment;

    public SelectAllClickListener(DownloadedDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        TextView allCheck = fragment.binding.tvFgDownloadDialAllCheck;
        allCheck.setSelected(!allCheck.isSelected());
        DialFaceAdapter adapter = fragment.adapter;
        // Read after the flip, so this is the new state: an unchecked box becomes checked and
        // selects every deletable row.
        boolean selected = fragment.binding.tvFgDownloadDialAllCheck.isSelected();
        List<ClockFaceItem> items = adapter.getData();
        // 只有可删除的表盘才能被选中
        for (int i = 0; i < items.size(); i++) {
            ClockFaceItem item = items.get(i);
            DialCloudBean clockCloudItem = item.clockCloudItem;
            if (clockCloudItem != null && clockCloudItem.canDelete) {
                item.isSelect = selected;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
