/*
 * Click handler that flips the layout's isDemoEnabled flag: when true the btn_down icon is shown
 * and heartDemoParent is hidden, when false btn_up is shown and the parent is visible.
 */
package training.ui;

import android.view.View;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.JumpProgressLayout;

import app.device6.ThrottledClickListener;

public class ToggleExpandAction extends ThrottledClickListener {
    public final JumpProgressLayout layout;

    public ToggleExpandAction(JumpProgressLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onThrottledClick() {
        layout.isDemoEnabled = !layout.isDemoEnabled;
        layout.demoImage.setImageResource(layout.isDemoEnabled ? R.mipmap.btn_down : R.mipmap.btn_up);
        layout.heartDemoParent.setVisibility(layout.isDemoEnabled ? View.GONE : View.VISIBLE);

    }
}
