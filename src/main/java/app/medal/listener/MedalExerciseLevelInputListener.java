/*
 * Copies every change in the level share page's input into the editor of the second content panel.
 * The activity's levelBinding must be set before text events arrive.
 */
package app.medal.listener;

import com.brirenia.control.customview.HbEditTextView;
import com.brirenia.letsfit.medal.activity.MedalExerciseLevelActivity;

/**
 * 运动级别分享页输入事件监听器
 */
public class MedalExerciseLevelInputListener implements HbEditTextView.EditTextChangeListener {

    public final MedalExerciseLevelActivity activity;

    public MedalExerciseLevelInputListener(MedalExerciseLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String value) {
        activity.levelBinding.shareContentSecond.editContent.setInputContent(value);
    }
}
