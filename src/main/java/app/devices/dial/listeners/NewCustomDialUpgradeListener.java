/*
 * UpgradeListener whose callbacks are all empty, so start, progress, success, file error, failure
 * and cancel events are dropped.
 */
package app.devices.dial.listeners;

import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.letsfit.settings.devices.NewCustomDialActivity;

/**
 * 升级监听的空实现。
 *
 */
public class NewCustomDialUpgradeListener implements UpgradeListener {

  /**
   * The activity argument is accepted but not stored.
   */
  public NewCustomDialUpgradeListener(NewCustomDialActivity activity) {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onProgress(int percent) {
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public void onFileError() {
  }

  @Override
  public void onFailed(int errorCode) {
  }

  @Override
  public void onCanceled() {
  }
}
