/*
 * Sets up the activity card's info popup when it is created: wires the dismiss button, caps the
 * scroll area height and shows a sample ring that mirrors the card. Every ring is drawn full,
 * while progress and heart-rate support are copied from the card's circle. The flag opacity
 * follows the animation as it does on the card.
 */
package app.healthcard.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brirenia.control.customview.HealthCircleView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.honfit.healthcard.R;

import app.device6.TimeFormatter;
import app.common.CommonUtil;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.healthcard.activity.ActivityCard.CardViewHolder;

public class ActivityCardPopup extends BasePopupCallback {
    public final ActivityCard cardPresenter;
    public final BottomPopupView popupView;
    public final Activity activity;
    public final CardViewHolder holder;

    /**
     * Keeps the card, its popup view, the host activity and the bound card holder; onCreated reads
     * the card's alpha and the holder's circle.
     */
    public ActivityCardPopup(ActivityCard cardPresenter, BottomPopupView newPopupView, Activity context, CardViewHolder holder) {
        this.cardPresenter = cardPresenter;
        popupView = newPopupView;
        activity = context;
        this.holder = holder;
    }

    @Override
    public void onCreated() {
        // These views come from the popup's own content, not from the card holder.
        Button btnTips = (Button)popupView.getContentView().findViewById(R.id.bt_activity_card_tips);
        HealthCircleView circle = (HealthCircleView)popupView.getContentView().findViewById(R.id.health_circle_view);
        ImageView  flagView = (ImageView)popupView.getContentView().findViewById(R.id.iv_card_actv_flag);
        NestedScrollView scrollView = (NestedScrollView)popupView.getContentView().findViewById(R.id.activity_card_scrollview);
        btnTips.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        circle.setScale(0.8f,false);
        circle.setStrokeWidth(TimeFormatter.dpToPx(26f));

        // Only a ConstraintLayout child can take a max height; with any other layout params the
        // scroll view is left unchanged.
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {

            int screenHeight = CommonUtil.getScreenHeight(activity);
            if (screenHeight > 0) {
                // limit the scroll area to 70% of the screen height
                ((ConstraintLayout.LayoutParams) lp).matchConstraintMaxHeight = (screenHeight* 7 / 10);
                scrollView.setLayoutParams(lp);
            }
        }

        // The flag starts at the card's current opacity, and the listener recalculates it as the
        // popup ring animates.
        flagView.setAlpha(cardPresenter.alpha);
        // All three rings are set to 100 so the popup shows complete rings whatever the card's
        // values are.
        circle.setCurrentFirst(100);
        circle.setCurrentSecond(100);
        circle.setCurrentThird(100);
        HealthCircleView cardCircle = holder.healthCircleView;
        circle.progress = cardCircle.progress;
        circle.setSupportHeartRate(cardCircle.getSupportHeartRate());
        circle.animateProgress(true,1);

        circle.setListener(new HealthCircleView.ProgressListener() {

            @Override
            public void onProgress(int progress) {
                // the flag fades in from 0.24 while the ring animates
                float circleAlpha = circle.getProgressPercent() * 0.76F * progress / 100.0F + 0.24F;
                flagView.setAlpha(circleAlpha);


            }
        });
    }

    /**
     * Always true, so the popup can be cancelled.
     */
    public boolean isCancelable() {
        return true;
    }
}
