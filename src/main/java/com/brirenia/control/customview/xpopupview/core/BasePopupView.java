package com.brirenia.control.customview.xpopupview.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.widget.popup.animator.PopupAnimator;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;

/**
 * A popup drawn over the activity's window: show() adds it on top of the decor view, with a dimmed
 * background and the content laid out by getImplLayoutId(); dismiss() takes it off again. The config
 * decides whether the back key and a touch outside the content close it.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupConfig popupConfig;
    /** The same settings under the name some callers set (XPopup's own field name); used when popupConfig is unset. */
    public PopupConfig popupInfo;
    public View contentView;
    public boolean showing;
    public boolean created;
    /** With useCustomLayoutSize, the content gets these layout sizes (or MATCH_PARENT / WRAP_CONTENT). */
    public boolean useCustomLayoutSize;
    public int layoutWidth = LayoutParams.WRAP_CONTENT;
    public int layoutHeight = LayoutParams.WRAP_CONTENT;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The content layout; 0 when the subclass builds its content in code. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the window. */
    public int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Binds the inflated content; subclasses find their views here. */
    public void onCreate() {
    }

    public View getContentView() {
        return contentView;
    }

    /** The widest the content may be; 0 leaves it uncapped. */
    public int getMaxWidth() {
        return getConfig().maxWidth;
    }

    /** Dialog theme of the popup's window; 0 keeps the activity's. */
    public int getFullDialogStyle() {
        return 0;
    }

    /** The animation that brings the content in; null shows it at once. */
    public PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Called on show with whether the host window hides the system bars. */
    public void onFullScreenChanged(boolean isHide) {
        if (isHide) {
            adjustContentForFullScreen(true);
        } else {
            restoreContentLayout();
        }
    }

    /** Lays the content out for a window without system bars. */
    public void adjustContentForFullScreen(boolean isHide) {
    }

    /** Puts the content back where getContentGravity() places it. */
    public void restoreContentLayout() {
        if (contentView != null && contentView.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            params.gravity = getContentGravity();
            contentView.setLayoutParams(params);
        }
    }

    public PopupConfig getConfig() {
        if (popupConfig == null) {
            popupConfig = popupInfo != null ? popupInfo : new PopupConfig();
        }
        return popupConfig;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void createContent() {
        int layoutId = getImplLayoutId();
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        }
        if (contentView != null && contentView.getParent() == null) {
            LayoutParams params = new LayoutParams(contentView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT
                    : contentView.getLayoutParams().width, LayoutParams.WRAP_CONTENT, getContentGravity());
            PopupConfig config = getConfig();
            if (useCustomLayoutSize) {
                params.width = layoutWidth;
                params.height = layoutHeight;
            }
            if (config.popupWidth > 0) {
                params.width = config.popupWidth;
            }
            int maxWidth = getMaxWidth();
            if (maxWidth > 0 && (params.width == LayoutParams.MATCH_PARENT || params.width > maxWidth)) {
                params.width = maxWidth;
            }
            addView(contentView, params);
        }
        created = true;
        onCreate();
        if (getConfig().callback != null) {
            getConfig().callback.onCreated();
        }
    }

    public BasePopupView show() {
        // As in XPopup, a popup shows once it has been given its settings: show() before that does nothing.
        if (showing || (popupConfig == null && popupInfo == null)) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            createContent();
        }
        setBackgroundColor(getConfig().hasShadowBg ? 0x7F000000 : 0);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        onFullScreenChanged(ScreenUtil.isFullScreen(activity.getWindow()));
        PopupAnimator animator = contentView == null ? null : getPopupAnimator();
        if (animator != null) {
            animator.initAnimator();
            animator.animateShow();
        }
        if (!Boolean.FALSE.equals(getConfig().isRequestFocus)) {
            requestFocus();
        }
        if (getConfig().callback != null) {
            getConfig().callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (getConfig().callback != null) {
            getConfig().callback.beforeDismiss();
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (getConfig().callback != null) {
            getConfig().callback.onDismiss();
        }
        if (getConfig().destroyOnDismiss) {
            destroy();
        }
    }

    /** Called once the popup is off screen. */
    public void onDismiss() {
    }

    public void delayDismiss(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delay);
    }

    public void destroy() {
        dismiss();
        removeAllViews();
        contentView = null;
        created = false;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The popup is modal: every touch stops here. A tap outside the content closes it when allowed.
        if (event.getAction() == MotionEvent.ACTION_UP && getConfig().dismissOnTouchOutside) {
            Rect rect = new Rect();
            if (contentView == null || !contentView.getGlobalVisibleRect(rect)
                    || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The back key: the callback may keep it, else the popup closes when its config allows. */
    public void onBackPressed() {
        if (getConfig().callback != null && getConfig().callback.onBackPressed()) {
            return;
        }
        if (getConfig().dismissOnBackPressed) {
            dismiss();
        }
    }
}
