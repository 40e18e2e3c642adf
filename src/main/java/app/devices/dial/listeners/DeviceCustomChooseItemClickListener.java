/*
 * Handles taps in the text-position choice list of the custom dial screen. Picking a new entry
 * marks the activity changed and keeps one entry selected. It then copies the position into the
 * activity's clock dial, has the dial face presenter redraw and refreshes the list.
 */
package app.devices.dial.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;

import java.util.List;

public class DeviceCustomChooseItemClickListener implements AdapterView.OnItemClickListener {
   public final DeviceCustomDialActivity activity;
   public final List items;

   public DeviceCustomChooseItemClickListener(DeviceCustomDialActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int textPosition, long id) {
      // Tapping the entry that is already selected does nothing, so a repeat tap never raises the
      // change flag.
      if (!((CustomChooseBean)this.items.get(textPosition)).selected) {
         this.activity.isChange = true;
         boolean wasSelected = ((CustomChooseBean)this.items.get(textPosition)).selected;
         ((CustomChooseBean)this.items.get(textPosition)).selected = wasSelected ^ true;

         // Only one position can be selected at a time
         for(int index = 0; index < this.items.size(); ++index) {
            if (index != textPosition) {
               ((CustomChooseBean)this.items.get(index)).selected = false;
            }
         }

         DeviceCustomDialActivity dialActivity = this.activity;
         if (dialActivity.clockDial != null) {
            dialActivity.clockDial.textPosition = textPosition;
         }

         if (dialActivity.dialFacePresenter != null) {
            dialActivity.dialFacePresenter.updateDialBean(dialActivity.clockDial);
         }

         this.activity.customChooseAdapter.notifyDataSetChanged();
      }

   }
}
