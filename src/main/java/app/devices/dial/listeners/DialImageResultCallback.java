/*
 * Handles a finished image result for the installed dial. The result is taken as a target path and
 * stored in the dial's image parameters, together with the crop file path and, when there is one,
 * the wallpaper's real path. The face views and the face list helper are then refreshed.
 */
package app.devices.dial.listeners;

import app.common.CommonUtil;
import com.hb.devices.bo.set.ImageParamBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;
import device.callback.ResultCallback;

import java.io.File;

public class DialImageResultCallback implements ResultCallback {
   public final InstalledDialDetailActivity activity;
   public final File imageFile;

   public DialImageResultCallback(InstalledDialDetailActivity activity, File imageFile) {
      this.activity = activity;
      this.imageFile = imageFile;
   }

   @Override
   public void onResult(Object result) {
      String targetPath = (String)result;
      // A null result leaves the dial unchanged. A result that is not a String fails the cast
      // above.
      if (targetPath != null) {
         // clockDial must be non-null here. Its existing image parameters are reused, so any
         // fields not set below keep their earlier values.
         ImageParamBean imageParamBean = this.activity.clockDial.imageParamBean;
         if (imageParamBean == null) {
            imageParamBean = new ImageParamBean();
         }

         imageParamBean.mTargetFilePath = targetPath;
         imageParamBean.cFile = this.imageFile.getAbsolutePath();
         // Without a wallpaper URI, sFile is left as it was.
         if (this.activity.wallpaperUri != null) {
            imageParamBean.sFile = (new File(FileUtil.getRealPathFromUri(CommonUtil.application, this.activity.wallpaperUri))).getAbsolutePath();
         }

         this.activity.clockDial.imageParamBean = imageParamBean;
         this.activity.updateFaceViews();
         if (this.activity.faceListHelper != null) {
            this.activity.faceListHelper.updateClockDial(this.activity.clockDial);
         }
      }
   }
}
