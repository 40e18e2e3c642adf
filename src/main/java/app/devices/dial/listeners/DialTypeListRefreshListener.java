package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DialTypeListActivity;
import app.core.base.view.refresh.api.RefreshLayout;
import app.core.base.view.refresh.listener.OnWeightLoadListener;

/**
 * Loads more data for the dial type list when the refresh layout asks for it.
 */
public class DialTypeListRefreshListener implements OnWeightLoadListener {
   public final DialTypeListActivity activity;

   public DialTypeListRefreshListener(DialTypeListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoad(RefreshLayout refreshLayout) {
      DialTypeListActivity listActivity = this.activity;
      // Reloads the current typeId, passing false for both flags.
      listActivity.loadListData(listActivity.typeId, false, false);
   }
}
