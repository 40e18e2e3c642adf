/*
 * Drives a firmware upgrade of one BLE device as a step machine on top of BaseDeviceSession. A
 * connectDevice call checks the firmware file, starts HexFileParser on it, picks CONNECT_DEVICE
 * when entering upgrade mode or CONNECT_UPGRADE_MODE_DEVICE otherwise, and connects. The parser
 * callback later fills frameQueue, imageSize and frameCount through the static setters, and the
 * device callback stores the protocol type and indicate state. handleState writes the packet for
 * the current SyncStep, and handleWriteResult moves currentStep on after each write, so the two
 * alternate until the frames are sent and the activate-and-reset reply is accepted. Failures go
 * through setUpgradeStatus, which ignores later changes once UPGRADE_FAILURE is set, and
 * finishWithStatus, which drops pending commands and the retry count.
 */
package com.calrovia.ble.upgrade;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.core.AgentStatus;
import com.calrovia.ble.core.file.HexFileListener;
import com.calrovia.ble.core.file.HexFileParser;
import com.calrovia.ble.core.log.LogInfo;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.packet.codec.AlarmPacketUtils;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.PedometerDataUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 升级设备<br>
 * 以(ENTER_UPGRADE_MODE)连接时，先连接默认模式的设备(CONNECT_DEVICE)；重连时以(UPGRADING)连接升级模式的设备(CONNECT_UPGRADE_MODE_DEVICE)，然后继续执行升级流程
 */
@SuppressLint("InlinedApi")
public class FirmwareUpgrader extends BaseDeviceSession {
	/**
	 * Chooses the target in sendPacket: A5 and the two WECHAT types write to the WeChat write
	 * characteristic, while UPGRADE writes to the DFU service with the characteristic the caller
	 * gives.
	 */
	private ProtocolType protocolType;
	/**
	 * Sent as the second byte of the upgrade-mode command; set through setImageInfo.
	 */
	private int packageType;
	/**
	 * Phase reported to the upgrade callback; it also selects the agent status in reconnectDevice
	 * and whether checkConnectionStatus may schedule a retry.
	 */
	private DeviceUpgradeStatus upgradeStatus ;
	/**
	 * Created anew on every connectDevice call, bound to transportCallback.
	 */
	private GattWriter transport;
	private boolean loginReceived;//是否接收到升级登录包
	private boolean indicateEnabled;//是否发送特征监听的命令
	/**
	 * Its first four bytes go into bytes 4 to 7 of the image-size packet, so it must be set and
	 * encode to at least four bytes before that step runs.
	 */
	private String modelName;
	private File firmwareFile;//H文件的文件路径
	/**
	 * Written little-endian into bytes 0 to 3 of the image-size packet; a value of 0 makes
	 * handleWriteResult wait instead of sending it.
	 */
	private int imageSize;//hex文件的大小
	/**
	 * Subtracted against the remaining queue size to get the current frame number for progress.
	 */
	private int frameCount;//整个要写入的数据包的个数
	private int framesSent;//每次循环写入设备到特征，判断6个包是否已经写完了
	/**
	 * Holds byte[] frames that are taken from the head one per data write; it is null until the
	 * parser callback sets it and is cleared on each connectDevice call.
	 */
	private List frameQueue;
	/**
	 * Cleared each time a frame is sent; while false, every sixth write result in the data phase
	 * stops the send chain.
	 */
	private boolean flowPaused;
	/**
	 * Cleared when the init command's write result arrives; once the frame queue is empty, the
	 * next step is only started while this is true.
	 */
	private boolean initSent;
	private boolean resetPending;
	/**
	 * Parses firmwareFile and reports through kernelListener; release stops it and sets it to
	 * null.
	 */
	private HexFileParser firmwareLoader;
	
	/**
	 * Each callback receives this instance when the fields are initialized, which happens before
	 * the constructor body, so kernelListener already exists when firmwareLoader is built from it.
	 */
	private HexFileListener kernelListener = new UpgradeFileParseCallback(this);
	private BasePacketHandler transportCallback = new WechatDataCallback(this);
	private DeviceCallback stateCallback = new UpgradeDeviceCallback(this);

	/**
	 * Only prepares state and the parser; parsing of the file and the connection both wait for
	 * connectDevice.
	 */
	public FirmwareUpgrader(Context context,String deviceName,Queue connectedPeripheral,File firmwareFile)
	{
	    super(deviceName);
	    super.init(context,deviceName, connectedPeripheral);
	    
		this.upgradeStatus=DeviceUpgradeStatus.UNKNOWN;
		this.conuntRetry=0;
		this.lastData = null;
		this.lastCmdData = null;
		this.firmwareFile=firmwareFile;
		this.firmwareLoader=new HexFileParser(kernelListener);
	}
	
	@Override
	public void connectDevice(BluetoothDevice device,Queue connectedQuque,boolean forceConnect, AgentStatus status) {
		if(AgentStatus.FREE!=this.agentStatus){
			String log="no permission to connect device again,status error >>" +status +"; currentStatus:"+agentStatus;
			LogInfo info=this.getSupperLogInfo(this.deviceName, log, LogType.Upgrade_Message, null, true);
			printLogMessage(info);
		}else{
			// A null, missing or non-regular file ends the attempt with UPGRADE_FAILURE code 2
			// before any parsing or connecting.
			if(null==this.firmwareFile||!this.firmwareFile.exists()||!this.firmwareFile.isFile()){
				LogInfo info=this.getSupperLogInfo(this.deviceName, "failed to upgrade device,file error...", LogType.Upgrade_Message, null, true);
				printLogMessage(info);
				this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE,2);
				this.finishWithStatus( DisconnectStatus.CANCEL);
				return;
			}
			// Dropping old frames makes handleWriteResult wait for this run's parse instead of
			// sending a previous image.
			this.frameQueue=null;
			
			this.firmwareLoader.parse(firmwareFile, this.deviceName);
			
			this.agentStatus=status;
			
			// Any status other than ENTER_UPGRADE_MODE, for example UPGRADING, means the device is
			// already in upgrade mode.
			this.upgradeStatus=DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
			if(AgentStatus.ENTER_UPGRADE_MODE==status){
				this.upgradeStatus=DeviceUpgradeStatus.CONNECT_DEVICE;
			}
			
			// The field is assigned first, so a failure left from an earlier run no longer blocks
			// this report in setUpgradeStatus.
			setUpgradeStatus(this.upgradeStatus,0);
			this.deviceAddress=device.getAddress();
			this.transport = new GattWriter(this.deviceName, transportCallback);
		    
			super.connect(device.getAddress(), connectedQuque,stateCallback, status);
		}
	}

	@Override
	public void connectDevice(String broadcastId, Queue peripheralQuque, AgentStatus status) {
		if(AgentStatus.FREE!=this.agentStatus){
			String log="no permission to connect again,status error >>" +status +"; currentStatus:"+agentStatus;
			LogInfo info=this.getSupperLogInfo(this.deviceName, log, LogType.Upgrade_Message, null, true);
			printLogMessage(info);
		}else{
			if(null==this.firmwareFile||!this.firmwareFile.exists()||!this.firmwareFile.isFile()){
				LogInfo info=this.getSupperLogInfo(this.deviceName, "failed to upgrade device,file error...", LogType.Upgrade_Message, null, true);
				printLogMessage(info);
				this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE,2);
				this.finishWithStatus( DisconnectStatus.CANCEL);
			}else{
				this.peripheralQueue=new LinkedList(peripheralQuque);
				this.frameQueue=null;
				this.firmwareLoader.parse(firmwareFile, this.deviceName);
				
				this.agentStatus=status;
				
				this.upgradeStatus=DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
				if(AgentStatus.ENTER_UPGRADE_MODE==status){
					this.upgradeStatus=DeviceUpgradeStatus.CONNECT_DEVICE;
				}
				
				setUpgradeStatus(this.upgradeStatus,0);
				this.deviceAddress=broadcastId;
				this.transport = new GattWriter(this.deviceName, transportCallback);
			    
				super.connect(broadcastId, peripheralQuque,stateCallback, status);
			}
		}
	}
	
	/**
	 * True only while Bluetooth is available, the status is one of the two connect phases, and
	 * conuntRetry is at most 4; with reconnectDevice counting up, a count of 5 stops further
	 * retries.
	 */
	private boolean isConnectionAllowed() 
	{
		if(!BluetoothManager2.getInstance().isBluetoothAvailable())
			return false; 

		if(DeviceUpgradeStatus.CONNECT_DEVICE!=this.upgradeStatus&&DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE!=this.upgradeStatus)
			return false; 
		
		return conuntRetry<=4 ; 
	}
	
	private void checkConnectionStatus() {
		// Removing any pending run first keeps at most one reconnect queued from this method.
		handler.removeCallbacks(this.reconnectRunnable);

		if (isConnectionAllowed()) 
			handler.postDelayed(this.reconnectRunnable, 5000L);
		else 
		{
		    final String state = getWorkingStatus();
			LogInfo info=this.getGeneralLogInfo(deviceName, state, LogType.Abnormal_Disconnect, null, true);
			printLogMessage(info);
			
			// This local shadows the field, so the test compares the field against
			// ENTER_UPGRADE_MODE.
			DeviceUpgradeStatus upgradeStatus =DeviceUpgradeStatus.ENTER_UPGRADE_MODE;
			// Losing the link after ENTER_UPGRADE_MODE or UPGRADE_SUCCESS frees the agent instead
			// of failing; success is reported here because the activate reply set it without a
			// callback, and ENTER_UPGRADE_MODE raises onEnterUpgradeMode.
			if(upgradeStatus==this.upgradeStatus||DeviceUpgradeStatus.UPGRADE_SUCCESS==this.upgradeStatus){
				if(DeviceUpgradeStatus.UPGRADE_SUCCESS==this.upgradeStatus){
					this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_SUCCESS,0);
				}
				this.agentStatus=AgentStatus.FREE;
				if(null!=this.getUpgradeCallback()&&upgradeStatus==this.upgradeStatus){
					this.getUpgradeCallback().onEnterUpgradeMode(deviceName);
				}
			}else{
				// Any other ending fails with code 24, or code 23 after release when Bluetooth is
				// unavailable.
				int errorCode=24;
				if(!BluetoothManager2.getInstance().isBluetoothAvailable()){
					errorCode=23;
					release();
				}
				this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE,errorCode);
			}
		}
	}
	
	/**
	 * Error codes used in this class: 0 for normal changes, 2 for a bad file, 23 when Bluetooth is
	 * unavailable or off, 24 for a status or retry failure, 26 for a user cancel and -1 for a null
	 * step.
	 */
	private void setUpgradeStatus(DeviceUpgradeStatus sendStaus,int errorCode) 
	{
		if(DeviceUpgradeStatus.UPGRADE_FAILURE==upgradeStatus) 
			return ;

		this.upgradeStatus = sendStaus;

		if(null!=this.getUpgradeCallback())
			this.getUpgradeCallback().onUpgradeStatusChange(this,deviceName, sendStaus, errorCode);
	}
	
	/**
	 * Null or empty lists write nothing; each entry must be a String, and its square brackets are
	 * stripped before it is written to the WeChat write characteristic.
	 */
	private void sendCommandList(List commands,ResponseType expectResponse) 
	{
		if (null != commands&& commands.size() > 0) 
		{
			UUID service = BleUuids.PEDOMETER_SERVICE_UUID_WECHAT;
			UUID character = BleUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
			for (int j = 0; j < commands.size(); j++) 
			{
				String data = ((String) commands.get(j)).toString().replace("[", "").replace("]", "");
				writeCommand(data, service, character,2,PacketProfile.PACKET_RESPONSE_COMMAND,expectResponse);
			}
		}
	}
	
	/**
	 * After spaces are removed, the code needs at least 16 characters: characters 8 to 11 are read
	 * as a hex command and 12 to 15 as content. For example, key 2711 parses to 10001, the only
	 * value handled as a login.
	 */
	private void handleLoginPacket(String notificationCode) 
	{
		String cmCode=notificationCode.replace(" ","");
		String key=cmCode.substring(8, 12);

		int command =Integer.valueOf(key, 16);
		String content=cmCode.substring(12, 16);

		List commands = new ArrayList();
		
		if(10001==command)
		{
			// A null or empty command list from the content cancels the session.
			commands=AlarmPacketUtils.buildUpdateModeList(content);
			if(null==commands||0==commands.size()){
				this.finishWithStatus( DisconnectStatus.CANCEL);
			}else
			{
				sendCommandList(commands,ResponseType.UNKNOWN);
				loginReceived=true;
				
				// The flow moves on only if indicate is already enabled and the step is still
				// SET_INDICATE_FOR_CHARACTERISTICS; in any other case it only logs.
				if(this.indicateEnabled && SyncStep.SET_INDICATE_FOR_CHARACTERISTICS==currentStep)
				{
					currentStep=nextStep();
					// Only WRITE_UPGRADE_MODE_TO_DEVICE may follow here, and any other next step
					// cancels.
					if(SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE==currentStep)
						handleState(currentStep);
					else
					{
						String stateMsg = "failed to write upgrade command,program exception....";
						String state=getWorkingStatus();
						stateMsg+=state;
						LogInfo info=this.getGeneralLogInfo(deviceName, stateMsg, LogType.Upgrade_Message, null, false);
						printLogMessage(info);
						this.finishWithStatus( DisconnectStatus.CANCEL);
					}
				}else
				{
					final String text = "repeat receive the login packet.....";
					LogInfo msginfo=this.getGeneralLogInfo(deviceName, text, LogType.Upgrade_Message, null, false);
					printLogMessage(msginfo);
				}
			}
		}else
		{
			final String state = "not login packet,close characteristic.....";
			LogInfo msginfo=this.getGeneralLogInfo(deviceName, state, LogType.Upgrade_Message, null, true);
			printLogMessage(msginfo);
			
			// For a non-login packet, FEC8 is written using the protocol config's response type.
			commands=new ArrayList();
			commands.add("FEC8");
			this.sendCommandList(commands,protocolConfig.getResponseType());
		}
	}
	
	private void handleWriteResult(byte[] value,UUID characteristicUUID) {
		// After the start command the step must become WRITE_IMAGE_SIZE_COMMAND; with frames and
		// image size ready, it falls through to handleState to send the size, or otherwise returns
		// to wait for the parser.
		if(SyncStep.WRITE_START_DFU_COMMAND==currentStep)
		{
			currentStep=nextStep();
			if(SyncStep.WRITE_IMAGE_SIZE_COMMAND!=currentStep)
			{
				finishWithStatus(DisconnectStatus.CANCEL);
				return;
			}
			if(this.frameQueue!=null&&this.frameQueue.size()>0&&this.imageSize>0)
			{
			}else{
				Logger.log(this,"Waiting for hex file processor.....,", 3);
				return;
			}
		}else if(SyncStep.WRITE_INIT_DFU_COMMAND==currentStep)
		{
			// The init command's result starts the next step without the fall-through at the end.
			this.initSent=false;
			handleState(nextStep());
			return;
		}else if(SyncStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND==currentStep)
		{
			// The image-receive command's result reports UPGRADING before the first frame is sent.
			this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADING, 0);
			handleState(nextStep());
			return;
		}else if(SyncStep.WRITE_FILE_DATA_TO_DEVICE==currentStep)
		{
			if (frameQueue.size() > 0) 
			{
				// Counts data write results; if no pause is taken, the fall-through sends the next
				// frame, for example returning at results 6, 12 and 18 while flowPaused is false.
				framesSent++;
				// pause after every 6th frame until the device confirms
				if (framesSent > 0 && (framesSent % 6) == 0 && !flowPaused ) {
					return;
				}
			}else
			{
				// With the queue empty, tracing ends and currentStep advances, but the next step
				// runs only if initSent is true.
				Logger.endTrace();
				currentStep=nextStep();
				if(!initSent)
					return;
			}
		}else if(SyncStep.WRITE_ACTIVATE_AND_RESET_COMMAND==currentStep)
		{
			// A null value or a first byte of 5 is taken as success. The status is assigned
			// directly, so no callback fires until checkConnectionStatus reports it.
			if(null==value||5==value[0]){
				currentStep=nextStep();
				upgradeStatus=DeviceUpgradeStatus.UPGRADE_SUCCESS;
				return;
			}else
			{
				// Any other reply falls through, and handleState sends the activate-and-reset
				// command again.
				LogInfo info=this.getSupperLogInfo(deviceName, "resend activate and reset command...", LogType.Program_Exception, null, true);
				printLogMessage(info);
			}
		}else
			return;
		
		// Reached only by the cases above that did not return, and runs whatever currentStep now
		// holds.
		handleState(currentStep);
	}
	
	
	@SuppressLint("InlinedApi")
	private synchronized void sendPacket(byte[] value,UUID characterUUID,int writeType) {
		int writeType2=BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
		if(1==writeType)
			writeType2=BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
		UUID serviceUUID=null;
		UUID characteristicUUID=null;
		if(protocolType==ProtocolType.A5||protocolType==ProtocolType.WECHAT_PEDOMETER||protocolType==ProtocolType.WECHAT_CALL_PEDOMETER)
		{
			serviceUUID=BleUuids.PEDOMETER_SERVICE_UUID_WECHAT;
			characteristicUUID=BleUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
		}else if(protocolType==ProtocolType.UPGRADE)
		{
			serviceUUID=BleUuids.DEVICE_DFU_SERVICE_UUID;
			characteristicUUID=characterUUID;
		}
		writePacket(value, serviceUUID,characteristicUUID,writeType2,PacketProfile.UNKNOWN,ResponseType.UNKNOWN);
		// Each write is followed by processNextCommand so the session's command queue keeps
		// moving.
		this.processNextCommand();
	}
	
	/**
	 * Must be called before the upgrade-mode and image-size steps, which read both values.
	 */
	public void setImageInfo(int packageType,String model){
		this.packageType=packageType;
		this.modelName=model;
	}

	// UpgradeDeviceCallback stores here the protocol resolved from the discovered services and the
	// indicate state; UpgradeFileParseCallback stores the parsed image.
	static void setProtocolType(FirmwareUpgrader upgrader,ProtocolType protocolType){ upgrader.protocolType=protocolType; }
	static void setIndicateEnabled(FirmwareUpgrader upgrader,boolean enabled){ upgrader.indicateEnabled=enabled; }
	static void setFrameQueue(FirmwareUpgrader upgrader,List frameQueue){ upgrader.frameQueue=frameQueue; }
	static void setImageSize(FirmwareUpgrader upgrader,int imageSize){ upgrader.imageSize=imageSize; }
	static void setFrameCount(FirmwareUpgrader upgrader,int frameCount){ upgrader.frameCount=frameCount; }

	@Override
	public void handleMessage(Message msg) {
		if(null!=msg && null!=this.managerCallback && 3 ==msg.arg1 ){
			this.managerCallback.onAddressEventCode(deviceName, msg.arg2);
		}
	}

	@Override
	public void onSessionEvent(BluetoothGattMessage message) {
	}

	@Override
	public void onNotification(BluetoothGattMessage message) {
	}

	@Override
	public boolean handleNotification(UUID service, int notificationType, byte[] notificationValue)
	{
		return true;
	}

	@Override
	public void onPushCommand(PushCommand seqneceNumber) {
	}

	@Override
	public void onTimeout(BluetoothGattMessage message) {
	}

	@Override
	public void onConnectTimeout() {
	    stopConnectTimer();

	    if(!BluetoothManager2.getInstance().isBluetoothAvailable())
	    {
			LogInfo infoString=this.getGeneralLogInfo(deviceName, "connect timeout,failed to upgrade device,ble status error...", LogType.Upgrade_Message, null, true);
			printLogMessage(infoString);
			this.setUpgradeStatus( DeviceUpgradeStatus.UPGRADE_FAILURE,23);
			this.finishWithStatus(DisconnectStatus.CANCEL);
			return;
	    }
	    
		closeGatt();
		this.checkConnectionStatus();
	}

	@Override
	public void reconnectDevice() {
		
		if (!BluetoothManager2.getInstance().isBluetoothAvailable()) {
			LogInfo info=this.getGeneralLogInfo(deviceName, "no permission to reconnect upgrade device,ble status error...", LogType.Upgrade_Message, null, true);
			printLogMessage(info);
			this.setUpgradeStatus( DeviceUpgradeStatus.UPGRADE_FAILURE,23);
			this.finishWithStatus(DisconnectStatus.CANCEL);
		}else{
			AgentStatus agentStatus=null;
			// The agent status is derived from the connect phase, and any other phase fails with
			// code 24.
			if(DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE==this.upgradeStatus){
				agentStatus=AgentStatus.UPGRADING;
			}else if(DeviceUpgradeStatus.CONNECT_DEVICE==this.upgradeStatus){
				agentStatus=AgentStatus.ENTER_UPGRADE_MODE;
			}else{
				String text="failed to reconnect upgrade device,status error="+this.upgradeStatus;
				LogInfo info=this.getGeneralLogInfo(deviceName, text, LogType.Upgrade_Message, null, true);
				printLogMessage(info);
				this.setUpgradeStatus( DeviceUpgradeStatus.UPGRADE_FAILURE,24);
				this.finishWithStatus( DisconnectStatus.CANCEL);
				return;
			}
			
			this.resetGattState();
			// Counted before connecting, so a fifth reconnect makes isConnectionAllowed refuse the
			// next one.
			conuntRetry++;
			
			String text="reconnect upgrade device["+this.deviceAddress+"]; count="+conuntRetry;
			LogInfo info=this.getGeneralLogInfo(deviceName, text, LogType.Reconnect_Message, null, true);
			printLogMessage(info);
			this.agentStatus=AgentStatus.FREE;
			connect(this.deviceAddress, this.peripheralQueue, this.stateCallback, agentStatus);
		}
	}

	@Override
	public String getCommandName()
	{
		if(SyncStep.WRITE_START_DFU_COMMAND==currentStep||SyncStep.WRITE_IMAGE_SIZE_COMMAND==currentStep||SyncStep.WRITE_INIT_DFU_COMMAND==currentStep||SyncStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND==currentStep||SyncStep.WRITE_VALIDATE_FIRMWARE_COMMAND==currentStep||SyncStep.WRITE_ACTIVATE_AND_RESET_COMMAND==currentStep)
		{
			String state = getWorkingStatus();
			String deviceState = state.replace("operating/", "");
			deviceState = deviceState.replace("/command", "");
			
			return deviceState;
		}else
		{
			return null;
		}
	}

	
	/**
	 * Sends the packet for one step, while handleWriteResult decides which step comes next. A null
	 * step fails with code -1, and steps not listed in the switch cancel.
	 */
	private void handleState(SyncStep state) {
		if (state == null) {
			final String text = "failed to handle working flow,program exception....";
			LogInfo infoString=this.getGeneralLogInfo(deviceName, text, LogType.Upgrade_Message, null, false);
			printLogMessage(infoString);
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, -1);
			finishWithStatus(DisconnectStatus.CANCEL);
			return;
		}else
		{
			String stateStr;
			switch (state) 
			{
				case ENABLE_INDICATE_FOR_CHARACTERISTICS:
					this.loginReceived=false;
					this.indicateEnabled=false;
					List notifications = null;
					// A null notification list goes to enableNotifications only when connected in
					// upgrade mode over the UPGRADE protocol; any other case asks for FEC8.
					if(DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE!=this.upgradeStatus||ProtocolType.UPGRADE!=this.protocolType){
						notifications = new ArrayList();
						notifications.add("FEC8");
					}
					enableNotifications(notifications, protocolConfig.getResponseType());
					break;
				case ENABLE_DEVICE_NOTIFICATION_FOR_LOGIN_PACKET:
					// Reporting ENTER_UPGRADE_MODE makes a later disconnect count as a normal
					// ending in checkConnectionStatus.
					this.setUpgradeStatus(DeviceUpgradeStatus.ENTER_UPGRADE_MODE, 0);
					loginReceived=false;
					processNextCommand();
					break;
				case WRITE_UPGRADE_MODE_TO_DEVICE:
					byte[] modeData = new byte[2];
					modeData[0] = 0x01;
					// Only the low byte of packageType is kept, so 4 and 0x104 both give the
					// packet 01 04.
					modeData[1] = (byte) packageType;
					this.sendPacket(modeData, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID,2);
					break;
				case WRITE_IMAGE_SIZE_COMMAND:
					Logger.log(this,"upgrade Process >> write image size and check model to device.....", 3);
					
					// Uses the platform default charset, and fewer than four resulting bytes make
					// the copy below throw IndexOutOfBoundsException.
					byte[] modelValue=this.modelName.getBytes();
					
					
					// Layout is image size little-endian in bytes 0 to 3, then model bytes 4 to 7.
					// For example, imageSize 70000 (0x11170) gives 70 11 01 00 first.
					byte[] imageData = new byte[8];
					
					System.arraycopy(modelValue, 0, imageData, 4, 4);
					ByteBuffer buffer2 = ByteBuffer.allocate(4);
					buffer2.order(ByteOrder.LITTLE_ENDIAN);
					buffer2.asIntBuffer().put(imageSize);
					byte[] data=buffer2.array();
					System.arraycopy(data, 0, imageData, 0, 4);
					
					this.sendPacket(imageData, BleUuids.DEVICE_DFU_PACKET_UUID,2);
					break;
				case WRITE_INIT_DFU_COMMAND:
					Logger.log(this,"write init data to device.....", 3);
					
					// Becomes 08 06 00: the command byte followed by the low two bytes of 6 in
					// little-endian order.
					byte[] initData = new byte[3];
					initData[0] = 0x08;

					ByteBuffer buffer = ByteBuffer.allocate(4);
					buffer.order(ByteOrder.LITTLE_ENDIAN);
					buffer.asIntBuffer().put(6);
					
					System.arraycopy(buffer.array(), 0, initData, 1, 2);
					
					this.sendPacket(initData, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID,2);
					
					break;
				case WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND:
					byte[] imageCommandData = new byte[1];
					imageCommandData[0] = 0x03;
					this.sendPacket(imageCommandData, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID,2);
					break;
				case WRITE_VALIDATE_FIRMWARE_COMMAND:
					byte[] validateData = new byte[1];
					validateData[0] = 0x04;
					this.sendPacket(validateData, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
					break;
				case WRITE_ACTIVATE_AND_RESET_COMMAND:
					byte[] activeData = new byte[1];
					activeData[0] = 0x05;
					this.sendPacket(activeData, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
					break;
				// Must run only while frames remain, since remove(0) on an empty list throws;
				// handleWriteResult leaves this step once the queue is empty.
				case WRITE_FILE_DATA_TO_DEVICE:
					Logger.traceFrame();
					this.flowPaused=false;
					// Computed before removing the frame, so with 100 frames and 40 left it
					// reports frame 60.
					int currentFrame=this.frameCount-this.frameQueue.size();
					StringBuilder sb = new StringBuilder(512);
					sb.append("hex file frame count:").append(frameCount).append("; current frame number:").append(currentFrame);
					Logger.log(this, sb.toString(), 3);
					this.updateProgress(imageSize, frameCount, currentFrame);
					byte[] frame = (byte[]) frameQueue.remove(0);
					this.sendPacket(frame, BleUuids.DEVICE_DFU_PACKET_UUID, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
					break;
				case WAIT_TO_DO_NEXT_WORKING_STEP:
					stateStr = "waiting to receive the measure data ...";
					Logger.log(this, stateStr, 2);
					break;
				default:
					finishWithStatus(DisconnectStatus.CANCEL);
			}
		}
	}
	
	
	private void updateProgress(int imageSize,int frameCount,int currentFrame)
	{
		int progress=PedometerDataUtil.calculateProgress(frameCount, currentFrame);
		// Posts only when progress rises, so repeated or smaller values from calculateProgress
		// send nothing and the reported value never goes down.
		if(progress!=currentProgress&&currentProgress<progress)
		{
			currentProgress=progress;
			Message msg=handler.obtainMessage();
			msg.arg1=3;
			msg.arg2=currentProgress;
			handler.sendMessage(msg);
		}
	}

	@Override
	public int getRetryCount() {
		return this.conuntRetry;
	}

	@Override
	@SuppressLint("NewApi")
	public void release() {
		// After the base release, the running parse is stopped and the parser dropped.
		super.release();
		if(null!=this.firmwareLoader){
			this.firmwareLoader.stop();
			this.firmwareLoader=null;
		}
	}

	
	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return this.upgradeStatus;
	}

	@Override
	public void cancelUpgrade() 
	{
		if (DeviceUpgradeStatus.UPGRADE_SUCCESS !=this.upgradeStatus)
		{
			String logMessag="";
			int commError = LsBleManager.currentBluetoothState;
			if (commError == BluetoothAdapter.STATE_TURNING_OFF||commError==BluetoothAdapter.STATE_OFF)
			{
				this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
				logMessag="cancel device upgrade process by bluetooth off...";
			}else
			{
				this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 26);
				logMessag="cancel device upgrade process by user...";
			}
			
			LogInfo infoString2=this.getGeneralLogInfo(deviceName, logMessag, LogType.Upgrade_Message, null, true);
			printLogMessage(infoString2);
		}
		this.release();
		super.stopReconnect();
		this.finishWithStatus( DisconnectStatus.REQUEST);
	}
	
	@SuppressLint("NewApi")
	private void finishWithStatus(DisconnectStatus disconnectStatus) {
		super.cancelPendingCommands();
		super.stopConnectTimer();
		this.conuntRetry=0;
		
		if(DisconnectStatus.REQUEST!=disconnectStatus)
			onDisconnect(disconnectStatus);
	}

	@Override
	public String getDeviceName()
	{
		return deviceName;
	}

}
