/*
 * Click handler that opens FunctionDescriptionActivity with the extra FUNCTION_DESCRIPTION_KEY set
 * to SLEEP_STAGE. It needs the fragment to be attached, because getContext() returns null
 * otherwise and the call throws.
 */
package app.activitydata.fragment;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;

public class SleepStageInfoListener implements View.OnClickListener {
    public final RegularSleepDayFragment fragment;

    public SleepStageInfoListener(RegularSleepDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), FunctionDescriptionActivity.class);
        intent.putExtra("FUNCTION_DESCRIPTION_KEY", "SLEEP_STAGE");
        fragment.getContext().startActivity(intent);
    }
}
