/*
 * On click, moves the activity's standPicker selection to option index 6; the clicked view is
 * ignored and no other state changes.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

/**
 * 锻炼目标点击事件
 *
 */
public class TargetClickListener implements View.OnClickListener {
    public final TargetActivity activity;
    public TargetClickListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.standPicker.setSelectOptions(6);
    }
}
