/*
 * Splash activity that shows a full-screen layout and resets launch flags, then, after a
 * one-second RxJava timer, routes to the main, device-binding, login or policy screen and finishes
 * itself. The timer's Disposable is stored so that onDestroy can cancel it; if the activity is
 * destroyed first, no routing happens.
 */
package com.brirenia.letsfit;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.account.activity.PolicyActivity;
import com.brirenia.letsfit.settings.devices.bind.NotBindActivity;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;
import app.account.AccountManager;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.dial.AppHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the AndroidAutoSize marker that keeps that library's screen-size adaptation off
 * this activity.
 */
public class HBActivity extends Activity implements CancelAdapt {
  public Disposable disposable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window feature and flags are set before super.onCreate and setContentView, because
    // requestWindowFeature must run before any content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Short-edges cutout mode exists only from API 28 (P), so older versions skip this block.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(lp);
    }

    super.onCreate(savedInstanceState);
    AppLogger.logTagInfo("HBActivity", "onCreate", false);

    // When an existing task was brought to the front rather than started fresh, the activity
    // finishes at once so the routing below does not run again.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }

    AppLogger.logTagInfo("HBActivity", "onCreate11", false);

    MMKV kv = MMKV.defaultMMKV();
    kv.putBoolean("has_pass_welcom", true);

    setContentView(R.layout.activity_hb);
    // isLaunching is cleared here and checked again when the timer completes; if it is true by
    // then, navigation is skipped but the activity still finishes.
    HbApplication.isLaunching = false;
    LetsfitInfo.isConnected = false;

    NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
    manager.cancel(1000);
    AppLogger.logInfo("=====================LetsfitInfo.isConnected==============33333333333333", false);
    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposable = d;
      }

      @Override
      public void onNext(Long aLong) {
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
        AccountBean account = UserProfile.accountInfo;

        if(!HbApplication.isLaunching){
          // A stored account with status 0 or above and a non-empty password counts as signed in;
          // a bound device then selects MainActivity, otherwise NotBindActivity.
          if(account != null && account.status>=0 && !AccountManager.getInstance().isPasswordEmpty()) {
            if(AppHelper.hasBoundDevice()){
              CommonUtil.startActivityWithOptions(HBActivity.this, MainActivity.class, false, false, false);
            }else{
              CommonUtil.startActivityWithOptions(HBActivity.this, NotBindActivity.class, false, false, false);
            }
          }else{
            AppLogger.logInfo("HbActivity goto LogoActivity" + account + ",is password empty:" + AccountManager.getInstance().isPasswordEmpty(), false);
            // Without a signed-in account, the has_show_policy flag picks LogoActivity, and when
            // that flag is unset PolicyActivity opens.
            if(MMKV.defaultMMKV().getBoolean("has_show_policy", false)) {
              CommonUtil.startActivityWithOptions(HBActivity.this, LogoActivity.class, false, false, false);
            }else{
              CommonUtil.startActivityWithOptions(HBActivity.this, PolicyActivity.class, false, false, false);
            }
          }
        }
        finish();
        if(disposable != null){
          disposable.dispose();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    if(disposable != null){
      disposable.dispose();
    }
    super.onDestroy();
  }
}
