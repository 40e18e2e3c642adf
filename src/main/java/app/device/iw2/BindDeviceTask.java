/*
 * Builds the bind packet for one device and sends it. The manager's handler runs it after a short
 * delay. When the device has a non-empty hex code, the code is parsed into integers and turned
 * into sport-mode bytes. The packet then goes out under the bind-key header with a
 * ReconnectBindCallback. Otherwise the sport bytes come from null and the plain bind header is
 * used with a ConnectedBindCallback. Both branches first check the connection and return without
 * sending if it fails. They report through the manager's bindResultCallback.
 */
package app.device.iw2;

import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;

import app.ble.callback.BleCallback;
import app.ble.command.BleCommands;
import app.sport.SportTypeUtils;
import app.device6.StringUtils;
import app.util.AppUtils;
import ble.ota.BleConstants;
import ble.ota.BleManager;
import ble.ota.ConnectedBindCallback;
import ble.ota.ReconnectBindCallback;
import app.ble.log.Logger;
import app.util2.BytesCodec;
import app.util2.HexUtil;

public class BindDeviceTask implements Runnable{

    public BindDeviceTask(IW2BindManager bindManager,HbBleDevice bleDevice) {
        this.owner = bindManager;
        this.device = bleDevice;
    }
    public final IW2BindManager owner;
    public final HbBleDevice device;
    @Override
    public void run() {
        if (StringUtils.isNotEmpty(device.code)) {
            String userId = DeviceCache.getUserId();
            String token = DeviceCache.getUserId();
            String bindKey = device.code;
            if (TextUtils.isEmpty(bindKey)) {
                throw new IllegalArgumentException("this hexString must not be empty");
            }
            bindKey = bindKey.toLowerCase();
            // 一个整型数组来存放每个16进制数对应的10进制整型数字
            int arr[] = new int[bindKey.length() / 2];
            int currIndex = 0;
            for (int i = 0; i < arr.length; i++) {
                // 把十六进制表示的字节字符串编程10进制的，例如,'FF'会被编程整型255
                arr[i] = (Character.digit(bindKey.charAt(currIndex), 16) & 0xff) << 4
                        | Character.digit(bindKey.charAt(currIndex + 1), 16) & 0xff;
                currIndex += 2;
            }
            BleCallback bindResultCallback = owner.bindResultCallback;
            // If ensureConnected returns false, nothing is built or sent. The manager's callback
            // is the one passed in.
            if (!BleManager.ensureConnected(bindResultCallback)) return;
            String str = "bindDevice-->:" + BleManager.joinWithComma(userId, token);
            Logger.writeLogFile(str, BleConstants.LOG_DIR);
            byte[] sportModeData = SportTypeUtils.toSportBytes(arr);
            byte[] userIdData = BytesCodec.encodeString(userId);
            byte[] tokenData = BytesCodec.encodeString(token);
            // The length counts userId, token and 5 more bytes. It is sent as a single byte in
            // data[4].
            int length = userIdData.length + tokenData.length + 5;
            if (sportModeData.length > 0) {
                length += sportModeData.length;
            }
            // The packet holds the five bytes at indexes 0 to 4 plus length, so length counts
            // every byte from index 5 on. For example, with a 3-byte userId, a 3-byte token and no
            // sport bytes, length is 11 and the array is 16 bytes. Bytes 0 to 7 are the header, 8
            // is the userId length, 9 to 11 the userId, 12 the token length and 13 to 15 the
            // token.
            byte[] data = new byte[length + 5];
            // Indexes 3 to 7 are written after this copy, so they override any header bytes at
            // those positions.
            System.arraycopy(BleCommands.BIND_KEY_HEADER, 0, data, 0, BleCommands.BIND_KEY_HEADER.length);
            data[3] = (byte) 0x00;
            // The cast keeps only the low 8 bits, so the field matches the real payload size only
            // while length stays below 256.
            data[4] = (byte) length;
            data[5] = (byte) 0x00;
            data[6] = (byte) 0x00;
            data[7] = (byte) 0x01;
            int index = 8;
            // Each string field is one length byte followed by its bytes, and index advances past
            // both.
            data[index++] = (byte) userIdData.length;
            System.arraycopy(userIdData, 0, data, index, userIdData.length);
            index += userIdData.length;
            data[index++] = (byte) tokenData.length;
            System.arraycopy(tokenData, 0, data, index, tokenData.length);
            index += tokenData.length;
            String mm = HexUtil.bytesToHexString(userIdData) + "," + HexUtil.bytesToHexString(tokenData);
            Logger.logDebug(mm);
            // The sport bytes fill the tail from index to the end. When there are none, length did
            // not grow, so no tail exists.
            if (sportModeData.length > 0) {
                System.arraycopy(sportModeData, 0, data, index, sportModeData.length);
            }
            // In this branch the result is routed through a ReconnectBindCallback that wraps the
            // manager's bindResultCallback.
            BleManager.sendSyncPacket(data,
                    new ReconnectBindCallback(bindResultCallback));
        } else {
            // Without a code, the same layout is built with the plain bind header and sport bytes
            // made from null.
            String userId = DeviceCache.getUserId();
            String token = DeviceCache.getUserId();
            BleCallback bindResultCallback = owner.bindResultCallback;
            if (!BleManager.ensureConnected(bindResultCallback)) return;
            String str = "bindDevice-->:" + BleManager.joinWithComma(userId, token);
            Logger.writeLogFile(str, BleConstants.LOG_DIR);
            byte[] sportModeData = SportTypeUtils.toSportBytes(null);
            byte[] userIdData = BytesCodec.encodeString(userId);
            byte[] tokenData = BytesCodec.encodeString(token);
            int length = userIdData.length + tokenData.length + 5;
            if (sportModeData.length > 0) {
                length += sportModeData.length;
            }
            byte[] data = new byte[length + 5];
            System.arraycopy(BleCommands.BIND_HEADER, 0, data, 0, BleCommands.BIND_HEADER.length);
            data[3] = (byte) 0x00;
            data[4] = (byte) length;
            data[5] = (byte) 0x00;
            data[6] = (byte) 0x00;
            data[7] = (byte) 0x01;
            int index = 8;
            data[index++] = (byte) userIdData.length;
            System.arraycopy(userIdData, 0, data, index, userIdData.length);
            index += userIdData.length;
            data[index++] = (byte) tokenData.length;
            System.arraycopy(tokenData, 0, data, index, tokenData.length);
            index += tokenData.length;
            String mm = HexUtil.bytesToHexString(userIdData) + "," + HexUtil.bytesToHexString(tokenData);
            Logger.logDebug(mm);
            if (sportModeData.length > 0) {
                System.arraycopy(sportModeData, 0, data, index, sportModeData.length);
            }

            // This branch wraps the same result callback in a ConnectedBindCallback.
            BleManager.sendSyncPacket(data,
                    new ConnectedBindCallback(bindResultCallback));
        }
    }
}
