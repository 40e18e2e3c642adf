/*
 * Runs a firmware upgrade over USB on its own thread: run checks the environment and hands over to
 * upgradeLoop. Each pass connects and reads the maximum packet size in prepareOtaEnvironment,
 * streams the image through bulk transfers in uploadImage, then either activates the image and
 * resets the device or waits for the next step in startDfu. Replies are awaited on connectLock,
 * readLock and startLock, with shared fields such as errorCode and mConnectionState deciding the
 * outcome. Failures travel as DfuException codes that upgradeLoop turns into one retry or into
 * handleError, which reports them and sets aborted.
 */
package usb.dfu;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import lombok.SneakyThrows;

import usb.UsbPort;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * DFU task that upgrades the target over USB.
 */
public class UsbDfuThread extends BaseDfuThread {

    public UsbDfuThread(Context context, DfuThreadCallback callback, DfuConfig config) {
        super(context, config, callback);
    }

    /**
     * Returns 0 when connected, 4128 when aborted, otherwise the error code of the last attempt.
     * Being a do-while, it makes at least one attempt even when retryTimes is 0 or less.
     */
    public final int connectDevice(String address, int retryTimes) {
        int retryCount = 0;
        int status = 0;
        do {
            if (aborted) {
                status = 4128;
                break;
            }

            setStep(256);

            // The error code and the callback flag are cleared before each attempt so that values
            // from an earlier attempt cannot end the wait below early.
            errorCode = 0;
            mConnectCallbackReceived = false;
            ZLogger.d(TAG, "Connecting to device..." + address);

            int mConnectResult = getController().connect(address, connectFlag, connectTimeout);

            if (mConnectResult == 1) {
                ZLogger.d("already connected");
                status = 0;
                break;
            }

            // The wait is skipped when the callback already arrived or an error was set, and
            // otherwise ends on a notify of connectLock or after 32 s.
            try {
                synchronized (connectLock) {
                    if (!mConnectCallbackReceived && errorCode == 0) {
                        ZLogger.d(TAG, "wait for connect gatt for 32000 ms");
                        connectLock.wait(32000L);
                    }
                }
            } catch (InterruptedException e) {
                ZLogger.e("Sleeping interrupted : " + e.toString());
                errorCode = 259;
            }

            // A wait that ends with no error still fails when no callback arrived (260) or when
            // the state is not 514 (264); an interrupted wait gives 259.
            if (errorCode == 0) {
                if (!mConnectCallbackReceived) {
                    ZLogger.w("wait for connect, but can not connect with no callback");
                    errorCode = 260;
                } else if (mConnectionState != 514) {
                    ZLogger.w("connect with some error, please check. mConnectionState=" + mConnectionState);
                    errorCode = 264;
                }
            }

            if (errorCode == 0) {
                ZLogger.v(TAG, "connected the RCU which going to upgrade");
                status = errorCode;
                break;
            } else {
                status = errorCode;
            }

            // The mask clears bit 0x800, so both 133 and 2181 (133 + 0x800) take this branch and
            // skip the disconnect.
            if ((status & 0xFFFFF7FF) == 133) {
                ZLogger.w(TAG, "connect fail with GATT_ERROR, do not need disconnect");
            } else if (mConnectionState == 0
                    || mConnectionState == 1280) {
                ZLogger.d(TAG, "already disconnect");
            } else if (gatt != null) {
                setStep(1024);
                ZLogger.d(TAG, "disconnect()");
                gatt.disconnect();

                closeStream();
            } else {
                ZLogger.d(TAG, "gatt == null");
                setStep(0);

            }
            // After cleanup the step is set to 1280 and the thread pauses 1.6 s before the next
            // attempt.
            setStep(1280);

            try {
                Thread.sleep(1600L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            retryCount++;
        } while (retryCount < retryTimes);
        return status;
    }

    /**
     * SneakyThrows lets the DfuExceptions below leave the method even though it declares no
     * checked exception.
     */
    @SneakyThrows
    public final boolean prepareOtaEnvironment() {
        String mmDevice = deviceAddress;
        boolean isStreamInit = false;


        if (aborted) {
            // aborted!!
            throw new DfuException("user aborted", 4128);
        }

        // Connection gets two rounds of three attempts each; an abort code from either round is
        // rethrown at once rather than retried.
        setState(516, true);
        int connectStatus = connectDevice(mmDevice, 3);

        if (connectStatus != 0) {
            if (connectStatus == 4128) {
                throw new DfuException("aborted, connectRemoteDevice failed", connectStatus);
            }

            int retryCount = 3;

            connectStatus = connectDevice(mmDevice, retryCount);
            if (connectStatus != 0) {

                if (connectStatus == 4128) {
                    throw new DfuException("aborted, connectRemoteDevice failed", connectStatus);
                }
                throw new DfuException("connectRemoteDevice failed", connectStatus);
            }
        }

        setStep(514);
        // Only the first preparation reads the packet size and opens the image streams; later
        // passes go through reuseEnvironment instead.
        if (!environmentPrepared) {
            environmentPrepared = false;
            setState(517, true);

            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Clears the stored value and flag before the read so that only a reply to this
            // request is taken as its result.
            deviceInfo = new OtaDeviceInfo(2);

            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }

            ZLogger.d(TAG, String.format(Locale.US, "<< OPCODE_DFU_CMD_GET_BULK_BUFFER_SIZE (0x%02X)", 1));
            errorCode = 0;
            byte[] mCharacteristicReadResult = null;
            readValue = null;
            mCharacteristicReadCalledResult = false;
            // The wait only happens while the connection state is 514 and no reply or error has
            // arrived yet, and lasts at most 15 s.
            if (getController().readCharacteristic(1, null)) {
                synchronized (readLock) {
                    try {
                        if (errorCode == 0 && !mCharacteristicReadCalledResult
                                && mConnectionState == 514) {
                            readLock.wait(15000L);
                        }
                    } catch (InterruptedException e) {
                        ZLogger.e("mCharacteristicReadCalledLock Sleeping interrupted,e:" + e);
                        errorCode = 259;
                    }
                }

                // A wait that ends with no reply and no error becomes 261; any nonzero code is
                // thrown, otherwise the stored reply is taken.
                if (errorCode == 0 && !mCharacteristicReadCalledResult) {
                    ZLogger.d(TAG, "read value but no callback");
                    errorCode = 261;
                }

                if (errorCode != 0) {
                    throw new DfuException("Error while send command", errorCode);
                } else {
                    mCharacteristicReadResult = readValue;
                }
            }

            // The result also stays null when readCharacteristic returns false, so a refused
            // request fails here with 270.
            if (mCharacteristicReadResult == null) {
                ZLogger.e("readBulkBufferSize failed");
                throw new DfuException("readBulkBufferSize failed", 270);
            }
            ResponsePacket rp = ResponsePacket.parse(mCharacteristicReadResult);
            if (rp != null && rp.payload != null) {
                ByteBuffer byteBuffer = ByteBuffer.wrap(rp.payload);
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // The first four payload bytes, little-endian, give the size: 00 02 00 00 yields
                // 512. Values of 12 or less are logged and the previous maxPacketSize is kept.
                if (byteBuffer.remaining() >= 4) {
                    int packetSize = byteBuffer.getInt(0);
                    // a packet has to hold at least the 12 byte image header
                    if (packetSize > 12) {
                        maxPacketSize = packetSize;
                        ZLogger.d("MAX_PACKET_SIZE=" + maxPacketSize);
                    } else {
                        ZLogger.w("invalid MAX_PACKET_SIZE=" + packetSize);
                    }
                }
            }

            validateImageStream();

            // Each stream is asked for its image size once here, after validateImageStream.
            if (imageStreams != null && imageStreams.size() > 0) {
                for (BaseBinInputStream stream : imageStreams) {
                    stream.getImageSize();
                }
            }
            environmentPrepared = true;
            ZLogger.d("Ota Environment prepared.");
        } else {
            // already prepared
            reuseEnvironment();
        }
        // A missing image stream reports 4097 without a device reset and makes the method return
        // false.
        if (imageStream == null) {
            isStreamInit = false;
            handleError(4097, false);
        } else {
            isStreamInit = true;
        }

        return isStreamInit;
    }

    /**
     * Repeats prepare, upload and finish steps until the last image is activated. Each pass that
     * continues sleeps 1 s first. Returns true only once that point is reached.
     */
    public final boolean upgradeLoop() {
        boolean otaFinished = false;

        int failCount = 0;

        do {
            if (aborted) {
                handleError(4128, true);
                break;
            }

            try {
                // A false result from either step means handleError has already run, so the loop
                // just stops.
                if (!prepareOtaEnvironment()) {
                    break;
                }

                if (!uploadImage()) {
                    break;
                }
                // The image offset grows by the bytes sent in this pass before the last-image
                // check.
                imageOffset += getImageProgress().getBytesSent();

                // On the last image the OTA is marked finished whatever activateImageAndReset
                // returns.
                if (getImageProgress().isLastImageFile()) {
                    ZLogger.d("no pendding image file to upload.");
                    getImageProgress().setActiveImageSize(imageOffset);

                    activateImageAndReset();
                    setState(258, true);
                    otaFinished = true;
                } else {
                    ZLogger.d("has pendding image file to upload");

                    // For a further image the address, bulk mode and offset are reset as run sets
                    // them, then startDfu blocks until the device reports finished, fails or times
                    // out.
                    deviceAddress = defaultAddress;

                    bulkMode = workMode != 0;
                    imageOffset = 0;
                    startDfu();
                }

            } catch (DfuException e) {
                ZLogger.e(DfuConstants.parseOtaState(state) + ", " + e.toString());
                int errorCode = e.getErrorNumber();
                // The 4128 code is passed to handleError with a device reset and the loop ends.
                if (errorCode == 4128) {
                    handleError(errorCode, true);
                    break;
                }

                boolean retry = false;

                // Code 4097 is reported without counting or retrying; the other codes count as
                // failures.
                if (errorCode != 4097) {
                    failCount++;

                    // Only in work mode 0, only on the first failure and only for codes with bit
                    // 0x800 set, the link is dropped and the loop runs again; failCount reaching 2
                    // rules out a second retry.
                    if (workMode == 0 && failCount < 2 && (errorCode & 0x800) != 0) {
                        // drop the connection and try once more
                        terminateConnection(errorCode);
                        retry = true;
                    } else {
                        // Without a retry the device is told to reset, and in work mode 0 the
                        // stream is closed, before the error is reported.
                        resetSystem();
                        if (workMode == 0) {
                            closeStream();
                        }
                    }
                }

                if (!retry) {
                    handleError(errorCode, false);
                    break;
                }
            }

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } while (!otaFinished);

        return otaFinished;
    }

    /**
     * Sends the start-download command, lines the progress up with imageUpdateOffset, then writes
     * the image in packets until a read yields nothing. Returns false only when aborted on entry;
     * other failures throw.
     */
    public final boolean uploadImage()
            throws DfuException {

        if (aborted) {
            handleError(4128, true);
            return false;
        }

        setState(526, true);

        ZLogger.v(TAG, String.format("mOtaWorkMode=%s, ICType=%s",
                DfuConstants.parseOtaMode(workMode),
                DfuConstants.parseIcType(getDeviceInfo().icType)));

        ZLogger.v(getImageProgress().toString());

        ZLogger.v(TAG, String.format("<< OPCODE_DFU_CMD_START_DOWNLOAD(0x%04X)", 2));

        // start the download on the target device
        boolean downloadStatus = sendCommand(2, null);

        ZLogger.d(String.format("start download : %b", downloadStatus));
        if (!downloadStatus) {
            throw new DfuException("start download failed", 279);
        }

        // When the progress disagrees with imageUpdateOffset the stream is reopened and skipped
        // forward so the upload resumes at that offset.
        if (getImageProgress().getBytesSent() != imageUpdateOffset) {
            ZLogger.w("mBytesSent != mImageUpdateOffset, reload image bin file");
            validateImageStream();

            int mImageUpdateOffset = 0;
            try {
                // The skip steps back 12 header bytes: an offset of 4108 reads and discards 4096
                // image bytes, and negative results clamp to 0. The bytes-sent count becomes the
                // number of bytes actually read.
                if (imageUpdateOffset != 0) {
                    // step back over the image header
                    mImageUpdateOffset = imageUpdateOffset - 12;

                    if (mImageUpdateOffset < 0) {
                        mImageUpdateOffset = 0;
                    }
                    byte[] buff = new byte[getImageProgress().getImageSizeInBytes()];
                    mImageUpdateOffset = imageStream.read(buff, 0, mImageUpdateOffset);
                }

                getImageProgress().setBytesSent(mImageUpdateOffset);
            } catch (IOException e) {
                ZLogger.e(e.toString());
            }
        }

        getImageProgress().start();

        BaseBinInputStream is = imageStream;

        ZLogger.d(String.format(Locale.US, "uploadFirmwareImage: %s", DfuConstants.parseOtaMode(workMode)));

        errorCode = 0;

        // The packet size is capped at the header plus the whole image: with maxPacketSize 2048
        // and a 1000-byte image, packets are at most 1012 bytes.
        uploadFinished = false;
        // a packet never needs to be larger than the header plus the whole image
        int packetMaxSize = (int) Math.min((long) maxPacketSize,
                (long) getImageProgress().getImageSizeInBytes() + 12L);


        int size;
        byte[] buffer = new byte[packetMaxSize];

        // Only the first packet carries the 12-byte header from the stream, so its image part is
        // 12 bytes shorter than later packets.
        boolean isFirstPacket = true;

        do {
            if (uploadFinished) {
                break;
            }
            if (aborted) {
                // aborted!!
                throw new DfuException("user aborted", 4128);
            }

            if (speedControl != null) {
                speedControl.start();
            }

            ZLogger.v(getImageProgress().toString());
            try {
                if (isFirstPacket) {
                    // the first packet starts with the 12 byte image header
                    System.arraycopy(is.getHeaderBuf(), 0, buffer, 0,
                            12);

                    // If no image bytes are read the packet is the header alone, with size 12.
                    byte[] mCurrentPacket = new byte[packetMaxSize - 12];
                    int size1 = is.read(mCurrentPacket, mCurrentPacket.length);
                    if (size1 > 0) {
                        System.arraycopy(mCurrentPacket, 0, buffer,
                                12, size1);
                        size1 += 12;
                    } else {
                        size1 = 12;
                    }

                    ZLogger.v("buffer 2:" + DataConverter.bytes2Hex(buffer));
                    size = size1;
                    // The header is added to the image size and the sent count restarts at 0, so
                    // the 12 header bytes are counted when this packet is added below.
                    getImageProgress().addImageSizeInBytes(12);
                    getImageProgress().setBytesSent(0);
                    isFirstPacket = false;
                } else {
                    size = is.read(buffer, buffer.length);
                }

                // When fewer bytes remain than maxPacketSize the send size is cut to the
                // remainder, e.g. 300 remaining bytes send 300 even if more were read.
                if (getImageProgress().getRemainSizeInBytes() < maxPacketSize) {
                    ZLogger.i(TAG, "reach the end of the file, only read some");
                    size = getImageProgress().getRemainSizeInBytes();
                }

                // An empty read ends the loop only when the progress reports the file fully sent;
                // otherwise it fails with 257, like a read IOException.
                if (size <= 0) {
                    if (getImageProgress().isFileSendOver()) {
                        // had send all the file!!
                        ZLogger.i("image file has already been send over");
                        break;
                    } else {
                        ZLogger.e("Error while reading file with size: " + size);
                        throw new DfuException("Error while reading file", 257);
                    }
                }
            } catch (final IOException e) {
                throw new DfuException("Error while reading file", 257);
            }

            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }

            boolean success = false;

            if (size < 0) {
                ZLogger.w("value == null || size < 0");
            } else {
                // Each packet is tried up to five times with a 1 s pause before each retry: after
                // four failures retryCount is 4, and a fifth failure sets 267 and throws.
                retrying = true;
                int retryCount = 0;
                while (retrying) {
                    commandSent = false;
                    if (retryCount > 0) {
                        try {
                            ZLogger.d(TAG, "re-send command just wait a while");
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (aborted) {
                            // aborted!!
                            throw new DfuException("user aborted", 4128);
                        }
                    }

                    // write the packet to the bulk endpoint of the port
                    success = false;
                    UsbController controller = getController();
                    if (packetMaxSize > 0) {
                        // The packet is copied out of the reusable buffer at the send size, never
                        // past packetMaxSize.
                        int writeSize = Math.min(packetMaxSize, size);
                        if (writeSize > 0) {
                            byte[] packet = new byte[writeSize];
                            System.arraycopy(buffer, 0, packet, 0, writeSize);
                            UsbPort port = controller.port;
                            if (port == null) {
                                ZLogger.w("mPort == null");
                            } else if (port.state == 768) {
                                UsbPort.Connection connection;
                                synchronized (port) {
                                    // the state may have changed in the meantime
                                    connection = port.state == 768 ? port.connection : null;
                                }
                                if (connection != null) {
                                    // Holding the connection lock keeps deviceConnection from
                                    // changing between the null check and the transfer.
                                    synchronized (connection) {
                                        if (connection.deviceConnection == null) {
                                            ZLogger.w("mmConnection == null");
                                        } else {
                                            try {
                                                ZLogger.v(String.format(Locale.US, "<< (%d)%s",
                                                        writeSize, DataConverter.bytes2Hex(packet)));
                                                // The transfer goes to the out endpoint with a
                                                // 150000 ms timeout; a negative return or any
                                                // exception counts as a failed write.
                                                int bulkTransfer = connection.deviceConnection.bulkTransfer(
                                                        connection.endpointOut, packet, writeSize, 150000);
                                                ZLogger.v("bulkTransfer : " + bulkTransfer);
                                                success = bulkTransfer >= 0;
                                            } catch (Exception e) {
                                                ZLogger.e("bulkTransfer : " + e.toString());
                                            }
                                        }
                                    }
                                }
                            } else {
                                ZLogger.d("usb not connected");
                            }
                        }
                    }

                    if (!success) {
                        ZLogger.w("writePacket failed");
                        retrying = true;
                    } else {
                        commandSent = true;
                        retrying = false;
                    }

                    if (retrying && retryCount > 3) {
                        ZLogger.e("send command reach max try time");
                        errorCode = 267;
                    } else {
                        retryCount++;
                    }

                    // errorCode was cleared before the loop, so only the retry limit or a code set
                    // while sending ends the upload here.
                    if (errorCode != 0) {
                        throw new DfuException("Error while send command", errorCode);
                    }
                }
            }

            // Progress advances only by bytes actually written, and listeners are told after each
            // successful packet.
            if (success) {
                getImageProgress().addBytesSent(size);

                notifyProgressChanged();
            }

            // Block the thread if a transmission speed had been set.
            if (speedControl != null) {
                speedControl.block();
            }
        }
        while (!uploadFinished);

        // The transfer has finished.
        getImageProgress().sendOver();

        // The loop is left through the break above once the file is sent over, then the progress
        // is closed with sendOver.
        return true;
    }

    /**
     * Sends command 5 and returns its result; a DfuException is logged, errorCode is cleared and
     * false is returned.
     */
    public final boolean activateImageAndReset() {
        boolean status;
        try {
            ZLogger.v(TAG, String.format("<< OPCODE_DFU_CMD_ACTIVE_IMAGE_AND_RESET(0x%04X)", 5));
            status = sendCommand(5, null);
            ZLogger.d(String.format("sendOver : %b", status));
            return status;
        } catch (DfuException e) {
            ZLogger.e("Send OPCODE_DFU_CMD_SEND_OVER failed, ignore it, errorcode= " + e.getErrorNumber());
            errorCode = 0;
        }
        return false;
    }

    /**
     * Sends command 3 and then waits up to 900000 ms (15 minutes) on startLock unless the OTA has
     * already finished or an error is set.
     */
    public final void startDfu() throws DfuException {
        setState(521, true);
        // send start dfu CMD
        otaFinished = false;
        ZLogger.d(TAG, String.format(Locale.US, "<< OPCODE_DFU_CMD_START_DFU(0x%04X)",
                3));

        boolean result = sendCommand(3, null);
        ZLogger.v(String.format("start dfu : %b", result));
        if (!result) {
            throw new DfuException("start dfu failed", 279);
        }


        try {
            synchronized (startLock) {
                if (!otaFinished && errorCode == 0) {
                    startLock.wait(900000L);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Finishing during the wait returns normally; a set error code is thrown as is.
        if (otaFinished) {
            ZLogger.d("usb ota finished");
            return;
        }

        if (errorCode != 0) {
            throw new DfuException("start dfu failed", errorCode);
        } else {
            // A wait that ends with neither finish nor error throws 4128, which upgradeLoop
            // handles by calling handleError with a reset and stopping.
            ZLogger.w("wait usb ota timeout");
            throw new DfuException("start dfu failed", 4128);
        }
    }

    /**
     * Sends command 10 to reset the device; a failure is only logged and errorCode is cleared so
     * later checks do not see it.
     */
    public final void resetSystem() {
        try {
            ZLogger.v(TAG, String.format("<< OPCODE_DFU_CMD_EXCEPTION(0x%04X)", 10));
            boolean status = sendCommand(10, null);
            ZLogger.d(String.format("reset system : %b", status));
        } catch (DfuException e) {
            ZLogger.e("Send OPCODE_DFU_CMD_EXCEPTION failed, ignore it, errorcode= " + e.getErrorNumber());
            errorCode = 0;
        }
    }

    /**
     * do some operation when error occurred.
     */
    public final void handleError(int status, boolean needReset) {
        // Once aborted, any code is reported as 4128, so the error state 260 is not set for it.
        if (aborted) {
            status = 4128;
        }
        // if it's ota abortion, should not change state
        if (status != 4128) {
            setState(260, true);
        }
        ZLogger.d(TAG, String.format("error = 0x%04X", status));
        if (needReset) {
            resetSystem();
        }
        // Cleanup order is optional device reset, closing the image stream, dropping the link,
        // then telling the callback.
        closeInputStream(imageStream);
        terminateConnection(status);
        if (callback != null) {
            callback.onError(status);
        }
        // Setting aborted makes the abort checks in the loops stop further work on this thread.
        aborted = true;
    }

    /**
     * The status is only logged; the controller disconnects the same way for every code.
     */
    public final void terminateConnection(int status) {
        ZLogger.d(TAG, String.format("terminateConnection, error = 0x%04X", status));
        getController().disconnect();
    }

    @Override
    public void initialize() {
        super.initialize();

        // The flag is set only after the base initialization has returned.
        initialized = true;
        ZLogger.d("initialize success");
    }

    @Override
    public void run() {
        super.run();

        try {
            this.setName("UsbDfuTask");

            ZLogger.i("UsbDfuTask running...");
            // validate ota parameters
            int vResult = validateEnvironment();
            // A nonzero result from validateEnvironment is reported without a reset and the thread
            // ends before any connection is made.
            if (vResult != 0) {
                handleError(vResult, false);
                return;
            }

            setState(514, true);

            // start DFU upgrade
            deviceAddress = defaultAddress;

            // Bulk mode is on for every work mode except 0.
            bulkMode = workMode != 0;

            upgradeLoop();

            // close stream
            closeInputStream(imageStream);

        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
            // Any exception escaping the upgrade is reported as error 0 without a device reset.
            handleError(0, false);
        }
        ZLogger.d(TAG, "DfuThread stopped");
        // A thread that stops while still in state 525 moves to state 259.
        if (state == 525) {
            setState(259, true);
        }
    }

}
