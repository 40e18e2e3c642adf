/*
 * Shows the seven medal levels in a list, with the user's current level above it as an icon, a
 * progress view and a hint about the next target. The list is filled at once with levels 1 to 7
 * through MedalLevelAdapter. When the current MedalLevel arrives through the callback, the header
 * is filled and the share icon is shown only for a positive score. The adapter's currentLevel is
 * then set to that level's type and the list is redrawn. currentLevel stays null until then, and a
 * null result changes nothing.
 */
package com.brirenia.letsfit.medal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.devices.bo.medal.MedalLevel;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.medal.R;

import app.device6.StringUtils;
import app.ui.util.screen.DensityUtils;
import medal.adapter.MedalLevelAdapter;
import app.medal.binding.MedalListBinding;
import app.medal.listener.MedalGradeClickListener;
import app.ui.widget.SpaceItemDecoration;
import app.device.util.CalendarSchemeFactory;
import device.callback.ResultCallback;
import app.device.dial.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class MedalGradeActivity extends BaseActivity {
 /**
  * Holds levels 1 to 7 in ascending order, and the adapter is built on this same list instance.
  */
 public List<MedalLevel> levels = new ArrayList<>();
 public MedalLevelAdapter adapter;
 public MedalLevel currentLevel;
 public MedalListBinding gradeBinding;

 @Override
 public int getLayoutId() {
  return R.layout.activity_medal_grade;
 }

 @Override
 public String getPageName() {
  return null;
 }


 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  setTitle(getString(R.string.medal_level));
  gradeBinding = (MedalListBinding) dataBinding;
  setRightImage2(R.drawable.share);
  setRightImgClickListener(new MedalGradeClickListener(this));
  // Nested scrolling is turned off on the list, which leaves scrolling to the enclosing
  // NestedScrollView.
  gradeBinding.gradeList.setNestedScrollingEnabled(false);

  MedalLevel level1 = MedalLevel.getMedalLevel(1);
  levels.add(level1);
  MedalLevel level2 = MedalLevel.getMedalLevel(2);
  levels.add(level2);
  MedalLevel level3 = MedalLevel.getMedalLevel(3);
  levels.add(level3);
  MedalLevel level4 = MedalLevel.getMedalLevel(4);
  levels.add(level4);
  MedalLevel level5 = MedalLevel.getMedalLevel(5);
  levels.add(level5);
  MedalLevel level6 = MedalLevel.getMedalLevel(6);
  levels.add(level6);
  MedalLevel level7 = MedalLevel.getMedalLevel(7);
  levels.add(level7);

  adapter = new MedalLevelAdapter(1, levels);
  gradeBinding.gradeList.setLayoutManager(new LinearLayoutManager(this));
  gradeBinding.gradeList.setAdapter(adapter);
  // Converts 8 dp to pixels for the gap between list items.
  int space = DensityUtils.dpToPx(8.0F);
  gradeBinding.gradeList.addItemDecoration(new SpaceItemDecoration(space));

  NestedScrollView scrollView = gradeBinding.scrollView;
  // Scrolls by the negative of the current offsets, which brings the view back to 0,0 over 250 ms.
  // For example, at scrollY 300 it scrolls by -300.
  scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY(), 250);

  CalendarSchemeFactory.loadMedalLevel(new ResultCallback() {
   @SuppressLint("StringFormatMatches")
   @Override
   public void onResult(Object obj) {
    MedalLevel level = (MedalLevel) obj;
    if(level != null) {
     currentLevel = level;
     gradeBinding.circleView.setMedalLevel(level);
     gradeBinding.imageLevel.setImageDrawable(getDrawable(AppHelper.getLevelIconRes(currentLevel.type)));
     // Shows the points still needed to pass the current range. With maxCalorie 5000 and score
     // 4200.6, the score is truncated to 4200 before subtracting, giving 5000 - 4200 + 1 = 801.
     gradeBinding.noticeText.setText(getString(R.string.achievement_next_target, "" + StringUtils.formatNumber(currentLevel.range.maxCalorie - (int)currentLevel.score + 1)));
     // Type 7, the last level in the list, replaces that hint with a text showing only the
     // truncated score.
     if(level.type == 7) {
      gradeBinding.noticeText.setText(getString(R.string.achievement_black, StringUtils.formatNumber((int)level.score)));
     }

     // The share icon is offered only when the score is above zero.
     if(level.score > 0) {
      setRightImageVisibility(View.VISIBLE);
     } else {
      setRightImageVisibility(View.GONE);
     }

     // Sets the adapter's currentLevel and redraws every row, because the list was built before
     // the level was known.
     adapter.currentLevel = level.type;
     adapter.notifyDataSetChanged();
    }
   }
  });
 }

 @Override
 public boolean usesDataBinding() {
  return true;
 }

}
