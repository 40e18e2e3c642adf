package com.brirenia.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;

import app.base.ContextHelper;
import app.ui.widget.popup.config.PopupConfig;
import app.log.AppLogger;

/**
 * The frame of most screens: a title bar above the content that getLayoutId() names, inflated
 * through data binding (dataBinding) when usesDataBinding() says so. A screen whose getLayoutId() is
 * 0 sets its own content. It also holds the wait popup and the touch lock used while a request runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewDataBinding dataBinding;
    public HbTitleLayout titleLayout;
    public FrameLayout contentContainer;
    public String pageTag = getClass().getSimpleName();
    /** While set, touches are swallowed so that nothing on the screen can be tapped. */
    public boolean idleLock;
    /** Idle-timeout settings a screen may set (BackDoorActivity sets a one-second timeout); the base keeps them only. */
    public boolean idleLockEnabled;
    public long lastTouchTime;
    public int idleTimeoutSeconds;
    public LoadingPopupView waitDialog;

    /** The page's name for the logs, or null. */
    public abstract String getPageName();

    public int getLayoutId() {
        return 0;
    }

    public boolean usesDataBinding() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ContextHelper.applyLanguage(this);
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return;
        }
        super.setContentView(R.layout.activity_base);
        titleLayout = findViewById(R.id.htl_base_tittle);
        contentContainer = findViewById(R.id.fl_content_container);
        if (usesDataBinding()) {
            dataBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, contentContainer, true);
        } else {
            getLayoutInflater().inflate(layoutId, contentContainer, true);
        }
    }

    public HbTitleLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleLayout != null) {
            titleLayout.setTitle(title);
        }
    }

    public void setTitleColorRes(int colorRes) {
        titleLayout.getTitleView().setTextColor(getColor(colorRes));
    }

    public void setTitleBarBackground(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setLeftBackVisible(int visibility) {
        titleLayout.setLeftBackViewVisible(visibility);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        titleLayout.setLeftClickListener(listener);
    }

    public void setLeftText(String text) {
        titleLayout.setLeftText(text);
    }

    public void setLeftTextVisible(int visibility) {
        titleLayout.setLeftTextVisible(visibility);
    }

    public void setLeftTextColor(int color) {
        titleLayout.setLeftTextColor(color);
    }

    public TextView getRightTextView() {
        return titleLayout.getTvRight();
    }

    public void setRightText(String text) {
        titleLayout.setRightText(text);
    }

    public void setRightTextColorRes(int colorRes) {
        titleLayout.getTvRight().setTextColor(getColor(colorRes));
    }

    public void setRightImage2(int resId) {
        titleLayout.setRightImage(resId);
    }

    public void setRightImageVisibility(int visibility) {
        titleLayout.setRightImgVisibility(visibility);
    }

    public void setRightImgClickListener(View.OnClickListener listener) {
        titleLayout.setRightImageClickListener(listener);
    }

    public void showWaitDialog() {
        if (isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new LoadingPopupView(this);
            // the wait spinner does not close on outside touches and has no shadow
            PopupConfig config = new PopupConfig();
            config.dismissOnTouchOutside = false;
            config.hasShadowBg = false;
            waitDialog.popupConfig = config;
        }
        waitDialog.show();
    }

    public void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    public void showProgress() {
        showWaitDialog();
    }

    public void hideProgress() {
        hideWaitDialog();
    }

    public void setIdleLock(boolean lock) {
        idleLock = lock;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (idleLock) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Starts a screen through the framework call, for CommonUtil's start helpers that add the animation. */
    public void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void superStartActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /** Closes the screen, with the window animation or without one. */
    public void finishWithAnimation(boolean animate) {
        finish();
        if (!animate) {
            overridePendingTransition(0, 0);
        }
    }

    public void logInfo(String message) {
        AppLogger.logTagInfo(pageTag, message, false);
    }
}
