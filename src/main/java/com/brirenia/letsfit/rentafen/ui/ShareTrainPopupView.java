/*
 * Shows a preview popup of a training share card that slides up from the bottom and lets the user
 * share it as an image. Callers fill the public fields trainItem, shareType, previewBitmap and
 * editContent. The popup base class runs onCreate, which looks up the views, wires the buttons and
 * then calls refreshContent to hand those fields to the ShareTrainView for the chosen share type.
 * Fields changed after onCreate only show once refreshContent is called again. The share button
 * exports the share_layout view through AppHelper, and the back button dismisses the popup.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.letsfit.rentafen.R;

import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import app.ui.widget.popup.animator.PopupAnimator;
import app.ui.widget.popup.animator.TranslateAnimator;
import app.ui.widget.popup.enums.PopupAnimation;
import app.device.util.CalendarSchemeFactory;
import app.ui.widget.popup.util.ScreenUtil;

/**
 * 功能描述：分享页面的dialog
 */
public class ShareTrainPopupView extends CenterPopupView {


    /**
     * Training record drawn on the card; while it is null, refreshContent binds nothing.
     */
    public HealthTrainItemBean trainItem;//用来绘制的数据
    public ShareTrainView photoView;
    public TextView shareButton;
    public ImageView backButton;
    public TextView titleView;
    public View dividerView;
    /**
     * Selects both the card variant and the analytics label: 3 is photo, 4 is heart rate and 5 is
     * track. Any other value binds no training data.
     */
    public int shareType;
    public Paint paint = new Paint();
    /**
     * Image for the card. Type 3 applies it only when it is non-null; type 5 passes it on as is,
     * null included.
     */
    public Bitmap previewBitmap;
    /**
     * User text added to the card; null or empty leaves the card's text as it is.
     */
    public String editContent;

    public ShareTrainPopupView(Context context) {
        super(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paint = null;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.share_train_popup;
    }


    /**
     * Full-screen windows always get the first transparent style; otherwise
     * CalendarSchemeFactory.shouldUseSecondStyle picks between the two. The context is cast to
     * Activity, so the popup must be built with an Activity context.
     */
    @Override
    public int getFullDialogStyle() {
        if (ScreenUtil.isFullScreen(((Activity) getContext()).getWindow())) {
            return R.style._XPopup_TransparentDialog1;
        }
        return CalendarSchemeFactory.shouldUseSecondStyle() ? R.style._XPopup_TransparentDialog2 : R.style._XPopup_TransparentDialog1;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.isRequestFocus = Boolean.FALSE;
        shareButton = findViewById(R.id.bt_share_preview);
        photoView = findViewById(R.id.data_photo_view);
        backButton = findViewById(R.id.iv_share_preview_back);
        titleView = findViewById(R.id.tv_share_preview_tittle);
        dividerView = findViewById(R.id.v_share_popup_divider);
        shareButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // Logs one analytics event for each known share type; any other type is shared
                // without logging.
                switch (shareType) {
                    case 3:
                        AppHelper.logAnalyticsEventString("APP分享体能训练", "类型", "照片");
                        break;
                    case 4:
                        AppHelper.logAnalyticsEventString("APP分享体能训练", "类型", "心率");
                        break;
                    case 5:
                        AppHelper.logAnalyticsEventString("APP分享体能训练", "类型", "轨迹");
                        break;
                }
               // Shares whatever share_layout currently shows, so the card only carries data once
               // refreshContent has bound it.
               AppHelper.shareViewAsImage((Activity) getContext(), findViewById(R.id.share_layout));
            }
        });
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                dismiss();
            }
        });
        titleView.setText(R.string.preview);
        // Gives the divider the status bar height, reserving that gap inside the popup's layout.
        ViewGroup.LayoutParams params = dividerView.getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight();
        dividerView.setLayoutParams(params);
        // Runs last because refreshContent needs photoView; any call before this point does
        // nothing, since photoView is still null.
        refreshContent();
    }

    /**
     * Can be called again after the public fields change. Each call rebinds the card for the
     * current shareType, then applies editContent and switches the card to preview mode. It does
     * nothing until onCreate has found photoView and trainItem is set.
     */
    public void refreshContent() {
        if (photoView != null && trainItem != null) {
            switch (shareType) {
                case 3:
                    photoView.setTrainData(trainItem);
                    if (previewBitmap != null) {
                        photoView.setImageBitmap(previewBitmap);
                    }
                    break;
                case 4:
                    photoView.setTrainHeartData(trainItem);
                    break;
                case 5:
                    photoView.bindPreviewData(trainItem, previewBitmap);
                    break;
            }
            if (!TextUtils.isEmpty(editContent)) {
                photoView.setEditContent(editContent);
            }
            // Preview mode is set on every call, whatever the share type.
            photoView.setPreViewMode(true);
        }
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }


    /**
     * When the bars come back, the content layout is restored and all padding is cleared; when
     * they are hidden, the rotation-based adjustment runs.
     */
    @Override
    public void onFullScreenChanged(boolean isHide) {
        if (!isHide) {
            restoreContentLayout();
            getContentView().setPadding(0, 0, 0, 0);
        } else {
            adjustContentForFullScreen(true);
        }
    }

    /**
     * Pins the content to the top. For rotations 0, 90 and 270 it removes the bottom padding and
     * keeps the other sides; at 180 degrees or an unknown rotation the padding is left unchanged.
     */
    @Override
    public void adjustContentForFullScreen(boolean isHide) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        View contentView = getContentView();
        FrameLayout.LayoutParams contentViewLp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        contentViewLp.gravity = Gravity.TOP;
        contentView.setLayoutParams(contentViewLp);
        switch (rotation) {
            case Surface.ROTATION_0:
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), 0);
                break;
            case Surface.ROTATION_90:
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), 0);
                break;
            case Surface.ROTATION_180:
                break;
            case Surface.ROTATION_270:
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        // Content slides in from the bottom edge.
        return new TranslateAnimator(getContentView(), PopupAnimation.TranslateFromBottom);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
