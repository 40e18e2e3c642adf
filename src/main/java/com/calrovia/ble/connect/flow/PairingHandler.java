/*
 * Runs a Bluetooth LE pairing session as a queue of sync steps. handleStep carries out one step:
 * it writes that step's packet, or starts a read or a characteristic enable, or finishes the
 * pairing. handleWriteStep picks what follows the current step: it runs the next step, holds at
 * the next step until the device answers, or holds at the bind step until bindUser is called. Two
 * pairs of events must both happen before the session moves on: the broadcast ID has been written
 * and the device key has arrived, and the password has arrived and notifications are on. Results
 * go to the ManagerCallback, and syncStatus goes back to FREE after each result because connect
 * refuses to start otherwise.
 */
package com.calrovia.ble.connect.flow;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrovia.ble.bean.DeviceUserInfo;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUnit;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.UserInfoParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

@SuppressLint({ "DefaultLocale","InlinedApi" })
public class PairingHandler extends BaseDeviceSession
{ 

	private ProtocolType protocolType;
	// Service whose command characteristic writeCommand targets; handleWriteStep logs characters 4
	// to 7 of its string form, so it must be set before the XOR step completes.
	private UUID serviceUuid;
	// Collects the users parsed by forwardUserInfo until the list is delivered; it is then
	// replaced by a new list, and resetState empties it for each connect.
	private List<DeviceUserInfo> userInfoList;
	// User number given to bindUser; 0 means none was bound, so WRITE_USER_INFO leaves the
	// packet's user byte as built.
	private int userNumber;
	private String userName;
	// Argument of the system command packet; resetState sets it to -1.
	private int commandParam;
	// Four bytes copied from bytes 1 to 4 of the device's password packet; READ_DEVICE_PASSWORD
	// stores their hex text as the device password.
	private byte[] passwordBytes;
	// Four bytes copied from bytes 1 to 4 of the device's key packet; WRITE_XOR_RESULTS encodes
	// them together with the stored password.
	private byte[] authKey;
	// Set once the broadcast ID write completes; together with keyReceived it lets the step after
	// WRITE_BROADCAST_ID run, whichever event comes last.
	private boolean broadcastIdSent;
	private boolean keyReceived;
	// Set once the password is stored; together with notifyEnabled it lets the step after
	// SET_NOTIFY_FOR_CHARACTERISTICS run.
	private boolean passwordReceived;
	private boolean passwordPending;
	// GATT callback handed to the base session by connect.
	private DeviceCallback gattCallback = new GattEventHandler(this);
	
	private Runnable timeoutRunnable = new ReconnectTask(this);
	// Delivers the user list 2000 ms after the last user packet when the device gives no maximum
	// user count.
	private Runnable userListRunnable = new UserListCallback(this);
	// Raised by onReconnect and set to 0 by onDisconnect; tryReconnect gives up once it reaches 5.
	private int reconnectCount;
	// Same queue given to the base session, kept here so onCharacteristicStatus can peek at the
	// next step without taking it.
	private Queue<SyncStep> stepQueue;
	

	public PairingHandler(String address, LsDeviceInfo deviceInfo, Context context)
	{
		super(address);
		super.init(address, deviceInfo, context);
		reconnectCount=0;
		this.retryToken = null;
		// packetBuilder starts as null, so it has to be set before any step that calls build()
		// runs.
		this.packetBuilder = null;
		
	}
	
	
	 
	// Runs at the start of each connect, so a password, key or flag left from an earlier attempt
	// cannot satisfy this attempt's gates.
	private void resetState()
	{
		this.notifyEnabled=false;
		this.notifyEnabled = false;
		this.passwordReceived = false;
		 // New four-byte buffers that forwardSavePassword and forwardSaveBroadcastKey fill in
		 // place.
		 this.passwordBytes = new byte[4];
		 this.authKey = new byte[4];
		 this.userInfoList = new ArrayList<DeviceUserInfo>();
		 this.userNumber = 0;
		 this.commandParam = -1;
		 this.keyReceived =false;
		 this.broadcastIdSent = false;
		
	}
	 
	 // Removes the pending timeout and reconnect tasks; does nothing when no handler exists.
	 private void cancelCallbacks()
	{
		Handler handler = this.handler;
		if(handler!=null)
		{
			handler.removeCallbacks(this.timeoutRunnable);
			this.handler.removeCallbacks(this.reconnectRunnable);
		}
	}
	
	// Schedules a retry 1000 ms later while fewer than 5 retries have been made. For example, at
	// count 4 a retry is posted and onReconnect raises the count to 5, so the next call gives up:
	// it cancels the session, frees syncStatus and reports DISCONNECTED.
	private void tryReconnect()
	{
		if(this.reconnectCount<5)
		{
			this.printLogMessage(this.getPrintLogInfo("reconnect device with count="+this.reconnectCount, 1));
			this.handler.postDelayed(this.reconnectRunnable, 1000L);
		}
		else
		{
			this.printLogMessage(this.getPrintLogInfo("failed to reconnect device with count="+this.reconnectCount, 1));
			this.onDisconnect(DisconnectStatus.CANCEL);
			this.syncStatus = SyncStatus.FREE;
			if(this.getManagerCallback()!=null)
			{
				this.getManagerCallback().onConnectStateChanged(this.getDeviceInfo(), DeviceConnectState.DISCONNECTED, this);
			}
		}
	}
	 
	@Override
	public DeviceConnectState getConnectState()
	{ 
		return this.connectState;
	}  
	
	@Override
	public void onReconnect()
	{
		// With Bluetooth off, no retry is made and the pairing is reported as failed (-1).
		if(!BluetoothManager2.getInstance().isBluetoothEnabled())
		{
			this.printLogMessage(this.getSupperLogInfo(this.address, "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false));
			this.onPaired(this.deviceInfo, -1);
			return;
		}
		// Set to FREE first because connect refuses to run in any other state.
		this.syncStatus = SyncStatus.FREE;
		this.reconnectCount++;
		String message = "reconnect device with count="+this.reconnectCount;
		this.printLogMessage(this.getSupperLogInfo(this.address,message, LogType.Reconnect_Message, null, true));

		// Builds a fresh pairing step queue from the device info, because a new connect needs a
		// full set of steps.
		Queue<SyncStep> steps =ProtocolMapper.getPairingSteps(this.deviceInfo);
		this.connect(this.address, steps, SyncStatus.PAIRING);
	}
	
	// Reports the device IDs of user info that has been pushed for this device's MAC address,
	// chosen by device type code. The vibration voice report also needs the weight user info,
	// because it reuses that entry's device ID. Other type codes, or a missing callback, report
	// nothing.
	private void sendUserInfo()
	{
		final ManagerCallback callback=this.getManagerCallback();
		if(callback==null) return;
		
		final String deviceType=this.deviceInfo.getDeviceType();
		if(deviceType.equals("04"))
		{
			  PedometerUserInfo userInfo=PushCentre.getInstance().findPedometerUserInfo(this.deviceInfo.getMacAddress());
			  if(userInfo==null) return;
			  callback.onProductUserInfoPushed(this.deviceInfo, userInfo.getDeviceId(), ProductUserInfoType.PEDOMETER_USER_INFO);
		}
		else if(deviceType.equals("02")||deviceType.equals("01"))
		{
			    WeightUserInfo userInfo=PushCentre.getInstance().findWeightUserInfo(this.deviceInfo.getMacAddress());
			    if(userInfo!=null)
			    {
			    	callback.onProductUserInfoPushed(this.deviceInfo, userInfo.getDeviceId(), ProductUserInfoType.WEIGHT_USER_INFO);
				}
				
				if(PushCentre.getInstance().findVibrationVoice(this.deviceInfo.getMacAddress())!=null&&userInfo!=null)
				{
					this.getManagerCallback().onProductUserInfoPushed(this.deviceInfo, userInfo.getDeviceId(), ProductUserInfoType.VIBRATION_VOICE);
				} 
		}
	}
	
	private void handleWriteStep()
	{
		SyncStep currentStep=this.syncStep;
		SyncStep writeStep;
		// The broadcast ID has now been written; if the key arrived first, pairing moves on here,
		// otherwise forwardSaveBroadcastKey moves it on later.
		if(currentStep==SyncStep.WRITE_BROADCAST_ID)
		{
			this.broadcastIdSent=true;
			// the next step waits until the device key has also been received
			if(!this.keyReceived)
			{
				return;
			}
			writeStep=this.getFollowingStep();
		}
		else if(currentStep==SyncStep.WRITE_XOR_RESULTS)
		{
			writeStep=this.getFollowingStep();
			// The bind step needs a user number and name from bindUser, so the session only
			// records it and stops; any other following step runs at once.
			if (writeStep == SyncStep.WRITE_BIND_USER_NUMBER) {
				Logger.log(this, "Pro(A3)-Pair,service uuid-"
						+ this.serviceUuid.toString().substring(4, 8), 3);
				syncStep = writeStep;
				return;
			} else {
				Logger.log(this, "Pro(A2)-Pair,service uuid-"
						+ this.serviceUuid.toString().substring(4, 8), 3);
			}
		}
		else
		{
			// These steps report the pushed user info, then fall through to run the following
			// step.
			if(currentStep==SyncStep.WRITE_USER_INFO||currentStep==SyncStep.WRITE_VIBRATION_VOICE)
			{
				this.sendUserInfo();
			}
			else if(currentStep==SyncStep.WRITE_ALARM_CLOCK)
			{
				PedometerAlarmClock alarmClock=PushCentre.getInstance().getAlarmClock(this.deviceInfo,SyncStatus.PAIRING);
				final ManagerCallback callbackHandler = this.getManagerCallback();
				if(callbackHandler!=null&&alarmClock!=null)
				{
					  callbackHandler.onProductUserInfoPushed(this.deviceInfo,alarmClock.getDeviceId(), ProductUserInfoType.PEDOMETER_ALARM_CLOCK);
				}
			}
			else if(currentStep==SyncStep.WRITE_UTC_TIME)
			{
				// For the blood pressure command-start protocol the following step is only
				// recorded, not run.
				if(this.deviceInfo.getProtocolType().equals(ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString()))
				{
					 this.syncStep=this.getFollowingStep();
					 return;
				}
			}
			else if(currentStep==SyncStep.WRITE_DISCONNECT)
			{
				// Pending tasks are cancelled and the next step is only recorded, so a
				// WAITING_FOR_DISCONNECT step is carried out by onDisconnect.
				this.cancelCallbacks();
				this.syncStep=this.getFollowingStep();
				return;
			}
			else if(currentStep==SyncStep.WRITE_DELETE_USER_RECORD||currentStep==SyncStep.WRITE_DEVICE_UNIT)
			{
				// The next step is only recorded; nothing is written until a later event acts on
				// it.
				this.syncStep=this.getFollowingStep();
				return;
			}
			writeStep=this.getFollowingStep();
		}
		this.handleStep(writeStep);
	}
	
	// Counts any result above 0 as success; the raw result is passed on, and syncStatus is freed
	// either way.
	private void forwardClearUserRecords(int result)
	{
		boolean success;
		String message;
		if(result>0)
		{
			success=true;
			message="call back clear user records results  >> success";
		}
		else
		{
			message="call back clear user records results >> failure";
			success=false;
		}
		this.printLogMessage(this.getGeneralLogInfo(this.address, message, LogType.Pair_Results, null, success));
		if(this.getManagerCallback()!=null)
		{
			this.getManagerCallback().onDeviceConfigResult(this.address, DeviceConfigInfoType.CLEAR_USER_RECORDS, result);
		}
		this.syncStatus=SyncStatus.FREE;
	}
	
	private void forwardUpdateDeviceUnit(int result)
	{
		boolean success;
		String message;
		if(result>0)
		{
			success=true;
			message="call back device unit update results  >> success";
		}
		else
		{
			message="call back device unit update results >> failure";
			success=false;
		}
		this.printLogMessage(this.getGeneralLogInfo(this.address, message, LogType.Pair_Results, null, success));
		if(this.getManagerCallback()!=null)
		{
			this.getManagerCallback().onDeviceConfigResult(this.address, DeviceConfigInfoType.UPDATE_DEVICE_UNIT, result);
		}
		this.syncStatus=SyncStatus.FREE;
	}
	
	// Carries out one step. Steps that write, read or enable return after starting that action.
	// Steps that break out of the switch (READ_DEVICE_PASSWORD, WAITING_FOR_PAIR,
	// DISCOVER_SERVICES, CALLBACK_USER_INFO) go straight on to the following step by recursion.
	// Any step not listed cancels the connection.
	private void handleStep(SyncStep step)
	{
		byte[] data = null;
		switch(step)
		{
			case READ_DEVICE_INFO:
				// When there is nothing to read, this step is skipped at once.
				if(this.hasDeviceInfoToRead())
				{
					super.readCharacteristics((List) null);
					return;
				}
				this.handleStep(this.getFollowingStep());
				return;
			case READ_DEVICE_PASSWORD:
				this.passwordPending=false;
				this.deviceInfo.setPassword(ByteUtils.toHexString(this.passwordBytes));
				break;
			case WRITE_BROADCAST_ID:
			{
				byte[] broadcastId;
				// A stored broadcast ID is reused; otherwise a new one is made and its bytes 1 to
				// 4 are saved as hex so later steps can encode the same ID.
				if(this.deviceInfo.getBroadcastID()!=null&&this.deviceInfo.getBroadcastID().length()>0)
				{
					broadcastId=PacketEncoder.encodeBroadcastId(this.deviceInfo.getBroadcastID());
				}
				else
				{
					broadcastId=PacketEncoder.createBroadcastId();
					byte[] idBytes={broadcastId[1],broadcastId[2],broadcastId[3],broadcastId[4]};
					this.deviceInfo.setBroadcastID(ByteUtils.toHexString(idBytes));
				}
				this.writeCommand(broadcastId);
				return;
			}
			case WAITING_FOR_PAIR:
				break;
			case WRITE_XOR_RESULTS:
				// The XOR packet needs both the password and the key; without either, pairing is
				// cancelled.
				if(this.deviceInfo.getPassword()!=null&&this.authKey!=null)
				{
					this.writeCommand(PacketEncoder.encodeXorResults(this.deviceInfo.getPassword(), this.authKey));
					return;
				}
				this.onDisconnect(DisconnectStatus.CANCEL);
				return;
			case SET_NOTIFY_FOR_CHARACTERISTICS:
			case SET_INDICATE_FOR_CHARACTERISTICS:
				// Cleared before enabling, so the password gate waits for this enable to be
				// confirmed.
				this.notifyEnabled=false;
				super.enableCharacteristics(null, this.characteristicConfig.getNotifyCharacteristics());
				return;
			case WRITE_BIND_USER_NUMBER:
				this.writeCommand(PacketEncoder.encodeBindUser(this.userNumber, this.userName));
				return;
			case DISCOVER_SERVICES:
				break;
			case WRITE_SYSTEM_COMMAND:
				this.writeCommand(PacketEncoder.encodeSystemCommand(this.commandParam));
				return;
			case WRITE_USER_INFO:
			{
				byte[] userInfo=this.packetBuilder.build();
				// Applies only while pairing and only to packets longer than 3 bytes; for example,
				// with user number 3, byte 2 becomes 3.
				if(SyncStatus.PAIRING==this.syncStatus&&userInfo!=null&&userInfo.length>3)
				{
					// put the bound user number into the user info packet
					int number=this.userNumber;
					if(number!=0)
					{
						userInfo[2]=(byte)number;
					}
				}
				this.writeCommand(userInfo);
				return;
			}
			case WRITE_ALARM_CLOCK:
			case WRITE_UTC_TIME:
			case WRITE_VIBRATION_VOICE:
			case WRITE_USER_GOAL:
			case WRITE_SYNC_MODE:
			case WRITE_DELETE_USER_RECORD:
				this.writeCommand(this.packetBuilder.build());
				return;
			case CALLBACK_USER_INFO:
				this.sendUserInfo();
				break;
			case WRITE_DISCONNECT:
			case WRITE_LAN_RESULTS:
				this.writeCommand(this.packetBuilder.build());
				return;
			case WAITING_TO_RECEIVE_DATA:
				Logger.log(this, "waiting to receive the measure data ...", 2);
				return;
			case WRITE_USER_NUMBER:
				this.writeCommand(this.packetBuilder.build());
				return;
			case WRITE_START_MEASURE_COMMAND_TO_DEVICE:
				// Writes the encoded stored broadcast ID when one is set.
				this.writeCommand(this.deviceInfo.getBroadcastID()!=null&&this.deviceInfo.getBroadcastID().length()>0
						?PacketEncoder.encodeBroadcastId(this.deviceInfo.getBroadcastID()):data);
				return;
			// Pairing has succeeded: the address and bound user number are recorded on the device
			// info before it is reported with result 0.
			case WAITING_FOR_DISCONNECT:
				Logger.log(this, "Done!the pairing is successful.", 1);
				this.deviceInfo.setMacAddress(this.address);
				this.deviceInfo.setDeviceUserNumber(this.userNumber);
				this.onPaired(this.deviceInfo, 0);
				return;
			case WRITE_RUNNING_ALARM:
				this.writeCommand(this.packetBuilder.build());
				return;
			case WRITE_DEVICE_UNIT:
			{
				DeviceUnit defaultUnit=DeviceUnit.MMHG;
				DeviceUnit kpaUnit=DeviceUnit.KPA;
				// KPA is chosen only when the device unit text matches KPA's string, ignoring
				// case; any other value, null included, picks MMHG.
				this.writeCommand(PacketEncoder.encodeDeviceUnit((kpaUnit.toString().equalsIgnoreCase(this.deviceInfo.getDeviceUnit())?kpaUnit:defaultUnit).getUnitValue()));
				return;
			}
			case WAITING_FOR_CONFIG_RESULTS:
				// A non-empty unit means a unit update was requested, otherwise a record clear;
				// both are reported with 0, which those methods count as failure.
				if(this.deviceInfo.getDeviceUnit()!=null&&this.deviceInfo.getDeviceUnit().length()>0)
				{
					this.forwardUpdateDeviceUnit(0);
					return;
				}
				this.forwardClearUserRecords(0);
				return;
			default:
				this.onDisconnect(DisconnectStatus.CANCEL);
				return;
		}
		this.handleStep(this.getFollowingStep());
	}
	
	// Result 0 means success and anything else failure; either way the callback gets the raw
	// result and syncStatus returns to FREE.
	private void onPaired(LsDeviceInfo deviceInfo, int result)
	{
		boolean success;
		String message;
		if(result==0)
		{
			success=true;
			message="call back paired results >> success";
		}
		else
		{
			message="call back paired results >> failure";
			success=false;
		}
		this.printLogMessage(this.getGeneralLogInfo(this.address, message, LogType.Pair_Results, null, success));
		if(this.getManagerCallback()!=null)
		{
			this.getManagerCallback().onPairResults(deviceInfo, result);
		}
		this.syncStatus=SyncStatus.FREE;
	}
	
	@SuppressLint("NewApi")
	private void onDisconnect(DisconnectStatus status)
	{
		// During pairing, a disconnect at WAITING_FOR_DISCONNECT completes the pairing; a
		// disconnect at any other step is reported as a failed pairing (-1).
		if(SyncStatus.PAIRING==this.syncStatus)
		{
			SyncStep currentStep=this.syncStep;
			if(currentStep==SyncStep.WAITING_FOR_DISCONNECT)
			{
				this.handleStep(currentStep);
			}
			else
			{
				String message = "failed to pair device,status error >>"+this.getStepName();
				this.printLogMessage(this.getPrintLogInfo(message, 1));
				this.onPaired(this.deviceInfo, -1);
			}
		 
		}
		
		super.resetSession();
		this.cancelCallbacks();
		this.reconnectCount =0;
		
		
		// REQUEST comes from disconnect(), so a requested close is not handed on as a disconnect
		// status.
		if(DisconnectStatus.REQUEST!=status)
		{
			this.handleDisconnectStatus(status);
		}
	}
	
	private void onCharacteristicStatus(CharacteristicStatus status)
	{
		// For blood pressure command-start devices, the start-measure step is stored for later
		// instead of being executed now; any other next step is only looked at and stays queued.
		if(ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString().equals(this.deviceInfo.getProtocolType()))
		{
			SyncStep nextStep = stepQueue.peek();
			if (nextStep == SyncStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
				Logger.log(this,
						"waiting for start to measuring,service uuid-"
								+ AddressUtils.formatUuid(this.serviceUuid), 3);
				syncStep = getFollowingStep();
			}
		}
		// These two protocols only record the next step. For other devices, the next step runs
		// only while pairing, once the password has been received and notifications are on.
		if(ProtocolType.KITCHEN_PROTOCOL.toString().equals(this.deviceInfo.getProtocolType()) || ProtocolType.GENERIC_FAT.toString().equals(this.deviceInfo.getProtocolType()))
		{
			this.syncStep = this.getFollowingStep();
		} else if (SyncStatus.PAIRING==this.syncStatus && passwordReceived && notifyEnabled)
		{
			// Cleared so that a later status event cannot run the same step again.
			notifyEnabled=false;
			SyncStep step = this.getFollowingStep();
			this.handleStep(step);
		}
	}
	
	// Stores bytes 1 to 4 of the key packet, so data must hold at least 5 bytes. The session moves
	// on from here only if the broadcast ID write has already completed; otherwise handleWriteStep
	// does it.
	private void forwardSaveBroadcastKey(byte[] data)
	{
		byte[] key=this.authKey;
		key[0]=data[1];
		key[1]=data[2];
		key[2]=data[3];
		key[3]=data[4];
		this.keyReceived=true;
		if(SyncStatus.PAIRING==this.syncStatus&&this.syncStep==SyncStep.WRITE_BROADCAST_ID&&this.broadcastIdSent)
		{
			this.handleStep(this.getFollowingStep());
		}
	}
	
	private void updateConnectState(DeviceConnectState state)
	{
		this.setConnectState(state);
		// Every state is stored, but only these three final states reach the manager callback.
		if(DeviceConnectState.CONNECTED_SUCCESS==state||DeviceConnectState.DISCONNECTED==state
				||DeviceConnectState.CONNECTED_FAILED==state)
		{
			System.err.println("callback device connect state >>"+state);
			if(this.getManagerCallback()!=null)
			{
				this.getManagerCallback().onConnectStateChanged(this.getDeviceInfo(), state, this);
			}
		}
	}
	
	// The password is accepted only while pairing at SET_NOTIFY_FOR_CHARACTERISTICS; at any other
	// point the connection is cancelled. If notifications are not yet on, onCharacteristicStatus
	// runs the next step once they are. A null buffer or null data is ignored.
	private void forwardSavePassword(byte[] data)
	{
		byte[] password=this.passwordBytes;
		if(password!=null&&data!=null)
		{
			if(SyncStatus.PAIRING==this.syncStatus&&this.syncStep==SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS)
			{
				password[0]=data[1];
				password[1]=data[2];
				password[2]=data[3];
				password[3]=data[4];
				this.passwordReceived=true;
				if(this.notifyEnabled)
				{
					this.handleStep(this.getFollowingStep());
				}
			}
			else
			{
				this.printLogMessage(this.getPrintLogInfo("failed to save with password,status >>"+this.syncStatus
						+"; step >>"+this.getStepName(), 1));
				this.onDisconnect(DisconnectStatus.CANCEL);
			}
		}
	}
	
	private void forwardUserInfo(byte[] data)
	{
		int number=UserInfoParser.parseUserNumber(data);
		String name=UserInfoParser.parseUserName(data);
		DeviceUserInfo userInfo=new DeviceUserInfo(number, name);
		userInfo.setDeviceId(this.deviceInfo.getDeviceId());
		this.userInfoList.add(userInfo);
		// With a maximum of 4 users, the fourth packet sends a copy of the list and starts a new
		// one; delivery happens only when there are fewer than 9 entries.
		if(this.userInfoList.size()==this.deviceInfo.getMaxUserQuantity())
		{
			if(this.userInfoList.size()<9&&this.getManagerCallback()!=null)
			{
				ArrayList<DeviceUserInfo> list=new ArrayList<DeviceUserInfo>(this.userInfoList);
				this.getManagerCallback().onDeviceUserListReceived(this.address, list);
				this.userInfoList=new ArrayList<DeviceUserInfo>();
			}
		}
		else if(this.deviceInfo.getMaxUserQuantity()==0)
		{
			// user count unknown, deliver the list after a delay
			this.handler.removeCallbacks(this.userListRunnable);
			this.printLogMessage(this.getGeneralLogInfo(this.address, "init device user list callback runnable....",
					LogType.Warning_Message, null, true));
			// Each new packet restarts the 2000 ms delay, so the list is delivered 2000 ms after
			// the last user arrives.
			this.handler.postDelayed(this.userListRunnable, 2000L);
		}
	}
	
	@SuppressLint("InlinedApi")
	private void writeCommand(byte[] data)
	{
		// Every command goes to the command characteristic of the stored service, and a write
		// timer starts after each write.
		this.writeData(data, this.serviceUuid, BleUuids.DOWNLOAD_INFORMATION_OR_COMMAND_CHARACTERISTIC_UUID, 2, PacketProfile.UNKNOWN,
				ResponseType.UNKNOWN);
		this.startWriteTimer();
	}
	
	@Override
	public void onConnectionMessage(BluetoothGattMessage message)
	{
		
	}
	
	@Override
	public void onCharacteristicMessage(BluetoothGattMessage message)
	{
		
	}
	
	@Override
	public void onDataMessage(BluetoothGattMessage message)
	{
		
	}
	
	@Override
	public int getReconnectCount()
	{
		return this.reconnectCount;
	}
	
	@Override
	public void setManagerCallback(ManagerCallback managerCallback)
	{
		this.managerCallback = managerCallback;
	}
	
	@Override
	public DeviceUpgradeStatus getUpgradeStatus()
	{
		// This session keeps no upgrade state, so it always returns null.
		return null;
	}
 
	@Override
	public void onPushCommand(PushCommand pushCommand)
	{ 
		
	}

	@Override
	public void handleMessage(Message message)
	{ 
		
	}
	
	@Override
	public void onDeviceFound(BluetoothDevice device, Queue<SyncStep> steps, boolean connect, SyncStatus status) 
	{
		 
		
	}
	
	@Override
	public void connect(String address, Queue<SyncStep> steps, SyncStatus syncState)
	{
		// A new connection starts only from FREE, with a valid Bluetooth address and a non-null
		// step queue; otherwise the request is only logged.
		if(SyncStatus.FREE!=this.syncStatus)
		{
			String message = "failed to send connect device request,status error="+this.syncStatus;
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(),message, LogType.Warning_Message, null, false));
			return;
		}
		if(!BluetoothAdapter.checkBluetoothAddress(address)  || steps == null )
		{
			String message = "failed to send connect device request with address=" + address;
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(),message, LogType.Warning_Message, null, false));
			return;
		}
		
		this.resetState();
		BluetoothDevice device=BluetoothManager2.getInstance().getRemoteDevice(address);
		// Bonding is asked for only when the device info marks binding as supported.
		if(device!=null&&this.deviceInfo!=null&&this.deviceInfo.isSupportedBinding())
		{
			BluetoothManager2.getInstance().createBond(device);
		}
		this.stepQueue = steps;
		super.connect(address,steps,this.gattCallback,syncState);
	} 
	@Override
	public void disconnect()
	{  
		// Timers and tasks stop before the link closes; onDisconnect then still reports a failed
		// pairing if one was in progress.
		this.cancelCallbacks();
		this.stopTimers();
		super.closeConnection();
		this.onDisconnect(DisconnectStatus.REQUEST);
	}
	
	@Override
	public void onReset()
	{
		 
		
	}
	
	// Returns true only when the user data is valid and the session is waiting at
	// WRITE_BIND_USER_NUMBER; in that case the bind packet is written at once. In every other case
	// the connection is cancelled and false is returned.
	public boolean bindUser(int userNumber, String userName)
	{
		if(!this.checkUserInfo(userNumber, userName))
		{
			this.onDisconnect(DisconnectStatus.CANCEL);
			return false;
		}
		this.userNumber = userNumber;
		this.userName = userName;

        if (syncStep == SyncStep.WRITE_BIND_USER_NUMBER) {
            handleStep(syncStep);
            return true;
        } else {
            Logger.log(this, "Error,failed to bind device user -" + getStepName(), 1);
        }
        this.onDisconnect(DisconnectStatus.CANCEL);
        return false;
    }

    private boolean checkUserInfo(int userNumber, String userName) {
        // Rejects user numbers -1 and 0, a null name, and names longer than 16 characters; an
        // empty name is accepted.
        if (userNumber == -1 || userNumber == 0) {
            Logger.log(this, "Error,userNumber is inValid:" + userNumber, 1);
            return false;
        } else if (userName == null || userName.length() > 16) {
            Logger.log(this, "Error,userName is inValid:" + userName, 1);
            return false;
        }
        return true;
    }

    @Override
    public String getDeviceAddress() {
        return this.address;
    }

    // GattEventHandler stores the first discovered service here; writeCommand sends to it.
    public static UUID setServiceUuid(PairingHandler session, UUID serviceUuid) {
        session.serviceUuid = serviceUuid;
        return session.serviceUuid;
    }
	 

}
