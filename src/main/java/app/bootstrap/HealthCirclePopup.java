/*
 * Sets up a bottom popup showing a HealthCircleView with every ring at 100, a button that
 * dismisses it, and a scroll area capped to part of the screen height.
 */
package app.bootstrap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brirenia.control.customview.HealthCircleView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.R;

import app.common.CommonUtil;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.device6.TimeFormatter;

public class HealthCirclePopup extends BasePopupCallback {
    public final MainActivity activity;
    public final BottomPopupView popupView;

    public HealthCirclePopup(MainActivity activity, BottomPopupView popupView) {
        this.activity = activity;
        this.popupView = popupView;
    }

    @Override
    public void onCreated() {
        Button knowButton = popupView.getContentView().findViewById(R.id.btn_know_more);
        HealthCircleView circleView = popupView.getContentView().findViewById(R.id.health_circle_root);
        ImageView background = popupView.getContentView().findViewById(R.id.iv_background);

        NestedScrollView scrollView = popupView.getContentView().findViewById(R.id.nested_scroll_view);

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });

        circleView.setScale(0.8f, false);
        circleView.setStrokeWidth(TimeFormatter.dpToPx(26f));

        // Limit the scroll area to 70% of the screen height
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // The cap needs ConstraintLayout params because matchConstraintMaxHeight exists only
        // there; other params leave the height as laid out.
        if (params instanceof ConstraintLayout.LayoutParams) {
            int screenHeight = CommonUtil.getScreenHeight(activity);
            // A non-positive screen height skips the cap; otherwise integer math gives 70%, e.g.
            // 2400 gives 1680 and 2401 gives 1680 too.
            if (screenHeight > 0) {
                int height = screenHeight * 7 / 10;
                ((ConstraintLayout.LayoutParams) params).matchConstraintMaxHeight = height;
                // Setting the params again is what applies the changed max height to the view.
                scrollView.setLayoutParams(params);
            }
        }
        // All three rings and progress are set to 100 before animateProgress is called.
        circleView.setCurrentFirst(100);
        circleView.setCurrentSecond(100);
        circleView.setCurrentThird(100);
        circleView.progress = 100;
        circleView.animateProgress(true, 1);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press.
        return true;
    }
}
