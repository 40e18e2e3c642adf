/*
 * Selects one time color on the installed dial detail screen and writes its index and background
 * color into the activity's clock dial. It then passes the dial to the face list helper and
 * refreshes the grid.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;
import app.dial.market.model.PhotoColorEntity;

public class InstalledDialItemClickListener implements OnItemClickListener {
   public final InstalledDialDetailActivity activity;

   public InstalledDialItemClickListener(InstalledDialDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
      // No change flag is set here, unlike the custom dial screen. Every entry but the tapped one
      // is cleared, e.g. tapping 0 of three leaves only entry 0 selected.
      for(int index = 0; index < this.activity.timeColorAdapter.getData().size(); ++index) {
         PhotoColorEntity entity = this.activity.timeColorAdapter.getData().get(index);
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

      if (this.activity.faceListHelper != null) {
         this.activity.faceListHelper.updateClockDial(this.activity.clockDial);
      }

      adapter.notifyDataSetChanged();
   }
}
