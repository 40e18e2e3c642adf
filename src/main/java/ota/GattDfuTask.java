/*
 * Runs a firmware update of a Bluetooth LE device over GATT on its own thread. run checks
 * prerequisites, then runUpdateLoop calls prepareDevice to connect and load device information and
 * performFirmwareUpdate to push one image through the DFU data characteristic, repeating until the
 * last image is activated or an error ends the task. Each GATT step is started on the worker
 * thread, which then waits on one of the base class locks until gattCallback stores the outcome
 * (mConnectCbRec, mWriteCbRec, mReadValue, mNotificationValue, mErrorState) and notifies that
 * lock. Failures travel as DfuException numbers through mErrorState, and handleError reports them,
 * tears the link down and sets aborted so later steps stop.
 */
package ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.util.AppUtils;

import com.realsil.sdk.core.bluetooth.BluetoothUuid;
import com.realsil.sdk.core.bluetooth.GlobalGatt;
import com.realsil.sdk.core.bluetooth.impl.BluetoothGattImpl;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.core.gatt.GattDfuProfile;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import crc.Crc16;
import dfu.DfuTaskBase;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class GattDfuTask extends DfuTaskBase implements GattDfuProfile {

    /**
     * Replaced on every connect attempt in connectDevice and used by every read and write. It is
     * null when the device lookup failed and no GlobalGatt is in use.
     */
    public BluetoothGatt mBluetoothGatt;
    /**
     * This service and the characteristics below are looked up again in onServicesDiscovered after
     * every successful discovery. Any of them can be null on a device that lacks it, so
     * prepareDevice and prepareEnvironment test each one before use.
     */
    public BluetoothGattService mOtaService;
    public BluetoothGattCharacteristic mOtaEnterMode;
    public BluetoothGattCharacteristic mOtaMacCharacteristic;
    public BluetoothGattCharacteristic mOtaReadPatchCharacteristic;
    public BluetoothGattCharacteristic mOtaReadAppCharacteristic;

    public BluetoothGattCharacteristic mReadPatchExtensionCharacteristic;//OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID

    /**
     * Read by prepareEnvironment for every work mode except 18. Its bytes go to
     * remoteInfo().parse, and the parsed max buffer check size is applied right after.
     */
    public BluetoothGattCharacteristic mDeviceInfoCharacteristic;// OTA_DEVICE_INFO_CHARACTERISTIC_UUID
    /**
     * Holds the consecutive characteristics starting at short UUID 0xFFE0, in ascending order, up
     * to the first one that is missing. When otaVersion is nonzero, prepareEnvironment joins their
     * values in this order.
     */
    public List<BluetoothGattCharacteristic> mImageVersionCharacteristics;

    /**
     * Must be non-null with both characteristics below for loadDfuService to return 0. The control
     * point carries every command and the notifications that answer them. The data characteristic
     * carries the image bytes, and its successful writes are what advance the bytes-sent count in
     * onCharacteristicWrite.
     */
    public BluetoothGattService mDfuService;
    public BluetoothGattCharacteristic mDfuControlPointCharacteristic;
    public BluetoothGattCharacteristic mDfuDataCharacteristic;

    /**
     * Set in onInit. When non-null, connectDevice and closeGatt go through this shared instance;
     * otherwise they call connectGatt and close on the device directly.
     */
    public GlobalGatt mGlobalGatt;

    /**
     * Only looked up during service discovery; no method in this class reads it.
     */
    public BluetoothGattCharacteristic mPnpIdCharacteristic;

    /**
     * Profile defaults, replaced from the config strings in onInit and again on each discovery.
     * The four parses share one try block, so a malformed string stops the later assignments and
     * those UUIDs keep their previous values.
     */
    public UUID mOtaServiceUuid = GattDfuProfile.Ota.OTA_SERVICE;  //OTA_SERVICE
    public UUID mDfuServiceUuid = GattDfuProfile.Dfu.DFU_SERVICE;  //DFU_SERVICE
    public UUID mDfuDataUuid = GattDfuProfile.Dfu.DFU_DATA_CHARACTERISTIC;//DFU_DATA_UUID
    public UUID mDfuControlPointUuid = GattDfuProfile.Dfu.DFU_CONTROL_POINT_CHARACTERISTIC; //DFU_CONTROL_POINT_CHARACTERISTIC

    /**
     * Last notification stored by gattCallback. writePacket clears it before each write so that
     * readNotificationResponse waits for the reply to that write and does not return a reply to an
     * earlier one.
     */
    public volatile byte[] mNotificationValue = null;

    /**
     * Set by onDescriptorWrite once the client characteristic configuration descriptor is written.
     * performFirmwareUpdate clears it before enabling notifications and reads it after the wait to
     * tell success from a timeout.
     */
    public volatile boolean mCccdwritten = false;
    /**
     * readNotificationResponse sets this true first and false only just before it waits. A value
     * that arrived before the wait therefore counts as received, and a wait that ends with it
     * still false is a timeout.
     */
    public volatile boolean mNotificationReceived = false;

    /**
     * Set by onMtuChanged whatever the status, so the MTU wait in performFirmwareUpdate ends on
     * any callback; the code only logs when it stays false.
     */
    public volatile boolean mMtuUpdated = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this task, so that
     * thread must have one. The delayed service discovery runs there.
     */
    public Handler mHandler = new Handler();
    /**
     * Posted 1600 ms after a connect callback to start service discovery. It acts only while the
     * state is still 513, the value onConnectionStateChange sets on connect, so a disconnect that
     * sets the state to 0 in the meantime leaves discovery unstarted.
     */
    public Runnable mBondStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mConnectionState == 513) {
                int mBondState = BluetoothDevice.BOND_NONE;
                String address = mDeviceAddress;
                final BluetoothAdapter bluetoothAdapter = mBluetoothAdapter;
                // The bond state is only read for the log line below; discovery starts whether or
                // not the device is found or bonded.
                if (bluetoothAdapter != null) {
                    BluetoothDevice device = null;
                    try {
                        // getRemoteDevice throws for a malformed address. The exception is logged,
                        // and the bond state stays BOND_NONE.
                        device = bluetoothAdapter.getRemoteDevice(address);
                    } catch (Exception e) {
                        ZLogger.e(e.toString());
                    }
                    if (device != null) {
                        mBondState = device.getBondState();
                    }
                }
                ZLogger.v(">> mBondState: " + mBondState);
                startServiceDiscovery(GattDfuTask.this);
            }
        }
    };

    public GattDfuTask(Context context, DfuThreadCallback callback, DfuConfig mConfig) {
        super(context, mConfig, callback);
    }

    /**
     * Gets the shared GlobalGatt and reads the four service and characteristic UUIDs from the
     * config. The task is marked initialized even when parsing fails, in which case the UUIDs keep
     * the profile defaults or whatever the parse reached.
     */
    @Override
    public void onInit() {
        super.onInit();
        mGlobalGatt = GlobalGatt.getInstance();

        try {
            mOtaServiceUuid = UUID.fromString(config().getOtaServiceUuid());
            mDfuServiceUuid = UUID.fromString(config().getDfuServiceUuid());
            mDfuDataUuid = UUID.fromString(config().getDfuDataUuid());
            mDfuControlPointUuid = UUID.fromString(config().getDfuControlPointUuid());
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }

        initialized = true;
    }

    /**
     * Its 31000 ms scan period matches the timeout that prepareDevice passes to waitForScan.
     */
    @Override
    public ScannerParams createScannerParams() {
        ScannerParams scannerParams = new ScannerParams(17);
        scannerParams.setScanPeriod(31000L);
        return scannerParams;
    }


    /**
     * Removes a pending mBondStateRunnable before the base cleanup, so no delayed discovery starts
     * after cleanup. The result is always true.
     */
    @Override
    public boolean cleanup() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mBondStateRunnable);
        }
        super.cleanup();
        return true;
    }


    /**
     * Thread entry. A prerequisite failure is reported with its own code and nothing else runs.
     * Otherwise the task reports 514, starts from originalAddress and runs the update loop. Any
     * exception that escapes is reported through handleError with code 0 and no reset.
     */
    @Override
    public void run() {
        super.run();
        try {
            setName("GattDfuTask");
            ZLogger.i("GattDfuTask running.");

            // A nonzero result is itself the error code that goes to handleError.
            int ret = checkPrerequisites();
            if (ret != 0) {
                handleError(ret, false);
                return;
            }

            updateProcess(514, true);

            mDeviceAddress = originalAddress;
            // Work mode 0 starts with mOtaFlow false, which makes prepareDevice first connect to
            // the device as it is and write the enter-OTA-mode command. Every other mode starts
            // with mOtaFlow true.
            mOtaFlow = (mOtaWorkMode != 0);

            runUpdateLoop();
            // Runs whether the loop succeeded or returned false. An exception skips it, but
            // handleError also releases the stream.
            releaseStream(mImageStream);
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
            handleError(0, false);
        }
        ZLogger.d(debugEnabled, "DfuThread stopped");

        // A process state of 525 that is still in place after the loop is replaced by 259. No
        // other state is changed here.
        if (mProcessState == 525) {
            updateProcess(259, true);
        }
    }

    /**
     * Repeats prepare, transfer and per-image bookkeeping until an image is activated, and returns
     * true only then. A false from prepareDevice or performFirmwareUpdate has already been
     * reported through handleError, so it just ends the loop. Every pass, including one after a
     * retryable DfuException, sleeps 1000 ms before the next.
     */
    public final boolean runUpdateLoop() {
        boolean imageActiveProcess = false;
        int retryTimes = 0;
        do {
            if (aborted) {
                handleError(4128, true);
                return false;
            }
            try {
                // step 1: prepare ota environment
                if (!prepareDevice()) {
                    return false;
                }

                // step 2 : perform ota update
                if (!performFirmwareUpdate()) {
                    return false;
                }

                // Adds this image's bytes to a running total across the images of one activation
                // cycle. The total becomes the active image size at the end and is reset to 0
                // whenever a new cycle starts.
                mBytesSentBuffer += imageInfo().getBytesSent();

                if (imageInfo().isLastImageFile()) {
                    ZLogger.d("no pendding image file to upload.");
                    imageInfo().setActiveImageSize(mBytesSentBuffer);
                    int state;
                    // Without mResetRequired the last image is left as sent and the state becomes
                    // 523. With it, the activate command is written (sendImageCommand then
                    // disconnects and releases the stream) and the state becomes 258.
                    if (!mResetRequired) {
                        state = 523;
                    } else {
                        sendActivateImage();
                        state = 258;
                    }
                    updateProcess(state, true);
                    imageActiveProcess = true;
                } else {
                    ZLogger.d("has pendding image file to upload");
                    // Update mechanism 0x01 activates every image as soon as it is sent. The next
                    // pass reconnects to originalAddress and sends the next image, with a new byte
                    // total, and mode 18 re-reads the device environment.
                    if (remoteInfo().getUpdateMechanism() == 0x01) {
                        mDeviceAddress = originalAddress;

                        mOtaFlow = (mOtaWorkMode != 0);
                        mBytesSentBuffer = 0;
                        if (mOtaWorkMode == 18) {
                            mEnvironmentReady = false;
                        }

                        sendActivateImage();
                        restartImage();
                    } else if (remoteInfo().getUpdateMechanism() == 0x03) {
                        if (mCurrentStream != null) {
                            ZLogger.v(String.format(Locale.US, "nextBinSize=%d, mBytesSentBuffer=%d, otaTempBufferSize=%d", mCurrentStream.remainSizeInBytes(),
                                    mBytesSentBuffer, remoteInfo().otaTempBufferSize * 4096));
                            if ((mCurrentStream.remainSizeInBytes() + mBytesSentBuffer) > remoteInfo().otaTempBufferSize * 4096) {
                                ZLogger.i("make device to enter the ota advertiser mode, and let the app continue update image");

                                // A null address makes prepareDevice scan before connecting.
                                // mOtaFlow true makes it skip the enter-OTA-mode write, because
                                // the device was already told to switch.
                                mDeviceAddress = null;
                                mOtaFlow = true;
                                mBytesSentBuffer = 0;
                                if (mOtaWorkMode == 18) {
                                    mEnvironmentReady = false;
                                }

                                byte[] data = new byte[]{};
                                sendImageCommand(data);
                                restartImage();
                            }
                        }
                    }
                }
            } catch (DfuException e) {
                // Counts failures over the whole loop, not per image. Only the mode-0 reconnect
                // branch below reads it.
                ++retryTimes;
                ZLogger.e(DfuConstants.parseOtaState(mProcessState) + ", " + e.toString());

                int errorCode = e.getErrorNumber();
                boolean needBreak = true;
                // 4128 is the code thrown for a user abort; it is reported with the reset command
                // sent.
                if (errorCode == 4128) {
                    handleError(errorCode, true);
                } else if (errorCode == 4097 || errorCode == 265) {
                    handleError(errorCode, false);
                } else if (mOtaWorkMode == 0 && retryTimes < 2 && (errorCode & 0x800) != 0) {
                    terminateConnection(errorCode);
                    needBreak = false;
                } else {
                    // Every other failure sends the reset command and is then reported. Mode 0
                    // also clears the base state first.
                    resetSystem();
                    if (mOtaWorkMode == 0) {
                        resetState();
                    }
                    handleError(errorCode, false);
                }

                if (needBreak) {
                    break;
                }
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!imageActiveProcess);

        return imageActiveProcess;
    }

    /**
     * Brings the link to a point where the DFU control point and data characteristic are usable
     * and the image environment is loaded. It returns false only after handleError has reported
     * the problem, and throws DfuException for failures the caller may retry. In mode 0 with
     * mOtaFlow true it connects straight to the device in OTA mode. With mOtaFlow false it first
     * connects normally, checks the OTA service, loads the environment, writes enter-OTA-mode,
     * then scans and connects again. Other modes connect once and check the DFU service before
     * loading the environment.
     */
    public final boolean prepareDevice() throws DfuException {
        if (mOtaWorkMode == 0) {
            if (mOtaFlow) {
                // An empty address appears after the 0x03 overflow branch clears it. waitForScan
                // runs first, and whatever address it leaves in mDeviceAddress is the one
                // connectOtaDevice uses.
                if (TextUtils.isEmpty(mDeviceAddress)) {
                    waitForScan(31000L);
                }
                connectOtaDevice(mDeviceAddress);

                // The environment is read once per cycle. Later passes call restoreEnvironment
                // while mEnvironmentReady is still true, and it becomes true only at the very end
                // of prepareEnvironment.
                if (!mEnvironmentReady) {
                    prepareEnvironment();
                } else {
                    restoreEnvironment();
                }

                // A null image stream after environment setup is reported as 4097 and ends the
                // update.
                if (mImageStream == null) {
                    handleError(4097, false);
                    return false;
                }
            } else {
                // Need connect with the remote to get the status of ota service
                connectRemoteDevice(mDeviceAddress);

                int ret = 0;
                // Uses the same codes as loadDfuService: 262 for a missing service and 263 for a
                // missing characteristic.
                if (mOtaService == null) {
                    ZLogger.w("OTA SERVICE not found:" + mOtaServiceUuid.toString());
                    ret = 262;
                } else if (mOtaEnterMode == null) {
                    ZLogger.w("not found OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC : " +
                            GattDfuProfile.Ota.OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC.toString());
                    ret = 263;
                }

                if (ret != 0) {
                    throw new DfuException("load ota service failed", ret);
                }

                if (!mEnvironmentReady) {
                    prepareEnvironment();
                } else {
                    restoreEnvironment();
                }

                if (mImageStream == null) {
                    handleError(4097, false);
                    return false;
                }

                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }

                boolean success = false;
                if (mOtaEnterMode != null) {
                    updateProcess(518, true);

                    ZLogger.d("<< OPCODE_ENTER_OTA_MODE(0x01), enable device to enter OTA mode");
                    // A failed write still counts as success unless its code is 267, the code
                    // writePacket sets when the stack refuses to start the write. mErrorState is
                    // cleared either way so the next wait starts clean.
                    try {
                        success = writeCommand(mOtaEnterMode, GattDfuProfile.Ota.OPCODE_ENTER_OTA_MODE, false);
                    } catch (DfuException e) {
                        success = e.getErrorNumber() != 267;
                        ZLogger.e("<< OPCODE_ENTER_OTA_MODE(0x01) failed, ignore it :" + e.getMessage());
                        mErrorState = 0;
                    }

                    // After the one-second pause the state is reset and this connection closed,
                    // because the device is looked up again by scanning below.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    resetState();
                    closeGatt(mBluetoothGatt);
                }
                // Reached with success false only when the write was refused with 267. This is
                // reported as 280 without the reset command.
                if (!success) {
                    // can't switch to ota mode, just exit this update
                    handleError(280, false);
                    return false;
                }

                waitForScan(31000L);
                connectOtaDevice(mDeviceAddress);
            }

            // Both mode-0 paths end with the DFU service checked and mOtaFlow set true, so a retry
            // pass connects straight to the device in OTA mode and skips the enter-mode step.
            int ret1 = loadDfuService();
            if (ret1 != 0) {
                throw new DfuException("load dfu service failed", ret1);
            }

            mOtaFlow = true;
        } else {
            // In the other modes the DFU service is checked before the environment is read,
            // because mode 18 reads device information through the control point.
            connectRemoteDevice(mDeviceAddress);

            int ret = loadDfuService();
            if (ret != 0) {
                throw new DfuException("load dfu service failed", ret);
            }

            if (!mEnvironmentReady) {
                prepareEnvironment();
            } else {
                restoreEnvironment();
            }

            if (mImageStream == null) {
                handleError(4097, false);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads what the device reports about itself into remoteInfo(), tells the callback, reopens
     * the image streams and sizes each, then marks the environment ready. Device info comes from a
     * control-point request in mode 18 and from the device-info characteristic otherwise. Then
     * some IC types have their MAC read, and either separate patch and app versions are read
     * (otaVersion 0) or the image-version characteristics are read and joined. mEnvironmentReady
     * is cleared first, so an exception anywhere leaves it false and the next pass runs this
     * again.
     */
    public final void prepareEnvironment() throws DfuException {
        mEnvironmentReady = false;

        updateProcess(517, true);
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mDeviceInfo = new OtaDeviceInfo(2);

        // step 1.1 : get remote device version info
        if (mOtaWorkMode == 18) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            ZLogger.d(String.format(Locale.US, "<< OPCODE_DFU_DEVICE_INFO (0x%02X)", (byte) 13));
            writeCommand(mDfuControlPointCharacteristic, new byte[]{}, false);
            ZLogger.d(debugEnabled, "... waiting OPCODE_DFU_DEVICE_INFO response");
            byte[] value = readNotification();
            // Replies follow one layout throughout: byte 0 is the response type, byte 1 echoes the
            // opcode, byte 2 is the status with 1 for success, and any payload starts at byte 3.
            // That is why parse gets offset 3 here.
            if (value[2] != 1) {
                ZLogger.e("Get dev info failed");
                throw new DfuException("get remote dev info failed", 270);
            }
            remoteInfo().parse(value, 3);
        } else {
            // Without the characteristic, remoteInfo keeps what it had and no error is raised.
            if (mDeviceInfoCharacteristic != null) {
                ZLogger.v(debugEnabled, "start to read remote dev info");
                byte[] value = readCharacteristic(mBluetoothGatt, mDeviceInfoCharacteristic);
                if (value == null) {
                    ZLogger.e("Get dev info failed");
                    throw new DfuException("get remote dev info failed", 270);
                }
                remoteInfo().parse(value);
                applyMaxBufferSize(remoteInfo().maxBufferchecksize);
            }
        }

        // Only these IC types have their MAC read. A null value or one shorter than 6 bytes is
        // fatal (277), and bytes past the first six are ignored.
        if (remoteInfo().icType == 5
                || remoteInfo().icType == 9
                || remoteInfo().icType == 4
                || remoteInfo().icType == 6
                || remoteInfo().icType == 7
                || remoteInfo().icType == 8) {

            if (mOtaMacCharacteristic != null) {
                ZLogger.v(debugEnabled, "start to read remote dev Mac Addr info");
                byte[] value = readCharacteristic(mBluetoothGatt, mOtaMacCharacteristic);
                if (value == null || value.length < 6) {
                    ZLogger.e("Get remote dev Mac Addr info failed, do nothing.");
                    throw new DfuException("remote dev Mac Addr info error", 277);
                }
                byte[] macAddr = new byte[6];
                System.arraycopy(value, 0, macAddr, 0, macAddr.length);
                remoteInfo().setDeviceMac(macAddr);
            }
        }

        // otaVersion 0 means versions are read one characteristic each. Any other value reads the
        // numbered image-version characteristics in the else branch.
        if (remoteInfo().otaVersion == 0) {
            if (mOtaReadPatchCharacteristic != null) {
                ZLogger.v("read patch version");
                byte[] value = readCharacteristic(mBluetoothGatt, mOtaReadPatchCharacteristic);

                if (value != null) {
                    try {
                        ByteBuffer patchBuffer = ByteBuffer.wrap(value);
                        patchBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int patchVersion;
                        // Types 5 and 9 read a four-byte little-endian int; every other type reads
                        // an unsigned two-byte little-endian value. Example: bytes 0x34 0x12 give
                        // 0x1234 = 4660. A value too short for its width throws, which is caught
                        // and logged, and the version stays unset.
                        if (remoteInfo().icType <= 3 ||
                                (remoteInfo().icType != 5 && remoteInfo().icType != 9)) {
                            patchVersion = patchBuffer.getShort(0x00) & 0xffff;
                        } else {
                            patchVersion = patchBuffer.getInt(0);
                        }
                        remoteInfo().setPatchVersion(patchVersion);
                    } catch (Exception e) {
                        ZLogger.e(e.toString());
                    }
                }
            }

            if (mOtaReadAppCharacteristic != null) {
                ZLogger.v("read app version");
                byte[] value = readCharacteristic(mBluetoothGatt, mOtaReadAppCharacteristic);
                if (value != null) {
                    try {
                        ByteBuffer patchBuffer = ByteBuffer.wrap(value);
                        patchBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int appVersion;
                        // Same width rule as the patch version above.
                        if (remoteInfo().icType <= 3 ||
                                (remoteInfo().icType != 5 && remoteInfo().icType != 9)) {
                            appVersion = patchBuffer.getShort(0x00) & 0xffff;
                        } else {
                            appVersion = patchBuffer.getInt(0);
                        }
                        remoteInfo().setAppVersion(appVersion);
                    } catch (Exception e) {
                        ZLogger.e(e.toString());
                    }
                }
            }

            if (mReadPatchExtensionCharacteristic != null) {
                ZLogger.v("read patch extension version");
                byte[] value = readCharacteristic(mBluetoothGatt, mReadPatchExtensionCharacteristic);
                if (value != null) {
                    ByteBuffer patchBuffer = ByteBuffer.wrap(value);
                    patchBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // Always decoded as an unsigned two-byte little-endian value, whatever the IC
                    // type.
                    int patchExtensionVersion = patchBuffer.getShort(0x00) & 0xffff;
                    remoteInfo().setPatchExtensionVersion(patchExtensionVersion);
                }
            }
        } else {
            // Values are joined in discovery order, and a read that returns null is skipped.
            // Example: values of 4 and 8 bytes give one 12-byte array. If every read returns null,
            // null is stored.
            if (mImageVersionCharacteristics != null && mImageVersionCharacteristics.size() > 0) {
                byte[] imageVersionBytes = null;
                for (BluetoothGattCharacteristic characteristic : mImageVersionCharacteristics) {
                    ZLogger.v(debugEnabled, "read image version : " + characteristic.getUuid().toString());

                    byte[] imageVersionArray = readCharacteristic(mBluetoothGatt, characteristic);
                    if (imageVersionArray != null) {
                        if (imageVersionBytes == null) {
                            imageVersionBytes = imageVersionArray;
                        } else {
                            int length = imageVersionBytes.length + imageVersionArray.length;
                            byte[] merged = new byte[length];
                            System.arraycopy(imageVersionBytes, 0, merged, 0, imageVersionBytes.length);
                            System.arraycopy(imageVersionArray, 0, merged, imageVersionBytes.length, imageVersionArray.length);
                            imageVersionBytes = merged;
                        }
                    }
                }

                remoteInfo().setImageVersionValues(imageVersionBytes);
            } else {
                remoteInfo().setImageVersionValues(null);
                ZLogger.w("no ImageVersionCharacteristics to read");
            }
        }

        ZLogger.d(debugEnabled, remoteInfo().toString());
        if (threadCallback != null) {
            threadCallback.onDeviceInfoChanged(mDeviceInfo);
        }

        // The streams are reopened after device info is known, and getImageSize is called on each
        // one with its result discarded.
        reopenImageStream();

        if (mImageStreams != null && mImageStreams.size() > 0) {
            for (BaseBinInputStream stream : mImageStreams) {
                stream.getImageSize();
            }
        }


        mEnvironmentReady = true;
        ZLogger.d("Ota Environment prepared.");
    }

    /**
     * Sends one image and has it validated. The steps run in order: enable notifications on the
     * control point, request an MTU of 256, agree on buffer-check mode, fetch the device's resume
     * offset, send START_DFU with the 12-byte header when starting from zero, stream the image by
     * one of several upload paths, then ask for validation. Returns true only on validation status
     * 1. An abort, or AES required but not ready, is reported and returns false. Every other
     * failure throws.
     */
    public final boolean performFirmwareUpdate() throws DfuException {
        if (aborted) {
            handleError(4128, true);
            return false;
        }

        // The device asks for AES but the local cipher is not ready, so nothing is sent and 4113
        // is reported.
        if (remoteInfo().isAesEncryptEnabled() && !isAesReady()) {
            handleError(4113, false);
            return false;
        }

        updateProcess(521, true);
        ZLogger.d(String.format("mOtaWorkMode=%s, ICType=%s",
                DfuConstants.parseOtaMode(mOtaWorkMode), DfuConstants.parseIcType(remoteInfo().icType)));

        if (debugEnabled) {
            ZLogger.v(imageInfo().toString());
        }

        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattCharacteristic characteristic = mDfuControlPointCharacteristic;
        int properties = characteristic.getProperties();

        // A control point without the notify property is only logged, and the method goes on; the
        // later notification reads then decide the outcome.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            ZLogger.v(debugEnabled, "setCharacteristicNotification() - uuid: "
                    + characteristic.getUuid()
                    + " enabled: true");
            // Both flags are cleared before the descriptor write, so a flag left over from an
            // earlier write cannot end this wait early.
            mErrorState = 0;
            mCccdwritten = false;
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);

            boolean cccdEnabled = false;
            if (descriptor != null) {
                if (descriptor.getValue() != null) {
                    if (descriptor.getValue().length == 2) {
                        // A cached two-byte value with a positive first byte and zero second byte
                        // counts as already enabled, e.g. {0x01, 0x00}. In that case no write is
                        // made and no confirmation is awaited.
                        if ((descriptor.getValue()[0] > 0)
                                && (descriptor.getValue()[1] == 0)) {
                            cccdEnabled = true;
                        }
                    }
                }
                ZLogger.d("current cccd state: " + cccdEnabled);

                if (cccdEnabled) {
                    ZLogger.w("cccd already enabled");
                } else {
                    descriptor
                            .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // When writeDescriptor returns false there is no wait. mCccdwritten stays
                    // false, so the check below fails with 266.
                    if (gatt.writeDescriptor(descriptor)) {
                        synchronized (mRespLock) {
                            // The flags are tested under the lock before waiting, so a callback
                            // that already arrived does not cost the full 15 s.
                            if ((mErrorState == 0)
                                    && (!mCccdwritten)) {
                                ZLogger.d(debugEnabled, "wait write Characteristic Notification 15000ms");
                                try {
                                    mRespLock.wait(15000L);
                                } catch (InterruptedException e) {
                                    ZLogger.e("wait writeDescriptor interrupted: " + e.toString());
                                }
                            }
                        }
                    }
                }
            }

            // an already enabled cccd needs no write confirmation
            if (!cccdEnabled) {
                // A timeout with no recorded error becomes 266. An error from onDescriptorWrite
                // (status | 0x400) is thrown as it is.
                if ((mErrorState == 0)
                        && (!mCccdwritten)) {
                    ZLogger.e("Enabling " + " notifications failed");
                    mErrorState = 266;
                }

                if (mErrorState != 0) {
                    throw new DfuException("Unable to set notifications state",
                            mErrorState);
                }
                ZLogger.v(debugEnabled, "Enabe" + " notifications success");
            }
        } else {
            ZLogger.w("check properties failed: " + properties);
        }

        // request larger mtu
        BluetoothGatt gatt2 = mBluetoothGatt;
        mErrorState = 0;
        mMtuUpdated = false;
        // onMtuChanged copies the granted MTU into mPacketSize only when the config enables MTU
        // update. A refused request or a missing callback is only logged, and the transfer keeps
        // the current packet size.
        int requestMtu = 256;

        ZLogger.d(debugEnabled, "requestMtu: " + requestMtu);
        boolean success = gatt2.requestMtu(requestMtu);
        if (!success) {
            ZLogger.w("requestMtu failed");
        } else {
            try {
                synchronized (mRespLock) {
                    if (!mMtuUpdated && mErrorState == 0) {
                        ZLogger.i(debugEnabled, "wait mtu request callback for 15000ms");
                        mRespLock.wait(15000L);
                    }
                }
            } catch (InterruptedException e) {
                ZLogger.e("requestMtu: Sleeping interrupted, e = " + e);
            }
            if (!mMtuUpdated && mErrorState == 0) {
                ZLogger.d(debugEnabled, "requestMtu No CallBack");
            }
        }

        // IC types up to 3 ask for the OTA function version first, and for the device buffer size
        // only when that succeeds.
        if (remoteInfo().icType <= 3) {
            if (mDfuControlPointCharacteristic != null) {
                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }
                ZLogger.d("<< OPCODE_DFU_REPORT_OTA_FUNCTION_VERSION(0x09)");
                writeCommand(mDfuControlPointCharacteristic, new byte[]{}, false);
                try {
                    ZLogger.d(debugEnabled, "Reading OPCODE_DFU_REPORT_OTA_FUNCTION_VERSION notification");
                    // Waits only 1600 ms. A timeout or other failure counts as a device without
                    // buffer check: mRemoteOtaFunctionInfo becomes 0 and mErrorState is cleared so
                    // the transfer can go on.
                    byte[] OTAFuncVersionValue = readNotificationResponse(1600);
                    byte status = OTAFuncVersionValue[2];
                    boolean isSuccess = false;
                    if (status == 1) {
                        ByteBuffer patchBuffer = ByteBuffer.wrap(OTAFuncVersionValue);
                        patchBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        isSuccess = true;
                    } else {
                        ZLogger.w("reportOtaFunctionVersion failed, status: " + status);
                    }
                    // 1 selects the buffer-check upload later in this method; 0 selects the plain
                    // upload.
                    mRemoteOtaFunctionInfo = isSuccess ? 1 : 0;
                } catch (DfuException e) {
                    ZLogger.e("Reading OPCODE_DFU_REPORT_OTA_FUNCTION_VERSION notification failed, just think remote is normal function.");
                    mErrorState = 0;
                    mRemoteOtaFunctionInfo = 0;
                }
            } else {
                ZLogger.w("no mControlPointCharacteristic found");
                mRemoteOtaFunctionInfo = 0;
            }
            ZLogger.v(debugEnabled, "mRemoteOtaFunctionInfo=" + mRemoteOtaFunctionInfo);

            if (mRemoteOtaFunctionInfo == 1) {
                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }
                ZLogger.d("<<  OPCODE_DFU_REPORT_CURRENT_BUFFER_SIZE(0x0A)");
                writeCommand(mDfuControlPointCharacteristic, new byte[]{}, false);
                ZLogger.d(debugEnabled, "... Reading OPCODE_DFU_REPORT_CURRENT_BUFFER_SIZE notification");
                byte[] value = readNotification();
                if (value[2] != 1) {
                    ZLogger.e("Get remote buffer size info failed, status: " + value[2]);
                    // The device status is folded into the error code with bit 0x200, e.g. status
                    // 3 gives 0x203 = 515.
                    throw new DfuException("Get remote buffer size info failed", value[2] | 0x200);
                }

                ByteBuffer otaValue = ByteBuffer.wrap(value);
                otaValue.order(ByteOrder.LITTLE_ENDIAN);
                // The buffer size is a four-byte little-endian int starting at byte 3.
                int maxBufferCheckSize = otaValue.getInt(3);
                ZLogger.d(String.format(Locale.US, "maxBufferCheckSize=(0x%04X, %d)", maxBufferCheckSize, maxBufferCheckSize));

                applyMaxBufferSize(maxBufferCheckSize);
            }
        } else {
            ZLogger.d("isBufferCheckEnabled=" + remoteInfo().isBufferCheckEnabled());
            // For other IC types buffer check is asked for only when the parsed device info says
            // it is enabled. Otherwise the plain upload is used.
            if (!remoteInfo().isBufferCheckEnabled()) {
                mRemoteOtaFunctionInfo = 0;
            } else {
                if (mDfuControlPointCharacteristic != null) {
                    if (aborted) {
                        throw new DfuException("user aborted", 4128);
                    }
                    ZLogger.d("<< OPCODE_DFU_ENABLE_BUFFER_CHECK_MODE(0x09)");
                    writeCommand(mDfuControlPointCharacteristic, new byte[]{}, false);
                    try {
                        ZLogger.d(debugEnabled, "... Reading OPCODE_DFU_ENABLE_BUFFER_CHECK_MODE notification");
                        byte[] value = readNotificationResponse(1600);
                        if (value[2] == 1) {
                            ByteBuffer otaValue = ByteBuffer.wrap(value);
                            otaValue.order(ByteOrder.LITTLE_ENDIAN);
                            // The max buffer size and the per-packet size are two-byte
                            // little-endian values at bytes 3 and 5. Example: bytes 0x00 0x10 0xF0
                            // 0x00 give 4096 and 240.
                            int maxBufferSize = (otaValue.get(3) & 0x00FF) | ((otaValue.get(4) & 0x00FF) << 8);
                            int bufferCheckMtuSize = (otaValue.get(5) & 0x00FF) | ((otaValue.get(6) & 0x00FF) << 8);

                            ZLogger.v(debugEnabled, "maxBufferSize=" + maxBufferSize + ", bufferCheckMtuSize=" + bufferCheckMtuSize);

                            applyMaxBufferSize(maxBufferSize);
                            setBufferCheckSize(0, bufferCheckMtuSize);
                            mRemoteOtaFunctionInfo = 1;
                        } else {
                            mRemoteOtaFunctionInfo = 0;
                        }
                    } catch (DfuException e) {
                        ZLogger.e("Read DFU_REPORT_OTA_FUNCTION_VERSION failed, just think remote is normal function.");
                        mErrorState = 0;
                        mRemoteOtaFunctionInfo = 0;
                    }
                } else {
                    ZLogger.w("no mControlPointCharacteristic found");
                    mRemoteOtaFunctionInfo = 0;
                }
            }
            ZLogger.v(debugEnabled, "mRemoteOtaFunctionInfo=" + mRemoteOtaFunctionInfo);
        }

        // Mode 0 sends a connection parameter request. The reply is awaited, but its contents are
        // not used and a failure is ignored with mErrorState cleared.
        if (mOtaWorkMode == 0) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            ZLogger.d("<< OPCODE_DFU_CONNECTION_PARAMETER_UPDATE(0x07)");
            writeCommand(mDfuControlPointCharacteristic, new byte[] {}, false);
            try {
                ZLogger.d(debugEnabled, "... waiting OPCODE_DFU_CONNECTION_PARAMETER_UPDATE(0x07) response");
                readNotification();
            } catch (DfuException e) {
                ZLogger.w("ignore connection parameters update exception: " + e.getMessage());
                mErrorState = 0;
            }
        }
        imageInfo().start();
        int sendImageid = imageInfo().getCurImageId();

        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        ZLogger.d(debugEnabled, "<< OPCODE_DFU_REPORT_TARGET_IMAGE_INFO(0x06)");
        writeCommand(mDfuControlPointCharacteristic, new byte[] {}, false);
        ZLogger.d(debugEnabled, "... Reading OPCODE_DFU_REPORT_TARGET_IMAGE_INFO(0x06) notification");
        byte[] value = readNotification();
        // A missing or short reply is treated as a failed status (-2), so it ends in 766 rather
        // than an index error.
        byte status = (value != null && value.length > 2) ? value[2] : (byte) -2;
        if (status != 1) {
            ZLogger.e(String.format("0x%02X, Get target image info failed", 766));
            throw new DfuException("Get target image info failed", 766);
        }
        ByteBuffer patchBuffer = ByteBuffer.wrap(value);
        patchBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // A reply of 11 bytes or more has the version at byte 3 and a four-byte offset at byte 7.
        // A 9- or 10-byte reply has the offset at byte 5. A shorter reply leaves both fields as
        // they were. Example: offset bytes 0x0C 0x10 0x00 0x00 give 0x100C = 4108.
        if (value.length >= 11) {
            mOriginalFwVersion = patchBuffer.getShort(0x03) & 0xffff;
            mImageUpdateOffset = patchBuffer.getInt(0x07);
        } else if (value.length >= 9) {
            mOriginalFwVersion = patchBuffer.getShort(0x03) & 0xffff;
            mImageUpdateOffset = patchBuffer.getInt(0x05);
        }

        ZLogger.d(String.format(Locale.US, "mOriginalFwVersion=%d, mImageUpdateOffset=0x%08X(%d)", mOriginalFwVersion, mImageUpdateOffset, mImageUpdateOffset));

        // With breakpoint resume off the offset is forced to 0, so every image starts again with
        // START_DFU.
        if (!config().isBreakpointResumeEnabled()) {
            mImageUpdateOffset = 0;
            ZLogger.d(String.format(Locale.US, "BreakpointResume disable: mImageUpdateOffset=0x%08X(%d)", 0, mImageUpdateOffset));
        }

        // Offset 0 means a fresh start. START_DFU is opcode 1 followed by 16 bytes: the 12 header
        // bytes and 4 zero bytes, encrypted as one AES block when the device asks for it.
        if (mImageUpdateOffset == 0) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            int headSize = 12;

            ZLogger.v("<< OPCODE_DFU_START_DFU(0x01)");
            byte[] headerBuf = new byte[16];
            System.arraycopy(mImageStream.getHeaderBuf(), 0, headerBuf, 0, headSize);

            byte[] bytes = new byte[17];
            bytes[0] = 1;
            if (remoteInfo().isAesEncryptEnabled()) {
                // device support aes
                byte[] encryptedBuffer = aesCipher.aesEncrypt(headerBuf, 0, 16);
                System.arraycopy(encryptedBuffer, 0, bytes, 1, 16);
            } else {
                System.arraycopy(headerBuf, 0, bytes, 1, 16);
            }

            writeCommand(mDfuControlPointCharacteristic, bytes, false);
            ZLogger.v(debugEnabled, "... Reading OPCODE_DFU_START_DFU(0x01) notification");
            value = readNotification();
            byte status2 = value[2];

            if (status2 != 1) {
                ZLogger.e(String.format("0x%02X(not supported), start dfu failed", status2));
                throw new DfuException("start dfu failed", 766);
            }
        }

        // Only in mode 16 with IC types up to 3 and the latency option on: every image after the
        // first waits 10 seconds before its data is sent.
        if (mOtaWorkMode == 16 && remoteInfo().icType <= 3
                && config().isConParamUpdateLatencyEnabled() && imageInfo().getCurrentFileIndex() > 0) {
            try {
                Thread.sleep(1000 * 10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        int headSize = 12;
        // The offset includes the 12-byte header, so nothing is left once offset minus 12 reaches
        // the image size. Example: a 1000-byte image with offset 1012 gives 1000 >= 1000, and the
        // method goes straight to validation.
        if (mImageUpdateOffset - headSize >= imageInfo().getImageSizeInBytes()) {
            ZLogger.d("Last send reach the bottom");
        } else if (remoteInfo().icType <= 3) {
            // Mode 17 puts the stream back at the device's offset when bytes sent disagree with
            // it. Then the 12 header bytes are added to the image size, and to bytes sent only
            // when the transfer is resuming.
            if (mOtaWorkMode == 17) {
                sendReceiveFwImage(imageInfo().getCurImageId(), mImageUpdateOffset);

                if (imageInfo().getBytesSent() != mImageUpdateOffset) {
                    ZLogger.d("mBytesSent != mImageUpdateOffset, reload image bin file");
                    reopenImageStream();
                    seekImage(mImageUpdateOffset, false);
                }

                if (imageInfo().getBytesSent() != 0)
                    imageInfo().addBytesSent(headSize);
                imageInfo().addImageSizeInBytes(headSize);

                ZLogger.d(imageInfo().toString());
            } else {

                // Other modes pass the header size when starting from zero, and reopen and seek
                // the stream when bytes sent differ from the offset.
                sendReceiveFwImage(imageInfo().getCurImageId(), mImageUpdateOffset != 0 ? mImageUpdateOffset : headSize);

                if (imageInfo().getBytesSent() != mImageUpdateOffset) {
                    ZLogger.d("mBytesSent != mImageUpdateOffset, reload image bin file");
                    reopenImageStream();
                    seekImage(mImageUpdateOffset, false);
                }
                ZLogger.v(imageInfo().toString());
            }

            if (mRemoteOtaFunctionInfo == 1) {
                uploadWithBufferCheck(mBluetoothGatt, mDfuDataCharacteristic, mImageStream);
            } else {
                uploadFirmwareImage(mBluetoothGatt, mDfuDataCharacteristic, mImageStream);
            }
        } else {
            // These IC types, and the other types above 3 in the else branch below, first send the
            // image start, which turns an offset of 0 into 12. Then they use either the inline
            // buffer-check loop or uploadFirmwareImageForBee.
            if (remoteInfo().icType == 4
                    || remoteInfo().icType == 6
                    || remoteInfo().icType == 7
                    || remoteInfo().icType == 8
                    || remoteInfo().icType == 5
                    || remoteInfo().icType == 9) {
                sendImageStart(imageInfo().getCurImageId());

                if (mRemoteOtaFunctionInfo == 1) {
                    BluetoothGatt gatt3 = mBluetoothGatt;
                    BluetoothGattCharacteristic dfuDataCharacteristic = mDfuDataCharacteristic;

                    ZLogger.v("updateImageWithCheckBufferForBeeUpdate");
                    mErrorState = 0;
                    mTransferDone = false;

                    // Each pass of the inner loop fills one buffer of up to maxBufferSize bytes
                    // from the device's offset, writes it in packets of bufferCheckPacketSize, and
                    // reports its length and CRC with opcode 0x0A. The reply carries the offset to
                    // continue from. Status 1 moves to the next buffer; 5, 6 or 7 resend from the
                    // reported offset, up to three failures in a row; 8 and unknown statuses end
                    // the transfer. The outer loop repeats until mTransferDone is set.
                    int retryBufferCheckTimes = 0;
                    int checkImageBufferSize = 0;

                    do {
                        if (aborted) {
                            throw new DfuException("user aborted", 4128);
                        }

                        int rawBufferSize = maxBufferSize;
                        byte[] rawDataBuffer = new byte[rawBufferSize];
                        while (true) {
                            ZLogger.v(debugEnabled, String.format(Locale.US, "mCurrentMaxBufferSize=%d, mImageUpdateOffset=0x%08X(%d)",
                                    maxBufferSize, mImageUpdateOffset, mImageUpdateOffset));
                            try {
                                // The stream is reopened and seeked when a resend is pending or
                                // when the device's offset differs from bytes sent plus the
                                // 12-byte header; an offset of -1 skips the second test. Example:
                                // 2048 bytes sent with offset 2060 match, while offset 1036 after
                                // a failed check forces a seek back.
                                if (retryBufferCheckTimes > 0 || (mImageUpdateOffset != -1 && mImageUpdateOffset != imageInfo().getBytesSent() + 12)) {
                                    ZLogger.d("the last sent to remote may not alignment, reinstall input stream");
                                    reopenImageStream();
                                    seekImage(mImageUpdateOffset, true);
                                }

                                // At offset 0 the buffer starts with the 12 header bytes followed
                                // by up to maxBufferSize - 12 image bytes, and the header is added
                                // to the image size. Example: maxBufferSize 2048 reads up to 2036
                                // image bytes, for 2048 in total. A read that gets nothing still
                                // sends the 12 header bytes.
                                if (mImageUpdateOffset == 0) {
                                    System.arraycopy(mImageStream.getHeaderBuf(), 0, rawDataBuffer, 0, 12);
                                    int readSize = rawBufferSize - 12;
                                    byte[] readBuffer = new byte[readSize];
                                    checkImageBufferSize = mImageStream.read(readBuffer, readSize);
                                    if (checkImageBufferSize > 0) {
                                        System.arraycopy(readBuffer, 0, rawDataBuffer, 12, checkImageBufferSize);
                                        checkImageBufferSize += 12;
                                    } else {
                                        checkImageBufferSize = 12;
                                    }
                                    imageInfo().addImageSizeInBytes(12);
                                    imageInfo().setBytesSent(0);

                                } else if (mImageUpdateOffset != 12) {
                                    int readSize = Math.min(maxBufferSize, mImageStream.remainSizeInBytes());
                                    checkImageBufferSize = mImageStream.read(rawDataBuffer, readSize);
                                } else {
                                    // At offset 12 the buffer gets maxBufferSize - 12 image bytes
                                    // and bytes sent start again from 0.
                                    checkImageBufferSize = mImageStream.read(rawDataBuffer, rawBufferSize - 12);
                                    imageInfo().setBytesSent(0);
                                }
                                ZLogger.d(debugEnabled, String.format(Locale.US, "checkImageBufferSize=%d", checkImageBufferSize));

                                // The read length is cut down to what the image has left, so a
                                // final buffer never runs past the image end.
                                if (imageInfo().getRemainSizeInBytes() < checkImageBufferSize) {
                                    checkImageBufferSize = imageInfo().getRemainSizeInBytes();
                                    ZLogger.v(debugEnabled, "reach bottom, only read some,  checkImageBufferSize: " + checkImageBufferSize);
                                }

                            } catch (IOException e) {
                                throw new DfuException("Error while reading file", 257);
                            }
                            ZLogger.d(imageInfo().toString());

                            // Nothing read is the normal end when the image has been fully sent.
                            // Otherwise it is error 257.
                            if (checkImageBufferSize <= 0) {
                                if (imageInfo().isFileSendOver()) {
                                    ZLogger.i("image file has already been send over");
                                    break;
                                }
                                ZLogger.e("Error while reading file with size: " + checkImageBufferSize);
                                throw new DfuException("Error while reading file", 257);
                            }

                            byte[] checkDataBuffer = new byte[maxBufferSize];
                            int packetSize = bufferCheckPacketSize;
                            byte[] bufferCheckPacketData = new byte[packetSize];
                            int offset = 0;
                            // Splits the buffer into packets. Example: 2048 bytes with packet size
                            // 240 make eight packets of 240 and one of 128.
                            while (offset < checkImageBufferSize) {
                                int bufferSize = Math.min(packetSize, checkImageBufferSize - offset);
                                System.arraycopy(rawDataBuffer, offset, bufferCheckPacketData, 0, bufferSize);
                                // Whole 16-byte blocks are encrypted in place from the start of
                                // the packet. A tail shorter than 16 bytes stays plain, and
                                // encrypt mode 0 stops after the first block. Example: a 40-byte
                                // packet in a nonzero mode has bytes 0–31 encrypted and 32–39 sent
                                // plain.
                                if (remoteInfo().isAesEncryptEnabled()) {
                                    int encryptSize = 0;
                                    while (encryptSize < bufferSize) {
                                        int needEncryptSize = bufferSize - encryptSize;
                                        needEncryptSize = Math.min(needEncryptSize, 16);
                                        if (needEncryptSize < 16) {
                                            ZLogger.d("encryptSize < 16, no need to encrypt:" + needEncryptSize);
                                            break;
                                        }
                                        byte[] aesKey = aesCipher.aesEncrypt(bufferCheckPacketData, encryptSize, 16);
                                        System.arraycopy(aesKey, 0, bufferCheckPacketData, encryptSize, 16);
                                        encryptSize += 16;
                                        if (remoteInfo().getAesEncryptMode() == 0) {
                                            break;
                                        }
                                    }
                                }

                                writePacket(gatt3, dfuDataCharacteristic, bufferCheckPacketData, bufferSize, false);
                                // The bytes are collected as sent, encrypted when AES is on, so
                                // the CRC below covers what the device received.
                                System.arraycopy(bufferCheckPacketData, 0, checkDataBuffer, offset, bufferSize);
                                offset += bufferSize;
                                pauseBetweenPackets();
                            }

                            if (aborted) {
                                throw new DfuException("user aborted", 4128);
                            }

                            if (debugEnabled) {
                                ZLogger.v(String.format(Locale.US, "bufferCheck (%d) >> (%d) %s",
                                        checkImageBufferSize, checkDataBuffer.length, DataConverter.bytes2Hex(checkDataBuffer)));
                            }

                            // The command is opcode 0x0A, then the length and the CRC, each as two
                            // little-endian bytes. Example: length 2048 is sent as 0x00 0x08. The
                            // length cast keeps bits 0–15 only.
                            short crc = calcCrc(checkDataBuffer, checkImageBufferSize);
                            ZLogger.d(debugEnabled, "<< OPCODE_DFU_REPORT_BUFFER_CRC(0x0A)");
                            writeCommand(mDfuControlPointCharacteristic, new byte[] {0x0A, (byte) (checkImageBufferSize & 0xff), (byte) (checkImageBufferSize >> 8),
                                    (byte) (crc & 0xff), (byte) ((crc >> 8) & 0xff)}, false);
                            ZLogger.d(debugEnabled, "... waiting OPCODE_DFU_REPORT_BUFFER_CRC(0x0A) response");
                            byte[] reportBufferCrcValue = readNotification();

                            boolean isSuccess = false;
                            byte status3 = reportBufferCrcValue[2];
                            ByteBuffer reportBuffer = ByteBuffer.wrap(reportBufferCrcValue);
                            reportBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            // The offset at byte 3 replaces mImageUpdateOffset on every reply,
                            // success or not. The next pass and its alignment test continue from
                            // where the device says it is.
                            mImageUpdateOffset = reportBuffer.getInt(0x03);
                            ZLogger.d(debugEnabled, String.format(Locale.US, "status:0x%04X, mImageUpdateOffset=0x%08X(%d)", status3, mImageUpdateOffset, mImageUpdateOffset));

                            // Matching does not depend on case order: status 8 reaches its own
                            // case even though default is written above it.
                            switch (status3) {
                                case 1:
                                    isSuccess = true;
                                    break;

                                case 5:
                                case 6:
                                case 7:
                                    break;

                                default:
                                    throw new DfuException("ERROR_OPCODE_RESPONSE_NOT_SUPPORTED", 766);
                                case 8:
                                    throw new DfuException("DFU_STATUS_FLASH_ERASE_ERROR", status3 | 0x200);
                            }
                            if (!isSuccess) {
                                // On failure the bytes just counted as sent are taken back, so
                                // bytes sent again match what the device kept.
                                imageInfo().addBytesSent(-checkImageBufferSize);
                                ++retryBufferCheckTimes;
                                ZLogger.w("check failed, retransTimes: " + retryBufferCheckTimes);
                            } else {
                                retryBufferCheckTimes = 0;
                            }

                            // Three failures in a row end the transfer with 275. A success sets
                            // the count back to 0.
                            if (retryBufferCheckTimes >= 3) {
                                ZLogger.e("Error while buffer check, reach max try times: "
                                        + retryBufferCheckTimes + ", MAX_BUFFER_CHECK_RETRANS_TIME: "
                                        + 3);
                                throw new DfuException("Error while buffer check", 275);
                            }

                            if (isSuccess) {
                                break;
                            }
                        }

                    } while (!mTransferDone);

                } else {
                    uploadFirmwareImageForBee(mBluetoothGatt, mDfuDataCharacteristic, mImageStream);
                }
            } else {
                // IC types above 3 that are not listed above take the same steps as that branch:
                // image start, then either the inline buffer-check loop or the plain upload.
                sendImageStart(imageInfo().getCurImageId());
                if (mRemoteOtaFunctionInfo == 1) {
                    BluetoothGatt gatt3 = mBluetoothGatt;
                    BluetoothGattCharacteristic dfuDataCharacteristic = mDfuDataCharacteristic;

                    ZLogger.v("updateImageWithCheckBufferForBeeUpdate");
                    mErrorState = 0;
                    mTransferDone = false;

                    int retryBufferCheckTimes = 0;
                    int checkImageBufferSize = 0;

                    do {
                        if (aborted) {
                            throw new DfuException("user aborted", 4128);
                        }

                        int rawBufferSize = maxBufferSize;
                        byte[] rawDataBuffer = new byte[rawBufferSize];
                        while (true) {
                            ZLogger.v(debugEnabled, String.format(Locale.US, "mCurrentMaxBufferSize=%d, mImageUpdateOffset=0x%08X(%d)",
                                    maxBufferSize, mImageUpdateOffset, mImageUpdateOffset));
                            try {
                                // Same realignment rule as in the branch above: reopen and seek
                                // when a resend is pending or when the offset differs from bytes
                                // sent plus 12.
                                if (retryBufferCheckTimes > 0 || (mImageUpdateOffset != -1 && mImageUpdateOffset != imageInfo().getBytesSent() + 12)) {
                                    ZLogger.d("the last sent to remote may not alignment, reinstall input stream");
                                    reopenImageStream();
                                    seekImage(mImageUpdateOffset, true);
                                }

                                if (mImageUpdateOffset == 0) {
                                    System.arraycopy(mImageStream.getHeaderBuf(), 0, rawDataBuffer, 0, 12);
                                    int readSize = rawBufferSize - 12;
                                    byte[] readBuffer = new byte[readSize];
                                    checkImageBufferSize = mImageStream.read(readBuffer, readSize);
                                    if (checkImageBufferSize > 0) {
                                        System.arraycopy(readBuffer, 0, rawDataBuffer, 12, checkImageBufferSize);
                                        checkImageBufferSize += 12;
                                    } else {
                                        checkImageBufferSize = 12;
                                    }
                                    imageInfo().addImageSizeInBytes(12);
                                    imageInfo().setBytesSent(0);

                                } else if (mImageUpdateOffset != 12) {
                                    int readSize = Math.min(maxBufferSize, mImageStream.remainSizeInBytes());
                                    checkImageBufferSize = mImageStream.read(rawDataBuffer, readSize);
                                } else {
                                    checkImageBufferSize = mImageStream.read(rawDataBuffer, rawBufferSize - 12);
                                    imageInfo().setBytesSent(0);
                                }
                                ZLogger.d(debugEnabled, String.format(Locale.US, "checkImageBufferSize=%d", checkImageBufferSize));

                                if (imageInfo().getRemainSizeInBytes() < checkImageBufferSize) {
                                    checkImageBufferSize = imageInfo().getRemainSizeInBytes();
                                    ZLogger.v(debugEnabled, "reach bottom, only read some,  checkImageBufferSize: " + checkImageBufferSize);
                                }

                            } catch (IOException e) {
                                throw new DfuException("Error while reading file", 257);
                            }
                            ZLogger.d(imageInfo().toString());

                            if (checkImageBufferSize <= 0) {
                                if (imageInfo().isFileSendOver()) {
                                    ZLogger.i("image file has already been send over");
                                    break;
                                }
                                ZLogger.e("Error while reading file with size: " + checkImageBufferSize);
                                throw new DfuException("Error while reading file", 257);
                            }

                            byte[] checkDataBuffer = new byte[maxBufferSize];
                            int packetSize = bufferCheckPacketSize;
                            byte[] bufferCheckPacketData = new byte[packetSize];
                            int offset = 0;
                            // Packets and AES blocks are handled as in the branch above. Only
                            // whole 16-byte blocks are encrypted, and mode 0 stops after the first
                            // block.
                            while (offset < checkImageBufferSize) {
                                int bufferSize = Math.min(packetSize, checkImageBufferSize - offset);
                                System.arraycopy(rawDataBuffer, offset, bufferCheckPacketData, 0, bufferSize);
                                if (remoteInfo().isAesEncryptEnabled()) {
                                    int encryptSize = 0;
                                    while (encryptSize < bufferSize) {
                                        int needEncryptSize = bufferSize - encryptSize;
                                        needEncryptSize = Math.min(needEncryptSize, 16);
                                        if (needEncryptSize < 16) {
                                            ZLogger.d("encryptSize < 16, no need to encrypt:" + needEncryptSize);
                                            break;
                                        }
                                        byte[] aesKey = aesCipher.aesEncrypt(bufferCheckPacketData, encryptSize, 16);
                                        System.arraycopy(aesKey, 0, bufferCheckPacketData, encryptSize, 16);
                                        encryptSize += 16;
                                        if (remoteInfo().getAesEncryptMode() == 0) {
                                            break;
                                        }
                                    }
                                }

                                writePacket(gatt3, dfuDataCharacteristic, bufferCheckPacketData, bufferSize, false);
                                System.arraycopy(bufferCheckPacketData, 0, checkDataBuffer, offset, bufferSize);
                                offset += bufferSize;
                                pauseBetweenPackets();
                            }

                            if (aborted) {
                                throw new DfuException("user aborted", 4128);
                            }

                            if (debugEnabled) {
                                ZLogger.v(String.format(Locale.US, "bufferCheck (%d) >> (%d) %s",
                                        checkImageBufferSize, checkDataBuffer.length, DataConverter.bytes2Hex(checkDataBuffer)));
                            }

                            short crc = calcCrc(checkDataBuffer, checkImageBufferSize);
                            ZLogger.d(debugEnabled, "<< OPCODE_DFU_REPORT_BUFFER_CRC(0x0A)");
                            writeCommand(mDfuControlPointCharacteristic, new byte[] {0x0A, (byte) (checkImageBufferSize & 0xff), (byte) (checkImageBufferSize >> 8),
                                    (byte) (crc & 0xff), (byte) ((crc >> 8) & 0xff)}, false);
                            ZLogger.d(debugEnabled, "... waiting OPCODE_DFU_REPORT_BUFFER_CRC(0x0A) response");
                            byte[] reportBufferCrcValue = readNotification();

                            boolean isSuccess = false;
                            byte status3 = reportBufferCrcValue[2];
                            ByteBuffer reportBuffer = ByteBuffer.wrap(reportBufferCrcValue);
                            reportBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            // The device's reported offset is taken on every reply here too, so a
                            // resend starts from it.
                            mImageUpdateOffset = reportBuffer.getInt(0x03);
                            ZLogger.d(debugEnabled, String.format(Locale.US, "status:0x%04X, mImageUpdateOffset=0x%08X(%d)", status3, mImageUpdateOffset, mImageUpdateOffset));

                            // As above, status 8 still reaches its own case although default is
                            // written before it.
                            switch (status3) {
                                case 1:
                                    isSuccess = true;
                                    break;

                                case 5:
                                case 6:
                                case 7:
                                    break;

                                default:
                                    throw new DfuException("ERROR_OPCODE_RESPONSE_NOT_SUPPORTED", 766);
                                case 8:
                                    throw new DfuException("DFU_STATUS_FLASH_ERASE_ERROR", status3 | 0x200);
                            }
                            if (!isSuccess) {
                                imageInfo().addBytesSent(-checkImageBufferSize);
                                ++retryBufferCheckTimes;
                                ZLogger.w("check failed, retransTimes: " + retryBufferCheckTimes);
                            } else {
                                retryBufferCheckTimes = 0;
                            }

                            if (retryBufferCheckTimes >= 3) {
                                ZLogger.e("Error while buffer check, reach max try times: "
                                        + retryBufferCheckTimes + ", MAX_BUFFER_CHECK_RETRANS_TIME: "
                                        + 3);
                                throw new DfuException("Error while buffer check", 275);
                            }

                            if (isSuccess) {
                                break;
                            }
                        }

                    } while (!mTransferDone);

                } else {
                    uploadFirmwareImageForBee(mBluetoothGatt, mDfuDataCharacteristic, mImageStream);
                }
            }

        }

        // Mode 18 records which image id was sent for the current file index.
        if (mOtaWorkMode == 18) {
            mImageIds[imageInfo().getCurrentFileIndex()] = mImageStream.getImageId();
        }
        imageInfo().sendOver();
        // Mode 17 pauses 30 ms between the last data packet and the validate command.
        if (mOtaWorkMode == 17) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        int sendImageid1 = imageInfo().getCurImageId();

        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d("<< OPCODE_DFU_VALIDATE_FW_IMAGE (0x03)");
        writeCommand(mDfuControlPointCharacteristic, new byte[] {}, false);
        ZLogger.d(debugEnabled, "... waiting DFU_VALIDATE_FW_IMAGE response");
        // Validation status 1 means the image is accepted. Status 5 becomes 517, and any other
        // status becomes 766.
        value = readNotification();
        status = value[2];

        if (status == 1) {
            return true;
        }

        if (status == 5) {
            ZLogger.e(String.format("0x%02X, Validate FW failed", status));
            throw new DfuException("Validate FW failed", 517);
        }
        ZLogger.e(String.format("0x%02X(not supported), Validate FW failed", status));
        throw new DfuException("Validate FW failed", 766);
    }

    /**
     * Tries up to maxTryTimes connects to address. Returns 0 on success, the last error after the
     * last try, or 4128 once aborted. A try succeeds only when a callback arrived within 32 s, no
     * error was recorded, gatt is non-null and the state is 514, the value onServicesDiscovered
     * sets. So a connect counts as done only after services were found. Example: maxTryTimes 3
     * gives at most three tries about 1.6 s apart.
     */
    public final int connectDevice(String address, int maxTryTimes) {
        int tryConnectTime = 0;
        int ret;
        while (!aborted) {
            // The state and flags are reset before each try, so a callback from the previous try
            // cannot end this wait.
            setConnectionState(256);
            mErrorState = 0;
            mConnectCbRec = false;
            ZLogger.d(debugEnabled, "Connecting to device..." + address);
            BluetoothGatt gatt = null;
            BluetoothDevice remoteDevice;
            try {
                remoteDevice = mBluetoothAdapter.getRemoteDevice(address);
            } catch (Exception e) {
                ZLogger.e(e.toString());
                remoteDevice = null;
            }

            // Any earlier registration of gattCallback for this address is dropped before connect
            // is called with it again.
            if (mGlobalGatt != null) {
                mGlobalGatt.unRegisterCallback(address, gattCallback);
                mGlobalGatt.connect(address, gattCallback);
                gatt = mGlobalGatt.getBluetoothGatt(address);
                mBluetoothGatt = gatt;
                try {
                    synchronized (mConnectLock) {
                        if (!mConnectCbRec && mErrorState == 0) {
                            ZLogger.d(debugEnabled, "wait for connect gatt for 32000 ms");
                            mConnectLock.wait(32000L);
                        }
                    }
                } catch (InterruptedException e) {
                    ZLogger.e("Sleeping interrupted : " + e.toString());
                    mErrorState = 259;
                }
            } else if (remoteDevice == null) {
                mBluetoothGatt = null;
            } else {
                gatt = remoteDevice.connectGatt(appContext, false, gattCallback);
                mBluetoothGatt = gatt;
                try {
                    synchronized (mConnectLock) {
                        if (!mConnectCbRec && mErrorState == 0) {
                            ZLogger.d(debugEnabled, "wait for connect gatt for 32000 ms");
                            mConnectLock.wait(32000L);
                        }
                    }
                } catch (InterruptedException e) {
                    ZLogger.e("Sleeping interrupted : " + e.toString());
                    mErrorState = 259;
                }
            }

            if (mErrorState == 0) {
                // No callback within the wait gives 260. A callback that did not leave the state
                // at 514, e.g. a discovery that failed to start, gives 264.
                if (!mConnectCbRec) {
                    ZLogger.w("wait for connect, but can not connect with no callback");
                    mErrorState = 260;
                } else if (gatt == null || mConnectionState != 514) {
                    ZLogger.w("connect with some error, please check. mConnectionState=" + mConnectionState);
                    mErrorState = 264;
                }
            }
            if (mErrorState == 0) {
                ZLogger.v(debugEnabled, "connected the RCU which going to upgrade");
            }
            ret = mErrorState;
            if (ret == 0) {
                return 0;
            }

            // GATT status 133 arrives as 133 | 0x800 = 2181, and masking off 0x800 finds it. Only
            // that status skips disconnect; every failed try is closed.
            if ((ret & ~0x800) != 133) {
                disconnectGatt(mBluetoothGatt);
            } else {
                ZLogger.w("connect fail with GATT_ERROR, do not need disconnect");
            }
            closeGatt(mBluetoothGatt);
            try {
                Thread.sleep(1600L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            tryConnectTime++;
            ZLogger.d("tryConnectTime=" + tryConnectTime);
            if (tryConnectTime >= maxTryTimes) {
                return ret;
            }
        }
        ret = 4128;
        return ret;
    }

    /**
     * Upload used for IC types up to 3 when the device reported buffer check. Each pass reads one
     * buffer of up to maxBufferSize bytes, writes it in packets of mPacketSize, asks the device
     * for its CRC with opcode 0x0B and compares it with a CRC16 of the plain buffer. It then
     * confirms with opcode 0x0C, whose argument is 0 for a match and 1 for a mismatch. A mismatch
     * resends the same buffer, and three mismatches for one buffer end with 275.
     */
    public final void uploadWithBufferCheck(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, BaseBinInputStream imageStream) throws DfuException {
        ZLogger.d(debugEnabled, String.format(Locale.US, "updateImageWithCheckBufferForBee1, packetSize=%d, mCurrentMaxBufferSize=%d",
                mPacketSize, maxBufferSize));
        mErrorState = 0;
        mTransferDone = false;
        int packetSize = mPacketSize;
        byte[] packetBuffer = new byte[packetSize];
        byte[] checkBuffer = new byte[maxBufferSize];

        while (!mTransferDone) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }

            // Mode 17 skips the stream sync; other modes sync the stream to imageInfo before every
            // buffer.
            if (mOtaWorkMode != 17) {
                syncStream(imageStream);
            }
            ZLogger.v(debugEnabled, imageInfo().toString());

            int checkImageBufferSize;
            try {
                checkImageBufferSize = imageStream.read(checkBuffer);
                // The read is cut down to what the image has left, so the last buffer stops at the
                // image end.
                if (imageInfo().getRemainSizeInBytes() < checkImageBufferSize) {
                    checkImageBufferSize = imageInfo().getRemainSizeInBytes();
                    ZLogger.i(debugEnabled, "Reach the bottom of the image,  checkImageBufferSize: " + checkImageBufferSize);
                }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
            }

            byte[] sentBuffer = new byte[maxBufferSize];
            // Set back to 0 for each new buffer, so the three-try limit applies to one buffer at a
            // time.
            int retryBufferCheckTimes = 0;
            int checkResult;
            do {
                int pos;
                int bufferSize;
                for (pos = 0; pos < checkImageBufferSize; pos += bufferSize) {
                    bufferSize = Math.min(packetSize, checkImageBufferSize - pos);
                    System.arraycopy(checkBuffer, pos, packetBuffer, 0, bufferSize);
                    // With AES only the first 16 bytes of each packet are encrypted, and shorter
                    // packets go plain. Each resend copies fresh plain bytes from checkBuffer, so
                    // a block is never encrypted twice.
                    if (remoteInfo().isAesEncryptEnabled() && bufferSize >= 16) {
                        System.arraycopy(aesCipher.aesEncrypt(packetBuffer, 0, 16), 0, packetBuffer, 0, 16);
                    } else if (bufferSize <= 0) {
                        ZLogger.e("Error while reading file with bufferSize= " + bufferSize);
                        throw new DfuException("Error while reading file", 257);
                    }
                    System.arraycopy(packetBuffer, 0, sentBuffer, pos, bufferSize);
                    writePacket(gatt, characteristic, packetBuffer, bufferSize, false);
                    pauseBetweenPackets();
                }
                ZLogger.v(debugEnabled, "pos: " + pos + ", checkImageBufferSize: " + checkImageBufferSize);

                // The CRC covers the plain buffer, not the encrypted bytes collected in
                // sentBuffer.
                int crc = Crc16.calculate(checkBuffer, 0, checkImageBufferSize);
                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }
                ZLogger.d(String.format("<< OPCODE_DFU_CHECK_CURRENT_BUFFER(0x0B) , crc=0x%04X", crc));
                writeCommand(mDfuControlPointCharacteristic, new byte[] {0x0B}, false);
                ZLogger.d(debugEnabled, "... waiting CHECK_CURRENT_BUFFER response");
                byte[] response = readNotification();
                byte status = response[2];
                if (status == 1) {
                    // The device CRC is two little-endian bytes at 3 and 4. The masks drop sign
                    // extension, e.g. 0x34 0x12 give 0x1234.
                    int remoteCrc = response[3] & 0xff | response[4] << 8 & 0xff00;
                    if (remoteCrc == crc) {
                        checkResult = 1;
                    } else {
                        ZLogger.w("CRC check error, local: " + crc + ", remote : " + remoteCrc);
                        checkResult = 0;
                    }
                } else {
                    ZLogger.w("check current buffer failed, status: " + status);
                    checkResult = 0;
                }

                if (checkResult == 0) {
                    imageInfo().addBytesSent(-checkImageBufferSize);
                    retryBufferCheckTimes++;
                    ZLogger.w("check failed, retransBufferCheckTimes: " + retryBufferCheckTimes);
                }

                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }
                ZLogger.d("<< OPCODE_DFU_ENSURE_CURRENT_BUFFER(0x0C)");
                // checkResult ^ 1 turns the match flag into the 0x0C argument: a match (1) sends 0
                // and a mismatch (0) sends 1.
                byte[] ensureCommand = {12, (byte) (checkResult ^ 1)};
                writeCommand(mDfuControlPointCharacteristic, ensureCommand, false);

                // Checked after 0x0C goes out, so the device hears about the third mismatch before
                // the transfer ends.
                if (retryBufferCheckTimes >= 3) {
                    ZLogger.e("Error while buffer check, reach max try times: " + retryBufferCheckTimes
                            + ", MAX_BUFFER_CHECK_RETRANS_TIME: 3");
                    throw new DfuException("Error while buffer check", 275);
                }
            } while (checkResult == 0);
        }
    }

    /**
     * Checks only fields set by the last discovery; nothing is read from the device. Returns 0
     * when the DFU service, its control point and its data characteristic are all present, 262 for
     * a missing service, and 263 for either missing characteristic.
     */
    public final int loadDfuService() {
        if (mDfuService == null) {
            ZLogger.w("DFU_SERVICE not found:" + mDfuServiceUuid.toString());
            return 262;
        }

        if (mDfuControlPointCharacteristic == null) {
            ZLogger.w("not found DFU_CONTROL_POINT_UUID : " + mDfuControlPointUuid.toString());
            return 263;
        }
        ZLogger.d(debugEnabled, "find DFU_CONTROL_POINT_UUID: " + mDfuControlPointUuid.toString());

        if (mDfuDataCharacteristic == null) {
            ZLogger.w("not found DFU_DATA_UUID :" + mDfuDataUuid.toString());
            return 263;
        }
        ZLogger.d(debugEnabled, "find DFU_DATA_UUID: " + mDfuDataUuid.toString());
        return 0;
    }

    /**
     * A null value becomes size -1, which makes writePacket return false without writing.
     */
    public final boolean writeCommand(BluetoothGattCharacteristic characteristic, byte[] value, boolean isOtaEnterCommand) throws DfuException {
        return writePacket(mBluetoothGatt, characteristic, value, value != null ? value.length : -1, isOtaEnterCommand);
    }

    /**
     * Writes the first size bytes of value and blocks up to 15 s for onCharacteristicWrite. The
     * loop runs again only when the callback leaves writeRetry true, for example a data write that
     * failed with status 257. Every error throws DfuException with mErrorState, and a normal
     * return gives true. Example: with writeRetry left true and no errors, passes run with
     * cmdRetry 0 to 4, and the fifth pass throws 268, so five writes go out.
     */
    public final boolean writePacket(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                byte[] value, int size, boolean isOtaEnterCommand) throws DfuException {
        // isOtaEnterCommand true lets a write through after an abort; resetSystem uses this to
        // send its reset after abort.
        if (!isOtaEnterCommand && aborted) {
            throw new DfuException("user aborted", 4128);
        }

        if (value == null || size < 0) {
            ZLogger.w("value == null || size < 0");
            return false;
        }

        // Cleared before every write, data packets included, so the next notification read waits
        // for a fresh reply.
        mNotificationValue = null;
        writeRetry = true;
        boolean isSend = false;
        int cmdRetry = 0;
        while (writeRetry) {
            mWriteCbRec = false;
            // Every resend after the first write waits one second and checks the abort flag again.
            if (cmdRetry > 0) {
                try {
                    ZLogger.d(debugEnabled, "re-send command just wait a while");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!isOtaEnterCommand && aborted) {
                    throw new DfuException("user aborted", 4128);
                }
            }

            if (gatt == null) {
                ZLogger.w("gatt == null");
                isSend = false;
            } else if (characteristic == null) {
                ZLogger.w("characteristic == null");
                isSend = false;
            } else {
                byte[] writeBuffer = value;
                // setValue sends the whole array, so a longer array is cut to size first. Example:
                // a 240-byte buffer with size 128 writes a 128-byte copy.
                if (value.length > size) {
                    writeBuffer = new byte[size];
                    System.arraycopy(value, 0, writeBuffer, 0, size);
                }

                if (debugEnabled) {
                    ZLogger.v(String.format(Locale.US, "", characteristic.getUuid(), writeBuffer.length, DataConverter.bytes2Hex(writeBuffer)));
                }

                characteristic.setValue(writeBuffer);
                isSend = gatt.writeCharacteristic(characteristic);
            }

            if (isSend) {
                synchronized (mWriteLock) {
                    try {
                        // The wait happens only while the state is 514. Otherwise, unless the
                        // callback has already arrived, the check below turns the write into 261.
                        if (!mWriteCbRec && mConnectionState == 514) {
                            mWriteLock.wait(15000L);
                        }
                    } catch (InterruptedException e) {
                        ZLogger.e("mWriteLock Sleeping interrupted,e:" + e);
                        if (mErrorState == 0) {
                            mErrorState = 259;
                        }
                    }
                }
                if (mErrorState == 0 && !mWriteCbRec) {
                    ZLogger.e("send command but no callback");
                    mErrorState = 261;
                }
            } else {
                ZLogger.w("writePacket failed");
                mErrorState = 267;
                isSend = false;
            }
            if (mErrorState == 0 && cmdRetry > 3) {
                ZLogger.e("send command reach max try time");
                mErrorState = 268;
            } else {
                ++cmdRetry;
            }
            if (0 != mErrorState) {
                throw new DfuException("Error while send command", mErrorState);
            }
        }

        return isSend;
    }

    /**
     * Makes up to three connect tries with no reset between them. An abort is rethrown as 4128,
     * and any other result keeps its own code.
     */
    public final void connectOtaDevice(String address) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        updateProcess(520, true);
        int ret = connectDevice(address, 3);
        if (ret == 0) {
            return;
        }
        if (ret == 4128) {
            throw new DfuException("aborted, connectRemoteDevice failed", ret);
        }
        throw new DfuException("connectOtaRemoteDevice failed", ret);
    }

    /**
     * Makes up to three connect tries, then resets the connection and makes up to three more. An
     * abort (4128) is thrown at once, not retried.
     */
    public final void connectRemoteDevice(String address) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        updateProcess(516, true);
        int ret = connectDevice(address, 3);
        if (ret != 0) {
            if (ret == 4128) {
                throw new DfuException("aborted, connectRemoteDevice failed", ret);
            }
            resetConnection();

            int ret2 = connectDevice(address, 3);
            if (ret2 == 0) {
                return;
            }
            if (ret2 == 4128) {
                throw new DfuException("aborted, connectRemoteDevice failed", ret2);
            }
            throw new DfuException("connectRemoteDevice failed", ret2);
        }
    }

    /**
     * Waits one second, then disconnects, refreshes the GATT cache and closes. The error is only
     * logged, and nothing happens when there is no gatt.
     */
    public final void terminateConnection(int error) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ZLogger.d(String.format("terminateConnection, error = 0x%04X", error));
        if (mBluetoothGatt != null) {
            disconnectGatt(mBluetoothGatt);
            BluetoothGattImpl.refresh(mBluetoothGatt);
            closeGatt(mBluetoothGatt);
        }
    }

    /**
     * Runs only when the base onRetry allows it, and reconnects first if the state is not 514.
     * With withoutActiveImageCommand true it sends the activate command, ignoring failure, and
     * reports 258. Otherwise it sends the reset command, clears the base state unless in mode 16,
     * and reports 274. Returns true in both cases; only a failed reconnect returns false.
     */
    @Override
    public boolean onRetry(boolean withoutActiveImageCommand) {
        if (!super.onRetry(withoutActiveImageCommand)) {
            return false;
        }

        if (mConnectionState != 514) {
            ZLogger.d(debugEnabled, "start to re-connect the RCU which going to active image, current state is: " + mConnectionState);
            int ret = connectDevice(mDeviceAddress, 3);
            if (ret != 0) {
                ZLogger.e("Something error in OTA process, errorCode: " + ret + "mProcessState" + mProcessState);
                handleError(ret, true);
                return false;
            }
        }

        if (withoutActiveImageCommand) {
            try {
                sendActivateImage();
            } catch (DfuException e) {
                e.printStackTrace();
            }
            updateProcess(258, true);
        } else {
            resetSystem();
            if (mOtaWorkMode != 16) {
                resetState();
            }
            handleError(274, false);
        }
        return true;
    }

    /**
     * Opcode 4 on its own, sent through sendImageCommand, which also ends the connection.
     */
    public final void sendActivateImage() throws DfuException {
        byte[] value = new byte[] {4};
        sendImageCommand(value);
    }

    /**
     * Reports 524 and writes value to the control point. A write error other than an abort is
     * ignored with mErrorState cleared, and the connection is still torn down and the stream
     * released. An abort goes to handleError, which does its own teardown, and returns early.
     */
    public final void sendImageCommand(byte[] value) throws DfuException {
        updateProcess(524, true);

        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        try {
            ZLogger.d("<< OPCODE_DFU_ACTIVE_IMAGE_RESET(0x04)");
            writeCommand(mDfuControlPointCharacteristic, value, false);
        } catch (DfuException e) {
            if (e.getErrorNumber() == 4128) {
                handleError(4128, true);
                return;
            }
            ZLogger.d("Send the last command have some error, ignore it, " + e.getErrorNumber());
            mErrorState = 0;
        }

        terminateConnection(0);
        releaseStream(mImageStream);
        ZLogger.i("image active success");
    }

    /**
     * Checks for abort, then writes the receive-image command to the control point.
     */
    public final void sendReceiveFwImage(int imageid, int offset) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        byte[] value = new byte[] {};
        ZLogger.d("<< OPCODE_DFU_RECEIVE_FW_IMAGE (0x02)");
        writeCommand(mDfuControlPointCharacteristic, value, false);
    }

    /**
     * An offset of 0 is moved to 12, just past the header, before the receive command goes out. If
     * bytes sent then differ from the offset, which is not -1, the stream is reopened and seeked
     * to it.
     */
    public final void sendImageStart(int imageId) throws DfuException {
        if (mImageUpdateOffset == 0) {
            mImageUpdateOffset = 12;
            ZLogger.d(debugEnabled, String.format(Locale.US, "Fisrt Packet, mImageUpdateOffset=0x%08X(%d)", 12, mImageUpdateOffset));
        } else {
            ZLogger.d(debugEnabled, String.format(Locale.US, "mImageUpdateOffset=0x%08X(%d)", mImageUpdateOffset, mImageUpdateOffset));
        }

        sendReceiveFwImage(imageId, mImageUpdateOffset);
        if (imageInfo().getBytesSent() != mImageUpdateOffset
                && mImageUpdateOffset != -1) {
            ZLogger.d("mBytesSent != mImageUpdateOffset, reload image bin file");
            reopenImageStream();
            seekImage(mImageUpdateOffset, false);
        }
    }

    /**
     * Upload without per-buffer checks. Each pass reads one chunk, cuts it to what remains,
     * encrypts it if needed and writes it as one packet, with beforeChunk and afterChunk around
     * it, until mTransferDone is set or the image is fully sent.
     */
    public final void uploadFirmwareImage(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, BaseBinInputStream imageStream) throws DfuException {
        ZLogger.d(String.format(Locale.US,"uploadFirmwareImage: %s", DfuConstants.parseOtaMode(mOtaWorkMode)));

        prepareUpload();
        mErrorState = 0;
        mTransferDone = false;
        int size = mPacketSize;
        byte[] firmwareBuffer = new byte[size];

        do {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }

            if (mOtaWorkMode != 17) {
                syncStream(imageStream);
            }

            ZLogger.v(debugEnabled, imageInfo().toString());
            beforeChunk();
            int sendLen;
            try {
                if (mOtaWorkMode == 17) {
                    int sendImageid = imageInfo().getBytesSent();
                    // In mode 17 the first packet is the 12-byte header followed by mPacketSize -
                    // 12 image bytes, and the full packet size is sent.
                    if (sendImageid == 0) {
                        byte[] buffer = new byte[mPacketSize];
                        imageStream.read(buffer, mPacketSize - 12);
                        System.arraycopy(imageStream.getHeaderBuf(), 0, firmwareBuffer,
                                0, 12);
                        System.arraycopy(buffer, 0, firmwareBuffer, 12,
                                mPacketSize - 12);
                        sendLen = mPacketSize;
                    } else {
                        // When bytes sent modulo 256 is a nonzero multiple of 240, only 16 bytes
                        // are read; otherwise readPacket decides. Example: at 240 bytes sent the
                        // 16 bytes bring the total to 256, and 496 (496 % 256 = 240) does the
                        // same.
                        if ((sendImageid % 256 != 0)
                                && ((sendImageid % 256) % 240 == 0))
                            sendLen = imageStream.read(firmwareBuffer, 16);
                        else
                            sendLen = imageStream.readPacket(firmwareBuffer);
                    }
                } else {
                    sendLen = imageStream.read(firmwareBuffer, size);
                }
                // When fewer than mPacketSize bytes remain, the length becomes exactly the
                // remainder, whatever the read returned.
                if (imageInfo().getRemainSizeInBytes() < mPacketSize) {
                    ZLogger.d(debugEnabled, "reach the end of the file, only read some");
                    sendLen = imageInfo().getRemainSizeInBytes();
                }

                if (sendLen <= 0) {
                    if (imageInfo().isFileSendOver()) {
                        ZLogger.i("image file has already been send over");
                        return;
                    }

                    ZLogger.e("Error while reading file with size: " + sendLen);
                    throw new DfuException("Error while reading file", 257);
                }

                // i counts the bytes not yet covered; each full block at sendLen - i is encrypted
                // in place, and mode 0 stops after the first. Example: sendLen 50 encrypts blocks
                // at 0, 16 and 32 and leaves the last 2 bytes plain.
                if (remoteInfo().isAesEncryptEnabled()) {
                    for (int i = sendLen; i > 0; i -= 16) {
                        if (i >= 16) {
                            int j = sendLen - i;
                            byte[] bytes = aesCipher.aesEncrypt(firmwareBuffer, j, 16);
                            System.arraycopy(bytes, 0, firmwareBuffer, j, 16);
                            if (remoteInfo().getAesEncryptMode() == 0) {
                                break;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
            }

            writePacket(gatt, characteristic, firmwareBuffer, sendLen, false);
            pauseBetweenPackets();
            afterChunk();
        } while (!mTransferDone);
    }

    /**
     * Same chunk loop as uploadFirmwareImage, without the stream sync. Here every work mode
     * prefixes the first packet with the 12-byte header when the offset is 0, not only mode 17.
     */
    public final void uploadFirmwareImageForBee(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, BaseBinInputStream imageStream) throws DfuException {
        ZLogger.d(String.format(Locale.US,"uploadFirmwareImageForBeeUpdate: %s", DfuConstants.parseOtaMode(mOtaWorkMode)));

        prepareUpload();
        mErrorState = 0;
        mTransferDone = false;
        int mChunk = mPacketSize;
        byte[] firmwareBuffer = new byte[mChunk];

        do {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            beforeChunk();
            if (debugEnabled) {
                ZLogger.v(imageInfo().toString());
            }

            int sendLen;
            try {
                if (mOtaWorkMode == 17) {
                    int sendImageid = imageInfo().getBytesSent();

                    if (sendImageid != 0) {
                        if ((sendImageid % 256 != 0)
                                && ((sendImageid % 256) % 240 == 0))
                            sendLen = imageStream.read(firmwareBuffer, 16);
                        else
                            sendLen = imageStream.readPacket(firmwareBuffer);
                    } else {
                        byte[] buffer = new byte[mPacketSize];
                        imageStream.read(buffer, mPacketSize - 12);
                        System.arraycopy(imageStream.getHeaderBuf(), 0, firmwareBuffer,
                                0, 12);
                        System.arraycopy(buffer, 0, firmwareBuffer, 12,
                                mPacketSize - 12);
                        sendLen = mPacketSize;
                    }
                } else {
                    if (mImageUpdateOffset != 0) {
                        sendLen = imageStream.read(firmwareBuffer, mChunk);
                    } else {
                        byte[] buffer = new byte[mPacketSize];
                        imageStream.read(buffer, mPacketSize - 12);
                        System.arraycopy(imageStream.getHeaderBuf(), 0, firmwareBuffer,
                                0, 12);
                        System.arraycopy(buffer, 0, firmwareBuffer, 12,
                                mPacketSize - 12);
                        sendLen = mPacketSize;
                    }
                }
                // When fewer than a packet's bytes remain, the remainder becomes the send length.
                if (imageInfo().getRemainSizeInBytes() < mPacketSize) {
                    ZLogger.d("reach the end of the file, only read some");
                    sendLen = imageInfo().getRemainSizeInBytes();
                }

                if (sendLen <= 0) {
                    if (imageInfo().isFileSendOver()) {
                        ZLogger.i("image file has already been send over");
                        return;
                    }

                    ZLogger.e("Error while reading file with size: " + sendLen);
                    throw new DfuException("Error while reading file", 257);
                }

                // Encrypts whole 16-byte blocks as in uploadFirmwareImage; mode 0 stops after the
                // first block.
                if (remoteInfo().isAesEncryptEnabled()) {
                    for (int i = sendLen; i > 0; i -= 16) {
                        if (i >= 16) {
                            int j = sendLen - i;
                            byte[] bytes = aesCipher.aesEncrypt(firmwareBuffer, j, 16);
                            System.arraycopy(bytes, 0, firmwareBuffer, j, 16);
                            if (remoteInfo().getAesEncryptMode() == 0) {
                                break;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
            }
            writePacket(gatt, characteristic, firmwareBuffer, sendLen, false);
            pauseBetweenPackets();
            afterChunk();
        } while (!mTransferDone);
    }

    /**
     * Closes through GlobalGatt when present, otherwise on the gatt itself. The state is set to
     * 1280 even when gatt is null.
     */
    public final void closeGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            BluetoothDevice device = gatt.getDevice();
            ZLogger.d(debugEnabled, "close gatt connection: " + device.getAddress());

            if (mGlobalGatt != null) {
                mGlobalGatt.closeGatt(device.getAddress());
            } else {
                gatt.close();
            }
        }
        setConnectionState(1280);
    }

    /**
     * Does nothing when the state is 0 or 1280, the values set by a disconnect callback and by
     * closeGatt. Otherwise it sets 1024, disconnects and clears the base state; with no gatt it
     * just sets 0.
     */
    public final void disconnectGatt(BluetoothGatt gatt) {
        if (mConnectionState == 0
                || mConnectionState == 1280) {
            ZLogger.d(debugEnabled, "already disconnect");
            return;
        }

        if (gatt != null) {
            setConnectionState(1024);
            ZLogger.v(debugEnabled, "disconnect()");
            gatt.disconnect();
            resetState();
        } else {
            ZLogger.d(debugEnabled, "gatt == null");
            setConnectionState(0);
        }
    }

    /**
     * Static so that both mBondStateRunnable and gattCallback can start discovery for the task.
     * When there is no gatt, or discoverServices is refused, it records 258 and wakes
     * connectDevice so the failure is seen at once. An aborted task returns false without touching
     * the lock.
     */
    public static boolean startServiceDiscovery(GattDfuTask task) {
        final BluetoothGatt gatt = task.mBluetoothGatt;
        boolean result = false;
        if (gatt == null) {
            ZLogger.w("mBluetoothGatt == null");
            task.mErrorState = 258;
            try {
                synchronized (task.mConnectLock) {
                    task.mConnectCbRec = true;
                    task.mConnectLock.notifyAll();
                }
            } catch (final Exception e) {
                ZLogger.e(e.toString());
            }
            return result;
        } else if (task.aborted) {
            ZLogger.w("task already aborted, ignore");
            return result;
        }
        ZLogger.d(task.debugEnabled, "Attempting to start service discovery...");
        result = gatt.discoverServices();

        ZLogger.d(task.debugEnabled, "discoverServices " + (result ? "succeed" : "failed"));
        if (!result) {
            task.mErrorState = 258;
            try {
                synchronized (task.mConnectLock) {
                    task.mConnectCbRec = true;
                    task.mConnectLock.notifyAll();
                }
            } catch (final Exception e) {
                ZLogger.e(e.toString());
            }
        }
        return result;
    }

    /**
     * Returns null without error when the gatt or characteristic is missing or the characteristic
     * is not readable. Otherwise it blocks up to 15 s for onCharacteristicRead and returns the
     * stored value. Errors throw: 279 when the stack refuses the read, 261 with no callback, 259
     * on interruption, and status | 0x400 from the callback.
     */
    public final byte[] readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        if (gatt == null) {
            ZLogger.w("gatt == null");
            return null;
        }

        if (characteristic == null) {
            ZLogger.w("characteristic == null");
            return null;
        }

        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            ZLogger.w("characteristic not support PROPERTY_READ");
            return null;
        }

        mErrorState = 0;
        mReadValue = null;
        mReadChBCalled = false;
        boolean ret = gatt.readCharacteristic(characteristic);
        if (ret) {
            synchronized (mReadLock) {
                try {
                    if (mErrorState == 0 &&
                            !mReadChBCalled && mConnectionState == 514) {
                        mReadLock.wait(15000L);
                    }
                } catch (InterruptedException e) {
                    ZLogger.e("mCharacteristicReadCalledLock Sleeping interrupted," + "e:" + e);
                    mErrorState = 259;
                }
            }

            if (mErrorState == 0 && !mReadChBCalled) {
                ZLogger.w("read value but no callback");
                mErrorState = 261;
            }
        } else {
            ZLogger.w("readCharacteristic failed");
            mErrorState = 279;
        }

        if (0 != mErrorState) {
            throw new DfuException("Error while send command", mErrorState);
        }

        return mReadValue;
    }

    /**
     * Waits for a control-point reply with a fixed 10-second timeout.
     */
    public final byte[] readNotification() throws DfuException {
        return readNotificationResponse(10000);
    }

    /**
     * If a reply has arrived since the last write, it is returned without waiting. Otherwise the
     * method waits up to timeout ms, and a wait that ends with no notification gives 767. When the
     * state is not 514 and nothing is stored, it does not wait and returns the stored value, which
     * is null.
     */
    public final byte[] readNotificationResponse(int timeout) throws DfuException {
        mErrorState = 0;
        mNotificationReceived = true;
        try {
            synchronized (mRespLock) {
                if (mErrorState == 0 && mNotificationValue == null
                        && mConnectionState == 514) {
                    mNotificationReceived = false;
                    ZLogger.v(debugEnabled, "wait for notification, wait for " + timeout + "");
                    mRespLock.wait(timeout);
                }
                if (mErrorState == 0 && !mNotificationReceived) {
                    ZLogger.e("wait for notification, but not come");
                    mErrorState = 767;
                }
            }
        } catch (InterruptedException e) {
            ZLogger.e("readNotificationResponse interrupted, " + e.toString());
            mErrorState = 259;
        }

        if (mErrorState != 0) {
            throw new DfuException("Unable to receive notification", mErrorState);
        }

        return mNotificationValue;
    }

    /**
     * Final error path. An abort replaces the code with 4128, and any other code reports state
     * 260. When activeImagecmd is true the reset command goes out first. Then scanning stops, the
     * stream is released, the link is torn down, the callback gets the code, and aborted is set so
     * later steps throw or return at their abort checks.
     */
    public final void handleError(int errorCode, boolean activeImagecmd) {
        if (aborted) {
            errorCode = 4128;
        }

        if (errorCode != 4128) {
            updateProcess(260, true);
        }

        ZLogger.d(String.format("error = 0x%04X, needReset=%b", errorCode, activeImagecmd));
        if (activeImagecmd) {
            /* try send reset cmd after error */
            resetSystem();
        }

        bleScanner.scanDevice(false);
        releaseStream(mImageStream);

        terminateConnection(errorCode);

        if (threadCallback != null) {
            threadCallback.onError(errorCode);
        }

        aborted = true;
    }

    /**
     * Sends the reset command with isOtaEnterCommand true, so it still goes out after an abort. A
     * failure is only logged, and mErrorState is cleared.
     */
    public final void resetSystem() {
        try {
            ZLogger.d("<< OPCODE_DFU_RESET_SYSTEM (0x05)");
            writeCommand(mDfuControlPointCharacteristic, new byte[] {}, true);
        } catch (DfuException e) {
            ZLogger.e("Send OPCODE_DFU_RESET_SYSTEM failed, ignore it, errorcode= " + e.getErrorNumber());
            mErrorState = 0;
        }
    }

    /**
     * GATT client callbacks
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // On a successful connect, discovery is scheduled 1600 ms later and the method returns
        // without waking connectDevice, which keeps waiting for onServicesDiscovered. A second
        // connect event while already at 513 falls through and wakes it. A disconnect during state
        // 521 records status | 0x800, e.g. 0x800 for status 0. A nonzero status always records
        // status | 0x800.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == 0) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (aborted) {
                        ZLogger.w("task already aborted, ignore");
                        return;
                    }

                    gatt.getDevice().getBondState();

                    // Discovery is scheduled only on the first connect event. The pending runnable
                    // is removed before posting, so at most one is queued.
                    if (mConnectionState != 513) {
                        setConnectionState(513);
                        // service discovery is started after a short delay
                        ZLogger.d("delay to discover service for : 1600");
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.removeCallbacks(mBondStateRunnable);
                            mHandler.postDelayed(mBondStateRunnable, 1600);
                        } else {
                            startServiceDiscovery(GattDfuTask.this);
                        }
                        return;
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (mProcessState == 521) {
                        mErrorState = status | 0x800;
                        ZLogger.d(debugEnabled, "disconnect in OTA process, mErrorState: " + mErrorState);
                    }
                    setConnectionState(0);
                }
            } else {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    setConnectionState(0);
                }
                mErrorState = status | 0x800;
            }
            synchronized (mConnectLock) {
                mConnectCbRec = true;
                mConnectLock.notifyAll();
            }
        }

        // A successful MTU becomes the packet size only when the config enables MTU update, and
        // the value is used as given. The flag is set and waiters woken on failure too, so
        // performFirmwareUpdate never waits the full 15 s for a callback that has arrived.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int MTU, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ZLogger.v(String.valueOf(MTU));
                final boolean usingMtu = config().isMtuUpdateEnabled();
                if (usingMtu) {
                    mPacketSize = MTU;
                    if (debugEnabled) {
                        ZLogger.d("onMtuChanged MAX_PACKET_SIZE: " + mPacketSize);
                    }
                }

            }
            mMtuUpdated = true;
            wakeWaiters();
        }

        // On success it re-reads the UUIDs from the config, looks up the OTA, DFU and
        // device-information services and their characteristics, and sets state 514. A failed
        // status records status | 0x800. Either way it wakes connectDevice, except when the task
        // is aborted.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (aborted) {
                ZLogger.w("task already aborted, ignore");
                return;
            }

            if (status == 0) {
                try {
                    mOtaServiceUuid = UUID.fromString(config().getOtaServiceUuid());
                    mDfuServiceUuid = UUID.fromString(config().getDfuServiceUuid());
                    mDfuDataUuid = UUID.fromString(config().getDfuDataUuid());
                    mDfuControlPointUuid = UUID.fromString(config().getDfuControlPointUuid());
                } catch (Exception e) {
                    e.printStackTrace();
                    ZLogger.e(e.toString());
                }

                mOtaService = gatt.getService(mOtaServiceUuid);    //OTA_SERVICE

                if (mOtaService != null) {
                    ZLogger.d(debugEnabled, "find OTA_SERVICE: " + mOtaServiceUuid.toString());

                    UUID otaEnterModeUuid = GattDfuProfile.Ota.OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC;
                    mOtaEnterMode = mOtaService.getCharacteristic(otaEnterModeUuid);    //OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC
                    if (mOtaEnterMode == null && mOtaWorkMode == 0) {
                        ZLogger.w("OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC not found: " + otaEnterModeUuid.toString());
                    } else if (debugEnabled) {
                        ZLogger.d("find OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC = " + otaEnterModeUuid);
                        AppUtils.logCharacteristicProperties(mOtaEnterMode);
                    }
                    // The enter-mode characteristic is written without response.
                    if (mOtaEnterMode != null) {
                        mOtaEnterMode.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    }

                    UUID otaMacUuid = GattDfuProfile.Ota.OTA_DEVICE_MAC_CHARACTERISTIC_UUID;
                    mOtaMacCharacteristic = mOtaService.getCharacteristic(otaMacUuid);    //OTA_MAC_ADDR_CHARACTERISTIC_UUID
                    if (mOtaMacCharacteristic == null) {
                        ZLogger.w("OTA_MAC_ADDR_CHARACTERISTIC_UUID not found:" + otaMacUuid);
                    } else if (debugEnabled) {
                        ZLogger.d("find OTA_MAC_ADDR_CHARACTERISTIC_UUID = " + otaMacUuid);
                        AppUtils.logCharacteristicProperties(mOtaEnterMode);
                    }

                    UUID OTA_PATCH_VERSION_CHARACTERISTIC_UUID = GattDfuProfile.Ota.OTA_PATCH_VERSION_CHARACTERISTIC_UUID;
                    mOtaReadPatchCharacteristic = mOtaService.getCharacteristic(OTA_PATCH_VERSION_CHARACTERISTIC_UUID);  //OTA_READ_PATCH_CHARACTERISTIC_UUID
                    if (mOtaReadPatchCharacteristic == null) {
                        ZLogger.w("OTA_READ_PATCH_CHARACTERISTIC_UUID not found:" + OTA_PATCH_VERSION_CHARACTERISTIC_UUID);
                    } else if (debugEnabled) {
                        ZLogger.d("find OTA_PATCH_VERSION_CHARACTERISTIC_UUID: " + OTA_PATCH_VERSION_CHARACTERISTIC_UUID.toString());
                        AppUtils.logCharacteristicProperties(mOtaReadPatchCharacteristic);
                    }

                    UUID OTA_APP_VERSION_CHARACTERISTIC_UUID = GattDfuProfile.Ota.OTA_APP_VERSION_CHARACTERISTIC_UUID;
                    mOtaReadAppCharacteristic = mOtaService.getCharacteristic(OTA_APP_VERSION_CHARACTERISTIC_UUID);  //OTA_READ_APP_CHARACTERISTIC_UUID
                    if (mOtaReadAppCharacteristic == null) {
                        ZLogger.w("OTA_READ_APP_CHARACTERISTIC_UUID not found: " + OTA_APP_VERSION_CHARACTERISTIC_UUID);
                    } else if (debugEnabled) {
                        ZLogger.d("find OTA_APP_VERSION_CHARACTERISTIC_UUID: " + OTA_APP_VERSION_CHARACTERISTIC_UUID.toString());
                        AppUtils.logCharacteristicProperties(mOtaReadAppCharacteristic);
                    }

                    UUID OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID = GattDfuProfile.Ota.OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID;
                    mReadPatchExtensionCharacteristic = mOtaService.getCharacteristic(OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID);  //OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID
                    if (mReadPatchExtensionCharacteristic == null) {
                        ZLogger.w("OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID not found:" + OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID);
                    } else if (debugEnabled) {
                        ZLogger.d("find OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID: " + OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID.toString());
                        AppUtils.logCharacteristicProperties(mReadPatchExtensionCharacteristic);
                    }

                    UUID OTA_DEVICE_INFO_CHARACTERISTIC_UUID = GattDfuProfile.Ota.OTA_DEVICE_INFO_CHARACTERISTIC_UUID;
                    mDeviceInfoCharacteristic = mOtaService.getCharacteristic(OTA_DEVICE_INFO_CHARACTERISTIC_UUID);  //OTA_DEVICE_INFO_CHARACTERISTIC_UUID
                    if (mDeviceInfoCharacteristic == null) {
                        ZLogger.w("OTA_DEVICE_INFO_CHARACTERISTIC_UUID not found:" + OTA_DEVICE_INFO_CHARACTERISTIC_UUID);
                    } else if (debugEnabled) {
                        ZLogger.d("find OTA_DEVICE_INFO_CHARACTERISTIC_UUID: " + OTA_DEVICE_INFO_CHARACTERISTIC_UUID);
                        AppUtils.logCharacteristicProperties(mDeviceInfoCharacteristic);

                    }

                    mImageVersionCharacteristics = new ArrayList<>();
                    // Scans short UUIDs 0xFFE0 to 0xFFEE, at most fifteen, and stops at the first
                    // missing one, so characteristics after a gap are not found. Example: 0xFFE0
                    // and 0xFFE1 present and 0xFFE2 missing gives two entries.
                    for (int i = 0xFFE0; i < 0xFFEF; i++) {
                        final UUID uuid = BluetoothUuid.fromShortValue(i);
                        BluetoothGattCharacteristic mImageVersionCharacteristic = mOtaService.getCharacteristic(uuid);
                        if (mImageVersionCharacteristic != null) {
                            ZLogger.d(debugEnabled, "find image version characteristic: " + uuid.toString());
                            mImageVersionCharacteristics.add(mImageVersionCharacteristic);
                        } else {
                            ZLogger.w(debugEnabled, "not found image version characteristic:" + uuid.toString());
                            break;
                        }
                    }
                } else {
                    ZLogger.w("OTA_SERVICE not found: " + mOtaServiceUuid.toString());
                }

                mDfuService = gatt.getService(mDfuServiceUuid);
                if (mDfuService == null) {
                    ZLogger.w("DFU_SERVICE not found:" + mDfuServiceUuid.toString() );
                } else {
                    ZLogger.d(debugEnabled, "find DFU_SERVICE: " + mDfuServiceUuid.toString());

                    mDfuControlPointCharacteristic = mDfuService.getCharacteristic(mDfuControlPointUuid);
                    if (mDfuControlPointCharacteristic == null) {
                        ZLogger.w("not found DFU_CONTROL_POINT_UUID: " + mDfuControlPointUuid.toString());
                    } else {
                        ZLogger.d(debugEnabled, "find DFU_CONTROL_POINT_UUID: " + mDfuControlPointUuid.toString());

                        // The control point is written with response and the data characteristic
                        // without. Both still go through writePacket's wait for
                        // onCharacteristicWrite.
                        mDfuControlPointCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

                        mDfuDataCharacteristic = mDfuService.getCharacteristic(mDfuDataUuid);
                        if (mDfuDataCharacteristic == null) {
                            ZLogger.w("not found DFU_DATA_UUID: " + mDfuDataUuid.toString());
                        } else {
                            ZLogger.d(debugEnabled, "find DFU_DATA_UUID: " + mDfuDataUuid.toString());
                            mDfuDataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                        }
                    }

                }

                // device info service
                BluetoothGattService disService = gatt.getService(GattDfuProfile.Dis.DEVICE_INFORMATION_SERVICE);
                if (disService == null) {
                    ZLogger.w("DEVICE_INFORMATION_SERVICE not found:" + GattDfuProfile.Dis.DEVICE_INFORMATION_SERVICE);
                } else {
                    ZLogger.d(debugEnabled, "find DEVICE_INFORMATION_SERVICE: " + GattDfuProfile.Dis.DEVICE_INFORMATION_SERVICE.toString());

                    mPnpIdCharacteristic = disService.getCharacteristic(GattDfuProfile.Dis.DIS_PNP_ID_CHARACTERISTIC);
                    if (mPnpIdCharacteristic == null) {
                        ZLogger.w("DIS_PNP_ID_CHARACTERISTIC not found:" + GattDfuProfile.Dis.DIS_PNP_ID_CHARACTERISTIC);
                    } else {
                        ZLogger.d(debugEnabled, "find DIS_PNP_ID_CHARACTERISTIC: " + GattDfuProfile.Dis.DIS_PNP_ID_CHARACTERISTIC.toString());
                    }
                }

                // Set only after a successful discovery; connectDevice needs exactly this state to
                // treat the connect as done.
                setConnectionState(514);
            } else {
                mErrorState = status | 0x800;
            }

            synchronized (mConnectLock) {
                mConnectCbRec = true;
                mConnectLock.notifyAll();
            }
        }

        // Stores the value on success or status | 0x400 on failure, e.g. status 5 becomes 0x405 =
        // 1029. It always wakes readCharacteristic.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            if (status == 0) {
                mReadValue = characteristic.getValue();
            } else {
                mErrorState = status | 0x400;
                ZLogger.e(String.format(Locale.US, "read Characteristic error:0x%04X", mErrorState));
            }

            synchronized (mReadLock) {
                mReadChBCalled = true;
                mReadLock.notifyAll();
            }
        }

        // Status 0 stops the retry, and for the data characteristic adds the written length to
        // bytes sent and calls onDataSent. On the data characteristic, status 257 asks writePacket
        // to resend and 143 counts the packet as sent. Any other nonzero status records status |
        // 0x400, e.g. 3 becomes 0x403 = 1027. writePacket is woken in every case.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();

            if (status == 0) {
                writeRetry = false;
                if (mDfuDataUuid != null && mDfuDataUuid.equals(characteristic.getUuid())) {
                    // send firmware success
                    if (value != null) {
                        // value.length is the length writePacket gave setValue, already cut down
                        // to the packet size.
                        imageInfo().addBytesSent(value.length);
                        onDataSent();
                    } else {
                        ZLogger.w("characteristic'value is null, exception");
                    }
                }
            } else if (status != 257 && status != 143) {
                mErrorState = status | 0x400;
                ZLogger.w(String.format("Characteristic write error: 0x%04X", mErrorState));
            } else {
                if (mDfuDataUuid != null && mDfuDataUuid.equals(characteristic.getUuid())) {
                    if (status != 143) {
                        writeRetry = true;
                        ZLogger.d(debugEnabled, "write image packet error, status=" + status + ", please retry.");
                    } else {
                        writeRetry = false;
                        if (value != null) {
                            imageInfo().addBytesSent(value.length);
                            onDataSent();
                        } else {
                            ZLogger.w("characteristic'value is null, exception");
                        }
                    }
                }
            }
            synchronized (mWriteLock) {
                mWriteCbRec = true;
                mWriteLock.notifyAll();
            }
        }

        // Only notifications whose first byte is 16 are used. Opcode 8 updates the busy flag, true
        // when byte 2 is 1. Every other opcode, 7 included, is stored for readNotificationResponse
        // and wakes it. Values shorter than two bytes are logged and dropped, and other first
        // bytes are ignored.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            byte[] newValue = characteristic.getValue();
            synchronized (this) {
                if (newValue != null && newValue.length >= 2) {
                    int resType = (newValue[0] & 0xFF);
                    int reqOpCode = (newValue[1] & 0xFF);
                    ZLogger.v(debugEnabled, String.format("responseType = %02X , requestOpCode = %02X", resType, reqOpCode));

                    if (resType == 16) {
                        switch (reqOpCode) {
                            case 7:
                                synchronized (mRespLock) {
                                    // just ignore the connection parameters update notification
                                    ZLogger.i("ignore connection parameters notification");
                                    mNotificationValue = newValue;
                                    mNotificationReceived = true;
                                    mRespLock.notifyAll();
                                }
                                break;
                            case 8:
                                byte busyMode = 0;
                                if (newValue.length >= 3) {
                                    busyMode = newValue[2];
                                }
                                ZLogger.d("remote state changed, busyMode=" + busyMode);
                                synchronized (mBusyModeLock) {
                                    mRemoteBusyMode = (busyMode == 1);
                                    mBusyModeLock.notifyAll();
                                }
                                break;
                            default:
                                synchronized (mRespLock) {
                                    mNotificationValue = newValue;
                                    mNotificationReceived = true;
                                    mRespLock.notifyAll();
                                }
                                break;
                        }
                    }

                } else {
                    ZLogger.w("notification data invalid");
                }
            }
        }

        // A successful write of the client characteristic configuration descriptor sets
        // mCccdwritten. A failure records status | 0x400, and waiters are woken in both cases.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == 0) {
                if (CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                    mCccdwritten = true;
                }

            } else {
                mErrorState = status | 0x400;
            }
            wakeWaiters();
        }
    };
}
