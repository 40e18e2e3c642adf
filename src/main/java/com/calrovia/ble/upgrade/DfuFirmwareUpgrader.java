/*
 * Drives a BLE firmware upgrade through a DFU service, one SyncStep at a time.
 * connectUpgradeDevice or connectAgain first parse the firmware source into files. The first file
 * is cut into 20-byte frames, and a command queue of connect, indicate, one six-step DFU block per
 * file, then activate/reset is built. processState writes the packet for the current step, and
 * onWriteResponse decides from the reply whether to repeat that step, wait, or move to the next.
 * currentStep, frames, the one-shot acknowledgement flags and upgradeStatus are shared between
 * these two methods. Connection timeouts feed scheduleRetry, which reposts the timeout task while
 * retries remain.
 */
package com.calrovia.ble.upgrade;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.base.file.FileParseCallback;
import app.ble.log.Logger;
import com.calrovia.ble.core.log.LoggerBase;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.ProtocolMessage;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.OtaFile;
import com.calrovia.ble.util.OtaFileParser;
import com.calrovia.ble.util.PedometerDataUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * A session subclass whose upgrade progress, status changes and closures are reported through the
 * base class callback; the handler carries progress to handleMessage.
 */
@SuppressLint("InlinedApi")
public class DfuFirmwareUpgrader extends BaseDeviceSession {

	private GattWriter dfuHelper;

	private boolean idle;

	private boolean packetPending;

	/**
	 * A separate copy of the built step queue, kept so reconnectUpgrade can hand connect a full
	 * step list again.
	 */
	private Queue commandQueue;
	
	private ProtocolType protocolType;
	
	/**
	 * 设备回调监听
	 */
	private FileParseCallback connectCallback = new UpgradeFileParseListener(this);
	
	/**
	 * Passed to every connect call made here, both first connections and reconnects.
	 */
	private DeviceCallback stateCallback = new DfuUpgradeListener(this);
	/**
	 * 当前升级状态
	 */
	private DeviceUpgradeStatus upgradeStatus ;

	private boolean connecting;
	private File firmwareSource;
	
	private String fileName;
	
	private int fileType;
	
	/**
	 * 总的帧数
	 */
	private int frameCount;
	
	/**
	 * 已经发送数据包的帧数
	 */
	private int frameNumber;
	/**
	 * Byte length of the current image, written in the image-size packet; values of zero or less
	 * make the start-DFU response wait for the file.
	 */
	private int imageSize;
	/**
	 * One-shot flag: the image-size step advances only on its second response; reset on connect
	 * and before validate.
	 */
	private boolean imageSizeSent=false;
	/**
	 * One-shot flag for the validate step, cleared each time a start-DFU command is sent.
	 */
	private boolean validateAcked;
	
	/**
	 * Remaining 20-byte chunks of the current file; each data step removes the head element.
	 */
	private List<byte[]> frames;
	
	// DFU operations
	private OtaFile firmwareFile;
	/**
	 * Files still queued after the first one has been taken out as firmwareFile.
	 */
	private List<OtaFile> firmwareFiles;
	private int fileIndex;
	/**
	 * Cleared before every data frame is sent; on every sixth response it decides whether the next
	 * frame waits.
	 */
	private boolean frameAcked;
	/**
	 * Counts data-frame responses for the current file and returns to zero once frames is empty.
	 */
	private int framesSent;
	/**
	 * Makes the data step advance only on the second response that finds frames empty.
	 */
	private boolean fileDataDone;

	/**
	 * Starts with status UNKNOWN, no retries, and no GATT handle or callback; the firmware source
	 * is only parsed later, when a connect method runs.
	 */
	public DfuFirmwareUpgrader(Context context,String address,Queue commandQueue,File firmwareSource) {
		super(address);
		super.initialize(context,address,commandQueue);
		this.upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
		this.retryCount=0;
		gatt = null;
		gattCallback = null;
		this.firmwareSource=firmwareSource;
	}

	/**
	 * 
	 * 检查时候满足重试连接次数 and 蓝牙是否打开
	 */
	private boolean canRetry() {
		// With Bluetooth off, no retry is attempted, whatever the counter says.
		if(!BluetoothManager2.getInstance().isEnabled()){
			return false;
		}
		// Retries are allowed only in the two connecting states, and only while retryCount is 0 to
		// 4. reconnectUpgrade increments the counter, so at most five reconnects are made before
		// failing.
		if((DeviceUpgradeStatus.CONNECT_DEVICE==upgradeStatus || DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE==upgradeStatus) && (this.retryCount  <= 4)) {
			return true;
		}
		return false;
	}

	private void scheduleRetry() {
		// Drops any pending timeout task first, so a repeat call never leaves two retries queued.
		handler.removeCallbacks(timeoutTask);
		if (canRetry()) {
			this.handler.postDelayed(this.timeoutTask, 5000);
		} else {
			String operatingPath=getOperatingPath();
			LoggerBase log = getGeneralLogInfo(this.deviceName,operatingPath,LogType.Abnormal_Disconnect,null,true);
			printLogMessage(log);
			// Losing the link after entering upgrade mode or after success is not treated as a
			// failure. The session is freed instead, and for ENTER_UPGRADE_MODE the address-closed
			// callback fires.
			if(DeviceUpgradeStatus.ENTER_UPGRADE_MODE==upgradeStatus
					|| DeviceUpgradeStatus.UPGRADE_SUCCESS==upgradeStatus){
				if(DeviceUpgradeStatus.UPGRADE_SUCCESS==upgradeStatus){
					this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_SUCCESS, 0);
				}
				syncStatus = SyncStatus.FREE;
				if ((this.getCallback() != null) && (DeviceUpgradeStatus.ENTER_UPGRADE_MODE==upgradeStatus)) {
					getCallback().onAddressClosed(this.deviceName);
				}
			}else{
				// Code 24 is reported for a lost link with Bluetooth on, and code 23 when
				// Bluetooth is off; the off case also resets the session state.
				int resultCode = 24;
				if(!BluetoothManager2.getInstance().isEnabled()){
					resultCode = 23;
					resetState();
				}
				this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, resultCode);
			}
		}
	}
	
	/**
	 * upgrd初始化
	 * 加载刷机必要的条件
	 */
	private void loadFirmwareFile(){
		// A null or empty result ends in failure code 2 and a CANCEL disconnect, leaving
		// firmwareFile null so the connect methods stop.
		firmwareFiles = OtaFileParser.parseFiles(firmwareSource, "GBF-2008-BF");
		if(firmwareFiles!=null && firmwareFiles.size()>0){
			for(OtaFile f : firmwareFiles){
				StringBuilder sb=new StringBuilder("#onScaleFirmwareUpdate=");
				sb.append(f.getUpgradeType());
				sb.append("; size=");
				sb.append(f.getFileSize());
				LoggerBase log = getGeneralLogInfo(this.deviceName,sb.toString(),LogType.Upgrade_Message,null,true);
				printLogMessage(log);
				
			}
			fileIndex=0;
			frameCount=0;
			for(int i=0;i<firmwareFiles.size();i++){
				// frameCount sums 20-byte chunks over all files, starting from zero on each load.
				// For example, a 45-byte file gives 3
				// chunks.
				frameCount=frameCount+ByteUtils.splitIntoChunks(firmwareFiles.get(i).getFileData(),20).size();
			}
			 // Removing index 0 leaves firmwareFiles with the other files only; buildCommandQueue
			 // relies on this when it adds one.
			 this.firmwareFile = this.firmwareFiles.remove(fileIndex);
			this.frames= ByteUtils.splitIntoChunks(firmwareFile.getFileData(),20);
			this.imageSize=firmwareFile.getFileSize();
			
		}else{
			LoggerBase log = getSupperLogInfo(this.deviceName,"failed to upgrade device,file error...",LogType.Upgrade_Message,null,true);
			printLogMessage(log);
			
			this.firmwareFile=null;
			this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
			this.disconnectWith(DisconnectStatus.CANCEL);
		}
		
	}
	
	
	
	 /**
	  * Builds the image-size payload. With a BT version, the 20-byte little-endian layout is a
	  * 4-byte size, 4 model bytes (cut or zero-padded), the version, then a 2-byte CRC16, trimmed
	  * to the bytes actually written. The version must fit in the 10 bytes left before the CRC.
	  */
	 private byte[] buildPacket() {
			if(firmwareFile!=null && firmwareFile.getBtVersion()!=null) {
				ByteBuffer bb = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
				bb.putInt(firmwareFile.getFileSize());//image size
				 byte[] modelBytes = firmwareFile.getDeviceModel().getBytes();
		        byte[] modelBytes4 = new byte[4];
		        // Only the first four model bytes are copied; a shorter model leaves zero bytes at
		        // the end.
		        System.arraycopy(modelBytes, 0, modelBytes4, 0, (modelBytes.length > 4 ? 4 : modelBytes.length));
		        bb.put(modelBytes4);

				bb.put(firmwareFile.getBtVersion());
				bb.putShort((short) firmwareFile.getCrc16());
				return Arrays.copyOf(bb.array(), bb.position());
			}else {
		        // Without a BT version, fileName from setFileInfo is used, so setFileInfo must be
		        // called before this step.
		        String modelNo = fileName;
		        // pad the model name to at least 8 characters
		        for (int i = modelNo.length(); i < 8; ++i) modelNo = modelNo + " ";
		        byte[] airohaVersion = modelNo.getBytes();

		        // Float.SIZE / 8 is 4 bytes. The order is set before asIntBuffer, so the view
		        // writes little-endian: an imageSize of 1000 gives E8 03 00 00, and fileName "AB"
		        // then adds "AB" plus six spaces, 12 bytes in all.
		        ByteBuffer bb = ByteBuffer.allocate(Float.SIZE / 8);//int  size
		        bb.order(ByteOrder.LITTLE_ENDIAN);
		        bb.asIntBuffer().put(imageSize);
		        byte[] imageSizeArray = bb.array();//4

		        byte[] combined = new byte[imageSizeArray.length + airohaVersion.length];

				System.arraycopy(imageSizeArray, 0, combined, 0, imageSizeArray.length);
				System.arraycopy(airohaVersion, 0, combined, imageSizeArray.length, airohaVersion.length);
		        return combined;	
			}
			
		}

	/**
	 * Must run after loadFirmwareFile, because the DFU blocks are added only when firmwareFile and
	 * firmwareFiles are set. The same ProtocolMessage objects are added again for each file.
	 */
	private Queue buildCommandQueue() {
		Queue<ProtocolMessage> queue = new LinkedList<ProtocolMessage>();
		ProtocolMessage connection = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage prepareNoti = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage enterDFU = new ProtocolMessage(SyncStep.WRITE_START_DFU_COMMAND, null);
		ProtocolMessage imageSize = new ProtocolMessage(SyncStep.WRITE_IMAGE_SIZE_COMMAND, null);
		ProtocolMessage init = new ProtocolMessage(SyncStep.WRITE_INIT_DFU_COMMAND, null);
		ProtocolMessage receive = new ProtocolMessage(SyncStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND, null);
		ProtocolMessage validate = new ProtocolMessage(SyncStep.WRITE_VALIDATE_FIRMWARE_COMMAND, null);
		ProtocolMessage activaeRest = new ProtocolMessage(SyncStep.WRITE_ACTIVATE_AND_RESET_COMMAND, null);
		ProtocolMessage sendFileData = new ProtocolMessage(SyncStep.WRITE_FILE_DATA_TO_DEVICE, null);
		ProtocolMessage waitResult = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);

		queue.add(connection);
		queue.add(prepareNoti);
		if(firmwareFile!=null && firmwareFiles!=null){
			// Runs the size of firmwareFiles plus one times, to count the file already removed.
			// For example, three parsed files leave two in the list, giving 3 blocks, 18 steps,
			// and 22 entries with the fixed four.
			for(int i=0;i<firmwareFiles.size()+1;i++){
				queue.add(enterDFU);
				queue.add(imageSize);
				queue.add(init);
				queue.add(receive);
				queue.add(sendFileData);
				queue.add(validate);
			}
		}
		// Activate/reset and the final wait are added even when no DFU block was queued.
		queue.add(activaeRest);
		queue.add(waitResult);

		return queue;
	}

	/**
	 * 更新刷机进度
	 * @param imageSize
	 * @param fileCount
	 * @param requestedFileCount
	 */
	private void updateProgress(int imageSize, int fileCount, int requestedFileCount) {
		// The percentage comes from frameCount and frameNumber. It is posted only when it rises,
		// so repeated or smaller values never reach the callback.
		int progress = PedometerDataUtil.calculateProgress(fileCount, requestedFileCount);
		if ((this.progress != progress) && (this.progress < progress)) {
			this.progress = progress;
			Message msg = this.handler.obtainMessage();
			// arg1 of 3 marks a progress message; handleMessage forwards arg2 to
			// onAddressEventCode.
			msg.arg1 = 3;
			msg.arg2 = this.progress;
			this.handler.sendMessage(msg);
		}
	}

	/**
	 * Performs the write for one step. Most branches end in sendPacket, which also calls
	 * sendNextCommand. Unknown steps disconnect, and a null step reports failure code -1.
	 */
	private void processState(SyncStep protocolState) {
		if (protocolState == null) {
			LoggerBase log = getGeneralLogInfo(this.deviceName,"failed to handle working flow,program exception....",LogType.Upgrade_Message,null,false);
			printLogMessage(log);
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, -1);
			disconnectWith(DisconnectStatus.CANCEL);
			return;
		}
		switch (protocolState) {
		/**
		 * 通用设备连接
		 */
		case CONNECT_DEVICE: {
			idle = false;
			packetPending = false;
			imageSizeSent=false;
			List<String> services=null;
			// A one-entry service list is passed to connectWith unless the device is already in
			// upgrade mode under the UPGRADE protocol; in that case null is passed.
			if(DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE != upgradeStatus || protocolType!=ProtocolType.UPGRADE){
				services = new ArrayList<>();
				services.add("1531");
			}
			connectWith(services,connectConfig.getValue());
			break;
		}
		case SET_INDICATE_FOR_CHARACTERISTICS:

			// Reaching the indicate step is reported as ENTER_UPGRADE_MODE before the queue moves
			// on.
			setUpgradeStatus(DeviceUpgradeStatus.ENTER_UPGRADE_MODE, 0);
			idle = false;
			sendNextCommand();
			break;
			 case WRITE_START_DFU_COMMAND:{
				validateAcked=false;
				// Two bytes go to the control point: 1, then the upgrade type value of the current
				// file.
				byte[] value = new byte[]{1, (byte) firmwareFile.getUpgradeType().getValue()};
				sendPacket(value, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				break;
			}
			 
			 case WRITE_IMAGE_SIZE_COMMAND:{
				Logger.log(this,"upgrade Process >> write image size and check model to device.....",3);
				byte[] imgSize=buildPacket();
				sendPacket(imgSize, BleUuids.DEVICE_DFU_PACKET_UUID, 2);
				break;
			}
			 
			 case WRITE_INIT_DFU_COMMAND:{
				Logger.log(this,"write init data to device.....",3);
				// Only the first two bytes of the little-endian int 6 are copied after the 8. The
				// body is 06 00 00 00, so the packet sent is 08 06 00.
				byte[] value = new byte[]{8};
				ByteBuffer bb = ByteBuffer.allocate(Float.SIZE / 8);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.asIntBuffer().put(6);
				byte[] body = bb.array();
				byte[] sc = new byte[value.length+2];
				  System.arraycopy(value, 0, sc, 0, value.length);
				  System.arraycopy(body, 0, sc, 1, 2);
				sendPacket(sc, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				break;
			}
			  
		 
			  case WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND:{
				 byte[] c = new byte[1];
				 c[0]= 3;
				 sendPacket(c, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				 break;
			}
			  
			  case WRITE_VALIDATE_FIRMWARE_COMMAND:{
				 // Clears the image-size flag so the next file's block needs two image-size
				 // responses again.
				 imageSizeSent=false;
				 byte[] c = new byte[1];
				 c[0]= 4;
				 sendPacket(c, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				 break;
			}
			  case WRITE_ACTIVATE_AND_RESET_COMMAND:{
				  // Resets the frame counter that progress uses, before the activate/reset command
				  // is sent.
				  this.frameNumber=0;
				 byte[] c = new byte[1];
				 c[0]= 5;
				 sendPacket(c, BleUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				 break;
			}
			  
			  case WRITE_FILE_DATA_TO_DEVICE:{
				  Logger.flush();
				  // Each call logs, updates progress and sends exactly one chunk. The following
				  // response reruns this step until frames is empty, so frames must hold at least
				  // one chunk here.
				  this.frameAcked=false;
				 this.frameNumber++;
				StringBuilder sb=new StringBuilder("hex file frame count:");
				sb.append(this.frameCount);
				sb.append("; ");
				sb.append("current frame number:");
				sb.append(this.frameNumber);
				 Logger.log(this,sb.toString(),3);
				 updateProgress(imageSize, frameCount, frameNumber);
				byte[] packet=frames.remove(0);
				// Type 1 is passed for data frames, while every control command uses type 2.
				sendPacket(packet,  BleUuids.DEVICE_DFU_PACKET_UUID, 1);
				 break;
			}
			  
			  case WAITING_TO_RECEIVE_DATA:{
				Logger.log(this,"waiting to receive the measure data ...",2);
				break;
			 }
			  
			 default:{
				 disconnectWith(DisconnectStatus.CANCEL);
			 }
		};
	}

	/**
	 * 更新回调，状态
	 * @param upgradeStatus
	 * @param code
	 */
	private void setUpgradeStatus(DeviceUpgradeStatus upgradeStatus, int code) {
		// Failure is sticky: once set, later status changes, including another failure code, are
		// dropped silently.
		if (DeviceUpgradeStatus.UPGRADE_FAILURE == this.upgradeStatus) {
			return;
		}
		this.upgradeStatus = upgradeStatus;
		if (this.getCallback() != null) {
			this.getCallback().onUpgradeStatusChanged(this, this.deviceName, upgradeStatus, code);
		}
	}

	/**
	 * Maps a write response for currentStep onto the step to run next, then calls processState. A
	 * return before that point keeps the flow at the same step until the next response arrives.
	 */
	private void onWriteResponse(byte[] value, UUID uuid) {
		SyncStep protocolState = currentStep;
		if (protocolState == null) {
			return;
		}
		switch (protocolState) {
        
        case WRITE_START_DFU_COMMAND:{
			currentStep = nextStep();
			// The step after start-DFU must be image size; any other queue order cancels the
			// connection.
			if(currentStep!=SyncStep.WRITE_IMAGE_SIZE_COMMAND){
				disconnectWith(DisconnectStatus.CANCEL);
				return;
			}
			// If frames or size are not ready yet, the step is left at image size. The parse
			// listener runs it once the data arrives.
			if (frames == null || frames.size()<= 0 || imageSize <= 0) {
				Logger.log(this,"Waiting for hex file processor.....,",3);
				return;
            }
        	protocolState=currentStep;
        	break;
        }
        case WRITE_IMAGE_SIZE_COMMAND:{
			if (!imageSizeSent) {
				imageSizeSent = true;
				return;
			}
			protocolState = nextStep();
        	break;
        }
        case WRITE_INIT_DFU_COMMAND:{
			fileDataDone=false;
        	protocolState = nextStep();
        	break;
        }
        case WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND:{
        	setUpgradeStatus(DeviceUpgradeStatus.UPGRADING, 0);
        	protocolState = nextStep();		
        	break;
        }
        
        case WRITE_FILE_DATA_TO_DEVICE:{
			// While chunks remain, the break reruns the data step, which sends the next chunk.
			if (frames.size() > 0){
				framesSent++;
				// every sixth frame waits for the device acknowledgement
				if (framesSent > 0 && framesSent % 6 == 0 && !frameAcked) {
					return;
				}
			}else{
				// Once frames is empty, the first response only sets fileDataDone and the second
				// moves on, much like the one-shot flags of the image-size and validate steps.
				framesSent=0;
				Logger.clear();
				if(fileDataDone==false){
					fileDataDone=true;
					return;
				}else{
					protocolState = nextStep();
				}
			}
			break;
        }
	
        case WRITE_VALIDATE_FIRMWARE_COMMAND:{
			if (!validateAcked) {
				validateAcked = true;
				return;
			}
			protocolState = nextStep();

			break;
        }
        case WRITE_ACTIVATE_AND_RESET_COMMAND:{
        	// A null value or a first byte of 5 counts as done. Any other reply falls through to
        	// processState and resends command 5.
        	if(value==null ||5==value[0]){
        		currentStep = nextStep();
        		// Assigning the field first means a failure recorded earlier cannot make
        		// setUpgradeStatus suppress the success report.
        		upgradeStatus = DeviceUpgradeStatus.UPGRADE_SUCCESS;
        		setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_SUCCESS, 0);
        		return;
        	}else{
        		LoggerBase log = getSupperLogInfo(deviceAddress,"resend activate and reset command...",LogType.Program_Exception,null,true);
        		printLogMessage(log);
        	}
			break;
        }
          default:{
				return;
			}
		}
		processState(protocolState);
	};
	 @SuppressLint("InlinedApi") 
	private synchronized void sendPacket(byte[] packet, UUID characteristicUUID, int type) {
			// 1 and 2 match Android's no-response and default GATT write types, so only type 1
			// skips the response.
			int writeType = 2;
			if (1 == type) {
				writeType = 1;
			}
			UUID serviceUUID = null;
			UUID characteristicsUUID = null;
			// Service and characteristic are chosen from protocolType. The given characteristic is
			// used only for UPGRADE, and both stay null for any other type.
			if ((protocolType == ProtocolType.A5)||protocolType == ProtocolType.WECHAT_PEDOMETER||protocolType == ProtocolType.WECHAT_CALL_PEDOMETER ) {
				serviceUUID = BleUuids.PEDOMETER_SERVICE_UUID_WECHAT;
				characteristicsUUID = BleUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
			} else if (protocolType == ProtocolType.UPGRADE) {
				serviceUUID = BleUuids.DEVICE_DFU_SERVICE_UUID;
				characteristicsUUID = characteristicUUID;
			}

		writePacket(packet, serviceUUID, characteristicsUUID, writeType,PacketProfile.UNKNOWN,ResponseType.UNKNOWN);
		sendNextCommand();
	}


	@SuppressLint("NewApi")
	private void disconnectWith(DisconnectStatus status) {
		// Timeouts and resources are released and the retry counter zeroed in every case. REQUEST
		// skips the disconnect call, because cancelUpgrade has already closed the connection.
		super.releaseResources();
		super.cancelTimeout();
		this.retryCount=0;
		if (DisconnectStatus.REQUEST != status) {
			disconnect(status);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void resetState() {
		super.resetState();
	}
	
	public void setFileInfo(int fileType, String fileName){
		this.fileType=fileType;
		this.fileName=fileName;
	}
	
	@Override
	public String getStateName() {
		SyncStep protocolState = currentStep;
		// A name is returned only for the six DFU command steps. The operating path is stripped of
		// its "operating/" and "/command" parts, so "operating/start/command" becomes "start"; any
		// other step gives null.
		if(SyncStep.WRITE_START_DFU_COMMAND==protocolState
				||SyncStep.WRITE_IMAGE_SIZE_COMMAND==protocolState
				||SyncStep.WRITE_INIT_DFU_COMMAND==protocolState
				||SyncStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND==protocolState
				||SyncStep.WRITE_VALIDATE_FIRMWARE_COMMAND==protocolState
				||SyncStep.WRITE_ACTIVATE_AND_RESET_COMMAND==protocolState) {
			String name=this.getOperatingPath();
			name=name.replace("operating/", "");
			name=name.replace("/command", "");
			return name;
		}
		return null;
	}

	/**
	 * 取消升级
	 */
	@Override
	public void cancelUpgrade() {
		// Nothing is reported after success. Otherwise code 26 is used, or 23 while Bluetooth is
		// turning off or off; a failure already recorded hides the new code.
		if (DeviceUpgradeStatus.UPGRADE_SUCCESS != upgradeStatus) {
			int resultCode=26;
			String desc="cancel device upgrade process by user...";
			int currentBleState = LsBleManager.getInstance().currentBluetoothState;
			if(BluetoothAdapter.STATE_TURNING_OFF==currentBleState || BluetoothAdapter.STATE_OFF==currentBleState){
				resultCode=23;
				desc="cancel device upgrade process by bluetooth off...";
			}
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, resultCode);
			LoggerBase log=getGeneralLogInfo(this.deviceName,desc,LogType.Upgrade_Message,null,true);
			printLogMessage(log);
		}
		resetState();
		super.closeConnection();
		disconnectWith(DisconnectStatus.REQUEST);
	}

	/**
	 * 尝试重新连接，进行升级操作
	 */
	@Override
	public void reconnectUpgrade() {
		
		if (BluetoothManager2.getInstance().isEnabled()) {
			// In either connecting state, the counter goes up and the session is freed before
			// connect, because the connect methods refuse anything but FREE. The upgrade-mode
			// state reconnects as UPGRADING, and the plain-device state as ENTER_UPGRADE_MODE.
			if(DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE==upgradeStatus){
				prepareReconnect();
				this.retryCount++;
				StringBuilder stringBuilder=new StringBuilder();
				stringBuilder.append("reconnect upgrade device[");
				stringBuilder.append(deviceAddress);
				stringBuilder.append("] ;count=");
				stringBuilder.append(this.retryCount);
				
				LoggerBase log=getGeneralLogInfo(this.deviceName,stringBuilder.toString(),LogType.Reconnect_Message,null,true);
				printLogMessage(log);
				syncStatus=SyncStatus.FREE;
				super.connect(deviceName,commandQueue, stateCallback, SyncStatus.UPGRADING);
			}else if(DeviceUpgradeStatus.CONNECT_DEVICE==upgradeStatus) {	
				prepareReconnect();
				this.retryCount++;
				StringBuilder stringBuilder=new StringBuilder();
				stringBuilder.append("reconnect upgrade device[");
				stringBuilder.append(deviceAddress);
				stringBuilder.append("] ;count=");
				stringBuilder.append(this.retryCount);
				
				LoggerBase log=getGeneralLogInfo(this.deviceName,stringBuilder.toString(),LogType.Reconnect_Message,null,true);
				printLogMessage(log);
				syncStatus=SyncStatus.FREE;
				super.connect(deviceName,commandQueue, stateCallback, SyncStatus.ENTER_UPGRADE_MODE);
			}else {
				// From any other state a reconnect is refused with failure code 24.
				StringBuilder stringBuilder=new StringBuilder();
				stringBuilder.append("failed to reconnect upgrade device,status error=");
				stringBuilder.append(this.upgradeStatus);
				LoggerBase log=getGeneralLogInfo(this.deviceName,stringBuilder.toString(),LogType.Upgrade_Message,null,true);
				printLogMessage(log);
				this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 24);
				disconnectWith(DisconnectStatus.CANCEL);
			}

		}else{
			LoggerBase log=getGeneralLogInfo(this.deviceName,"no permission to reconnect upgrade device,ble status error...",LogType.Upgrade_Message,null,true);
			printLogMessage(log);
			this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
			disconnectWith(DisconnectStatus.CANCEL);
		}
	}

	

	@Override
	public void onConnectTimeout() {
		cancelTimeout();
		// With Bluetooth on, a timeout leads to a reconnect attempt through scheduleRetry; with it
		// off, the upgrade fails with code 23.
		if(!BluetoothManager2.getInstance().isEnabled()){
			LoggerBase log=getGeneralLogInfo(this.deviceName,"connect timeout,failed to upgrade device,ble status error...",LogType.Upgrade_Message,null,true);
			printLogMessage(log);
			this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
			disconnectWith(DisconnectStatus.CANCEL);
		}else{
			prepareConnect();
			scheduleRetry();
		}
	}

	@Override
	public String getDeviceName() {
		return deviceName;
	}
	
	@Override
	public void connectUpgradeDevice(BluetoothDevice device, Queue commQueue, boolean multiScan, SyncStatus scanObject) {
		// Only a FREE session starts a new upgrade; other calls are logged and ignored.
		if (SyncStatus.FREE != this.syncStatus) {
			String desc="no permission to connect device again,status error >>"+scanObject+"; currentStatus:"+this.syncStatus;
			LoggerBase log=getSupperLogInfo(this.deviceName,desc,LogType.Upgrade_Message,null,true);
			printLogMessage(log);
			return;
		}
		// The firmware is loaded before the queue is built, because buildCommandQueue reads
		// firmwareFile and firmwareFiles. A null file means loadFirmwareFile has already reported
		// failure.
		loadFirmwareFile();
		if(firmwareFile==null){
			return;
		}
		this.syncStatus=scanObject;
		upgradeStatus=DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
		// An ENTER_UPGRADE_MODE scan means the device still runs normal firmware, so the status
		// starts at CONNECT_DEVICE instead of CONNECT_UPGRADE_MODE_DEVICE.
		if(SyncStatus.ENTER_UPGRADE_MODE==syncStatus){
			upgradeStatus=DeviceUpgradeStatus.CONNECT_DEVICE;
		}
		setUpgradeStatus(upgradeStatus, 0);
		Queue queue=this.buildCommandQueue();
		this.commandQueue=new LinkedList<ProtocolMessage>(queue);
		this.deviceAddress=device.getAddress();
		super.connect(deviceAddress,queue, stateCallback, scanObject);
	}

	/**
	 * 重新开始，进行
	 */
	@Override
	public void connectAgain(String address,Queue commQueue,SyncStatus scanObject) {
        if (SyncStatus.FREE != this.syncStatus) {
			StringBuilder sb= new StringBuilder("no permission to connect again,status error >>");
			sb.append(scanObject);
			sb.append("; currentStatus:");
			sb.append(syncStatus);
			String desc=sb.toString();
			LoggerBase log=getSupperLogInfo(this.deviceName,desc,LogType.Upgrade_Message,null,true);
			printLogMessage(log);
			return;
		}
		// Same order as connectUpgradeDevice, except that the address comes in as a string instead
		// of from a BluetoothDevice.
		loadFirmwareFile();
		if(firmwareFile==null){
			return;
		}
		Queue queue=this.buildCommandQueue();
		this.commandQueue=new LinkedList<ProtocolMessage>(queue);
		this.syncStatus=scanObject;
		upgradeStatus=DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
		if(SyncStatus.ENTER_UPGRADE_MODE==syncStatus){
			upgradeStatus=DeviceUpgradeStatus.CONNECT_DEVICE;
		}
		setUpgradeStatus(upgradeStatus, 0);
		this.deviceAddress=address;
		super.connect(address,queue, stateCallback, scanObject);
	}

	// UpgradeFileParseListener stores here the parsed image and, when the flow already waits at
	// the image-size step, runs that step.
	static void setFirmwareFrames(DfuFirmwareUpgrader upgrader,List frames){ upgrader.frames=frames; }
	static void setImageSize(DfuFirmwareUpgrader upgrader,int imageSize){ upgrader.imageSize=imageSize; }
	/**
	 * Replaces the total computed in loadFirmwareFile, which changes the divisor of later progress
	 * values.
	 */
	static void setFrameCount(DfuFirmwareUpgrader upgrader,int frameCount){ upgrader.frameCount=frameCount; }
	/**
	 * Lets the listener check whether the flow is already waiting at the image-size step.
	 */
	static SyncStep getCurrentStep(DfuFirmwareUpgrader upgrader){ return upgrader.currentStep; }
	static void processState(DfuFirmwareUpgrader upgrader,SyncStep step){ upgrader.processState(step); }

	@Override
	public boolean onReceiveData(UUID characteristicUUID, int protoType, byte[] packet) {
		// Incoming data is not inspected here; every packet is reported as handled.
		return true;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			// Only progress messages, with arg1 of 3, are forwarded; all other messages are
			// ignored.
			if ((this.callback != null) && (3 == msg.arg1)) {
				this.callback.onAddressEventCode(this.deviceName, msg.arg2);
			}
		}
	}

	/**
	 * Push commands and send start, progress and end events are not used by the upgrade flow.
	 */
	@Override
	public void onPushCommand(PushCommand command) {
		
	}

	@Override
	public void onSendStart(BluetoothGattMessage message) {
		
	}

	@Override
	public void onSendProgress(BluetoothGattMessage message) {
		
	}

	@Override
	public void onSendEnd(BluetoothGattMessage message) {
		
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return this.upgradeStatus;
	}

	@Override
	public int getRetryCount() {
		return retryCount;
	}


}
