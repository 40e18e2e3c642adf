/*
 * Opens the popup for editing one quick reply when its row is tapped. It records the row's bean as
 * the adapter's selectedBean, fills the input with that bean's content, and attaches
 * QuickReplySaveCallback and QuickReplyCancelListener. The save callback relies on both
 * selectedBean and the popupView stored here.
 */
package app.settings.adapter;

import app.ui.widget.popup.callback.InputConfirmCallback;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;

import com.hb.devices.bo.QuickReplyBean;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.letsfit.settings.R;

import app.device6.TimeFormatter;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;

public class QuickReplyEditClickListener implements View.OnClickListener {
    public final QuickReplyAdapter adapter;
    public final QuickReplyBean bean;

    public QuickReplyEditClickListener(QuickReplyAdapter quickReplyAdapter, QuickReplyBean quickReplyBean) {
        this.adapter = quickReplyAdapter;
        this.bean = quickReplyBean;
    }

    @Override 
    public void onClick(View view) {
        // This is set before the popup opens, because the save callback edits whichever bean this
        // field holds when confirm is pressed.
        this.adapter.selectedBean = this.bean;
        Context context = this.adapter.context;
        String title = context.getString(R.string.edit);
        QuickReplyBean selectedBean = this.adapter.selectedBean;
        String content = "";
        if (selectedBean != null) {
            content = selectedBean.content;
        }
        InputConfirmCallback inputConfirmListener = new QuickReplySaveCallback(this.adapter);
        CancelCallback cancelCallback =
            new QuickReplyCancelListener(this.adapter);
        // Input is capped at 100 characters and passed through the emoji filter; maxLength repeats
        // the same limit.
        InputFilter[] inputFilterArr = {new InputFilter.LengthFilter(100),
                                        new ListItemView.EmojiInputFilter()};
        PopupConfig popupConfig = new PopupConfig();
        // Touching outside the popup and pressing back do not close it, so only its confirm or
        // cancel actions end the edit.
        popupConfig.dismissOnTouchOutside = Boolean.FALSE;
        popupConfig.dismissOnBackPressed = Boolean.FALSE;
        popupConfig.maxWidth =
            ScreenUtil.getScreenWidth(context) - TimeFormatter.dpToPx(24.0f);
        InputConfirmPopupView p = new InputConfirmPopupView(context);
        p.title = title;
        p.content = null;
        p.hint = "";
        p.setTitleGravity(17);
        p.inputContent = content;
        p.cancelListener = cancelCallback;
        p.confirmListener = inputConfirmListener;
        p.popupConfig = popupConfig;
        p.maxLength = 100;
        p.inputFilters = inputFilterArr;
        p.inputType = -1;
        p.show();
        // Stored after show so that QuickReplySaveCallback can dismiss this popup.
        this.adapter.popupView = p;
    }
}
