/*
 * On every click, without throttling, starts FunctionDescriptionActivity with
 * FUNCTION_DESCRIPTION_KEY set to HEART_ALL_DAY.
 */
package app.activitydata.ui;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;
import com.brirenia.letsfit.activitydata.activity.HeartAllDayActivity;

public class HeartAllDayClickListener implements View.OnClickListener {
    private final HeartAllDayActivity activity;

    public HeartAllDayClickListener(HeartAllDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent _intent = new Intent(activity, FunctionDescriptionActivity.class);
        _intent.putExtra("FUNCTION_DESCRIPTION_KEY", "HEART_ALL_DAY");
        activity.startActivity(_intent);
    }
}
