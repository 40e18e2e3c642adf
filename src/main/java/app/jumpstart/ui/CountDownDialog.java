/*
 * Full-screen, non-cancelable countdown dialog held as a single shared instance. Building it
 * immediately starts a CountDown and a looping scale animation on the number, so the count runs
 * from construction, not from show. When the count ends, CountDown calls the stored callback.
 * dismiss drops both the callback and the shared instance, so the next getInstance builds a fresh
 * dialog.
 */
package app.jumpstart.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseDialog;
import device.callback.ResultCallback;

public class CountDownDialog extends BaseDialog {
    /**
     * volatile so the double-checked locking in getInstance sees a fully built dialog.
     */
    public static volatile CountDownDialog instance = null;

    public TextView countText;
    public TextView goText;
    public View contentView;

    public ResultCallback<Boolean> callback;
    /**
     * Created with the dialog, so it posts to the looper of the thread that builds it; CountDown
     * uses it for tick updates and the delayed callback.
     */
    public Handler handler = new Handler();

    public CountDownDialog(Activity activity, ResultCallback<Boolean> callback) {
        super(activity, R.style.Dialog_Common_02);

        this.callback = callback;
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_count_down, null);
        countText = contentView.findViewById(R.id.dialog_count_down_count_tv);
        goText = contentView.findViewById(R.id.dialog_count_down_count_go);
        goText.setVisibility(View.GONE);
        RelativeLayout contentLayout = (RelativeLayout) contentView.findViewById(R.id.layout_content);
        CommonUtil.applyRegularFont(getContext(), countText);
        // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -1);
        setContentView(contentView, contentParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        new CountDown(this,3000, 1000).start();// 开始

        View view = countText;
        AnimatorSet countScaleAnimator = new AnimatorSet();
        // scaleValues is a field initializer, which Java runs before this constructor body, so the
        // array is already set here.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleValues);// 控制放大缩小
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleValues);

        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);//控制重复
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // One animation cycle per second matches the countdown's 1000 ms tick interval.
        countScaleAnimator.setDuration(1000);
        countScaleAnimator.play(scaleXAnimator).with(scaleYAnimator);
        countScaleAnimator.start();
    }

    public static CountDownDialog getInstance(Activity activity, ResultCallback<Boolean> callback) {
        if (instance == null) {
            synchronized (CountDownDialog.class) {
                if (instance == null) {
                    // Prefers the activity currently on top and falls back to the caller's. If an
                    // instance already exists, the callback passed here is ignored.
                    Activity bt = AppActivityTracker.getInstance().getTopActivity();
                    if (bt == null)
                        bt = activity;
                    instance = new CountDownDialog(bt, callback);
                }
            }
        }
        return instance;
    }

    @Override
    public void dismiss() {
        this.callback = null;
        instance = null;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public float[] scaleValues = {0.0F, 1.0F, 1.4F, 1.0F, 1.4F, 0.0F};
}
