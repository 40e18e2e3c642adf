/*
 * Selects one color in the custom dial's color grid and copies its index and background color into
 * the activity's clock dial. It then has the dial face presenter redraw and the grid refresh.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;
import app.dial.market.model.PhotoColorEntity;

public class DeviceCustomDialItemClickListener implements OnItemClickListener {
   public final DeviceCustomDialActivity activity;

   public DeviceCustomDialItemClickListener(DeviceCustomDialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
      // The change flag is raised only when a different color is tapped; re-tapping the current
      // color still runs the loop and redraw below.
      if (!this.activity.colorAdapter.getData().get(position).selected) {
         this.activity.isChange = true;
      }

      // Exactly one entry stays selected, and its color goes into the dial only if the dial
      // exists; e.g. tapping position 1 in a grid of three leaves only entry 1 selected.
      for(int index = 0; index < this.activity.colorAdapter.getData().size(); ++index) {
         PhotoColorEntity entity = this.activity.colorAdapter.getData().get(index);
         if (position == index) {
            entity.selected = true;
            if (this.activity.clockDial != null) {
               this.activity.clockDial.textColorPosition = entity.photoColor.index;
               this.activity.clockDial.colorRes = entity.photoColor.colorBg;
            }
         } else {
            entity.selected = false;
         }
      }

      if (this.activity.dialFacePresenter != null) {
         this.activity.dialFacePresenter.updateDialBean(this.activity.clockDial);
      }

      adapter.notifyDataSetChanged();
   }
}
