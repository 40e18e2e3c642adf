/*
 * Shows one achievement medal with its name, description and icon, plus the date and count when it
 * has been earned. The achievement type and the achievement object arrive as intent extras.
 * onCreate reads them, fills the binding's views and wires the share button. An earned medal gets
 * the color icon and a visible share button; an unearned or missing one gets the gray icon and no
 * button.
 */
package com.brirenia.letsfit.medal.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hb.devices.bo.medal.AchievementBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.medal.R;

import app.device6.DateUtils2;
import app.medal.binding.MedalShareBinding;
import app.medal.listener.MedalDetailShareClickListener;
import app.device.dial.AppHelper;

@Route(path = "/medal/MedalDetailActivity")
public class MedalDetailActivity extends BaseActivity {
 public MedalShareBinding detailBinding;
  public int achieveType;
 public AchievementBean achievement;

 @Override
 public int getLayoutId() {
  return R.layout.activity_medal_detail;
 }

 @Override
 public String getPageName() {
  return "勋章详情界面";
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Casts to the binding for activity_medal_detail, the layout that getLayoutId returns.
  detailBinding = (MedalShareBinding) dataBinding;

  setTitle(getString(R.string.medal));
  // Both extras are optional. Without achieveType the field stays 0, and without achieve the medal
  // takes the not-earned branch below.
  Bundle bundle = getIntent().getExtras();
  if (bundle != null) {
   if (bundle.containsKey("achieveType")) {
    achieveType = bundle.getInt("achieveType");
   }
   if (bundle.containsKey("achieve")) {
    achievement = (AchievementBean) bundle.get("achieve");
   }
  }
  // Only the isAchieved flag decides the branch here; an achieveTime on an unearned achievement is
  // ignored.
  if (achievement !=null && achievement.isAchieved) {
   String achieveTime = DateUtils2.formatDate(DateUtils2.parseDate(achievement.achieveTime));
   // An achievedCount of 3 picks the count string, filled with the date and "3". A count of 0 or 1
   // uses the single-earned string, filled with the date only.
   if (achievement.achievedCount > 1) {
    detailBinding.txtDetail.setText(getString(R.string.medal_count_title, achieveTime, "" + achievement.achievedCount));
   } else {
    detailBinding.txtDetail.setText(getString(R.string.medal_got_title, achieveTime));
   }
   detailBinding.imgLevel.setImageDrawable(getDrawable(AppHelper.getAchievementIconRes(achieveType)));
   detailBinding.medalShareBtn.setVisibility(View.VISIBLE);
  } else {
   detailBinding.imgLevel.setImageDrawable(getDrawable(AppHelper.getAchievementGrayIconRes(achieveType)));
   detailBinding.medalShareBtn.setVisibility(View.GONE);
  }

  detailBinding.txtTitle.setText(AppHelper.formatNumbersInText(AppHelper.getAchievementName(this, achieveType)));
  detailBinding.txtContent.setText(AppHelper.formatNumbersInText(AppHelper.getAchievementDesc(this, achieveType)));

  detailBinding.medalShareBtn.setOnClickListener(new MedalDetailShareClickListener(MedalDetailActivity.this));

 }

 @Override
 public boolean usesDataBinding() {
  return true;
 }
}
