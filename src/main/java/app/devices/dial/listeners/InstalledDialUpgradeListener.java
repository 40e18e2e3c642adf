/*
 * Receives the stages of pushing a dial or wallpaper from the installed dial detail screen to the
 * device. Cancel, failure, missing file and success each dismiss the loading popup and re-enable
 * the confirm button. Failures other than code 4304 also run the activity's push-failed handling.
 * Success tidies the temporary photo file, records the new clock type and closes the screen with
 * result 2.
 */
package app.devices.dial.listeners;

import android.app.AlertDialog;

import com.hb.devices.bo.set.ImageParamBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.dial.cloud.listener.InstallFailDialogHelper;
import device.callback.ResultCallback;

import java.io.File;

public class InstalledDialUpgradeListener implements UpgradeListener {
   public final InstalledDialDetailActivity activity;

   public InstalledDialUpgradeListener(InstalledDialDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCanceled() {
      // Re-enabling confirm lets the user start the push again after a cancel.
      this.activity.confirmView.setEnabled(true);
      BasePopupView popup = this.activity.loadingPopup;
      if (popup != null) {
         popup.dismiss();
      }

   }

   @Override
   public void onFailed(int errorCode) {
      AppLogger.logInfo("推送壁纸失败...", false);
      BasePopupView popup = this.activity.loadingPopup;
      if (popup != null) {
         popup.dismiss();
      }

      this.activity.confirmView.setEnabled(true);
      // Error code 4304 only closes the popup and re-enables confirm; any other code runs
      // push-failed handling and shows the install-failure dialog.
      if (errorCode != 4304) {
         InstalledDialDetailActivity.handlePushFailed(this.activity);
         InstallFailDialogHelper.handleInstallFailure(false, this.activity, new ResultCallback() {
            @Override
            public void onResult(Object result) {
               // A true answer from the failure dialog saves the dial through the activity.
               if ((Boolean)result) {
                  InstalledDialDetailActivity.saveDial(InstalledDialUpgradeListener.this.activity);
               }

            }
         });
      }
   }

   @Override
   public void onFileError() {
      AppLogger.logError("本地没有文件，无法推送壁纸!", true);
      BasePopupView popup = this.activity.loadingPopup;
      if (popup != null) {
         popup.dismiss();
      }

      this.activity.confirmView.setEnabled(true);
      InstalledDialDetailActivity.handlePushFailed(this.activity);
   }

   @Override
   public void onProgress(int progress) {
   }

   @Override
   public void onStart() {
      BasePopupView popup = this.activity.loadingPopup;
      // Show the loading popup again if it is currently dismissed
      if (popup != null && popup.isDismiss()) {
         this.activity.loadingPopup.show();
      }

   }

   @Override
   public void onSuccess() {
      BasePopupView popup = this.activity.loadingPopup;
      if (popup != null) {
         popup.dismiss();
      }

      AlertDialog alertDialog = this.activity.alertDialog;
      if (alertDialog != null) {
         alertDialog.dismiss();
      }

      // Photo faces become clock type 4, cloud or inserted cloud faces type 3, and other kinds
      // keep their current type.
      if (this.activity.faceListHelper.getCurrentItem().isPhotoFace()) {
         ImageParamBean imageParamBean = DeviceSetCache.getClockDial().imageParamBean;
         if (imageParamBean != null && imageParamBean.getFile() != null && imageParamBean.getFile().exists() && imageParamBean.getFile().isFile()) {
            String absolutePath = imageParamBean.getFile().getAbsolutePath();
            if (StringUtils.isValidPath(absolutePath)) {
               // Stripping "_source" from the cached image path gives the file compared with
               // tempFile; e.g. /x/img_source.png becomes /x/img.png. deleteTempFiles receives it
               // only when tempFile is set and differs.
               File file = new File(absolutePath.replace("_source", ""));
               File tempFile = this.activity.tempFile;
               if (tempFile != null && !file.equals(tempFile)) {
                  this.activity.deleteTempFiles(file);
               }

               this.activity.tempFile = null;
            }
         } else {
            // If the cached image is missing or not a regular file, the temp reference is only
            // dropped.
            this.activity.tempFile = null;
         }

         this.activity.clockDial.clockType = 4;
      } else if (this.activity.faceListHelper.getCurrentItem().isCloudFaceOrInsertCloudFace()) {
         this.activity.clockDial.clockType = 3;
      }

      this.activity.confirmView.setEnabled(true);
      // Result code 2 is set before finishing so the starting activity receives it.
      this.activity.setResult(2);
      this.activity.finish();
   }
}
