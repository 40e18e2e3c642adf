/*
 * Shows a loading dialog that cannot be cancelled and plays a looping animation on a
 * LoadRoundView. onCreate builds the view's animator the first time and then starts it on each
 * creation. dismiss cancels that animator before closing.
 */
package ui.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.LoadRoundView;

import app.ui.widget.LoadRoundUpdateListener;

public class LoadingDialog extends Dialog {
    public LoadRoundView loadView;

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Dialog);
    }

    @Override
    public void dismiss() {
        // The animator repeats without end, so it is cancelled here; otherwise it would go on
        // running after the dialog closes.
        if (this.loadView != null && this.loadView.animator != null) {
            this.loadView.animator.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_progress_layout);
        this.loadView = (LoadRoundView) findViewById(R.id.loading_progress_layout_view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The looping animator is created once and reused afterwards
        if (this.loadView.animator == null) {
            // Counts from lineCount down to 0 every 800 ms, linearly and without end.
            this.loadView.animator = ValueAnimator.ofInt(this.loadView.lineCount, 0);
            this.loadView.animator.setDuration(800);
            this.loadView.animator.setTarget(0);
            this.loadView.animator.setRepeatCount(-1);
            this.loadView.animator.setInterpolator(new LinearInterpolator());
            // Each animated value is passed to LoadRoundUpdateListener, which receives the view.
            this.loadView.animator.addUpdateListener(new LoadRoundUpdateListener(this.loadView));
        }
        this.loadView.animator.start();
    }
}
