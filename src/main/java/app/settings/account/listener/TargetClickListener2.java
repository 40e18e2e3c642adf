package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

public class TargetClickListener2 implements View.OnClickListener {

    public final TargetActivity activity;

    public TargetClickListener2(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //选取步数。
        activity.stepPicker.setSelectOptions(18);
    }
}
