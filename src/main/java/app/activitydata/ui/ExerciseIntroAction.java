/*
 * Opens the exercise function introduction screen on top of the exercise detail screen. The base
 * ThrottledClickListener decides when onThrottledClick runs.
 */
package app.activitydata.ui;

import android.content.Intent;

import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;
import com.brirenia.letsfit.activitydata.activity.ExerciseFunctionIntroActivity;

import app.device6.ThrottledClickListener;

public class ExerciseIntroAction  extends ThrottledClickListener {

    public final ExerciseDetailActivity activity;

    public ExerciseIntroAction(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The detail activity is the Context, so the intro screen starts in the same task above
        // it.
        Intent intent = new Intent(activity, ExerciseFunctionIntroActivity.class);
        activity.startActivity(intent);
    }
}
