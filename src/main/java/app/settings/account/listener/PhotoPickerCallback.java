/*
 * Reacts to a choice in the image source popup. It closes the popup, then compares the chosen
 * item's value with the take-photo and album strings and calls
 * FeedbackSubmitActivity.requestPermission with 4 or 3 to match.
 */
package app.settings.account.listener;

import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import java.util.List;

import app.ui.widget.popup.callback.OnSelectListener;

public class PhotoPickerCallback implements OnSelectListener {
    public final ImageSlotClickConsumer consumer;

    public PhotoPickerCallback(ImageSlotClickConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSelect(int position, Object o) {
        XpopViewDataBean dataBean = (XpopViewDataBean) o;
        consumer.activity.popupView.dismiss();
        // Matching uses localised resource strings, so the item values must come from the same
        // resources; a value matching neither string just closes the popup.
        if (consumer.activity.getString(R.string.take_photo).equals(dataBean.getValue())) {
            FeedbackSubmitActivity.requestPermission(consumer.activity, 4);
        } else if (consumer.activity.getString(R.string.album).equals(dataBean.getValue())) {
            FeedbackSubmitActivity.requestPermission(consumer.activity, 3);
        }
    }

    /**
     * Multiple selection isn't handled; this does nothing.
     */
    @Override
    public void onMultiSelect(List mSelectedList, List mUnSelectedList) {

    }
}
