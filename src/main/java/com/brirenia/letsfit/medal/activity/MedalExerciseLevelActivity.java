/*
 * Prepares a share preview of the user's overall medal level on two matching cards. onCreate first
 * fills the nickname inputs from the account, or a placeholder with nickNameMissing set, and
 * attaches the input and save listeners. It then asks CalendarSchemeFactory for the current
 * MedalLevel, and the callback fills both cards with the score, level name, level icon and today's
 * date. medalLevel stays null until that callback runs.
 */
package com.brirenia.letsfit.medal.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.hb.devices.bo.medal.MedalLevel;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.medal.R;

import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.medal.binding.MedalExerciseShareBinding;
import app.medal.listener.MedalExerciseLevelInputListener;
import app.medal.listener.MedalExerciseLevelSaveClickListener;
import app.device.util.CalendarSchemeFactory;
import device.callback.ResultCallback;
import app.device.dial.AppHelper;

import java.util.ArrayList;
import java.util.Date;

public class MedalExerciseLevelActivity extends BaseActivity {
 /**
  * True when the account nickname is null or empty and the placeholder was put into both inputs.
  */
 public boolean nickNameMissing = false;

 public MedalExerciseShareBinding levelBinding;
 public MedalLevel medalLevel;

 public MedalExerciseLevelActivity() {
  // list created but never stored
  new ArrayList<>();
 }

 @Override
 public int getLayoutId() {
  return R.layout.activity_medal_exercise_level;
 }


 @Override
 public String getPageName() {
  return null;
 }



 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setTitle(getString(R.string.preview));
  // Casts to the binding for activity_medal_exercise_level, the layout that getLayoutId returns.
  levelBinding = (MedalExerciseShareBinding) dataBinding;
  levelBinding.shareContentFirst.editContent.setDefaultHint(getString(R.string.user_name_add));
  AccountBean account = UserProfile.accountInfo;
  if(!TextUtils.isEmpty(account.nickName)){
   levelBinding.shareContentFirst.editContent.setInputContent(account.nickName);
   levelBinding.shareContentSecond.editContent.setInputContent(account.nickName);
  }else{
   nickNameMissing = true;
   levelBinding.shareContentFirst.editContent.setInputContent(getString(R.string.user_name_add));
   levelBinding.shareContentSecond.editContent.setInputContent(getString(R.string.user_name_add));
  }

  levelBinding.shareContentFirst.editContent.setEditTextChangeListener(new MedalExerciseLevelInputListener(MedalExerciseLevelActivity.this));

  levelBinding.shareButton.setOnClickListener(new MedalExerciseLevelSaveClickListener(MedalExerciseLevelActivity.this));

  // The result is cast to MedalLevel and stored in medalLevel, and both cards then read from that
  // level.
  CalendarSchemeFactory.loadMedalLevel(new ResultCallback() {
   @Override
   public void onResult(Object obj) {
    MedalLevel level = (MedalLevel)obj;
    medalLevel = level;

    // The score is truncated to an int before formatting, so 1234.9 shows as 1234. The level name
    // is requested with the flag set to true.
    levelBinding.shareContentFirst.infoText.setText(getString(R.string.medal_level_share_title, StringUtils.formatNumber((int)level.score), AppHelper.getAchievementLevelName(MedalExerciseLevelActivity.this, medalLevel.type, true)));
    levelBinding.shareContentFirst.exerciseImage.setImageDrawable(getDrawable(AppHelper.getLevelIconRes(medalLevel.type)));
    // The date shown is the current date at the moment the callback runs.
    levelBinding.shareContentFirst.dateText.setText(DateUtils2.formatDate(new Date()));

    levelBinding.shareContentSecond.infoText.setText(getString(R.string.medal_level_share_title, "" + StringUtils.formatNumber((int)medalLevel.score), AppHelper.getAchievementLevelName(MedalExerciseLevelActivity.this, medalLevel.type, true)));
    levelBinding.shareContentSecond.exerciseImage.setImageDrawable(getDrawable(AppHelper.getLevelIconRes(medalLevel.type)));
    levelBinding.shareContentSecond.dateText.setText(DateUtils2.formatDate(new Date()));
    // Only the second card's input is switched to preview mode.
    levelBinding.shareContentSecond.editContent.setPreViewMode(true);
   }
  });
 }

 @Override
 public boolean usesDataBinding() {
  return true;
 }
}
