/*
 * Load-more handler for the dial type list that requests more data for the activity's current
 * typeId, passing false for both trailing flags of loadListData.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DialTypeListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class DialTypeListRefreshListener implements OnLoadMoreListener {
   public final DialTypeListActivity activity;

   public DialTypeListRefreshListener(DialTypeListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadMore(RefreshLayout refreshLayout) {
      DialTypeListActivity listActivity = this.activity;
      listActivity.loadListData(listActivity.typeId, false, false);
   }
}
