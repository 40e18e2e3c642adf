/*
 * Deprecated QR-pairing screen. onCreate reads an optional "device_type" extra; when it is
 * present, a "search device" action is added to the title bar and handled by PairingScanCallback.
 * It then hides the binding's image view and disconnects "IW1" through DeviceFacade. The remaining
 * lifecycle overrides only call super.
 */
package com.brirenia.letsfit.settings.devices.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.device.bind.listener.PairingScanCallback;
import app.ui.binding.CaptureBinding;
import app.device.dial.DeviceFacade;

@Deprecated public class DevicePairingActivity extends BaseActivity {
    public String deviceType = "";

    @Override public int getLayoutId() {
        return R.layout.activity_device_pairing;
    }

    @Override public boolean usesDataBinding() {
        return true;
    }

    public CaptureBinding pairingBinding;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (dataBinding != null) {
            pairingBinding = (CaptureBinding) dataBinding;
        }
        Bundle extras = getIntent().getExtras();
        // Without the extra, deviceType stays empty and no right-hand title action is added.
        if (extras != null && extras.containsKey("device_type")) {
            deviceType = extras.getString("device_type");
        }
        setTitle(getString(R.string.qr_parigng));
        if (!TextUtils.isEmpty(deviceType)) {
            setRightText(getString(R.string.search_device));
            setRightTextColorRes(R.color.tab_enable);
            PairingScanCallback pairingScanCallback=new PairingScanCallback(this);
            // Without a title layout the right text is still set, but it gets no click handler.
            if(titleLayout!=null)
            titleLayout.setRightTextClickListener(pairingScanCallback);
        }
        pairingBinding.imageView.setVisibility(View.INVISIBLE);
        // Any IW1 connection is dropped when this screen opens.
        DeviceFacade.disconnect("IW1");

    }

    @Override public String getPageName() {
        return null;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

}
