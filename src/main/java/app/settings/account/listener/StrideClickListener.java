package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;

/**
 * Moves the run picker back to the stored run stride index when it is closed without a choice.
 */
public class StrideClickListener implements View.OnClickListener {
    public final CheckStrideActivity activity;

    public StrideClickListener(CheckStrideActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.runPicker.setSelectOptions(activity.runIndex);
    }
}
