/*
 * Single-selection handler for the colour list on InstalledDialDetailActivity. It marks the tapped
 * colour selected and every other colour not selected, and copies that colour's index into the
 * dial. It then refreshes the face preview and redraws the list.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.dial.market.model.BuildColorEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

public class DialColorItemClickListener implements OnItemClickListener {
   public final InstalledDialDetailActivity activity;

   public DialColorItemClickListener(InstalledDialDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
      // Every item is visited, so the item at position is the only one left selected. For example,
      // with three colours and position 1, items 0 and 2 become false and item 1 becomes true.
      for(int index = 0; index < this.activity.digitalColorAdapter.getData().size(); ++index) {
         BuildColorEntity item = (BuildColorEntity) this.activity.digitalColorAdapter.getData().get(index);
         if (position == index) {
            item.selected = true;
            ClockDialBean clockDial = this.activity.clockDial;
            // Without a dial the selection marks still change, but no colour index is stored.
            if (clockDial != null) {
               clockDial.colorIndex = item.buildColor.index;
            }
         } else {
            item.selected = false;
         }
      }

      if (this.activity.faceListHelper != null) {
         this.activity.faceListHelper.updateClockDial(this.activity.clockDial);
      }

      adapter.notifyDataSetChanged();
   }
}
