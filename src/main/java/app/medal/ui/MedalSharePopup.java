/*
 * Fills and wires up the medal popup for one MedalRecord. When the popup is created, it looks up
 * the image, info text and two action texts in the content view of the shared
 * CalendarSchemeFactory.bottomPopup. It shows the record's icon and name. Dismiss closes the
 * popup; share turns the record into an AchievementBean, opens MedalDetailShareActivity with it,
 * then closes the popup.
 */
package app.medal.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.devices.bo.medal.AchievementBean;
import com.hb.devices.bo.medal.MedalRecord;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.medal.R;
import com.brirenia.letsfit.medal.activity.MedalDetailShareActivity;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.util.CalendarSchemeFactory;
import app.ui.widget.popup.callback.BasePopupCallback;
/**
 * 勋章分享
 */
public class MedalSharePopup extends BasePopupCallback {
    public final MedalRecord record;
    public final Activity activity;

    /**
     * The record supplies every value shown and shared; the activity is used for resources and as
     * the context that starts the share screen.
     */
    public MedalSharePopup(MedalRecord record, Activity activity) {
        this.record = record;
        this.activity = activity;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onCreated() {
        // The views come from the static bottomPopup, which must already be set when onCreated
        // runs; it is used here without a null check.
        ImageView medalPopImg = CalendarSchemeFactory.bottomPopup.getContentView().findViewById(R.id.medal_pop_img);
        TextView medalPopInfo = CalendarSchemeFactory.bottomPopup.getContentView().findViewById(R.id.medal_pop_info);
        TextView txtDismiss = CalendarSchemeFactory.bottomPopup.getContentView().findViewById(R.id.txt_dismiss);
        TextView txtShare = CalendarSchemeFactory.bottomPopup.getContentView().findViewById(R.id.txt_share);
        txtDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field is read again at click time and checked for null before
                // dismissing.
                BottomPopupView popupView = CalendarSchemeFactory.bottomPopup;
                if (popupView != null) {
                    popupView.dismiss();
                }
            }
        });

        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AchievementBean achievementBean = new AchievementBean();
                achievementBean.achievedCount = record.count;
                achievementBean.achieveTime = record.lastTime;
                achievementBean.type = record.achievementType;
                // The record stores the achieved state as an int; only the value 1 counts as
                // achieved.
                achievementBean.isAchieved = record.isAchieved == 1;
                Bundle bundle = new Bundle();
                // The type is sent twice: as a plain int under "achieveType" and inside the
                // parcelable bean under "achieve".
                bundle.putInt("achieveType", record.achievementType);
                bundle.putParcelable("achieve", achievementBean);
                CommonUtil.startActivityWithBundle(activity, MedalDetailShareActivity.class, false, bundle);
                // The popup is dismissed only after the share activity has been started.
                BottomPopupView popupView = CalendarSchemeFactory.bottomPopup;
                if (popupView != null) {
                    popupView.dismiss();
                }
            }
        });

        medalPopImg.setImageDrawable(activity.getDrawable(AppHelper.getAchievementIconRes(record.achievementType)));
        // The achievement name is passed through formatNumbersInText and then inserted into the
        // medal_notice format string.
        medalPopInfo.setText(activity.getString(R.string.medal_notice, AppHelper.formatNumbersInText(AppHelper.getAchievementName(activity, record.achievementType))));
    }
}
