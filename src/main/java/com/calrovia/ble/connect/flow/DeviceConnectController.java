/*
 * Runs the pairing, bind and unbind exchange with a BLE device as a chain of SyncStep cases.
 * connect() builds a PacketCipher for the MAC and starts the session. handleStep then acts on the
 * current step, and handleWriteComplete uses the current step and the stored result code to decide
 * whether to move on. Each command is encrypted by the cipher and written to the A6 service, while
 * ACKs go to the separate ACK characteristic. Where the flow needs app input, handleStep moves
 * syncStep forward, calls the listener and waits; inputDeviceId, confirmPairing and
 * inputUnbindState resume only when syncStep matches the step they serve. notifyPairResult reports
 * a result at most once, and finishWithStatus or handleDisconnect tear the link down and clear the
 * timers.
 */
package com.calrovia.ble.connect.flow;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.protocol.codec.PacketCipher;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BindUserState;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.PairedResultsCode;
import com.calrovia.ble.bean.constant.UnbindResultsStatus;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.devicesession.PendingCommand;
import com.calrovia.ble.core.log.LogInfo;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.protocol.ProtocolMessage;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

@SuppressLint( { "DefaultLocale", "InlinedApi" })
public class DeviceConnectController extends BaseDeviceSession
{
    // Rebuilt on every accepted connect() for that MAC. Every command that handleStep or sendAck
    // writes passes through it, so it is null until the first accepted connect().
    private PacketCipher cipher;
    // Built with this controller and handed to each new PacketCipher that connect() creates.
    private BasePacketHandler packetHandler = new PedometerProtocolHandler(this);
    // While this is null, READ_DEVICE_FEATURE issues a read. No line in this class clears it, so
    // once a value is stored that step only logs the cached feature and moves on.
    private DeviceFeature deviceFeature;

    // Set only by inputDeviceId. REQUEST_DEVICE_ID asks the app only while both of these are still
    // null, and WRITE_REGISTER encodes both into the register command.
    private String registerDeviceId = null;
    private DeviceRegisterState registerState = null;

    // Device result codes read by handleWriteComplete: 1 means success and 2 means failure. Null
    // means the device's answer has not arrived yet, so SYNC_COMPLETED sets all three back to null
    // for the next sync.
    private Integer bindResult;
    private Integer unbindResult;
    private Integer registerResult;

    // When true, RECEIVE_REGISTER_RESULT does not wait for a register result and goes straight to
    // the next step. SYNC_COMPLETED clears it.
    private boolean retryNext = false;
    // Both are filled by confirmPairing. RECEIVE_BIND_NOTICE asks the app only while both are
    // null, and WRITE_BIND_NOTICE unboxes confirmedUserNumber, so it must be set before that step
    // runs.
    private PairedConfirmState pairedConfirmState;
    private Integer confirmedUserNumber;
    // Passed to every bind and unbind command. It is private and never reassigned in this class,
    // so it stays empty.
    private String bindCode = "";
    // Recomputed on each accepted connect() by resetFlags. It picks the bind or unbind command in
    // WRITE_AUTH_RESPONSE, and the callback and code table in notifyPairResult.
    private boolean bindFlow = false;
    // notifyPairResult reports only while this is DEFAULT and then stores the result. It is the
    // only place that assigns it, so each controller reports at most one pair or unbind result.
    private ConnectResult connectResult = ConnectResult.DEFAULT;

    // Set by READ_DEVICE_FEATURE and never cleared here. Once it is true, RECEIVE_DEVICE_INFO
    // skips its characteristic read and uses the stored device info.
    private boolean fromCache = false;
    // Gates the ACK in RECEIVE_AUTH_REQUEST and the move to WRITE_AUTH_RESPONSE in
    // handleWriteComplete. SYNC_COMPLETED clears it.
    private boolean authenticating;
    // reconnect() raises it by one and handleDisconnect sets it back to 0. scheduleReconnect
    // allows a retry only while it is below 2.
    private int reconnectCount;

    private DeviceCallback deviceCallback = new DeviceInfoCallback(this);
    private DataPacket dataPacket;

    // connectTimeoutTask is removed together with reconnectTask in removeTimeoutCallbacks.
    // resendTask is removed separately by cancelResend.
    private Runnable connectTimeoutTask = new ConnectTimeoutTask3(this);
    private Runnable resendTask = new ResendWriteTask(this);

    // Holds commands that arrive while another command is already waiting. The rule is in
    // writePacket.
    private Queue pendingCommands = new LinkedList();
    // A separate LinkedList copy of the step queue given to connect(). reconnect() passes it back
    // to connect() so the same steps are replayed.
    private Queue reconnectQueue;

    // The constructor leaves messageQueue null. resetFlags iterates that queue, so it must not run
    // before the session has a queue.
    public DeviceConnectController(String paramString, LsDeviceInfo paramDeviceInfo, Context paramContext)
    {
        super(paramString);
        super.init(paramString, paramDeviceInfo, paramContext);
        this.reconnectCount = 0;
        this.messageQueue = null;
        this.pendingPacket = null;
    }
    
    private void resetFlags()
    {
        this.ackRequired = false;
        this.ackRequired = false;
        // bindFlow depends on the queue of this connection, so it has to be recomputed on every
        // connect() rather than kept from an earlier run.
        this.bindFlow = containsBindNotice();
    }
    
    private void removeTimeoutCallbacks()
    {
        // Guarded because the handler may not exist yet. Removing a task that was never posted
        // does nothing.
        if (this.handler != null)
        {
            this.handler.removeCallbacks(connectTimeoutTask);
            this.handler.removeCallbacks(reconnectTask);
        }
    }
    
    private void cancelResend()
    {
        if (this.handler == null)
        {
            return;
        }
        // Logs the warning on every call, even when no resend was pending.
        printLogMessage(getGeneralLogInfo(deviceAddress, "cancel resend", LogType.Warning_Message, null, true));
        this.handler.removeCallbacks(resendTask);
    }

    // DeviceInfoCallback stores here the feature read from the A6 feature characteristic; the
    // auth response step reads it to choose between bind and unbind.
    static void setDeviceFeature(DeviceConnectController controller, DeviceFeature deviceFeature) { controller.deviceFeature = deviceFeature; }

    private void scheduleReconnect()
    {
        // Example: with counts 0 and 1, a reconnect is posted after 1000 ms, and reconnect()
        // raises the count each time. At 2 the code gives up: it finishes with CANCEL and FAIL,
        // which reports a pairing failure if the status is still PAIRING, frees the status and
        // tells the listener DISCONNECTED.
        if (this.reconnectCount < 2)
        {
            printLogMessage(getPrintLogInfo("reconnect device with count=" + this.reconnectCount, 1));
            this.handler.postDelayed(reconnectTask, 1000L);
        }
        else
        {
            printLogMessage(getPrintLogInfo("failed to reconnect device with count=" + this.reconnectCount, 1));
            finishWithStatus(DisconnectStatus.CANCEL, ConnectResult.FAIL);
            this.syncStatus = SyncStatus.FREE;
            if (getListener() != null) {
                getListener().onDeviceConnectState(getDeviceKey(), DeviceConnectState.DISCONNECTED, this);
            }
        }
    }
    
    // If another request is already queued (peekNextRequest), that request is run first and the
    // step logic waits for a later call. Otherwise the current syncStep decides what to do. A null
    // result, or authenticating being false, means the write finished before the device answered:
    // the code only logs a warning and stays on the step.
    private void handleWriteComplete() {
    		LogInfo log=null;
    		if(peekNextRequest(false)!=null) {
    			processNextRequest();
    			return;
    		}
    		switch(this.syncStep){
    		
    			case RECEIVE_REGISTER_RESULT:
			        if (this.registerResult == null)
			        {
			        	 log=getGeneralLogInfo(this.deviceAddress, "write complete slower than ACK", LogType.Warning_Message, null, true);
			        }
			        else
			        {
			        	// Register code 1 moves on and code 2 ends the connection with
			        	// REGISTER_FAIL. Any other code returns without logging or moving.
			        	switch (this.registerResult.intValue())
			        	{
			        	  case 1:
			        		  this.handleStep(getNextStep());
			        		  return;
			        	  case 2:
			                  finishWithStatus(DisconnectStatus.CANCEL, ConnectResult.REGISTER_FAIL);
			                  return;
			        	}
			        	return;
			        }
    	    			break;
    	    			
    				case RECEIVE_BIND_RESULT:
    				case RECEIVE_PAIRED_CONFIRM_RESULT:
    					  if (this.bindResult == null)
    					  {
    						  log=getGeneralLogInfo(this.deviceAddress, "write complete slower than ACK", LogType.Warning_Message, null, true);
    					  }
    					  else
    					  {
    					    // Unlike register, every non-null bind code moves the flow on. Code 1
    					    // reports SUCCESS and code 2 reports FAIL first, while other codes
    					    // move on without reporting.
    					    switch (this.bindResult.intValue()) 
    					    {
    					    case 1:
    					    	notifyPairResult(this.deviceInfo, ConnectResult.SUCCESS);
    					    	this.handleStep(getNextStep());
    					    	return;
    					    case 2:
    					      notifyPairResult(this.deviceInfo, ConnectResult.FAIL);
    					      this.handleStep(getNextStep());
    					      return;
    					    default:
    					      this.handleStep(getNextStep());
    					      return;
    					    }
    					  }
    				break;
    					  
    			case RECEIVE_UNBIND_RESULT:
    				  if (this.unbindResult == null)
    				  {
    					  log=getGeneralLogInfo(this.deviceAddress, "write complete slower than ACK", LogType.Warning_Message, null, true);
    				  }
    				  else
    				  {
    				    // Same rule as the bind result: 1 reports SUCCESS, 2 reports FAIL, and any
    				    // non-null code then moves to the next step.
    				    switch (this.unbindResult.intValue())
    				    {
    				    case 1:
    				      notifyPairResult(this.deviceInfo, ConnectResult.SUCCESS);
    				      this.handleStep(getNextStep());
    				      return;
    				    case 2:
    				      notifyPairResult(this.deviceInfo, ConnectResult.FAIL);
    				      this.handleStep(getNextStep());
    				      return;
    				    default:
    				      this.handleStep(getNextStep());
    				      return;
    				    }
    				}
    			break;
    			
    			case RECEIVE_AUTH_REQUEST:
    				
    				 if (!this.authenticating)
    				 {
    					 log=getGeneralLogInfo(this.deviceAddress, "write complete slower than ACK", LogType.Warning_Message, null, true);
    					 break;
    				 }
    				 
    				 // syncStep is advanced before the check, so on a flow error it is left on the
    				 // unexpected step, and that step is only logged.
    				 this.syncStep = getNextStep();
    				 if (this.syncStep == SyncStep.WRITE_AUTH_RESPONSE)
    				 {
		    			 this.handleStep(syncStep);
		    			 return;
    				 }
	    			    log = getPrintLogInfo("receive auth flow err,currentWorkingflow:" + this.syncStep,2);
    			break;

    			// Steps that do not wait for a result return here without logging, because log is
    			// still null.
    			default:
    				return;
    		}
    		this.printLogMessage(log);
    }

    private boolean containsBindNotice()
    {
        // Linear scan: returns true as soon as any queued message has the WRITE_BIND_NOTICE
        // directive. An empty queue gives false.
        Iterator iterator = messageQueue.iterator();
        while (iterator.hasNext()) {
            if (((ProtocolMessage)iterator.next()).getOperatingDirective() == SyncStep.WRITE_BIND_NOTICE) {
                return true;
            }
        }
        return false;
    }
    
    // XOR of the colon-separated MAC with the hex id, padded to 12 hex digits
    private String xorAddress(String deviceId, String mac)
    {
        // Both strings are parsed with radix 16. Example: mac 00:00:00:00:00:0F with id F0 gives
        // 0x0F ^ 0xF0 = 0xFF, and toHexString yields "ff" with leading zeros dropped, which is why
        // it is padded. A non-hex id, or one above 0x7FFFFFFFFFFFFFFF, makes parseLong throw
        // NumberFormatException.
        long l1 = Long.parseLong(mac.replace(":", ""), 16);
        long l2 = Long.parseLong(deviceId, 16);
        long l3 = l1 ^ l2;
        String str = Long.toHexString(l3);
        return ByteUtils.padHex(str, 12);
    }

    // Each case does one of three things. It writes an encrypted command and leaves syncStep where
    // it is to wait for the reply. Or it asks the app through the listener and waits for an input
    // method. Or it recurses straight into getNextStep(). Steps not listed end the connection with
    // CANCEL and FAIL.
    private void handleStep(SyncStep step)
    {
        switch (step)
        {
	        case RECEIVE_REGISTER_RESULT:
		        // Normally this step waits for handleWriteComplete to read registerResult.
		        // retryNext skips the wait.
		        if (!this.retryNext) {
		            break;
		        }
		        
		        step = getNextStep();
		        handleStep(step);
	        return;
	        
	        // Nothing to send: these steps wait for handleWriteComplete to act on the stored
	        // result code.
	        case RECEIVE_BIND_RESULT:
	        case RECEIVE_UNBIND_RESULT:
	        case RECEIVE_PAIRED_CONFIRM_RESULT:
	        break;

	        case PAIRING_COMPLETED:
		        // A successful pair is reported only if the status is still PAIRING and no result
		        // was reported before.
		        finishWithStatus(DisconnectStatus.CLOSE, ConnectResult.SUCCESS);
	        break;
	        
	        case RECEIVE_AUTH_REQUEST:
		    	// An ACK is written only when both flags hold. In any other case the step just
		    	// waits.
		    	if ((this.authenticating) && (this.ackRequired == true)) {
		        	this.sendAck(true);
		    	}
			break;
	        
			case RECEIVE_DEVICE_INFO:
	        // Both the cached and the uncached path move on in the same way, and only the cached
	        // path logs the stored info.
	        if ((isConnected()) && (!this.fromCache))
	        {
	            super.readCharacteristics(BleUuids.READ_DEVICE_INFO_CHARACTERISTIC);
	            break;
	        }
	        if (this.fromCache)
		    {
		            printLogMessage(getGeneralLogInfo(this.deviceInfo.getMacAddress(), "R<<cache deviceInfo=" + this.deviceInfo, LogType.Warning_Message, null, false));
		            handleStep(getNextStep());
		    }
	        else
	        {
	            handleStep(getNextStep());
	        }
	        break;
	        
	        case READ_DEVICE_FEATURE:
	        // Setting this here makes any later RECEIVE_DEVICE_INFO skip its read.
	        fromCache = true;
	        // The read is issued only while no feature is stored. Its result comes back through
	        // deviceCallback, so the step does not move on here.
	        if ((isConnected()) && (deviceFeature == null))
	        {
		        ArrayList lst = new ArrayList();
		        lst.add("A641");
		        super.readCharacteristics(lst);
		        
		    }
	        else if (this.deviceFeature != null)
		    {
		        printLogMessage(getGeneralLogInfo(this.deviceAddress, "R<<cache feature=" + this.deviceFeature, LogType.Warning_Message, null, false));
		        handleStep(getNextStep());
		    }
		    else
		    {
		        handleStep(getNextStep());
		    }
		    break;
	        
	        case SYNC_COMPLETED:
	        	// Resets the per-sync flags and result codes so the next sync starts in the
	        	// "answer not yet arrived" state.
	        	this.authenticating = false;
		        this.retryNext = (this.ackRequired = false);
		        this.registerResult = null;
		        this.bindResult = null;
		        this.unbindResult = null;
		        super.finishSync(null, syncContext.getResult());
	        break;
	        
	        case REQUEST_DEVICE_ID:
	        if ((this.registerDeviceId == null) && (this.registerState == null))
	        {
		        // syncStep is moved on before the listener call so that inputDeviceId, which
		        // accepts input only at WRITE_REGISTER, already sees the new step if the app
		        // answers from inside the callback.
		        this.syncStep = getNextStep();
		        String info="call back request deviceId,next flow " + this.syncStep;
		        LogInfo log = getAdvancedLogInfo(this.deviceAddress, info, LogType.Warning_Message, null, false);
		        printLogMessage(log);
		        getListener().onOperationCommand(deviceInfo.getMacAddress(), OperationCommand.CMD_DEVICE_ID);
	        }
	        else
	        {
		        handleStep(getNextStep());
	        }
	        break;
	        
	        case WRITE_REGISTER:
		    {
		        byte[] arrayOfByte = PacketEncoder.buildRegisterCommand(this.registerDeviceId, this.registerState);
		        arrayOfByte = cipher.encrypt(arrayOfByte);
		        writeData(arrayOfByte, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
		    }
	        break;
	        
	        case WRITE_AUTH_RESPONSE:
		    {
		        // The bind flow needs feature bind support and sends bind type 1. The unbind flow
		        // needs unbind support and sends type 2. Any other combination closes with FAIL.
		        // deviceFeature must already be stored when this step runs.
		        if (this.bindFlow)
		        {
			        if (this.deviceFeature.isBind())
			        {
				        byte[] arrayOfByte = PacketEncoder.buildBindCommand(true, this.bindCode, 1);
				        arrayOfByte = cipher.encrypt(arrayOfByte);
				        writeData(arrayOfByte, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
				        break;
			        }
		        }
		        else if (this.deviceFeature.isUnbind())
		        {
			        byte[] arrayOfByte = PacketEncoder.buildBindCommand(true, this.bindCode, 2);
			        arrayOfByte = cipher.encrypt(arrayOfByte);
			        writeData(arrayOfByte, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
			        break;
		        }
		        finishWithStatus(DisconnectStatus.CLOSE, ConnectResult.FAIL);
		    }
	        break;
	        
	        case RECEIVE_BIND_NOTICE:
		    if ((this.pairedConfirmState == null) && (this.confirmedUserNumber == null))
		    {
		        // Same pattern as REQUEST_DEVICE_ID: the step is advanced first so that
		        // confirmPairing, which acts only at WRITE_BIND_NOTICE, finds the right step.
		        this.syncStep = getNextStep();
		        String info="call back request bind state,next flow " + this.syncStep;
		        LogInfo log = getAdvancedLogInfo(this.deviceAddress, info, LogType.Warning_Message, null, false);
		        printLogMessage(log);
		        getListener().onAddressEvent(deviceInfo.getMacAddress());
		    }
		    else
		    {
		        handleStep(getNextStep());
		    }
	        break;
	        
	        case WRITE_BIND_NOTICE:
		    {
		        // intValue() unboxes the number stored by confirmPairing, so this step must only
		        // run after that call.
		        byte[] arrayOfByte = PacketEncoder.buildPairedConfirmCommand(this.pairedConfirmState, this.confirmedUserNumber.intValue());
		        arrayOfByte = cipher.encrypt(arrayOfByte);
		        writeData(arrayOfByte, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
		    }
	        break;
	        
	        case RECEIVE_UNBIND_NOTICE:
		    // Unlike the other prompts, this step asks the app every time, with no stored answer
		    // to skip it. inputUnbindState resumes the flow at WRITE_UNBIND_NOTICE.
		    syncStep=getNextStep();
		    String info="call back request unbind state,next flow " + this.syncStep;
		    LogInfo log = getAdvancedLogInfo(this.deviceAddress, info, LogType.Warning_Message, null, false);
		    printLogMessage(log);
		    getListener().onAddressRemoved(deviceInfo.getMacAddress());
	        break;
	        
	        case UPDATE_USER_INFO:
		    {
		        WeightUserInfo userInfo = this.deviceInfo.getUserInfo();
		        // Without user info, nothing is written. The flow jumps straight to
		        // RECEIVE_BIND_RESULT and sends a positive ACK in place of the config command.
		        if (userInfo == null)
		        {
			        LogInfo localLogInfo2 = getAdvancedLogInfo(this.deviceAddress, "no need to update user info,next", LogType.Warning_Message, null, false);
			        printLogMessage(localLogInfo2);
			        syncStep = SyncStep.RECEIVE_BIND_RESULT;
			        sendAck(true);
		        }
		        else
		        {
			        byte[] arrayOfByte = PacketEncoder.buildConfigCommand(DeviceConfigInfoType.A6_WEIGHT_SCALE_USER_INFO, userInfo).toBytes();
			        arrayOfByte = cipher.encrypt(arrayOfByte);
			        // The log shows the bytes after encryption, not the plain config command.
			        LogInfo localLogInfo1 = getAdvancedLogInfo(deviceAddress, "update user info on pairing mode " + ByteUtils.toHexString(arrayOfByte),
			                LogType.Warning_Message, null, false);
			        printLogMessage(localLogInfo1);
			        writeData(arrayOfByte, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
		        }
		    }
	        break;
	        
	        case WRITE_UNBIND_NOTICE:
		    {
		        // The user state is fixed to USER1 here.
		        byte[] arrayOfByte = PacketEncoder.buildUserCommand(BindUserState.USER1);
		        arrayOfByte = cipher.encrypt(arrayOfByte);
		        writeData(arrayOfByte, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
		    }
	        break;
		    
		    default:
		    {
		        finishWithStatus(DisconnectStatus.CANCEL, ConnectResult.FAIL);
		        return;
		    }
        }
    }
    
    private void sendPending(PendingCommand paramPendingCommand)
    {
        // A null command is ignored. A queued command goes out through the base writePacket with
        // its own repeat count, profile and response type, so the queueing rule of this class's
        // override is not applied again.
        if (paramPendingCommand != null)
        {
            super.writePacket(paramPendingCommand.getData(), paramPendingCommand.getServiceUuid(), paramPendingCommand.getCharacteristicUuid(), paramPendingCommand
            		.getRepeatCount(), paramPendingCommand.getProfile(), paramPendingCommand.getResponseType());
            processNextRequest();
        }
    }
    
    private void notifyPairResult(LsDeviceInfo info, ConnectResult result)
    {
        LogInfo log;
        int resultCode;
        // With no listener nothing is reported, and connectResult stays DEFAULT. syncStatus is
        // still set to FREE below in every case.
        if ((getListener() != null) && (this.connectResult == ConnectResult.DEFAULT))
        {
            this.connectResult = result;
            if (this.bindFlow)
            {   
            	
            	// Bind table: SUCCESS gives 0, FAIL and FAILED_EXCEPTION give 4, EXCEPTION_ERROR
            	// gives 5, FAILED_BIND_FULL and REGISTER_FAIL give 9. Any other result, such as
            	// FAILED_USER_CANCEL, stays -2.
            	resultCode=-2;
                switch (result)
                {
                  case SUCCESS:
                	  resultCode=0;
                	  break;
                  case FAIL:
                  case FAILED_EXCEPTION:
                	  resultCode=4;
                	  break;
                  case EXCEPTION_ERROR:
                	  resultCode=5;
                	  break;
                  case FAILED_BIND_FULL:
                  case REGISTER_FAIL:
                	  resultCode=9;
                	  break;
                }
                
                log = getGeneralLogInfo(this.deviceAddress, "call back paired results >> " + PairedResultsCode.getValue(resultCode), LogType.Pair_Results, null, ConnectResult.SUCCESS == result);
                printLogMessage(log);
                getListener().onDeviceEvent(info, resultCode);
            }
            else
            {
              // Unbind table: SUCCESS gives 0, FAIL gives -1, FAILED_EXCEPTION gives 4,
              // EXCEPTION_ERROR gives 5, FAILED_BIND_FULL gives 8. Any other result, REGISTER_FAIL
              // included, stays -2.
              resultCode=-2;
              switch (result)
              {
                case SUCCESS:
                	resultCode=0;
                	break;
                case FAIL:
                	resultCode=-1;
                	break;
                case FAILED_EXCEPTION:
                	resultCode=4;
                	break;
                case EXCEPTION_ERROR:
                	resultCode=5;
                	break;
                case FAILED_BIND_FULL:
                	resultCode=8;
                	break;
              }
              log = getGeneralLogInfo(deviceAddress, "call back unbind results >> " + UnbindResultsStatus.getValue(resultCode), LogType.Pair_Results, null, ConnectResult.SUCCESS == result);
              printLogMessage(log);
              getListener().onDeviceStateCode(info, resultCode);
            }
        }
        this.syncStatus = SyncStatus.FREE;
    }
    
    @SuppressLint({"NewApi"})
    private void finishWithStatus(DisconnectStatus status, ConnectResult result)
    { 
    	 // A result is reported only while pairing. notifyPairResult then sets the status to FREE,
    	 // so a second finish on the same run reports nothing.
    	 if (SyncStatus.PAIRING == this.syncStatus)
	     {
        	 LogInfo log = getPrintLogInfo("failed to pair device,status error >>" + getStatusDescription(), 1);
	         printLogMessage(log);
	         notifyPairResult(this.deviceInfo, result);
	     }
        this.handleDisconnect(status);
    }

    private void updateConnectState(DeviceConnectState state)
    {
        setConnectState(state);
        // Only these three states reach the listener. Any other state is just stored.
        if ((DeviceConnectState.CONNECTED_SUCCESS == state || DeviceConnectState.DISCONNECTED == state
                || DeviceConnectState.CONNECTED_FAILED == state) && getListener() != null)
        {
            getListener().onDeviceConnectState(getDeviceKey(), state, this);
        }
    }
    
    private void handleDisconnect(DisconnectStatus paramDisconnectStatus)
    {
        super.resetSession();
        cancelResend();
        removeTimeoutCallbacks();
        this.reconnectCount = 0;
        // With REQUEST, which cancelConnection uses, the link is not closed here; cancelConnection
        // releases the session itself afterwards.
        if (DisconnectStatus.REQUEST != paramDisconnectStatus)
        {
          super.disconnect(paramDisconnectStatus);
        }
    }

    private void sendAck(boolean paramBoolean)
    {
        // The cipher builds the ACK bytes directly. writePacket sends writes to the ACK
        // characteristic at once, even when commands are queued.
        byte[] arrayOfByte = cipher.buildAckCommand(paramBoolean);
        writeData(arrayOfByte, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_ACK_UUID);
    }

    @Override
    public void cancelConnection()
    {
        // finishWithStatus runs first so that a user cancel is reported while the status is still
        // PAIRING. That cancel maps to -2 in both code tables. After that the session is reset,
        // its requests are cleared and it is released.
        finishWithStatus(DisconnectStatus.REQUEST, ConnectResult.FAILED_USER_CANCEL);
        super.resetSession();
        removeTimeoutCallbacks();
        clearRequests();
        super.release();
    }

    @Override
    public void reconnect()
    {
        // With Bluetooth off the run ends with FAILED_BLUETOOTH_CLOSE, which maps to -2 in both
        // tables, and no reconnect is made.
        if (!BluetoothManager2.getInstance().isEnabled())
        {
        	 LogInfo log = getSupperLogInfo(this.deviceAddress, "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false);
            printLogMessage(log);
            finishWithStatus(DisconnectStatus.CANCEL, ConnectResult.FAILED_BLUETOOTH_CLOSE);
            return;
        }
        // The status is set to FREE first because connect() refuses to start unless it is FREE.
        this.syncStatus = SyncStatus.FREE;
        this.reconnectCount += 1;
        LogInfo log = getSupperLogInfo(this.deviceAddress, "reconnect device with count=" + this.reconnectCount, LogType.Reconnect_Message, null, true);
        printLogMessage(log);
        connect(deviceAddress, reconnectQueue, SyncStatus.PAIRING);
    }

    @Override
    public void onSessionIdle()
    {
    }

    @Override
    public String getDeviceAddress()
    {
        return this.deviceAddress;
    }

    public void confirmPairing(int paramInt, PairedConfirmState paramPairedConfirmState)
    {
        // Accepted only while syncStep is WRITE_BIND_NOTICE, which RECEIVE_BIND_NOTICE sets. The
        // number is copied to the user info, if any, and to the device info, and then the step is
        // run again so it writes the confirm command. At any other step the call is only logged.
        if (SyncStep.WRITE_BIND_NOTICE == this.syncStep)
        {
            String info="device pair,app input confirm, state=" + paramPairedConfirmState;
            LogInfo log = getGeneralLogInfo(this.deviceAddress, info, LogType.Warning_Message, "", true);
            printLogMessage(log);
            this.pairedConfirmState = paramPairedConfirmState;
            this.confirmedUserNumber = paramInt;
            if (this.deviceInfo.getUserInfo() != null) {
                this.deviceInfo.getUserInfo().setProductUserNumber(paramInt);
            }
            this.deviceInfo.setDeviceUserNumber(paramInt);
            handleStep(this.syncStep);
        }
        else
        {
            String info="input pairing state err, flow err..." + this.syncStep;
            LogInfo log = getGeneralLogInfo(this.deviceAddress, info, LogType.Warning_Message, null, false);
            printLogMessage(log);
        }
    }

    @Override
    public void connectDevice(BluetoothDevice paramBluetoothDevice, Queue paramQueue, boolean paramBoolean, SyncStatus paramSyncStatus)
    {
    	
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
    
    }

    @Override
    public void setManagerCallback(ManagerCallback paramManagerCallback)
    {
        this.callback = paramManagerCallback;
    }

    @Override
    public void handlePushCommand(PushCommand paramPushCommand)
    {
    	
    }

    public void inputDeviceId(String paramString, DeviceRegisterState paramDeviceRegisterState)
    {
        // Accepted only at WRITE_REGISTER, which REQUEST_DEVICE_ID sets. Re-running that step
        // writes the register command with the stored id and state. At any other step the input is
        // only logged.
        if (SyncStep.WRITE_REGISTER == this.syncStep)
        {
            LogInfo localLogInfo = getGeneralLogInfo(this.deviceAddress, "device pair,app input deviceId success", LogType.Warning_Message, "", true);
            printLogMessage(localLogInfo);
            this.registerDeviceId = paramString;
            this.registerState = paramDeviceRegisterState;
            handleStep(this.syncStep);
        }
        else
        {
            String info="input deviceId err, flow err..." + this.syncStep;
            LogInfo log = getGeneralLogInfo(this.deviceAddress, info, LogType.Warning_Message, null, false);
            printLogMessage(log);
        }
    }

    @Override
    public void connect(String mac, Queue paramQueue, SyncStatus syncStatus)
    {
        LogInfo localLogInfo2;
        // A second connect while a sync is running is refused with a log.
        if (SyncStatus.FREE != this.syncStatus)
        {
        	String info="failed to send connect device request,status error=" + this.syncStatus;
            LogInfo log = getGeneralLogInfo(this.deviceInfo.getMacAddress(), info, LogType.Warning_Message, null, false);
            printLogMessage(log);
            return;
        }
        // checkBluetoothAddress accepts only the colon-separated form with uppercase hex letters.
        // A bad address or a null queue is logged and nothing starts.
        if ((BluetoothAdapter.checkBluetoothAddress(mac)) && (paramQueue != null))
        {
            this.cipher = new PacketCipher(mac, this.packetHandler);
            super.startConnect(mac, paramQueue, this.deviceCallback, syncStatus);
            // Copied into a new list after startConnect. resetFlags runs last, once the session
            // has its queue.
            this.reconnectQueue = new LinkedList(paramQueue);
            resetFlags();
        }
        else
        {
        	String info="failed to send connect device request with address=" + mac;
        	localLogInfo2 = getGeneralLogInfo(this.deviceInfo.getMacAddress(), info, LogType.Warning_Message, null, false);
            printLogMessage(localLogInfo2);
        }
    }

    public void inputUnbindState(boolean paramBoolean)
    {
        // Only WRITE_UNBIND_NOTICE, set by RECEIVE_UNBIND_NOTICE, lets the flow resume here.
        if (SyncStep.WRITE_UNBIND_NOTICE == this.syncStep)
        {
            handleStep(this.syncStep);
        }
        else
        {
            String info="input unbind state err, flow err..." + this.syncStep;
            LogInfo log = getGeneralLogInfo(this.deviceAddress, info, LogType.Warning_Message, null, false);
            printLogMessage(log);
        }
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void writeData(byte[] paramArrayOfByte, UUID paramUUID1, UUID paramUUID2)
    {
        // Plain writes use a repeat count of 1 and UNKNOWN profile and response type.
        // processNextRequest runs right after queueing.
        writePacket(paramArrayOfByte, paramUUID1, paramUUID2, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        processNextRequest();
    }

    // ACK writes go out at once; other writes are queued and only sent directly when the queue is empty
    @Override
    public synchronized void writePacket(byte[] paramArrayOfByte, UUID paramUUID1, UUID paramUUID2, int paramInt, PacketProfile paramPacketProfile, ResponseType paramResponseType)
    {
    		
    		PendingCommand pendingCommand = new PendingCommand(paramArrayOfByte, paramUUID1, paramUUID2, paramInt, paramPacketProfile, paramResponseType);
        // ACK writes skip the queue and go out at once. Any other command is written straight
        // away when pendingCommands is empty, and is added to pendingCommands only when a command
        // is already waiting there.
        if (!paramUUID2.equals(BleUuids.DEVICE_A6_WRITE_ACK_UUID))
        {
            if (this.pendingCommands.size() == 0) 
            	super.writePacket(paramArrayOfByte, paramUUID1, paramUUID2, paramInt, paramPacketProfile, paramResponseType);
            else
            	this.pendingCommands.add(pendingCommand);
        }
        else
        {
            super.writePacket(paramArrayOfByte, paramUUID1, paramUUID2, paramInt, paramPacketProfile, paramResponseType);
        }
    }

    @Override
    public DeviceConnectState getConnectState()
    {
        return this.connectState;
    }

    @Override
    public void onReadCharacteristicTimeout(BluetoothGattMessage message)
    {
        String info="failed to read character,times out....";
        LogInfo log = getSupperLogInfo(this.deviceAddress, info, LogType.Read_Character, null, false);
        printLogMessage(log);
        // With Bluetooth off, the timeout is only logged and the session is left as it is.
        if (!BluetoothManager2.getInstance().isEnabled())
        {
            info="unhandle read character request,bluetooth status error..";
            log = getSupperLogInfo(this.deviceAddress, info, LogType.Warning_Message, null, false);
            printLogMessage(log);
            return;
        }
        // Calls handleDisconnect directly rather than finishWithStatus, so a read timeout never
        // reports a pair result.
        handleDisconnect(DisconnectStatus.CANCEL);
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus()
    {
        return null;
    }
    
    @Override
    public int getReconnectCount()
    {
        return this.reconnectCount;
    }
    
    @Override
    public void onGattMessage(BluetoothGattMessage message)
    {
    }

    @Override
    public void onGattResponse(BluetoothGattMessage message) 
    {
    }
}
