package app.ui.widget;

import com.brirenia.common.bean.SetListItem;
import com.brirenia.control.customview.DeviceDialogUtils;

import java.util.List;

import app.common.CommonUtil;
import app.ui.widget.popup.callback.OnSelectListener;

/**
 * Title:弹出列表选择监听
 */
public class ListSelectionListener implements OnSelectListener {
    @Override
    public void onSelect(int index, Object data) {
        // The selected item is cast but not used.
        SetListItem item = (SetListItem) data;
    }

    @Override
    public void onMultiSelect(List indexes, List options) {
        // options is the popup's whole list, not the ticked rows, so this returns early only for a
        // popup without rows; with every row unticked, items is cleared.
        if (CommonUtil.isEmptyList(options)) {
            return;
        }
        DeviceDialogUtils.items.clear();
        // indexes must hold Integer positions into options. Other types fail when unboxed.
        for (int dataItem : (List<Integer>) indexes) {
            DeviceDialogUtils.items.add((SetListItem) options.get(dataItem));
        }
    }
}
