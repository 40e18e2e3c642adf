/*
 * Renders the Google Play review card and decides whether to request its content. createView
 * inflates the layout once, wires the two buttons and shows or hides the container from the static
 * isShowing flag. On the first call where no response exists and none is pending, it sends the
 * request whose callback may later set isShowing. Either button disables the card, posts
 * FlagHolder(true) and writes a per-user MMKV flag that makes EvaluateLogic.shouldRequestAmazon
 * return false from then on; only the confirm button opens the store.
 */
package app.healthcard.emailverify;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.MMKVConstant;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.response.AmazonResult;
import com.brirenia.honfit.healthcard.R;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.healthcard.flag.FlagHolder;
import app.log.AppLogger;
import app.notify.base.NotifyCardBase;
import app.ui.manager.AppActivityTracker;

public class GoogleMarketCard extends NotifyCardBase {

    /**
     * Shared by all instances; AmazonResponseCallback sets it and the buttons clear it.
     */
    public static boolean isShowing;
    public RelativeLayout containerLayout;
    public View rootView;

    public TextView cancelButton;
    public TextView submitButton;
    public EvaluateLogic.EvaluateCallback listener;
    public AmazonResult amazonResult;

    public GoogleMarketCard(Context context) {
        super(context);
        // Starts from the value EvaluateLogic computed when it was loaded.
        this.enabled = EvaluateLogic.shouldRequest;
    }


    public View createView() {
        // Inflation and listener setup run only once; later calls reuse the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_card_google, null, false);
            containerLayout = rootView.findViewById(R.id.rl_amazon);
            submitButton = rootView.findViewById(R.id.btn_submit);
            cancelButton = rootView.findViewById(R.id.txt_cancel);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enabled = false;
                    isShowing = false;
                    containerLayout.setVisibility(View.GONE);
                    // With type 2, openMarketOrAmazon opens no store or web page, since it acts
                    // only on type 1.
                    openMarketOrAmazon(GoogleMarketCard.this, 2);
                    AppHelper.logAnalyticsEventString("APP首页APP引评", "类型", "其他");
                    FlagHolder flagHolder = new FlagHolder(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(flagHolder);
                    String uid = UserProfile.accountInfo.uid;
                    if (!TextUtils.isEmpty(uid)) {
                        // This flag alone makes shouldRequestAmazon return false for this user
                        // afterwards.
                        MMKV.defaultMMKV().putBoolean(MMKVConstant.MMKVGoogle.GOOGLEPLAY_CLICK_CANCEL + uid, true);
                    }
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enabled = false;
                    isShowing = false;
                    openMarketOrAmazon(GoogleMarketCard.this, 1);
                    AppHelper.logAnalyticsEventString("APP首页APP引评", "类型", "确定");
                    FlagHolder flag = new FlagHolder(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(flag);
                    String uid = UserProfile.accountInfo.uid;
                    if (!TextUtils.isEmpty(uid)) {
                        // Confirming writes a different key than cancelling, but both make
                        // shouldRequestAmazon return false afterwards.
                        MMKV.defaultMMKV().putBoolean("notify_google_dialog_" + uid, true);
                    }
                }
            });
        }

        // Applied on every call because isShowing may change after the response arrives.
        if (isShowing) {
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.GONE);
        }

        if (listener == null) {
            listener = new GoogleMarketListener(this);
        }

        // requesting is only ever set to true, so at most one request is sent while amazonResult
        // stays null.
        if (EvaluateLogic.amazonResult == null && !EvaluateLogic.requesting) {
            Context context = this.context;
            EvaluateLogic.EvaluateCallback listener = this.listener;

            EvaluateLogic.requesting = true;
            boolean show = EvaluateLogic.shouldRequestAmazon();
            if (show) {
                AppLogger.logInfo("checkShowGoogleDialog", false);
                // The SIM country ISO code is sent along with the bound device type.
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String countrycode = telManager.getSimCountryIso();

                AmazonResponseCallback callback = new AmazonResponseCallback(listener);
                AccountHttp.getInstance().getAmazonWebSite(
                        DeviceCache.getBindDeviceType(),
                        countrycode,
                        0,
                        callback);
            }

            // When the user is not eligible, the card disables itself.
            if (!show) {
                this.enabled = false;
            }

        }


        return rootView;
    }

    /**
     * Does nothing unless a bound device is cached and type is 1. It tries the Play Store app for
     * this package; if no activity resolves, it opens the response url in the top activity,
     * preferring the card's copy over the shared one.
     */
    public static void openMarketOrAmazon(GoogleMarketCard card, int type) {
        if (DeviceCache.getBindDevice() != null) {
            try {
                if (type == 1) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=" + AppActivityTracker.getInstance().getApplication().getPackageName()));
                    intent.setPackage("com.android.vending");
                    if (intent.resolveActivity(card.context.getPackageManager()) != null) {
                        card.context.startActivity(intent);
                    } else {
                        AmazonResult result = card.amazonResult != null ? card.amazonResult : EvaluateLogic.amazonResult;
                        if (result != null && !TextUtils.isEmpty(result.url)) {
                            CommonUtil.openUrl(AppActivityTracker.getInstance().getTopActivity(), result.url, "");
                        }
                    }
                }

            } catch (ActivityNotFoundException e) {
                // A resolved activity can still fail to start; the failure is only logged.
                AppLogger.logInfo("EvaluateLogicGoogleMarket Intent not found", false);
            }
        }
    }
}
