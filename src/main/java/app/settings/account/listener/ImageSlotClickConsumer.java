/*
 * Handles a tap on a slot of the feedback photo grid, given its adapter position. A slot of item
 * type 1 opens a bottom list of image sources, and any other slot is removed from the grid. The
 * popup's select and cancel callbacks are built around this consumer, and the popup is kept in
 * activity.popupView.
 */
package app.settings.account.listener;

import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import app.ui.widget.popup.config.PopupConfig;
import app.device.bind.model.DeviceListItem;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择
 */
public class ImageSlotClickConsumer implements Consumer<Integer> {

    public final FeedbackSubmitActivity activity;

    public ImageSlotClickConsumer(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer position) throws Exception {
        if (activity.photoAdapter != null) {
            List<DeviceListItem> data = activity.photoAdapter.getData();
            DeviceListItem item = data.get(position);
            if (item.itemType == 1) {
                // 弹出底部选择列表
                PopupConfig popupConfig = new PopupConfig();
                // The options come from activity.popupItems. dismissOnSelect closes the list once
                // a choice is passed to PhotoPickerCallback.
                ArrayList<XpopViewDataBean> options = activity.popupItems;
                ImageDialogClickListener cancelListener = new ImageDialogClickListener(this);
                PhotoPickerCallback selectListener = new PhotoPickerCallback(this);
                BottomListPopupView popupView = new BottomListPopupView<>(activity);
                popupView.gravity = 17;
                popupView.title = "";
                popupView.data = options;
                popupView.iconIds = null;
                popupView.showTitle = false;
                popupView.setCheckedPosition(-1);
                popupView.showCancel = true;
                popupView.dismissOnSelect = true;
                popupView.showCheckMark = false;
                popupConfig.dismissOnTouchOutside = true;
                popupView.selectListener = selectListener;
                popupView.popupConfig = popupConfig;
                popupView.setOnCancelListener(cancelListener);
                activity.popupView = popupView;
                activity.popupView.show();
            } else {
                // A grid holding a single item is left as it is. After a removal, a type-1 slot is
                // added only if the last item is type 2. For example, [2,2,2] becomes [2,2,1],
                // while [2,2,2,1] becomes [2,2,1] with nothing added.
                if (data.size() > 1) {
                    data.remove(item);
                    if (data.get(data.size() - 1).itemType == 2) {
                        data.add(new DeviceListItem(1));
                    }
                    activity.photoAdapter.notifyDataSetChanged();
                    activity.contentChanged = true;
                    // The count leaves out the last item, which the step above keeps from being
                    // type 2; for [2,2,1] the count is 2.
                    activity.updatePhotoCount(data.size() - 1);
                }
            }
        }
    }
}
