/*
 * Renders the questionnaire card, which mirrors the Google Play review card without a network
 * request. createView inflates once and shows or hides the container from the static isShowing
 * flag. On the first call while EmailVerifyGate.unusedFlag is false, it sets that flag and asks
 * EmailVerifyGate.shouldShowPrompt; a yes for a signed-in user marks the card showing and posts
 * FlagHolder(false), and a no disables it. Both buttons disable the card, post FlagHolder(true)
 * and record in MMKV that the user answered; only confirm opens a survey page chosen by app flavor
 * and saved language.
 */
package app.healthcard.emailverify;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.net.response.AmazonResult;
import com.brirenia.honfit.healthcard.R;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.bootstrap.AppFlavor;
import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.LanguageManager;
import app.healthcard.flag.FlagHolder;
import app.log.AppLogger;
import app.notify.base.NotifyCardBase;
import app.ui.manager.AppActivityTracker;

public class QuestionnaireCard extends NotifyCardBase {

    /**
     * Shared across instances; set by createView's check and cleared by either button.
     */
    public static boolean isShowing;
    public RelativeLayout containerLayout;
    public EmailVerifyGate.Callback2 listener;
    public View rootView;
    public TextView submitButton;
    public TextView cancelButton;

    public QuestionnaireCard(Context context) {
        super(context);
        // Starts from EmailVerifyGate's enabled flag.
        this.enabled = EmailVerifyGate.enabled;
    }

    public View createView() {
        // Views and click listeners are created only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_card_question, null, false);
            containerLayout = rootView.findViewById(R.id.rl_amazon);
            submitButton = rootView.findViewById(R.id.btn_submit);
            cancelButton = rootView.findViewById(R.id.txt_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enabled = false;
                    isShowing = false;
                    containerLayout.setVisibility(View.GONE);
                    openQuestionnaire(QuestionnaireCard.this, 2);
                    AppHelper.logAnalyticsEventString("APP首页问卷调查", "类型", "其他");
                    FlagHolder flagHolder = new FlagHolder(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(flagHolder);
                    // One global key, not a per-user one, is written for both cancel and confirm.
                    MMKV.defaultMMKV().putBoolean("notify_questionnaire_dialog_click_cancel_or_confirm", true);
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enabled = false;
                    isShowing = false;
                    openQuestionnaire(QuestionnaireCard.this, 1);
                    AppHelper.logAnalyticsEventString("APP首页问卷调查", "类型", "确定");
                    FlagHolder flag = new FlagHolder(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(flag);
                    MMKV.defaultMMKV().putBoolean("notify_questionnaire_dialog_click_cancel_or_confirm", true);
                }
            });
        }

        // Applied on every call, so a later change to isShowing takes effect on the next
        // createView.
        if (isShowing) {
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.GONE);
        }

        if (listener == null) {
            listener = new QuestionnaireCallback(this);
        }
        // Setting the flag first makes this check run at most once, on the first createView call
        // where it was false.
        if (!EmailVerifyGate.unusedFlag) {
            EmailVerifyGate.Callback2 listener = this.listener;

            EmailVerifyGate.unusedFlag = true;
            boolean show = EmailVerifyGate.shouldShowPrompt();
            if (show) {
                AppLogger.logInfo("checkShowQuestionnaire", false);

                AmazonResult clean = new AmazonResult();
                clean.url = "http";
                if (listener != null) {
                    // The card is shown only when the uid is non-empty; otherwise it stays hidden
                    // but enabled.
                    if (!TextUtils.isEmpty(UserProfile.accountInfo.uid)) {
                        isShowing = true;
                        FlagHolder holder = new FlagHolder(false);
                        org.greenrobot.eventbus.EventBus.getDefault().post(holder);
                    }
                }
            }

            if (!show) {
                this.enabled = false;
            }

        }
        return this.rootView;
    }

    /**
     * Opens a survey only for type 1; any other type only logs.
     */
    public static void openQuestionnaire(QuestionnaireCard card, int type) {
        AppLogger.logInfo("QuestionnaireCardamazonFeedback", false);
        if (type == 1) {
            Activity activity = AppActivityTracker.getInstance().getTopActivity();
            String url = UrlConfig.websiteUrl;
            String feedbackUrl;
            // The flavor picks one of two URL sets. Within each, German, Japanese, Spanish,
            // Italian, French and Korean have their own page, while any other language, including
            // null, uses the default.
            if (AppFlavor.isLetsfit()) {
                LanguageType languageType = LanguageManager.getSavedLanguage();
                if (languageType == LanguageType.de) {
                    feedbackUrl = "https://survey.example/main/de";
                } else if (languageType == LanguageType.ja) {
                    feedbackUrl = "https://survey.example/main/ja";
                } else if (languageType == LanguageType.es) {
                    feedbackUrl = "https://survey.example/main/es";
                } else if (languageType == LanguageType.it) {
                    feedbackUrl = "https://survey.example/main/it";
                } else if (languageType == LanguageType.fr) {
                    feedbackUrl = "https://survey.example/main/fr";
                } else if (languageType == LanguageType.ko) {
                    feedbackUrl = "https://survey.example/main/ko";
                } else {
                    feedbackUrl = "https://survey.example/main/default";
                }
            } else {
                LanguageType languageType = LanguageManager.getSavedLanguage();
                if (languageType == LanguageType.de) {
                    feedbackUrl = "https://survey.example/other/de";
                } else if (languageType == LanguageType.ja) {
                    feedbackUrl = "https://survey.example/other/ja";
                } else if (languageType == LanguageType.es) {
                    feedbackUrl = "https://survey.example/other/es";
                } else if (languageType == LanguageType.it) {
                    feedbackUrl = "https://survey.example/other/it";
                } else if (languageType == LanguageType.fr) {
                    feedbackUrl = "https://survey.example/other/fr";
                } else if (languageType == LanguageType.ko) {
                    feedbackUrl = "https://survey.example/other/ko";
                } else {
                    feedbackUrl = "https://survey.example/other/default";
                }
            }
            // Opens in whichever activity is currently on top, not necessarily the card's own
            // context.
            CommonUtil.openUrl(activity, feedbackUrl, "");
        }

    }
}
