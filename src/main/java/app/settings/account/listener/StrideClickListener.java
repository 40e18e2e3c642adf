package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;

/**
 * Moves the picker to the stored walk stride index.
 */
public class StrideClickListener implements View.OnClickListener {
    public final CheckStrideActivity activity;

    public StrideClickListener(CheckStrideActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.runPicker.setSelectOptions(activity.walkIndex);
    }
}
