/*
 * Click handler that opens FunctionDescriptionActivity from the heart static screen, passing
 * "HEART_STATIC_ALL_DAY" under the "FUNCTION_DESCRIPTION_KEY" extra to choose the description
 * shown.
 */
package app.activitydata.ui;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;
import com.brirenia.letsfit.activitydata.activity.HeartStaticActivity;

public class HeartStaticDescriptionClick implements View.OnClickListener {
    public final HeartStaticActivity activity;

    public HeartStaticDescriptionClick(HeartStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity serves as the Intent's context and starts the new screen itself.
        Intent intent = new Intent(activity, FunctionDescriptionActivity.class);
        intent.putExtra("FUNCTION_DESCRIPTION_KEY", "HEART_STATIC_ALL_DAY");
        activity.startActivity(intent);
    }
}
