/*
 * Expands or collapses the detail section on the exercise intro screen. The label text itself
 * serves as the state, with no separate flag.
 */
package app.activitydata.ui;

import android.view.View;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.ExerciseFunctionIntroActivity;

import app.device6.ThrottledClickListener;

public class ExerciseIntroToggleTask extends ThrottledClickListener {
    public final ExerciseFunctionIntroActivity activity;

    public ExerciseIntroToggleTask(ExerciseFunctionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        String text = this.activity.binding6.firstText.getText().toString();
        // A label showing pack_up means the section is expanded, so it collapses and the label
        // switches to know_more.
        if (text.equals(this.activity.getString(R.string.pack_up))) {
            this.activity.binding6.firstText.setText(this.activity.getString(R.string.know_more));
            this.activity.binding6.detailLayout.setVisibility(View.GONE);
            return;
        }

        // Any other label text, including the initial one, leads to expanding.
        this.activity.binding6.firstText.setText(this.activity.getString(R.string.pack_up));
        this.activity.binding6.detailLayout.setVisibility(View.VISIBLE);
    }
}
