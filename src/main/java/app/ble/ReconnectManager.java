/*
 * Drives automatic reconnection to the bound device through two listeners. On a connect failure
 * below maxConnectCount, connectCallback registers both listeners and may start a scan.
 * scanCallback connects when the bound address turns up; when a scan ends without a match, it
 * waits a growing delay and then connects directly. A Timer counts seconds spent connecting.
 * Clearing enabled makes the scan callbacks unregister and stop scanning.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.text.TextUtils;

import ble.ota.BleConstants;
import ble.ota.BleManager;
import ble.ota.OtaUpdater;
import app.ble.core.callback.BleListener;
import app.ble.log.Logger;
import app.device.model.BleDevice;
import app.util.AppUtils;
import app.sport.SportTypeUtils;

import java.util.Timer;

public class ReconnectManager {
	public boolean isScanning;
	public Timer reconnectTimer;
	/**
	 * Consecutive connect failures: reset to zero on connect or timeout, and compared with
	 * maxConnectCount before each retry.
	 */
	public int connectFailCount;
	public int connectElapsedSeconds;
	/**
	 * Handler() with no Looper binds to the creating thread's looper, so this object must be built
	 * on a thread that has one.
	 */
	public Handler handler = new Handler();
	/**
	 * Counts scans that ended without a match; it sets the wait before the next attempt and resets
	 * when the device is found.
	 */
	public int scanRetryCount = 0;
	public boolean enabled = true;
	public int maxConnectCount = 20;
	public BleListener connectCallback = new BleListener() {

		@Override
		public void onBLEConnectFail(String deviceAddress) {
			Logger.toFile(AppUtils.newBuilder("mConnectFialCount:").append(connectFailCount).append(",maxConnectCount:").append(maxConnectCount).toString(), BleConstants.BLE_LOG_PATH);
			OtaUpdater.otaRunning = false;
			stopReconnectTimer();
			// With maxConnectCount 20, failures 1 to 20 retry; the 21st call posts a timeout
			// instead.
			if(connectFailCount < maxConnectCount) {
				++connectFailCount;
				BleGattManager gattManager = BleGattManager.getInstance();
				if(connectCallback != null && !gattManager.bleListeners.contains(connectCallback)) {
					gattManager.bleListeners.add(connectCallback);
				}
				if(!BleManager.isReady()) {
					Logger.info("未绑定设备,不重连....");
				} else {
					Logger.info("设备未被连接,正在尝试重连......");
					if(canReconnect(SportTypeUtils.getBoundDevice())) {
						Logger.info("scanDevices.......");
						BleScanner scanner = BleScanner.getInstance();
						if(scanCallback != null && !scanner.listeners.contains(scanCallback)) {
							scanner.listeners.add(scanCallback);
						}
						stopReconnectTimer();
						BleScanner.getInstance().scan(true);
					}
				}
			} else {
				BleGattManager gattManager = BleGattManager.getInstance();
				Logger.info("连接超时处理");
				// connectFailCount is not reset here. TimeOutNotifier calls onBLEConnectTimeOut on
				// the registered listeners, and that method resets the count if this listener is
				// among them.
				BleGattManager.mainHandler.post(new TimeOutNotifier(gattManager));
			}

		}

		@Override
		public void onBLEConnectTimeOut() {
			OtaUpdater.otaRunning = false;
			Logger.toFile("onBLEConnectTimeOut:", BleConstants.BLE_LOG_PATH);
			connectFailCount = 0;
			stopReconnectTimer();
		}

		@Override
		public void onBLEConnecting(String deviceAddress) {
			Logger.toFile("onBLEConnecting:", BleConstants.BLE_LOG_PATH);
		}

		@Override
		public void onBLEConnected(BluetoothGatt gatt) {
			Logger.toFile("onBLEConnected:", BleConstants.BLE_LOG_PATH);
			connectFailCount = 0;
			stopReconnectTimer();
		}
	};
	public BleScanner.ScanListener scanCallback = new BleScanner.ScanListener() {
		@Override
		public void onFinish() {
			if(!enabled) {
				BleScanner.getInstance().removeListener(this);
				BleScanner.getInstance().scan(false);
				handler.removeCallbacksAndMessages(null);
				return;
			}
			if(BleManager.isReady()) {
				Logger.info("扫描结束");
				Logger.info("isScanDevice:" + isScanning);
				++scanRetryCount;
				// The delay grows by one second per ended scan, so the fifth gives 5000 ms, capped
				// at 60000 ms.
				int t = scanRetryCount * 1000;
				if(t > 60000) {
					t = 60000;
				}
				Logger.info("未扫描到设备，过[" + t + "]秒后再去扫描");
				BleScanner.getInstance().removeListener(scanCallback);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						ReconnectManager.startReconnectTimer(ReconnectManager.this);
						BleGattManager.getInstance().connect(SportTypeUtils.getBoundDevice());
					}
				}, t);
			}

		}

		@Override
		public void onDeviceFound(BleDevice device) {
			if(!enabled) {
				BleScanner.getInstance().removeListener(this);
				BleScanner.getInstance().scan(false);
				return;
			}
			// Only a device whose address equals the bound address triggers a connect; other scan
			// results are ignored.
			if(BleManager.isReady() && device != null && !TextUtils.isEmpty(device.mDeviceAddress) && device.mDeviceAddress.equals(SportTypeUtils.getBoundAddress())) {
				ReconnectManager.this.isScanning = true;
				ReconnectManager.this.scanRetryCount = 0;
				Logger.toFile(AppUtils.newBuilder("找到设备, 停止扫描, 去连接设备......").append(device.getmDeviceAddress()).append(",Rssi:").append(device.getmRssi()).toString(), BleConstants.BLE_LOG_PATH);

				ReconnectManager.startReconnectTimer(ReconnectManager.this);
				BleGattManager.getInstance().connect(device);
				BleScanner.getInstance().removeListener(this);
				BleScanner.getInstance().scan(false);
			}

		}
	};

	// Starts (or reuses) the timer that counts the seconds spent connecting.
	public static void startReconnectTimer(ReconnectManager manager) {
		if(manager.reconnectTimer != null) {
			return;
		}
		manager.reconnectTimer = new Timer();

		// Ticks every second starting at once. A call while the timer is present keeps the task
		// already ticking.
		manager.reconnectTimer.schedule(new ReconnectTimerTask(manager), 0L, 1000L);
	}

	public void stopReconnectTimer() {
		// The elapsed count is reset even when no timer is running, so each new attempt counts
		// from zero.
		connectElapsedSeconds = 0;
		if(reconnectTimer != null) {
			reconnectTimer.cancel();
			reconnectTimer = null;
		}

	}

	/**
	 * Returns true only when the device and its address are present, Bluetooth is on, the
	 * manager's connectionState is not 1 and it is not already connected; each refusal is logged.
	 */
	public boolean canReconnect(BleDevice device) {
		if(device == null) {
			Logger.info("设备为null....");
			return false;
		} else if(TextUtils.isEmpty(device.getmDeviceAddress())) {
			Logger.info("设备mac为null....");
			return false;
		} else if(!BleScanner.getInstance().isBluetoothEnabled()) {
			Logger.info("蓝牙未开启,不重连....");
			return false;
		} else if(BleGattManager.getInstance().connectionState == 1) {
			Logger.info("正在连接中,不重连......");
			return false;
		} else if(BleGattManager.getInstance().isConnected()) {
			Logger.info("蓝牙连接成功,不重连......");
			return false;
		} else {
			return true;
		}
	}
}
