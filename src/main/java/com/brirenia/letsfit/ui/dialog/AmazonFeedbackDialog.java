/*
 * Shows a centered popup asking for an Amazon review and reports the answer. The constructor keeps
 * the activity and review URL and sets up the popup config, and onCreate binds the confirm and
 * cancel views and their listeners. The static sendAmazonFeedback does nothing without a bound
 * device. For status 1 it opens the Amazon shopping app if installed, else the review URL, and for
 * every status it sends the status, device type, device name and install flag to the server.
 */
package com.brirenia.letsfit.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.letsfit.R;

import app.common.CommonUtil;
import app.ui.widget.popup.config.PopupConfig;

/**
 * 亚马逊评论
 */
public class AmazonFeedbackDialog extends CenterPopupView {

    public Activity activity;
    public TextView confirmView;
    public TextView cancelView;
    public String feedbackUrl = "";

    public AmazonFeedbackDialog(Activity context, String feedbackUrl) {
        super(context);
        activity = context;
        // A fresh config allows outside touches; cancelOutSide starts true here, but onCreate sets
        // it to false once the views are bound.
        popupConfig = new PopupConfig();
        popupConfig.outSideTouch = true;
        popupConfig.cancelOutSide = true;
        this.feedbackUrl = feedbackUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_amazon_feedback;
    }

    @Override
    public int getPopupLayoutId() {
        return R.layout.item_dialog_default;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.title_view);
        confirmView = findViewById(R.id.confirm_view);
        cancelView = findViewById(R.id.cancel_view);
        getPopupImplView().setElevation(10);

        cancelView.setOnClickListener(new CancelClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));
        popupConfig.cancelOutSide = false;
    }

    public static void sendAmazonFeedback(AmazonFeedbackDialog dialog, int feedbackStatus) {
        HbBleDevice bleDevice = DeviceCache.getBindDevice();
        if (bleDevice != null) {
            // Null when the Amazon app is not installed; this choice decides both which path opens
            // and the installed flag sent below.
            Intent intent = dialog.activity.getPackageManager().getLaunchIntentForPackage("com.amazon.mShop.android.shopping");
            if (feedbackStatus == 1) {
                // With no app and an empty URL nothing opens, but the report is still sent.
                if (intent == null && !TextUtils.isEmpty(dialog.feedbackUrl)) {
                    CommonUtil.openUrl(dialog.activity, dialog.feedbackUrl, "");
                } else if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialog.activity.startActivity(intent);
                }
            }
            // 1: Amazon app installed, 2: not installed
            int installed = intent == null ? 2 : 1;
            AccountHttp.getInstance().feedbackAmazon(feedbackStatus, bleDevice.deviceType, bleDevice.deviceName, installed, null);
        }
    }

}
