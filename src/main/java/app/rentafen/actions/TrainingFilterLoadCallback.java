/*
 * Builds training-type filter entries from a loaded list of type codes and selects the one
 * matching the screen's current filter. It then sets the title to that entry's name and reloads
 * the week and month statistics. A null or empty list changes nothing.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter.TrainingFilter;

import app.device.dial.AppHelper;
import device.callback.ResultCallback;
import app.device6.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练类型列表加载回调，生成筛选项并刷新周/月统计
 */
public class TrainingFilterLoadCallback implements ResultCallback {
  public final TrainStatActivity activity;

  public TrainingFilterLoadCallback(TrainStatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object o) {
    List<Integer> list = (List<Integer>) o;
    if (null == list) {
      return;
    }
    if (list.size() > 0) {
      List<TrainingFilter> arrayList = new ArrayList();
      boolean otherTypes = false;
      int value = 0;
      for (Integer integer : list) {
        // Negative codes, and codes SportTypeUtils counts as other sports, are folded into one
        // entry of type -1 appended after the rest. Duplicate codes each get their own entry.
        if (integer < 0 || app.sport.SportTypeUtils.isOtherSportType((integer))) {
          otherTypes = true;
          continue;
        }
        TrainingFilter filter = new TrainingFilter();
        filter.name = AppHelper.getSportName((integer));
        filter.type = integer;
        // value counts only kept entries. For [-2, 4, 7], with 4 and 7 not counted as other
        // sports, 4 gets 0, 7 gets 1 and the -1 entry gets 2.
        filter.value = value++;
        arrayList.add(filter);
      }

      if (otherTypes) {
        TrainingFilter filter = new TrainingFilter();
        filter.name = AppHelper.getSportName((-1));
        filter.type = -1;
        filter.value = value;
        arrayList.add(filter);
      }

      for (int index = 0; index < arrayList.size(); ++index) {
        TrainingFilter filterType = arrayList.get(index);
        // 类型 1008 归入类型 8 的筛选项
        if (activity.filter.type == filterType.type ||
            activity.filter.type == 1008 && filterType.type == 8 )
        {
          // The first match wins because of the break. If nothing matches, the popup keeps its
          // earlier selection.
          activity.filterPopup.setSelectedType(filterType);
          break;
        }
      }

      if (activity.filterPopup.getSelectedType() != null && StringUtils.isNotEmpty(activity.filterPopup.getSelectedType().name)) {
        activity.setTitle(activity.filterPopup.getSelectedType().name);
      }
      // Statistics reload only in fragments that exist, and only after the selection and title are
      // updated.
      if (activity.weekFragment != null) {
        activity.weekFragment.loadStatistics();
      }
      if (activity.monthFragment != null) {
        activity.monthFragment.loadStatistics();
      }

    }
  }
}
