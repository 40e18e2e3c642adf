/*
 * Picks the concrete objects that handle one device's data sending, sessions, pairing and firmware
 * upgrades, based on the protocol-type string in an LsDeviceInfo or on the upgrade file's name.
 * Each factory method compares that string with ProtocolType names, ignoring case, and falls
 * through to a default class when nothing matches. Upgrade creation also asks CallServiceManager
 * for the handler already registered under the MAC address, and that handler's upgrade status
 * decides which queue is used or whether the call first blocks for five seconds. Callers reach the
 * one shared instance through getInstance.
 */
package com.calrovia.ble.constants;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.service.CallServiceManager;
import com.calrovia.ble.connect.flow.BleConnector;
import com.calrovia.ble.connect.flow.PairingDeviceHandler;
import com.calrovia.ble.connect.flow.PairingHandler;
import com.calrovia.ble.connection.ProtocolHandler;
import com.calrovia.ble.devicesession.A6DeviceSession;
import com.calrovia.ble.devicesession.DeviceSyncConnection;
import com.calrovia.ble.devicesession.PedometerSession;
import com.calrovia.ble.devicesession.SyncDeviceConnection;
import com.calrovia.ble.devicesession.WechatGlucoseMeterSession;
import com.calrovia.ble.devicesession.WechatWeightScaleWorker;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.parser.DataSender;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.parser.HeartRateComparator;
import com.calrovia.ble.parser.NetstrapParser;
import com.calrovia.ble.parser.PacketWriter;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.upgrade.ApolloUpgradeManager;
import com.calrovia.ble.upgrade.FirmwareUpgrader;
import com.calrovia.ble.upgrade.DfuFirmwareUpgrader;
import com.calrovia.ble.util.PedometerDataUtil;

import java.io.File;
import java.util.Queue;

/**
 * 根据协议类型创建对应的处理对象
 */

@SuppressLint("DefaultLocale")
public final class ProtocolSelector extends BaseLogger {
	private final static String TAG = "g";
	/**
	 * Created lazily on the first getInstance call; nothing in this class ever resets it.
	 */
	private static ProtocolSelector instance = null;

	private ProtocolSelector() {
		super();
	}

	/** 单例化 */
	public static synchronized ProtocolSelector getInstance() {
		// Because the method is synchronized on the class, two threads cannot both see null and
		// build separate instances.
		return null == instance ? (instance = new ProtocolSelector()) : instance;
	}

	/**
	 * Blocks the calling thread for 5000 ms; returns true when the full wait completes and false
	 * when the wait is interrupted.
	 */
	private boolean delayUpgrade() {
		try {
			Thread.sleep(5 * 1000);
			return true;
		} catch (InterruptedException e) {
			// Catching InterruptedException clears the interrupt flag, so it is set again here to
			// let code further up the stack still see the interruption.
			Thread.currentThread().interrupt();
			e.printStackTrace();
			printLogMessage(getGeneralLogInfo(null, "delay upgrading,has exception.....", LogType.Program_Exception, null, true));
		}
		return false;
	}

	/**
	 * 获取不同的通信协议处理类
	 * 
	 * @param deviceInfo ,
	 *            设备信息对象
	 * @param callback ,
	 *            callback
	 * 
	 * @return DataSender
	 */
	public DataSender createProtocolHandler(LsDeviceInfo deviceInfo, BasePacketHandler callback) {
		DataSender packetHandler = null;
		// A null protocol type matches no branch, since equalsIgnoreCase returns false for null,
		// so it falls through and yields a PacketWriter.
		String protocolVersion = deviceInfo.getProtocolType();
		if (ProtocolType.A5.toString().equalsIgnoreCase(protocolVersion)) {
			packetHandler = new GattWriter(deviceInfo.getMacAddress(), callback);
		} else if (ProtocolType.A6.toString().equalsIgnoreCase(protocolVersion)) {
			packetHandler = new NetstrapParser(deviceInfo.getMacAddress(), callback);
		} else if (ProtocolType.WECHAT_CALL_PEDOMETER.toString().equalsIgnoreCase(protocolVersion)
				|| ProtocolType.WECHAT_PEDOMETER.toString().equalsIgnoreCase(protocolVersion)
				|| ProtocolType.WECHAT_WEIGHT_SCALE.toString().equalsIgnoreCase(protocolVersion)
				|| ProtocolType.WECHAT_GLUCOSE_METER.toString().equalsIgnoreCase(protocolVersion)
				|| ProtocolType.WECHAT.toString().equalsIgnoreCase(protocolVersion)) {
			// All five WeChat variants share this one sender, which receives the whole device info
			// object rather than only the MAC address.
			packetHandler = new HeartRateComparator(deviceInfo, callback);
		} else {
			packetHandler = new PacketWriter(deviceInfo.getMacAddress(), callback);
		}
		return packetHandler;
	}

	/**
	 * 创建设备数据操作对象
	 * 
	 * @param applicationContext ,
	 *            上下文
	 * @param deviceInfo 设备信息对象
	 * @return ProtocolHandler
	 */
	public synchronized ProtocolHandler createDeviceHandler(Context applicationContext, LsDeviceInfo deviceInfo) {
		// The method is synchronized on the singleton, so concurrent callers build session
		// handlers one at a time.
		ProtocolHandler result = null;
		String protocolVersion = deviceInfo.getProtocolType();
		// A5 and both WeChat pedometer types share PedometerSession. Any type not matched below,
		// including null, gets DeviceSyncConnection.
		if (ProtocolType.A5.toString().equalsIgnoreCase(protocolVersion) || ProtocolType.WECHAT_PEDOMETER.toString().equalsIgnoreCase(protocolVersion)
				|| ProtocolType.WECHAT_CALL_PEDOMETER.toString().equalsIgnoreCase(protocolVersion)) {
			result = new PedometerSession(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		}else if (ProtocolType.A6.toString().equalsIgnoreCase(protocolVersion)) {
			result = new A6DeviceSession(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		} else if(ProtocolType.WECHAT_WEIGHT_SCALE.toString().equalsIgnoreCase(protocolVersion)) {
			result = new WechatWeightScaleWorker(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		} else if (ProtocolType.WECHAT_GLUCOSE_METER.toString().equalsIgnoreCase(protocolVersion)) {
			result = new WechatGlucoseMeterSession(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		} else if (ProtocolType.STANDARD.toString().equalsIgnoreCase(protocolVersion)) {
			result = new SyncDeviceConnection(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		}else {
			result = new DeviceSyncConnection(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		}
		return result;
	}

	/**
	 * 创建升级处理对象
	 * 
	 * @param applicationContext ,
	 *            上下文
	 * @param deviceMac ,
	 *            当前设备的Mac地址
	 * @param fileDir ,
	 *            升级文件
	 * @return ProtocolHandler 升级操作对象
	 */
	public ProtocolHandler createUpgradeHandler(Context applicationContext, String deviceMac, File fileDir) {
		// The upper-cased name is what the model parsers and the log lines receive, so those steps
		// see the same name whatever case the file name had.
		String filename = fileDir.getName().toUpperCase();// 文件名称大写
		// The Apollo check runs first, so a file that is both an Apollo file and a known model
		// always goes to ApolloUpgradeManager.
		if (ProtocolResolver.getInstance().isApolloFile(fileDir)) {// Apollo 升级文件
			printLogMessage(getSupperLogInfo(deviceMac, "upgrade file name=" + filename, LogType.Upgrade_Message, null, true));
			ProtocolHandler deviceWorker = CallServiceManager.getInstance().getHandlerByAddress(deviceMac);
			Queue upgradeFileQueue;
			// When no handler is registered, or the registered one is not UPGRADING, the
			// firmware-upgrade queue is used; a handler already in UPGRADING gets the firmware
			// queue instead.
			if (null == deviceWorker || deviceWorker.getUpgradeStatus() != DeviceUpgradeStatus.UPGRADING) {
				upgradeFileQueue = ProtocolMapper.createFirmwareUpgradeQueue();
			} else {
				upgradeFileQueue = ProtocolMapper.createFirmwareQueue();
			}
			ApolloUpgradeManager firmwareUpgradeManager = new ApolloUpgradeManager(applicationContext, deviceMac, upgradeFileQueue, fileDir);
			return firmwareUpgradeManager;
		} else {
			int updateModel = PedometerDataUtil.parseUpdateModel(filename);
			String checkModel = PedometerDataUtil.parseCheckModel(filename);
			// 判断是否是已知的文件类型
			if (ProtocolResolver.getInstance().isKnownModel(checkModel)) {
				ProtocolHandler deviceWorker = CallServiceManager.getInstance().getHandlerByAddress(deviceMac);
				// If the registered handler is still UPGRADING, this thread sleeps up to 5 s
				// before it builds the new upgrader. An interrupted wait simply ends early, and
				// creation still continues.
				if (null != deviceWorker && deviceWorker.getUpgradeStatus() == DeviceUpgradeStatus.UPGRADING) {
					printLogMessage(getGeneralLogInfo(deviceMac,
							"delay 5s from upgrade worker...", LogType.Upgrade_Message, null, true));
					delayUpgrade();
				}
				printLogMessage(getSupperLogInfo(deviceMac,
						"upgrade file name=" + filename + "; update model=" + updateModel + "; check model=" + checkModel,
						LogType.Upgrade_Message, null, true));
				Queue upgradeFileQueue = ProtocolMapper.createUpgradeModeQueue();
				FirmwareUpgrader firmwareUpgrader = new FirmwareUpgrader(applicationContext, deviceMac, upgradeFileQueue, fileDir);
				// Both values parsed from the file name are handed to the upgrader before it is
				// returned, so it starts with them already set.
				firmwareUpgrader.setImageInfo(updateModel, checkModel);
				return firmwareUpgrader;
			} else {
				printLogMessage(getSupperLogInfo(deviceMac, "upgrade process >> update model=" + updateModel + "; check model=" + checkModel
						+ " ; file name=" + filename, LogType.Upgrade_Message, null, true));
				// Files whose check model is not recognised go to DfuFirmwareUpgrader on the DFU
				// queue.
				Queue upgradeFileQueue = ProtocolMapper.createDfuQueue();
				DfuFirmwareUpgrader dfuFirmwareUpgrader = new DfuFirmwareUpgrader(applicationContext, deviceMac, upgradeFileQueue, fileDir);
				// The unrecognised check model and the update model still reach the DFU upgrader,
				// through setFileInfo rather than setImageInfo.
				dfuFirmwareUpgrader.setFileInfo(updateModel, checkModel);
				return dfuFirmwareUpgrader;
			}
		}
	}

	/***
	 * 创建配对处理对象
	 * 
	 * @param applicationContext
	 * @param deviceInfo，设备信息对象
	 * @return
	 */
	public ProtocolHandler createDataHandler(Context applicationContext, LsDeviceInfo deviceInfo) {
		ProtocolHandler protocolHandler = null;
		// A5 devices pair through BleConnector and A6 devices through PairingDeviceHandler; every
		// other type, including null, uses PairingHandler.
		if (ProtocolType.A5.toString().equalsIgnoreCase(deviceInfo.getProtocolType())) {
			protocolHandler = new BleConnector(deviceInfo.getMacAddress(),deviceInfo, applicationContext);
		} else if (ProtocolType.A6.toString().equalsIgnoreCase(deviceInfo.getProtocolType())) {
			protocolHandler = new PairingDeviceHandler(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		} else {
			protocolHandler = new PairingHandler(deviceInfo.getMacAddress(), deviceInfo, applicationContext);
		}
		return protocolHandler;
	}
}
