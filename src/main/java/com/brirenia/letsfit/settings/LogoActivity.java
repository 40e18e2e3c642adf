/*
 * Landing screen that plays a bundled logo video, or shows a static logo on one device model. It
 * offers login or register, each opening LawActivity with an isLogin flag. When started with a
 * true logoff extra, it shows a popup whose confirm button asks AccountManager to cancel the
 * logoff and continues as a login on success. The video position is saved on pause and restored on
 * resume.
 */
package com.brirenia.letsfit.settings;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brirenia.control.customview.CustomVideoView;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.account.activity.LawActivity;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.settings.camera.LogoCompletionListener;
import app.settings.camera.LogoErrorListener;
import app.settings.camera.LogoPreparedListener;
import app.sync.callback.RequestCallback;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.util.AppUtils;

public class LogoActivity extends BaseActivity {

    public CustomVideoView videoView;
    public boolean logoff = false;
    public int resumePosition = 0;

    /**
     * The view is not read, so the recovery callback can call login(null).
     */
    public void login(View view) {
        Bundle data = new Bundle();//要传递的值
        data.putBoolean("isLogin", true);
        CommonUtil.startActivityWithBundle(this, LawActivity.class, false, data);
    }

    public void register(View view) {
        Bundle data = new Bundle();//要传递的值
        data.putBoolean("isLogin", false);
        CommonUtil.startActivityWithBundle(this, LawActivity.class, false, data);
    }

    /**
     * After the default back handling the whole process is killed, so leaving this screen exits
     * the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, since
        // requestWindowFeature must come before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //一定要设置Decor_View，才能设置状态栏的背景色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //一定要设置Decor_View，才能改变其状态栏的背景颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Colour 0 is fully transparent, so the layout shows through the status bar it draws
        // behind.
        window.setStatusBarColor(0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        setTitle("");

        videoView = (CustomVideoView) findViewById(R.id.videoView);

        String MODEL = Build.MODEL;
        // On models whose name contains this text, the video is hidden and the static logo image
        // is shown instead.
        if (!TextUtils.isEmpty(MODEL) && MODEL.contains("Z Flod3")) {
            videoView.setVisibility(View.GONE);
            findViewById(R.id.logo_img).setVisibility(View.VISIBLE);
        } else {
            String url = AppUtils.newBuilderFromString("android.resource://").append(getPackageName()).append("/").append(R.raw.herologo).toString();
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
            videoView.aspectWidth = 1124;
            videoView.aspectHeight = 1800;
            videoView.setOnPreparedListener(new LogoPreparedListener(this));
            // 视频播放完的回调
            videoView.setOnCompletionListener(new LogoCompletionListener(this));

            videoView.setOnErrorListener(new LogoErrorListener(this));
        }

        Bundle data = getIntent().getExtras();
        // Without the key, logoff stays false and no popup is shown.
        if (data != null && data.containsKey("logoff")) {
            logoff = data.getBoolean("logoff");
        }

        if (logoff) {
            DeviceDialogUtils.showPopup(this, getString(R.string.logoff_desc), getString(R.string.logoff_desc_title), getString(R.string.recover_not), new CancelCallback() {
                // Declining does nothing further here.
                @Override
                public void onCancel() {

                }
            }, getString(R.string.recover), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    AccountManager.getInstance().cancelLogoff(new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String dataBeans) {
                            // Recovery succeeded, so continue exactly as the login button would.
                            login(null);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // Shows the failure message returned by the request.
                            ToastUtils.show(msg);
                        }
                    });
                }
            });
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
        // The position is in milliseconds and is read after pausing, so onResume can continue from
        // it.
        resumePosition = videoView.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zero means there is nothing to restore, so the first resume relies on the start in
        // onCreate.
        if (resumePosition != 0) {
            videoView.seekTo(resumePosition);
            videoView.start();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
