/*
 * Hosts at most one notification card (Google Play, e-mail verification or questionnaire) plus a
 * turn-off icon, and rebuilds its children when login or notification events arrive. Both
 * constructors call initCards, which resets shared static state and creates the three cards, and
 * then refreshCardViews, which clears the frame and re-adds the first enabled card. The view
 * registers itself with the default EventBus on construction and on attach, and unregisters on
 * detach. onRefreshLogin and onRefreshNotify both end in refresh, which can mark the e-mail card
 * as shown before rebuilding.
 */
package com.brirenia.honfit.healthcard.notify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brirenia.honfit.healthcard.R;

import app.feedback.model.FailureFlag;
import app.log.AppLogger;
import app.ui.util.screen.DensityUtils;
import app.notify2.NotifyClickListener;
import app.healthcard.emailverify.EmailVerifyGate;
import app.healthcard.emailverify.EmailVerifyView;
import app.healthcard.emailverify.EvaluateLogic;
import app.healthcard.emailverify.GoogleMarketCard;
import app.healthcard.emailverify.QuestionnaireCard;
import app.healthcard.flag.FlagHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotifyManagerView extends FrameLayout {
    /**
     * When true, each refresh marks the e-mail card as shown before rebuilding; set it through
     * setForceShowVerifyView, and emailCard must be non-null by then.
     */
    public boolean forceShowVerify = false;
    public EmailVerifyView emailCard;
    public GoogleMarketCard googlePlayCard;
    public QuestionnaireCard questionnaireCard;

    public ImageView turnOffIcon = null;

    /**
     * Clears static fields on EvaluateLogic and EmailVerifyGate before creating the cards, because
     * those fields are shared by every instance and would otherwise keep the values from an
     * earlier view.
     */
    public final void initCards() {
        AppLogger.logInfo("EvaluateLogicinitCards", false);
        EvaluateLogic.requesting = false;
        EvaluateLogic.amazonResult = null;

        EmailVerifyGate.unusedFlag = false;

        googlePlayCard = new GoogleMarketCard(getContext());
        emailCard = new EmailVerifyView(getContext());
        questionnaireCard = new QuestionnaireCard(getContext());
    }

    /**
     * cardVisible records whether the card added in the last pass reports itself as showing, and
     * it decides whether the turn-off icon appears. notifyRefreshed latches to true on the first
     * enabled FlagHolder event and from then on skips the Google Play card for this instance.
     */
    public boolean cardVisible = false;
    public boolean notifyRefreshed = false;

    public final void refreshCardViews() {
        // Detaches every child, the icon included, so each pass starts empty; detached views have
        // a null parent again and can be re-added below.
        removeAllViews();

        cardVisible = false;
        AppLogger.logInfo("EvaluateLogicinitView", false);

        // Only one card is shown: Google Play first, then e-mail, then questionnaire
        if(googlePlayCard != null && googlePlayCard.enabled && !notifyRefreshed) {
            AppLogger.logInfo("EvaluateLogicNotifyManagerView add googlePlayCard", false);
            FrameLayout.LayoutParams params_que = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The parent check avoids calling addView on a view that already has a parent, which
            // Android rejects with an exception.
            if(googlePlayCard.createView() != null && googlePlayCard.createView().getParent() == null) {
                addView(googlePlayCard.createView(), params_que);
            }
            cardVisible = GoogleMarketCard.isShowing;
        }else if (emailCard != null && emailCard.enabled) {
            AppLogger.logInfo("EvaluateLogicNotifyManagerView add EmailCard", false);
            FrameLayout.LayoutParams params_que = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (emailCard.getView() != null && emailCard.getView().getParent() == null) {
                addView(emailCard.getView(), params_que);
            }
            cardVisible = emailCard.rootView != null && emailCard.rootView.getVisibility() == VISIBLE;
        } else {
            if (questionnaireCard != null && questionnaireCard.enabled) {
                AppLogger.logInfo("EvaluateLogicNotifyManagerView add questionnaireCard", false);
                FrameLayout.LayoutParams params_que = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (questionnaireCard.createView() != null && questionnaireCard.createView().getParent() == null) {
                    addView(questionnaireCard.createView(), params_que);
                }
                cardVisible = QuestionnaireCard.isShowing;
            }
        }

        // The icon is created once and then reused; removeAllViews took it out, so it is re-added
        // whenever a card shows.
        if (cardVisible) {
            if(turnOffIcon == null){
                turnOffIcon = new ImageView(getContext());
                turnOffIcon.setImageResource(R.drawable.ic_turn_off_notify);
                turnOffIcon.setScaleType(ImageView.ScaleType.CENTER);
                int pad = DensityUtils.dpToPx(12.0f);
                turnOffIcon.setPadding(pad,pad,pad,pad);
                turnOffIcon.setOnClickListener(new NotifyClickListener(this));
            }

            turnOffIcon.setVisibility(VISIBLE);
            FrameLayout.LayoutParams params_que = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // FrameLayout children overlap, so RIGHT gravity puts the icon at the top-right corner
            // over the card.
            params_que.gravity = Gravity.RIGHT;
            if(turnOffIcon != null && turnOffIcon.getParent() == null) {
                addView(turnOffIcon,params_que);
            }
        }else{
            if(turnOffIcon!=null){
                turnOffIcon.setVisibility(GONE);
            }
        }
    }

    public void refresh() {
        if (forceShowVerify) {
            emailCard.shown = true;
        }
        refreshCardViews();
    }

    public NotifyManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCards();
        refreshCardViews();
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered guard
        // here and in onAttachedToWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public NotifyManagerView(Context context) {
        super(context);
        initCards();
        refreshCardViews();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach is undone when the same instance is attached again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshLogin(FailureFlag autoLogon) {
        AppLogger.logInfo("EvaluateLogiconRefreshLogin", false);
        if(emailCard != null) {
            if (!autoLogon.failed && !emailCard.waitingLogin) {
                return;
            }
            emailCard.initState();
        }
        refresh();
    }

    @Subscribe
    public void onRefreshNotify(FlagHolder f) {
        AppLogger.logInfo("EvaluateLogicRefreshNotifyEvent" + f.enabled, false);
        if(f.enabled){
            notifyRefreshed = true;
        }
        refresh();
    }

    /**
     * Takes effect at the next refresh, not immediately.
     */
    public void setForceShowVerifyView(boolean show) {
        forceShowVerify = show;
    }
}
