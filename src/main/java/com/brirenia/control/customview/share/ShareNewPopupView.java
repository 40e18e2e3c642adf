/*
 * Shows a centred popup that previews a share card (ShareSquareView) and offers two buttons: one
 * shares the card's layout as an image, the other dismisses. Callers set shareData, and optionally
 * previewBitmap, before creation; onCreate looks up the views, wires the buttons and calls
 * refreshPreview to push time, image, data, caption and preview mode into the card. The content
 * slides in from the bottom. In full screen it is pinned to the top with zero bottom padding.
 */
package com.brirenia.control.customview.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;

import app.device6.ThrottledClickListener;
import app.ui.widget.popup.animator.PopupAnimator;
import app.ui.widget.popup.animator.TranslateAnimator;
import app.device.util.CalendarSchemeFactory;
import app.ui.widget.popup.enums.PopupAnimation;
import app.ui.widget.popup.util.ScreenUtil;
import app.share.media.ShareBean;
import app.device.dial.AppHelper;

/**
 * Description :拍照，新分享界面
 */
public class ShareNewPopupView extends CenterPopupView {

    public Paint paint = new Paint();

    public ShareNewPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.share_new_popup;
    }


    @Override
    public void onFullScreenChanged(boolean withoutAnimation) {
        if (!withoutAnimation) {
            restoreContentLayout();
            getContentView().setPadding(0, 0, 0, 0);
        } else {
            adjustContentForFullScreen(true);
        }
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void adjustContentForFullScreen(boolean adaptBottomNav) {
        // Both rotation branches zero only the bottom padding; ROTATION_180 leaves the padding as
        // it was.
        int orientation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        View content = getContentView();
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) content.getLayoutParams();
        lps.gravity = Gravity.TOP;
        content.setLayoutParams(lps);
        if (orientation == Surface.ROTATION_0) { //竖屏
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
        } else if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270) { //横屏
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
        }
    }

    public TextView previewButton;
    public ShareSquareView shareSquareView;
    /**
     * Must be set before onCreate, or refreshPreview called again afterwards, because
     * refreshPreview does nothing while it is null.
     */
    public ShareBean shareData;
    public Bitmap previewBitmap;
    public ImageView backButton;
    public TextView titleView;
    public View divider;


    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.isRequestFocus = false;
        previewButton = findViewById(R.id.bt_share_preview);
        shareSquareView = findViewById(R.id.data_photo_view);
        backButton = findViewById(R.id.iv_share_preview_back);
        titleView = findViewById(R.id.tv_share_preview_tittle);
        divider = findViewById(R.id.v_share_popup_divider);

        previewButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // Type 1 logs a photo event and type 2 an activity-ring event; other types log
                // nothing but are still shared.
                if (shareData != null) {
                    if (shareData.shareType == 1) {
                        AppHelper.logAnalyticsEventString("APP分享圆环", "类型", "照片");
                    } else if (shareData.shareType == 2) {
                        AppHelper.logAnalyticsEventString("APP分享圆环", "类型", "活动圆环");
                    }
                }

                // The context is cast to Activity, so this popup must be built with an Activity
                // context.
                AppHelper.shareViewAsImage((Activity) getContext(), findViewById(R.id.share_layout));
            }
        });

        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                ShareNewPopupView.this.dismiss();
            }
        });

        titleView.setText(R.string.preview);

        ViewGroup.LayoutParams lp = divider.getLayoutParams();
        // The divider is given the status bar's height.
        lp.height = ScreenUtil.getStatusBarHeight();
        divider.setLayoutParams(lp);

        refreshPreview();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getContentView(), PopupAnimation.TranslateFromBottom);
    }

    //设置分享历史活动数据
    public void refreshPreview() {
        if (shareSquareView != null && shareData != null) {
            shareSquareView.setTime(shareData.date);
            // The card image is replaced only when a preview bitmap was supplied.
            if (previewBitmap != null)
                shareSquareView.setImageBitmap(previewBitmap);
            // bindShareData adds its bottom layout only the first time, because setBottomView
            // ignores repeats, so later refreshes update the views already present.
            shareSquareView.bindShareData(shareData, shareData.shareType);
            shareSquareView.setEditContent(shareData.inputShareContent);
            shareSquareView.setPreViewMode(true);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (popupInfo.isRequestFocus != null)
            return;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        paint = null;
    }

    @Override
    public int getFullDialogStyle() {
        // Full-screen windows always get style 1; otherwise the scheme factory chooses between
        // style 2 and style 1.
        if (ScreenUtil.isFullScreen(((Activity) getContext()).getWindow())) {
            return com.brirenia.letsfit.theme.R.style._XPopup_TransparentDialog1;
        }
        if (CalendarSchemeFactory.shouldUseSecondStyle()) {
            return com.brirenia.letsfit.theme.R.style._XPopup_TransparentDialog2;
        } else {
            return com.brirenia.letsfit.theme.R.style._XPopup_TransparentDialog1;
        }
    }
}
