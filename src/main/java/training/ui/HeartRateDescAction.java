/*
 * Throttled click handler that opens HeartRateDescActivity through an explicit intent started from
 * the progress layout's context.
 */
package training.ui;

import android.content.Intent;

import com.brirenia.letsfit.rentafen.activity.HeartRateDescActivity;
import com.brirenia.letsfit.rentafen.ui.JumpProgressLayout;

import app.device6.ThrottledClickListener;

public class HeartRateDescAction extends ThrottledClickListener {
    public final JumpProgressLayout layout;

    public HeartRateDescAction(JumpProgressLayout layout) {
        super();
        this.layout = layout;
    }


    @Override
    public void onThrottledClick() {
        Intent intent = new Intent(layout.context, HeartRateDescActivity.class);

        layout.context.startActivity(intent);
    }
}
