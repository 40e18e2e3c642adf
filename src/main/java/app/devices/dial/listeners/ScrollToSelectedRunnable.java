/*
 * Scrolls the digital color list so the first selected color sits at the start edge with offset 0.
 * When no color is selected or the list is empty, it scrolls to position 0.
 */
package app.devices.dial.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

import app.common.CommonUtil;
import app.dial.market.model.BuildColorEntity;

import java.util.List;

/**
 * 滚动到选中的条目。
 */
public class ScrollToSelectedRunnable implements Runnable {
  public final InstalledDialDetailActivity activity;

  public ScrollToSelectedRunnable(InstalledDialDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The cast requires the list's layout manager to be a LinearLayoutManager.
    LinearLayoutManager layoutManager = (LinearLayoutManager) activity.binding75.digitalColorList.getLayoutManager();
    int position = 0;
    final List<BuildColorEntity> colors = activity.digitalColorAdapter.getData();
    if (!CommonUtil.isEmptyList(colors)) {
      for (int i = 0; i < colors.size(); i++) {
        if (colors.get(i).selected) {
          position = i;
          // Only the first selected entry counts.
          break;
        }
      }
    }
    layoutManager.scrollToPositionWithOffset(position, 0);
  }
}
