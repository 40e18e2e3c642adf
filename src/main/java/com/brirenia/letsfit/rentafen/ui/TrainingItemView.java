/*
 * Training value cell with three text lines and an image, inflated from layout_training_item into
 * this FrameLayout. Both constructors call initView, so the four view fields are set by the end of
 * construction. The getters and setters below work on those views, and the top line gets the
 * regular font from CommonUtil.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.letsfit.rentafen.R;

import app.common.CommonUtil;

public class TrainingItemView extends FrameLayout {
    public TextView topView;
    public TextView centerView;
    public TextView bottomView;
    public ImageView imageView;

    public TrainingItemView(Context context) {
        super(context);
        initView();
    }

    public TrainingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化布局
     */
    public final void initView() {
        // Inflated without a parent and then added to fill this view, so the item layout's root is
        // sized by the MATCH_PARENT params given here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_training_item, null);
        topView = view.findViewById(R.id.txt_top);
        imageView=view.findViewById(R.id.image);
        CommonUtil.applyRegularFont(getContext(),topView);
        centerView = view.findViewById(R.id.txt_center);
        bottomView = view.findViewById(R.id.txt_bottom);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    public TextView getTopView() {
        return topView;
    }

    public TextView getCenterView() {
        return centerView;
    }

    public TextView getBottomView() {
        return bottomView;
    }
    public void setTopContent(String content){
        topView.setText(content);
    }
    public void setCenterContent(String content){
        centerView.setText(content);
    }
    public void setBottomContent(String content){
        bottomView.setText(content);
    }
}
