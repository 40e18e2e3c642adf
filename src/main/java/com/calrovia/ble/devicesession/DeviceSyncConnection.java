/*
 * Runs one Bluetooth LE sync session with a single device. connect() resets the per-session state,
 * stores the step queue, requests bonding when the device supports it, and hands the connection to
 * the base session together with a SyncCallback. runStep performs the write or wait for one step,
 * and advanceStep chooses what follows once a step has finished. currentStep, operationStatus,
 * notifyEnabled and xorReady are shared by these methods and decide when the queue may move on.
 * Handler messages carry start-measuring results (arg1 1) and incoming device data (arg1 2), and
 * reconnects are limited to three attempts.
 */
package com.calrovia.ble.devicesession;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calrovia.ble.OnStartMeasuringListener;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothHelper;
import com.calrovia.ble.bluetooth.command.model.DeviceCommand;
import com.calrovia.ble.business.OperationStatus;
import com.calrovia.ble.business.SessionCallback;
import com.calrovia.ble.business.log.LogHelper;
import com.calrovia.ble.business.log.type.LogMessageType;
import com.calrovia.ble.business.user.UserInfoManager;
import com.calrovia.ble.business.user.command.CommandWrapper;
import com.calrovia.ble.device.CommandUtils;
import com.calrovia.ble.device.ProfileConstants;
import com.calrovia.ble.device.packet.PacketType;
import com.calrovia.ble.device.parser.PacketParser;
import com.calrovia.ble.device.parser.PacketParserCallback;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.device.step.ProtocolStep;
import com.calrovia.ble.device.step.StepQueueBuilder;
import com.calrovia.ble.util.UuidUtils;

import java.util.Queue;
import java.util.UUID;

@SuppressLint({ "DefaultLocale", "InlinedApi" })
public class DeviceSyncConnection extends BaseDeviceSession{
	
	
	// Four bytes that storeXorResults copies from indexes 1 to 4 of a device packet, later
	// combined with the device password in the WRITE_XOR_RESULTS step; initSession allocates it
	// for each session.
	private byte xorResults[] = null;
	// When nonzero during pairing, this value overwrites index 2 of the password command;
	// initSession resets it to 0.
	private int passwordIndex = 0;
	// Set once the XOR bytes arrive; together with notifyEnabled it decides when the notification
	// step is finished.
	private boolean xorReady;
	// Rebuilt in initSession for the current deviceInfo; handleMessage passes incoming data to it.
	private PacketParser packetWriter;
	private final PacketParserCallback packetWriteCallback = new WriteCallback(this);
	private DeviceCallback connectionCallback = new SyncCallback(this);
	// Posted 3000 ms after activity when the device supports delayed disconnect; removeCallbacks
	// before each post keeps only one copy pending, so each new packet restarts the delay.
	private Runnable reconnectTask = new ReconnectTask(this);
	// onReconnect refuses after three attempts; handleDisconnect sets it back to 0.
	private int reconnectCount = 0;
	private ProtocolType protocolType;
	private UUID serviceUuid;
	private OnStartMeasuringListener measuringListener;
	// Set by setMeasuringListener and cleared when a result reaches the listener; under A3_3 it
	// makes WRITE_COMMAND send its command.
	private boolean measuringPending = false;
	// The queue passed to connect, which handleCharacteristicStatus peeks without removing.
	private Queue<ProtocolStep> stepQueue;

	public DeviceSyncConnection(String mac, LsDeviceInfo deviceInfo, Context context) {
		super(mac);
		// The base class needs the device info and context before the command slots and measuring
		// flag below are cleared.
		super.init(mac, deviceInfo, context);
		reconnectCount = 0;
		pendingCommand = null;
		currentCommand = null;
		measuringPending = false;
	}

	// Called at the start of every connect so XOR bytes, flags and the parser from an earlier
	// session are not carried over.
	private void initSession() {
		notifyEnabled = false;
		notifyEnabled = false;
		xorResults = new byte[4];
		passwordIndex = 0;
		xorReady = false;
		packetWriter = new PacketParser(deviceInfo, packetWriteCallback);
	}

	
	//上报已写入设备的用户信息
	private void sendUserInfo(){
		
		
		// With no session callback there is nobody to report to, so nothing is done.
		SessionCallback callback = getSessionCallback();
		if(callback ==null)
			return;
		// The device type must be non-null, since equals is called on it; types other than "04",
		// "02" and "01" report nothing.
		String deviceCategory = deviceInfo.getDeviceType();
		if(deviceCategory.equals("04")){
	
			//若设备是计步设备，则上报计步器用户信息
			PedometerUserInfo userInfo = UserInfoManager.getInstance().getPedometerUserInfo(deviceInfo, OperationStatus.SYNCING);
			//return when no user info is available.
			if(userInfo ==null)
				return;			
			callback.onUserInfoWritten(deviceInfo, userInfo.getDeviceId(), ProductUserInfoType.PEDOMETER_USER_INFO);
			
		}else if(deviceCategory.equals("02") || deviceCategory.equals("01")){
			
			//若设备是脂肪秤，则上报秤用户信息
			WeightUserInfo weightUser =UserInfoManager.getInstance().getWeightUserInfo(deviceInfo.getMacAddress());
			// The weight user may be missing, and the vibration voice report below reuses its
			// device id, so it also needs a weight user.
			if(weightUser !=null)
				callback.onUserInfoWritten(deviceInfo, weightUser.getDeviceId(), ProductUserInfoType.WEIGHT_USER_INFO);
			
			//有振动语音设置时，再上报振动语音信息
			if(UserInfoManager.getInstance().getVibrationVoice( deviceInfo.getMacAddress()) ==null || weightUser ==null)
				return;			
			callback.onUserInfoWritten(deviceInfo, weightUser.getDeviceId(), ProductUserInfoType.VIBRATION_VOICE);
		}
		
	}
	
	// Runs when the current step has finished. Most branches report something and then run the
	// next step; others only make the next step current and wait for another event to run it.
	private void advanceStep() {
		ProtocolStep nextStep;
		switch (currentStep) {
		case WRITE_XOR_RESULTS:
			// A following WRITE_BIND_USER_NUMBER step means A3 pairing: it becomes current but is
			// not run here. Any other step is logged as A2 and run at once. substring(4, 8) takes
			// the last four hex digits of the UUID's first group, so "0000abcd-..." logs "abcd".
			nextStep = pollNextStep();
			if (nextStep == ProtocolStep.WRITE_BIND_USER_NUMBER) {
				LogHelper.print(this, "Pro(A3)-Pair," + "service uuid-"
						+ serviceUuid.toString().substring(4, 8), 3);
				currentStep = nextStep;
				return;
			} else {
				LogHelper.print(this, "Pro(A2)-Pair," + "service uuid-"
						+ serviceUuid.toString().substring(4, 8), 3);
				
			}
			runStep(nextStep);
			break;
		case WRITE_USER_INFO:
		case WRITE_VIBRATION_VOICE:
			sendUserInfo();
			runStep(pollNextStep());
			break;
		case WRITE_ALARM_CLOCK:
			// The alarm clock is reported only when both the callback and a clock model exist; the
			// queue moves on either way.
			PedometerAlarmClock clockModel = UserInfoManager.getInstance().getPedometerAlarmClock(deviceInfo, OperationStatus.SYNCING);
			SessionCallback callback = getSessionCallback();
			if(callback !=null){
		
				if(clockModel !=null )
					callback.onUserInfoWritten(deviceInfo, clockModel.getDeviceId(),ProductUserInfoType.PEDOMETER_ALARM_CLOCK);
			}
			runStep(pollNextStep());
			break;
			
		case WRITE_UTC_TIME:
			// Under the blood pressure start protocol, the next step becomes current without
			// running. Otherwise, a device with delayed disconnect schedules reconnectTask and the
			// queue does not move here.
			if(deviceInfo.getProtocolType().equals(ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString())){
				currentStep = pollNextStep();
			}else{
				//判断是否支持延迟断开连接
				if(hasDelayDisconnect()){
					handler.removeCallbacks(reconnectTask);
					handler.postDelayed(reconnectTask, 3000);
				}else{
					runStep(pollNextStep());
				}
			}
			
			break;
			
		case WRITE_START_MEASURE_COMMAND_TO_DEVICE:
			// handleMessage treats arg1 1 with a true obj as a successful start-measuring result
			// and passes it to any waiting listener.
			Message message= handler.obtainMessage();
			message.arg1 = 1;
			message.obj = true;
			handler.sendMessage(message);
			runStep(pollNextStep());
			break;
			
		case WRITE_DISCONNECT:
			// The step after the disconnect write becomes current but is not run.
			currentStep = pollNextStep();
			break;
		default:
			runStep(pollNextStep());
			break;
		}
	}

	private boolean hasDelayDisconnect() {
		return deviceInfo.isDelayDisconnect();
	}

	// Steps that write, read or wait return at once. Steps that need no I/O break out of the
	// switch and fall through to the recursive call at the end, so a run of them is handled in one
	// call chain. Any step not listed cancels the session.
	private void runStep(ProtocolStep nextStep) {
		
		switch (nextStep) {
		case SET_NOTIFY_FOR_CHARACTERISTICS:
			// When device info must be read first, the read takes the place of this step;
			// otherwise nothing is needed and the next step runs.
			if (isReadDeviceInfoRequired()) {
				super.readCharacteristic(ProfileConstants.READ_DEVICE_INFO_CHARACTERISTIC);
				return;
			}
			break;
			
		case WRITE_XOR_RESULTS:
			// Both a password and the XOR bytes are needed; without them the session is cancelled
			// with a warning.
			if (deviceInfo.getPassword() != null && xorResults != null) {
				sendCommand(CommandUtils.xorPassword(deviceInfo.getPassword(), xorResults));
				return;
			}
			printLogMessage(getGeneralLogInfo(macAddress, "failed to send xor results,no password." + deviceInfo.toString(),
					LogMessageType.Warning_Message, null, true));
			handleDisconnect(DisconnectStatus.CANCEL);
			return;
			
		case WRITE_BIND_USER_NUMBER:

			// Cleared before notifications are enabled on the notify characteristics, so the
			// checks that gate on this flag wait until it is set again.
			notifyEnabled = false;
			super.enableNotifications(null,serviceProfile.getNotifyCharacteristics());
			return;
			
		case WRITE_COMMAND:
			// Under A3_3 with measuring requested, a single command byte is sent; otherwise this
			// step is skipped.
			if(ProtocolType.A3_3 ==protocolType && measuringPending ==true){
				sendCommand(new byte[]{0x58});
				return;
			}
			break;
			
		case WRITE_GET_FIRMWARE_INFORMATION:
		case WRITE_GET_HARDWARE_INFORMATION:
		case WRITE_GET_SYSTEM_ID:
		case WRITE_GET_PRODUCT_NUMBER:
		case WRITE_GET_DEVICE_SERIAL_NUMBER:
		case WRITE_GET_BATTERY_LEVEL:
			// These steps send whatever currentCommand holds, so it must be non-null by now.
			sendCommand(currentCommand.toBytes());
			return;
		
	
		
		case WRITE_DEVICE_PASSWORD:
		{
			// During pairing, with a command longer than 3 bytes and a nonzero passwordIndex,
			// index 2 is replaced: index 5 gives 0x05. The byte cast keeps only the low 8 bits, so
			// 300 would give 44.
			byte[] commandCode =currentCommand.toBytes();
			if(OperationStatus.PAIRING == operationStatus)
			{
				if(commandCode !=null && commandCode.length>3)
				{
					// 配对时用密码序号替换指令中的第三个字节
					if(passwordIndex !=0)
						commandCode[2] =(byte)passwordIndex;
				}
			}
			sendCommand(commandCode);
			
			return;
		}
		case WRITE_CHECK_USER_INFO:
			// Only reports stored user info; nothing is written, so the next step runs straight
			// away.
			sendUserInfo();	
			break;
		case WRITE_NOTIFY_TIME_INTERVAL:
		case WRITE_UTC_TIME:
		case WRITE_START_MEASURE_COMMAND_TO_DEVICE:
		case WRITE_USER_INFO:
		case WRITE_VIBRATION_VOICE:
		case WRITE_ALARM_CLOCK:
			sendCommand(currentCommand.toBytes());
			return;
	
		case WRITE_BROADCASTID_TO_DEVICE:
			// The command stays null when the device has no broadcast ID.
			byte[] broadcastID = null;
			if(deviceInfo.getBroadcastID() !=null && deviceInfo.getBroadcastID().length()>0)
				broadcastID=CommandUtils.parseBroadcastId(deviceInfo.getBroadcastID());
			sendCommand(broadcastID);
			return;	
			
		case RECEIVE_MEASUREMENT_DATA:
			// Nothing is written; measurement data comes in later through handleMessage.
			LogHelper.print(this, "waiting to receive the measure data ...",2);
			return;
			
		case WRITE_DISCONNECT:
			LogHelper.print(this, "Done,data upload finish...", 1);
			// Setting both back to FREE ends the protocol and lets connect accept a new request.
			currentStep = ProtocolStep.FREE;
			operationStatus = OperationStatus.FREE;
			return;
		default:
			handleDisconnect(DisconnectStatus.CANCEL);
			return;
		}
		runStep(pollNextStep());
	}

	// 处理设备服务特征值相关状态
	private void handleCharacteristicStatus(CharacteristicStatus status) {
		// The blood pressure protocol holds the start-measure step as current so it can be sent
		// when measuring is requested; any other next step is only looked at and stays queued.
		if(protocolType ==ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL){
			ProtocolStep nextStep = stepQueue.peek();
			if(nextStep == ProtocolStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE){
				LogHelper.print(this, "waiting for start to measuring,service uuid-"+UuidUtils.shortUuid(serviceUuid), 3);
				currentStep = pollNextStep();
			}
		}
		// Kitchen and generic fat protocols only make the next step current and return, without
		// checking the flags below.
		if(protocolType ==ProtocolType.KITCHEN_PROTOCOL|| protocolType ==ProtocolType.GENERIC_FAT)
		{
			currentStep = pollNextStep();
			return ;
		}
		
		if (operationStatus == OperationStatus.SYNCING) {
			// XOR bytes and the notification confirmation can come in either order.
			// storeXorResults makes the same check, so whichever comes second runs the next step.
			// Clearing notifyEnabled stops the same pair from advancing twice.
			if(xorReady && notifyEnabled){
				notifyEnabled = false;
				runStep(pollNextStep());
			}
		}
	}

	/** 保存xor结果数据 */
	private void storeXorResults(byte[] xorBytes) {
		// xorBytes must hold at least 5 bytes and index 0 is skipped, so {h, a, b, c, d} stores
		// {a, b, c, d}.
		xorResults[0] = xorBytes[1];
		xorResults[1] = xorBytes[2];
		xorResults[2] = xorBytes[3];
		xorResults[3] = xorBytes[4];
		xorReady = true;
		// Mirrors the check in handleCharacteristicStatus for when the XOR bytes arrive after the
		// notification confirmation.
		if (OperationStatus.SYNCING == operationStatus && currentStep == ProtocolStep.SET_NOTIFY_FOR_CHARACTERISTICS) {
			if(notifyEnabled){
				notifyEnabled = false;
				runStep(pollNextStep());
			}
		}
	}

	/** 处理设备连接状态变化 */
	private void handleConnectState(DeviceConnectState connectState) {
		// The new state is stored even when it is not reported below.
		updateConnectState(connectState);
		if (DeviceConnectState.CONNECTED_FAILED == connectState
				|| DeviceConnectState.DISCONNECTED == connectState) {
			// 同步中仍处于连接或设置通知阶段时，不上报连接状态
			if (OperationStatus.SYNCING == operationStatus) {
				if (currentStep == ProtocolStep.SET_NOTIFY_FOR_CHARACTERISTICS
						|| currentStep == ProtocolStep.CONNECT_DEVICE) {
					return;
				}
			}
		}
		if (DeviceConnectState.CONNECTED_SUCCESS == connectState
				|| DeviceConnectState.DISCONNECTED == connectState
				|| DeviceConnectState.CONNECTED_FAILED == connectState) {
			
			if (getSessionCallback() != null) {

				// The broadcast ID, when there is one, takes the place of the device key in the
				// report.
				String deviceKey = getDeviceKey();
				if (deviceInfo != null
						&& !TextUtils.isEmpty(deviceInfo.getBroadcastID())) {
					deviceKey = deviceInfo.getBroadcastID();
				}

				getSessionCallback().onConnectStateChanged(deviceKey, connectState,
						this);
			}
		}
	}

	/** 发送控制指令数据 */
	@SuppressLint("InlinedApi")
	private synchronized void sendCommand(final byte[] command) {
		// Writes to the command characteristic of the session's service and commits at once;
		// synchronized so two callers cannot interleave their write and commit on this object.
		writeData(command, serviceUuid,ProfileConstants.DOWNLOAD_INFORMATION_OR_COMMAND_CHARACTERISTIC_UUID,
				2, PacketProfile.UNKNOWN,
				PacketType.UNKNOWN);
		commitWrite();
	}
	
	@SuppressLint("NewApi") 
	private void handleDisconnect(DisconnectStatus disconnectStatus) {
		// Resetting the counter gives a later session three fresh reconnect attempts.
		super.cancelTimeouts();
		reconnectCount = 0;
		//主动断开连接不需要调用操作结果状态
		if(DisconnectStatus.REQUEST !=disconnectStatus)
			reportDisconnect(disconnectStatus);
	}
	
	
	
	@Override
	public void onDisconnect() {
		// Timeouts are cancelled first, then the link and resources are released; REQUEST status
		// means no disconnect result is reported.
		super.cancelTimeouts();
		disconnect();
		super.releaseResources();
		handleDisconnect(DisconnectStatus.REQUEST);
	}

	@Override
	public void onReconnect() {
		
		// With Bluetooth off the attempt is only logged and the counter is left unchanged.
		if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
			printLogMessage(getSupperLogInfo(macAddress, "failed to reconnect device,bluetooth status error..",
					LogMessageType.Reconnect_Message, null,false));
			return;
		}
		// After three attempts the session is closed and the callback is told that reconnecting
		// failed.
		if (reconnectCount >= 3) {
			printLogMessage(getGeneralLogInfo(macAddress, "no permission to reconnect="+macAddress + "; count=" + reconnectCount,
					LogMessageType.Reconnect_Message, null,true));
			handleDisconnect(DisconnectStatus.REQUEST);
			disconnect();
			getSessionCallback().onReconnectFailed(deviceInfo, this);
			return;
		}
		disconnectGatt();
		// connect rejects any status other than FREE, so the status is reset before reconnecting;
		// the first retry logs count=1.
		operationStatus = OperationStatus.FREE;
		reconnectCount++;
		printLogMessage(getSupperLogInfo(macAddress, "reconnect device with count="
						+ reconnectCount, LogMessageType.Reconnect_Message,
						null,true));
		
		// A new step queue is built from the device info, so a reconnect runs the whole protocol
		// again.
		Queue<ProtocolStep> steps =StepQueueBuilder.build(deviceInfo);
		connect(macAddress, steps, OperationStatus.SYNCING);
		
	}

	

	@Override
	public void onCancelConnect() {
		
		if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
			printLogMessage(getSupperLogInfo(macAddress, "unhandle connection request,bluetooth status error..",
					LogMessageType.Reconnect_Message, null,false));
			return;
		}
		//如果设备已经连接成功，不支持取消连接操作
		if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
			printLogMessage(getAdvancedLogInfo(macAddress, "no permission to cancel device connection,state=" + connectState,
					LogMessageType.Warning_Message, null,true));
			return;
		}
		cancelPendingConnect();
		closeGatt();
		operationStatus = OperationStatus.FREE;
		// cancelConnectTask is posted to run 5000 ms later.
		handler.postDelayed(cancelConnectTask, 5000);
		
	}

	@Override
	public String getDeviceId() {
		return macAddress;
	}

	@Override
	public void connectWithDevice(BluetoothDevice device, Queue<ProtocolStep> actionStack,
			boolean isStepRunning, OperationStatus connectState) {

	}

	@Override
	public void handleMessage(Message msg) {
			
		// Messages without an obj are ignored.
		if(msg !=null &&msg.obj !=null){
			
			if(1 == msg.arg1){
				// The result reaches the listener once; the listener is then cleared, so later
				// results are dropped until a new one is set.
				boolean measuringSuccess = (Boolean)msg.obj;
				if(measuringListener !=null){
					measuringPending = false;
					measuringListener.onStartMeasuringResults(macAddress, measuringSuccess);
					measuringListener = null;
				}
				
			}else if(2 == msg.arg1){
				//判断是否支持延迟断开连接
				if(hasDelayDisconnect()){
					handler.removeCallbacks(reconnectTask);
					handler.postDelayed(reconnectTask, 3000);
				}
				
				// arg1 2 messages must carry a HandlerMessage holding a byte array and the UUID of
				// the characteristic the data came from.
				HandlerMessage messageObj =(HandlerMessage) msg.obj;
				byte[] data = (byte[])messageObj.getData();
				UUID characteristicUUID =messageObj.getCharacteristicName();
				packetWriter.parse(data, characteristicUUID);
			}
		}
		
	}

	
	public void setMeasuringListener(OnStartMeasuringListener measuringListener) {
		this.measuringListener =null;
		// Marks measuring as requested; under A3_3 the WRITE_COMMAND step checks this flag.
		measuringPending = true;
		this.measuringListener =measuringListener;
	}

	@Override
	public void addCommand(DeviceCommand cmd) {
		
	}

	@Override
	public void executeCommand(DeviceCommand cmd) {
		
	}

	@Override
	public void removeCommand(DeviceCommand cmd) {
		
	}

	@Override
	public void onPushCommand(CommandWrapper commandWrap) {
		
		
	}
	
	@Override
	public void setCallback(SessionCallback callback) {
		sessionCallback = callback;
		
	}

	@Override
	public void connect(String mac, final Queue<ProtocolStep> actionStack,
			OperationStatus connectState) {
		
		// Only a session whose status is FREE accepts a connect request.
		if (OperationStatus.FREE != operationStatus) {

            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(),
					"failed to send connect device request,status error=" + operationStatus,
					LogMessageType.Warning_Message, null,false));
			return;
		}
		// A malformed MAC address or a null step queue is rejected with a warning.
		if (!BluetoothAdapter.checkBluetoothAddress(mac) || actionStack == null) {
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(),
                    "failed to send connect device request with address=" + mac,
                    LogMessageType.Warning_Message, null,false));
			return;
		}
		// State is reset before the new queue is stored, so none of the earlier session remains.
		initSession();
		stepQueue = actionStack;
		BluetoothDevice bDevice = BluetoothHelper.getInstance().getRemoteDevice(mac);
		if(bDevice !=null && deviceInfo !=null && deviceInfo.isSupportedBinding()){
		
			// Bonding is requested before connecting, and only when the device supports binding.
			BluetoothHelper.getInstance().createBond(bDevice);
		}

		// SyncCallback receives the connection events for this session.
		super.connectDevice(mac, actionStack, connectionCallback, connectState);
		
		
		
	}

	@Override
	public DeviceConnectState getConnectState() {
		return connectState;
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}

	@Override
	public int getReconnectCount() {
		return reconnectCount;
	}

}
