/*
 * Picks the image step for a dial from the action type. Type 3 opens a system picker for a JPEG or
 * PNG image. Any other type sends the dial's existing source image to the activity's crop step.
 */
package app.devices.dial.listeners;

import android.content.Intent;
import android.net.Uri;

import app.device6.UpdateListener;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

public class DialImageActionListener implements UpdateListener {
   public final InstalledDialDetailActivity activity;
   public final int actionType;

   public DialImageActionListener(InstalledDialDetailActivity activity, int actionType) {
      this.activity = activity;
      this.actionType = actionType;
   }

   @Override
   public void onUpdate() {
      if (this.actionType == 3) {
         BaseActivity baseActivity = this.activity;
         // let the user pick a JPEG or PNG image
         Intent intent = new Intent("android.intent.action.GET_CONTENT").setType("image/*")
               .addCategory("android.intent.category.OPENABLE");
         intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
         baseActivity.startActivityForResult(Intent.createChooser(intent, ""), 2);
      } else if (this.activity.clockDial != null && this.activity.clockDial.imageParamBean != null && this.activity.clockDial.imageParamBean.getSourceFile() != null) {
         this.activity.startCrop(Uri.fromFile(this.activity.clockDial.imageParamBean.getSourceFile()));
      }

   }
}
