/*
 * Inflates the title bar layout into this view, finds its parts once in the constructor and keeps
 * them in public fields, then lets a screen fill and show each part through small setters or reach
 * the views through getters. Setters that give a left text, right text or right image also make
 * that view visible, while the visibility setters only change visibility. The back arrow and the
 * left text always share one click listener: a TitleBackListener set at construction, which
 * setLeftClickListener replaces on both.
 */
package com.brirenia.control.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.common.ui.R;

import app.ui.widget.TitleBackListener;

/**
 * The title bar of a screen: a back arrow (or a left text), the title, and on the right a text, an
 * image and an extra image, each hidden until it is given. The back arrow, and the left text a screen
 * shows in its place (a "Cancel"), call the activity's onBackPressed unless another left listener is set.
 */
public class HbTitleLayout extends RelativeLayout {
    public Context context;
    public ImageView leftBackView;
    public TextView leftTextView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView tvRight;
    public ImageView rightImage;
    public ImageView rightExtraImageView;
    public View line;

    public HbTitleLayout(Context context) {
        this(context, null);
    }

    public HbTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching with true adds the inflated views as children of this layout, so the
        // findViewById calls below can find them; they must come after this line.
        LayoutInflater.from(context).inflate(R.layout.sd_title_layout, this, true);
        leftBackView = findViewById(R.id.sd_iv_left);
        leftTextView = findViewById(R.id.sd_tv_left);
        titleView = findViewById(R.id.sd_tv_title);
        subTitleView = findViewById(R.id.sd_tv_sub_title);
        tvRight = findViewById(R.id.sd_tv_right);
        rightImage = findViewById(R.id.sd_iv_right);
        rightExtraImageView = findViewById(R.id.iv_sd_extra);
        line = findViewById(R.id.line);
        // Only an Activity context gets the default back listener; in any other context the left
        // views have no click action until setLeftClickListener gives one.
        if (context instanceof Activity) {
            TitleBackListener back = new TitleBackListener(this);
            leftBackView.setOnClickListener(back);
            leftTextView.setOnClickListener(back);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public ImageView getRightExtraImageView() {
        return rightExtraImageView;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space in the layout.
     */
    public void setIsHaveLine(boolean haveLine) {
        line.setVisibility(haveLine ? VISIBLE : GONE);
    }

    /**
     * visibility is one of View.VISIBLE, INVISIBLE or GONE, as for the other visibility setters
     * here.
     */
    public void setLeftBackViewVisible(int visibility) {
        leftBackView.setVisibility(visibility);
    }

    /**
     * Both left views get the same listener, replacing the default back listener; passing null
     * leaves them with no click action.
     */
    public void setLeftClickListener(OnClickListener listener) {
        leftBackView.setOnClickListener(listener);
        leftTextView.setOnClickListener(listener);
    }

    /**
     * Showing the text does not hide the back arrow; call setLeftBackViewVisible(GONE) as well to
     * show only the text.
     */
    public void setLeftText(String text) {
        leftTextView.setText(text);
        leftTextView.setVisibility(VISIBLE);
    }

    public void setLeftTextVisible(int visibility) {
        leftTextView.setVisibility(visibility);
    }

    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * resId must be a drawable resource id; the image is shown as soon as it is set.
     */
    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImgVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * Setting enabled as well as clickable changes the view's enabled state, so a state-dependent
     * drawable can show the image as unavailable.
     */
    public void setRightImageClickable(boolean clickable) {
        rightImage.setClickable(clickable);
        rightImage.setEnabled(clickable);
    }
}
