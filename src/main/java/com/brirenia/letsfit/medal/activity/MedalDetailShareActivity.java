/*
 * Builds a share preview for one medal by filling two copies of the same card from the achievement
 * type and achievement passed as extras. The first card gets the editable nickname input and its
 * change listener; the second card receives the same date, icon, description, name and nickname
 * text. The nickname comes from the logged-in account, with a placeholder when it is empty. The
 * save button is hidden when no achievement time is known.
 */
package com.brirenia.letsfit.medal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hb.devices.bo.medal.AchievementBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.medal.R;

import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.medal.binding.MedalExerciseLayoutBinding;
import app.medal.listener.MedalDetailInputListener;
import app.medal.listener.MedalDetailSaveClickListener;
import app.device.dial.AppHelper;

public class MedalDetailShareActivity extends BaseActivity {
 public MedalExerciseLayoutBinding shareBinding;
 /**
  * Becomes true when the account has no nickname and both cards show the placeholder text; it
  * stays false otherwise.
  */
 public boolean nickNameMissing = false;
  public int achieveType;
 public AchievementBean achievement;

 @Override
 public int getLayoutId() {
  return R.layout.activity_medal_detail_share;
 }

 @Override
 public String getPageName() {
  return "勋章详情界面";
 }


 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  shareBinding = (MedalExerciseLayoutBinding) dataBinding;

  setTitle(getString(R.string.preview));

  Bundle bundle = getIntent().getExtras();
  if (bundle != null) {
   if (bundle.containsKey("achieveType")) {
    achieveType = bundle.getInt("achieveType");
   }
   if (bundle.containsKey("achieve")) {
    achievement = (AchievementBean) bundle.get("achieve");
   }
  }

  // A null achievement or an empty achieveTime takes the not-earned branch. Unlike the detail
  // screen, the isAchieved flag is not checked here.
  if(achievement == null || TextUtils.isEmpty(achievement.achieveTime)) {
   shareBinding.shareContentFirst.exerciseImage.setImageDrawable(getDrawable(AppHelper.getAchievementGrayIconRes(achieveType)));
   shareBinding.medalShareBtn.setVisibility(View.GONE);
  } else {
   String achieveTime = DateUtils2.formatDate(DateUtils2.parseDate(achievement.achieveTime));
   if (achievement.achievedCount > 1) {
    shareBinding.shareContentFirst.dateText.setText(getString(R.string.medal_count_title, achieveTime, "" + achievement.achievedCount));
   } else {
    shareBinding.shareContentFirst.dateText.setText(getString(R.string.medal_got_title, achieveTime));
   }
   shareBinding.shareContentFirst.exerciseImage.setImageDrawable(getDrawable(AppHelper.getAchievementIconRes(achieveType)));
   shareBinding.medalShareBtn.setVisibility(View.VISIBLE);
  }

  shareBinding.shareContentFirst.exerciseImage.setImageDrawable(getDrawable(AppHelper.getAchievementIconRes(achieveType)));
  // desc is computed once and reused for both cards. For example, "Run 5 km (once)" becomes "Run 5
  // km ", keeping the trailing space. The ASCII parenthesis is checked first, so when a text has
  // both kinds, the ASCII one decides where it is cut.
  String desc = AppHelper.formatNumbersInText(AppHelper.getAchievementDesc(this, achieveType));
  // show only the part before an opening parenthesis, ASCII or full-width
  if(desc.indexOf("(") >= 0) {
   shareBinding.shareContentFirst.infoText.setText(desc.substring(0, desc.indexOf("(")));
  } else if(desc.indexOf("（") >= 0) {
   shareBinding.shareContentFirst.infoText.setText(desc.substring(0, desc.indexOf("（")));
  } else {
   shareBinding.shareContentFirst.infoText.setText(desc);
  }
  shareBinding.shareContentFirst.contentText.setText(AppHelper.formatNumbersInText(AppHelper.getAchievementName(this, achieveType)));
  shareBinding.shareContentFirst.contentText.setVisibility(View.VISIBLE);

  shareBinding.shareContentFirst.editContent.setDefaultHint(getString(R.string.user_name_add));
  // The code assumes UserProfile.accountInfo is not null and reads nickName from it directly.
  AccountBean account = UserProfile.accountInfo;
  // A null or empty nickname counts as missing.
  if (!TextUtils.isEmpty(account.nickName)) {
   shareBinding.shareContentFirst.editContent.setInputContent(account.nickName);
   shareBinding.shareContentSecond.editContent.setInputContent(account.nickName);
  } else {
   nickNameMissing = true;
   // The placeholder is the same string as the hint set above, but here it is set as the input's
   // content, not as its hint.
   shareBinding.shareContentFirst.editContent.setInputContent(getString(R.string.user_name_add));
   shareBinding.shareContentSecond.editContent.setInputContent(getString(R.string.user_name_add));

  }
  // Only the first card's input gets a change listener.
  shareBinding.shareContentFirst.editContent.setEditTextChangeListener(new MedalDetailInputListener(this));

  // Uses the same date rule as the first card but has no else branch, so the second card's date
  // text is left untouched when no time is known.
  if(achievement != null && !TextUtils.isEmpty(achievement.achieveTime)) {
   String achieveTime = DateUtils2.formatDate(DateUtils2.parseDate(achievement.achieveTime));
   if (achievement.achievedCount > 1) {
    shareBinding.shareContentSecond.dateText.setText(getString(R.string.medal_count_title, achieveTime, "" + achievement.achievedCount));
   } else {
    shareBinding.shareContentSecond.dateText.setText(getString(R.string.medal_got_title, achieveTime));
   }
  }

  shareBinding.shareContentSecond.exerciseImage.setImageDrawable(getDrawable(AppHelper.getAchievementIconRes(achieveType)));
  if(desc.indexOf("(") >= 0) {
   shareBinding.shareContentSecond.infoText.setText(desc.substring(0, desc.indexOf("(")));
  } else if(desc.indexOf("（") >= 0) {
   shareBinding.shareContentSecond.infoText.setText(desc.substring(0, desc.indexOf("（")));
  } else {
   shareBinding.shareContentSecond.infoText.setText(desc);
  }
  shareBinding.shareContentSecond.contentText.setText(AppHelper.formatNumbersInText(AppHelper.getAchievementName(this, achieveType)));

  shareBinding.medalShareBtn.setOnClickListener(new MedalDetailSaveClickListener(this));
 }

 @Override
 public boolean usesDataBinding() {
  return true;
 }
}
