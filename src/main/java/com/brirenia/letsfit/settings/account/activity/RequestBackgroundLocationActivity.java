/*
 * Shows a full-screen background-location prompt whose two buttons hand control to permission
 * listener objects built around this activity, and waits for the permission result to close.
 * onRequestPermissionsResult funnels into finishAndNotify, which posts a BackgroundRunSettingEvent
 * and then routes on measureType. The disposable is shared by the optional auto-close timer, the
 * back button and onDestroy, so every exit path stops the timer. Back press leaves without posting
 * the event or opening another screen.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.event.BackgroundRunSettingEvent;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

import app.settings.account.listener.BackgroundPermissionAction;
import app.settings.account.listener.CloseAfterDelayConsumer;
import app.settings.account.listener.LocationPermissionAction;
import app.ui.binding.TwoButtonBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen prompt for background location; its exit path depends on measureType: 0 returns
 * RESULT_OK to the caller, -99 closes itself after 20 seconds, and any other value opens
 * CalveNexActivity with that type.
 */
@Route(path = "/settings/RequestBackgroundLocationActivity")
public class RequestBackgroundLocationActivity extends BaseActivity {
    /**
     * Cast from the base class's dataBinding in onCreate; the two buttons are reached through it.
     */
    public TwoButtonBinding binding;
    /**
     * Overwritten in onCreate by the intent extra with the same key, so a missing extra ends up as
     * NO_VALUE.
     */
    @Autowired(name = "step_measure_activity_measure_type")
    public int measureType;
    public static final int NO_VALUE = 0;
    /**
     * Holds the 20-second timer subscription; it stays null unless measureType is -99.
     */
    public Disposable disposable;


    /**
     * Stops the pending auto-close so CloseAfterDelayConsumer cannot act on a page that is already
     * closing or destroyed.
     */
    public final void releaseDisposable() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
    /**
     * The event is posted before any routing, so listeners hear of it on every exit through this
     * path. For example, measureType 3 is neither 0 nor -99, so CalveNexActivity starts with extra
     * 3 and this page then finishes. With -99 the page just closes.
     */
    public final void finishAndNotify(){
        BackgroundRunSettingEvent event = new BackgroundRunSettingEvent();
        EventBus.getDefault().post(event);
        if(measureType!=NO_VALUE){
            if(measureType!=-99){
                Intent intent = new Intent();
                intent.setClass(this, CalveNexActivity.class);
                intent.putExtra("step_measure_activity_measure_type",measureType);
                startActivity(intent);
            }
        } else{
            setResult(Activity.RESULT_OK);
        }
        finish();
    }


    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(0, R.anim.from_up_to_bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_backgroud_location;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        releaseDisposable();
        if (measureType == NO_VALUE) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding = (TwoButtonBinding) dataBinding;
        }

        // Injection runs before the explicit read below, which then sets the final measureType.
        ARouter.getInstance().inject(this);
        getTitleLayout().setVisibility(View.GONE);
        // NO_VALUE is the default, so a caller that sends no extra gets the RESULT_OK exit.
        measureType = getIntent().getIntExtra("step_measure_activity_measure_type", NO_VALUE);
        if(measureType==-99) {
            // closes the page on the main thread after 20 seconds
            disposable = Observable.timer(20L,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CloseAfterDelayConsumer(this));
        }
        // Each button gets a listener object holding this activity; the permission result later
        // arrives in onRequestPermissionsResult.
        binding.btRequestBackgroudLocationCancel.setOnClickListener(new BackgroundPermissionAction(this));
        binding.btRequestBackgroudLocationOk.setOnClickListener(new LocationPermissionAction(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDisposable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finishAndNotify();
    }
}
