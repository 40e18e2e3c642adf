/*
 * Implements the shortcut adapter's listener interface and keeps a reference to the shortcut
 * activity passed to its constructor.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DeviceShortcutActivity;

import app.settings.adapter.ShortcutAdapter;

/**
 * 快捷方式列表的监听器。
 *
 */
public class DeviceShortcutListener implements ShortcutAdapter.ShortcutListener {
  public final DeviceShortcutActivity activity;

  public DeviceShortcutListener(DeviceShortcutActivity activity) {
    this.activity = activity;
  }
}
