package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;

/**
 * Moves the walk picker back to the stored walk stride index when it is closed without a choice.
 */
public class WalkStrideClickListener implements View.OnClickListener {
    public final CheckStrideActivity activity;

    public WalkStrideClickListener(CheckStrideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.walkPicker.setSelectOptions(activity.walkIndex);
    }
}
