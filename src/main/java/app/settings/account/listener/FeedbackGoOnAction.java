/*
 * On a throttled click, passes the DeviceInfo that this screen received under "source_bean" on to
 * FeedbackSubmitActivity. It then closes the current screen with a slide transition.
 */
package app.settings.account.listener;

import android.content.Intent;

import app.device.bind.model.DeviceInfo;
import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackGoOnActivity;
import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

public class FeedbackGoOnAction extends ThrottledClickListener {
    public final FeedbackGoOnActivity activity;

    public FeedbackGoOnAction(FeedbackGoOnActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        DeviceInfo info = (DeviceInfo) activity.getIntent().getSerializableExtra("source_bean");
        // Without a DeviceInfo extra the click does nothing and the screen stays open.
        if (info != null) {
            Intent intent = new Intent(activity, FeedbackSubmitActivity.class);
            intent.putExtra("source_bean", info);
            activity.startActivity(intent);
            activity.finish();
            // overridePendingTransition is called right after finish so the slide animation
            // applies to this screen's exit.
            activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        }
    }
}
