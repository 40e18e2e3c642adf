/*
 * Builds the concrete share card, which fills its bottom area with a health ring and three values
 * taken from a ShareBean. bindShareData picks one of two bottom layouts by dataType: 1 for a
 * photo, 2 for an activity ring; any other value does nothing. Both branches size and fill the
 * ring, start its animation and tie the flag icon's alpha to ring progress. Each displayed value
 * is cut at its first slash, and the ten-thousand unit in the step value is drawn smaller.
 */
package com.brirenia.control.customview.share;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.HealthCircleView;

import app.common.CommonUtil;
import app.share.media.ShareBean;

public class ShareSquareView extends BaseShareSquareView {

    public ShareSquareView(Context context) {
        super(context);
    }

    public ShareSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
    }

    /**
     * Null or empty text is returned unchanged, as is text with no slash; "8000/10000" becomes
     * "8000", and "/5" becomes "".
     */
    public final String trimAfterSlash(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (!text.contains("/")) {
            return text;
        }
        return text.substring(0, text.indexOf("/"));
    }

    /**
     * Starting alpha for the flag icon; the activity listener overwrites it with each new value,
     * but the photo listener does not, so a later photo bind starts from the last stored value.
     */
    public float bottomAlpha = 0.24f;

    public void bindShareData(ShareBean data, int dataType) {
        if (data == null) return;
        if (dataType == 1) {//照片
            // Inflated without a parent, and ignored if a bottom view was already added, in which
            // case the lookups below find views in the earlier layout.
            setBottomView(LayoutInflater.from(context).inflate(R.layout.share_photo_bottom, null));
            TextView tv_exercise_value = findViewById(R.id.tv_acdata_exercise_value);
            TextView tv_sports_value = findViewById(R.id.tv_acdata_sports_value);
            TextView tv_step_value = findViewById(R.id.tv_acdata_steps_value);
            ImageView iv_share_flag = findViewById(R.id.iv_share_flag);
            HealthCircleView healthCircle = findViewById(R.id.health_circle_view);
            // The photo layout draws the ring at this smaller fixed scale, and the activity layout
            // uses a larger one.
            healthCircle.setScale(0.30222222f, true);
            setTimeColor(true);
            CommonUtil.applyRegularFont(context, tv_exercise_value);
            CommonUtil.applyRegularFont(context, tv_sports_value);
            CommonUtil.applyRegularFont(context, tv_step_value);

            iv_share_flag.setAlpha(bottomAlpha);
            healthCircle.setListener(new HealthCircleView.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    // Maps progress onto alpha from 0.24 upward; for example, a percent of 0.5 at
                    // progress 50 gives 0.5 * 0.76 * 50 / 100 + 0.24 = 0.43, and progress 0 gives
                    // 0.24, matching bottomAlpha.
                    float percent = healthCircle.getProgressPercent() * 0.76f * progress / 100 + 0.24f;
                    iv_share_flag.setAlpha(percent);
                }
            });
            // Only the photo layout overrides the ring's background colours, and the invalidate
            // redraws with them.
            healthCircle.bgColor1 = Color.parseColor("#7B96B1");
            healthCircle.bgColor2 = Color.parseColor("#80A886");
            healthCircle.bgColor3 = Color.parseColor("#B18F7D");
            healthCircle.invalidate();

            healthCircle.setCurrentFirst(data.currentFirst);
            healthCircle.setCurrentSecond(data.currentSecond);
            healthCircle.setCurrentThird(data.currentThird);
            // progress is assigned straight to the field, unlike the other values, which go
            // through setters.
            healthCircle.progress = data.progress;
            healthCircle.setSupportHeartRate(data.supportHeartRate);
            healthCircle.setSize(0, 0);
            healthCircle.animateProgress(true, 1);

            tv_exercise_value.setText(trimAfterSlash(data.exerciseValue));
            tv_sports_value.setText(trimAfterSlash(data.eportsValue));
            String step = trimAfterSlash(data.stepsValue);
            // When the localized ten-thousand unit appears, the span runs from its first
            // occurrence to the end of the text at 0.8 of the normal size; flag 0 applies no
            // special span behaviour.
            if (!step.contains(getContext().getString(R.string.ten_thousand_num))) {
                tv_step_value.setText(step);
            } else {
                String subString = getContext().getString(R.string.ten_thousand_num);
                SpannableString spannableString = new SpannableString(step);
                float ratio = 0.8f;
                RelativeSizeSpan spanText = new RelativeSizeSpan(ratio);
                spannableString.setSpan(spanText, step.indexOf(subString), step.length(), 0);
                tv_step_value.setText(spannableString);
            }
        } else if (dataType == 2) {//活动

            setBottomView(LayoutInflater.from(context).inflate(R.layout.share_activity_circle_bottom, null));
            HealthCircleView healthCircle = findViewById(R.id.health_circle_view);
            healthCircle.setScale(0.65777781f, true);
            // The activity layout uses the grey time color and hides both shade overlays that the
            // photo layout keeps.
            setTimeColor(false);
            findViewById(R.id.bottom_shade_view).setVisibility(View.GONE);
            findViewById(R.id.top_shade_view).setVisibility(View.GONE);


            TextView tv_exercise_value = findViewById(R.id.tv_acdata_exercise_value);
            TextView tv_sports_value = findViewById(R.id.tv_acdata_sports_value);
            TextView tv_step_value = findViewById(R.id.tv_acdata_steps_value);

            ImageView iv_share_flag = findViewById(R.id.iv_share_flag);
            iv_share_flag.setAlpha(bottomAlpha);
            healthCircle.setListener(new HealthCircleView.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    float percent = healthCircle.getProgressPercent() * 0.76f * progress / 100 + 0.24f;
                    // Stores the latest alpha so the field follows the animation, unlike the photo
                    // branch.
                    bottomAlpha = percent;
                    iv_share_flag.setAlpha(bottomAlpha);
                }
            });

            CommonUtil.applyRegularFont(context, tv_exercise_value);
            CommonUtil.applyRegularFont(context, tv_sports_value);
            CommonUtil.applyRegularFont(context, tv_step_value);

            healthCircle.setCurrentFirst(data.currentFirst);
            healthCircle.setCurrentSecond(data.currentSecond);
            healthCircle.setCurrentThird(data.currentThird);
            healthCircle.progress = data.progress;
            healthCircle.setSupportHeartRate(data.supportHeartRate);
            healthCircle.setSize(0, 0);
            healthCircle.animateProgress(true, 1);


            tv_exercise_value.setText(trimAfterSlash(data.exerciseValue));
            tv_sports_value.setText(trimAfterSlash(data.eportsValue));
            String step = trimAfterSlash(data.stepsValue);
            // Same step formatting as the photo branch: a plain value is set directly, and one
            // containing the unit gets the reduced-size span.
            if (!step.contains(getContext().getString(R.string.ten_thousand_num))) {
                tv_step_value.setText(step);
            } else {
                String subString = getContext().getString(R.string.ten_thousand_num);
                SpannableString spannableString = new SpannableString(step);
                float ratio = 0.8f;
                RelativeSizeSpan spanText = new RelativeSizeSpan(ratio);
                spannableString.setSpan(spanText, step.indexOf(subString), step.length(), 0);
                tv_step_value.setText(spannableString);
            }
        }
    }
}
