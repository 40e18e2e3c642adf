/*
 * Opens the function description screen for sleep quality when the help control is clicked.
 */
package app.sleep.ui;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;
import com.brirenia.letsfit.activitydata.view.SleepQualityView;

public class SleepQualityHelpListener implements View.OnClickListener {
    public final SleepQualityView view;

    public SleepQualityHelpListener(SleepQualityView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the owning view's context, not from the clicked View v.
        Intent intent = new Intent(view.getContext(), FunctionDescriptionActivity.class);
        intent.putExtra("FUNCTION_DESCRIPTION_KEY", "SLEEP_QUALITY");
        view.getContext().startActivity(intent);
    }
}
