/*
 * Copies every change in the share page's input into the editor of the second content panel, so
 * the preview panel shows what the user types. The activity's shareBinding must be set before text
 * events arrive.
 */
package app.medal.listener;

import com.brirenia.control.customview.HbEditTextView;
import com.brirenia.letsfit.medal.activity.MedalDetailShareActivity;

/**
 * 成就分享页输入事件监听器
 */
public class MedalDetailInputListener implements HbEditTextView.EditTextChangeListener {

    public final MedalDetailShareActivity activity;

    public MedalDetailInputListener(MedalDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String value) {
        activity.shareBinding.shareContentSecond.editContent.setInputContent(value);
    }
}
