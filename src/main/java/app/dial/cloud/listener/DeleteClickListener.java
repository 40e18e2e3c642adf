/*
 * Collects the dial items currently marked selected in the fragment's adapter and, when at least
 * one is selected, asks the user to confirm their deletion in a bottom popup. Confirming passes
 * the same selected list to a DeleteConfirmListener, which keeps a reference to this listener so
 * the later steps can reach the fragment.
 */
package app.dial.cloud.listener;

import android.content.Context;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.settings.adapter.DialFaceAdapter;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.config.PopupConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除已选中的云表盘
 */
public class DeleteClickListener extends ThrottledClickListener {
    /**
     * Fragment whose adapter holds the dial rows; it is read at click time, so the selection
     * reflects the latest checkbox state.
     */
    public final DownloadedDialFragment fragment;
    public final Context context;

    public DeleteClickListener(DownloadedDialFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Nothing is shown when no item is selected. The list handed on is a new list built from the
     * selected rows at the moment of the click.
     */
    @Override
    public void onThrottledClick() {
        DialFaceAdapter adapter = fragment.adapter;
        List<ClockFaceItem> datas = new ArrayList<>();
        List<ClockFaceItem> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect) {
                datas.add(items.get(i));
            }
        }
        if (CommonUtil.isNotEmptyList(datas)) {
            PopupConfig popup = new PopupConfig();
            // Exactly one selected item picks the singular question text, and two or more pick the
            // plural one.
            String content = context.getString(datas.size() == 1 ? R.string.ask_del_dial : R.string.ask_del_more_dial);
            String title = null;
            String cancelText = context.getString(R.string.cancel);
            String becertain = context.getString(R.string.submit);

            BottomConfirmPopupView bottomConfirmPopupView = new BottomConfirmPopupView(context);
            bottomConfirmPopupView.title = title;
            bottomConfirmPopupView.content = content;
            bottomConfirmPopupView.cancelText = cancelText;
            bottomConfirmPopupView.confirmText = becertain;
            // Cancelling runs no action here, so nothing is deleted.
            bottomConfirmPopupView.cancelListener = new CancelCallback() {
                @Override
                public void onCancel() {

                }
            };
            bottomConfirmPopupView.confirmListener = new DeleteConfirmListener(this, datas);
            bottomConfirmPopupView.popupConfig = popup;
            bottomConfirmPopupView.show();
        }
    }
}
