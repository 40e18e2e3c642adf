/*
 * Applies a finished deletion to the downloaded-dial screen. On success it drops the selected rows
 * from the adapter, leaves edit mode, lowers the shown total, and switches between the list and
 * the empty view. It reaches the fragment through DeleteConfirmListener and then
 * DeleteClickListener. A false result changes nothing.
 */
package app.dial.cloud.listener;

import android.view.View;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.letsfit.settings.R;

import app.settings.adapter.DialFaceAdapter;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.List;

public class DeleteResultListener implements ResultCallback {
    public final DeleteConfirmListener confirmListener;

    public DeleteResultListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }



    @Override
    public void onResult(Object data) {
        // data must be a non-null Boolean; anything else fails the cast or the unboxing.
        boolean success = (Boolean) data;
        if (success) {
            DialFaceAdapter adapter = confirmListener.clickListener.fragment.adapter;
            List<ClockFaceItem> items = adapter.getData();
            // 移除已选中的条目
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect) {
                    // Stepping i back after removeAt keeps the index on the row that shifted into
                    // this slot. For example, with rows 1 and 2 selected, row 1 is removed, i goes
                    // back to 1, and the former row 2, now row 1, is removed next.
                    adapter.removeAt(i);
                    i--;
                }
            }
            adapter.notifyDataSetChanged();
            // These steps match what the edit toggle does when leaving edit mode: the button reads
            // edit again, the select-all row is hidden, and the adapter leaves choose mode.
            confirmListener.clickListener.fragment.editMode = false;
            confirmListener.clickListener.fragment.binding.tvFgDownloadedDialEdit.setText(confirmListener.clickListener.fragment.getString(R.string.edit));
            confirmListener.clickListener.fragment.binding.rlFgDownloadDialAllCheck.setVisibility(View.GONE);

            confirmListener.clickListener.fragment.binding.rcvFgDownloadedDial.canScrollVertically(1);
            if (confirmListener.clickListener.fragment.adapter != null) {
                confirmListener.clickListener.fragment.adapter.setChooseMode(confirmListener.clickListener.fragment.editMode);
                // The select-all checkbox is shown as selected only when getSelectState returns 2.
                confirmListener.clickListener.fragment.binding.tvFgDownloadDialAllCheck.setSelected(confirmListener.clickListener.fragment.adapter.getSelectState() == 2);
            }
            // The total never goes below zero: a totalCount of 5 with 2 deleted gives 3, while a
            // totalCount of 1 with 2 deleted gives 0.
            int curCount = 0;
            // 总数去掉这次删除条数
            if (confirmListener.clickListener.fragment.totalCount >= confirmListener.list.size()) {
                curCount = confirmListener.clickListener.fragment.totalCount - confirmListener.list.size();
            }
            confirmListener.clickListener.fragment.totalCount = curCount;
            AppUtils.setTextFromBuilderString(new StringBuilder().append(confirmListener.clickListener.fragment.getString(R.string.downloaded)).append("(").append(curCount),
                    ")", confirmListener.clickListener.fragment.binding.tvFgDownloadedDialNum);

            if (confirmListener.clickListener.fragment.adapter.getData().size() > 0) {
                confirmListener.clickListener.fragment.binding.rlFgDownloadDialParent.setVisibility(View.VISIBLE);
                confirmListener.clickListener.fragment.binding.tvFgDownloadNoDial.setVisibility(View.GONE);
            } else {
                confirmListener.clickListener.fragment.binding.rlFgDownloadDialParent.setVisibility(View.GONE);
                confirmListener.clickListener.fragment.binding.tvFgDownloadNoDial.setVisibility(View.VISIBLE);
            }
            // The edit button stays visible only while at least one remaining row is deletable.
            confirmListener.clickListener.fragment.binding.tvFgDownloadedDialEdit.setVisibility(confirmListener.clickListener.fragment.adapter.getCanDeleteCount() <= 0 ? View.GONE : View.VISIBLE);
        }
    }



}
