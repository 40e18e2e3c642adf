/*
 * Builds a custom photo watch face from a dial file, two image files and an optional hex colour,
 * then pushes it to the watch over Bluetooth LE. File reads happen when doAction runs. The
 * packaging and push run inside a main-thread callback as a chain of nested callbacks: the
 * packaged bytes arrive first, then their length is announced with getDeviceWatchFace, and only
 * after that announcement succeeds is the byte upload started. Progress, success and timeout are
 * reported as messages on the manager's handler. The manager's push flags are cleared again on
 * both timeout paths and on success.
 */
package app.device.command;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;

import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.common.file.FileUtil;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.callback.DeviceWatchFaceFileStatusListener;
import com.zaldevel.ble.callback.DialDataCallBack;
import com.zaldevel.ble.callback.UploadBigDataListener;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.sync2.SettingsSync;
import app.log.AppLogger;
import app.ui.util.screen.DensityUtils;

import java.io.File;

/**
 * Action task that carries all inputs for one custom-dial push; every field is set once in the
 * constructor and read later from callbacks.
 */
public class CustomDialUploadAction implements ActionTask {
    /**
     * Owner of the shared handler and of the photoPushing and cloudDialPushing flags that this
     * task sets and clears.
     */
    public final ZhBraceletManager dialManager;
    public final File dialFile;
    public final ClockDialBean dialBean;
    /**
     * Directory prefix joined directly with deviceId to find the text overlay image, so it needs
     * its own trailing separator.
     */
    public final String dialPath;
    public final String deviceId;

    public CustomDialUploadAction(ZhBraceletManager manager, File file, ClockDialBean bean, String path, String id) {
        this.dialManager = manager;
        this.dialFile = file;
        this.dialBean = bean;
        this.dialPath = path;
        this.deviceId = id;
    }

    @Override
    public void doAction(ActionSource source) {
        // All three reads happen on the thread that calls doAction, before subscribe, so the
        // callback only touches data already in memory.
        byte[] dialData = FileUtil.readFile(dialFile);
        Bitmap imageBitmap = FileUtil.readFile2Bitmap(dialBean.imageParamBean.getFile());
        // For example, dialPath "/dials/" with deviceId "A1" gives "/dials/A1_text.png".
        Bitmap textBitmap = FileUtil.readFile2Bitmap(FileUtil.getFile(dialPath + deviceId + "_text.png"));
        source.subscribe(
                new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        // White is the default colour whenever colorRes is empty or not a "#" hex
                        // string.
                        int red = 255;
                        int green = 255;
                        int blue = 255;
                        if (!TextUtils.isEmpty(dialBean.colorRes) && dialBean.colorRes.startsWith("#")) {
                            // Color.parseColor throws IllegalArgumentException for a malformed "#"
                            // string; "#FF8000" gives red 255, green 128, blue 0.
                            int color = Color.parseColor(dialBean.colorRes);
                            red = Color.red(color);
                            green = Color.green(color);
                            blue = Color.blue(color);
                        }
                        // The library packs the dial data, colour and both bitmaps and hands the
                        // result to onDialData; that packed array is the one announced and
                        // uploaded below.
                        ControlBleTools.getInstance().newCustomClockDialData(
                                dialData, red, green, blue, imageBitmap, textBitmap,
                                new DialDataCallBack() {
                                    @Override
                                    public void onDialData(final byte[] bytes) {
                                        // Only one photo dial push at a time
                                        if (dialManager.photoPushing) {
                                            return;
                                        }
                                        // Set before any device call so that a second onDialData
                                        // is dropped while this push is in flight; the flag is
                                        // cleared only in the two timeout handlers and the upload
                                        // onSuccess.
                                        dialManager.photoPushing = true;
                                        AppLogger.logInfo("Lite onResponseCustomDialData:" + bytes.length, false);
                                        // The device is told the total byte length first; the
                                        // upload itself starts only in this listener's onSuccess.
                                        ControlBleTools.getInstance().getDeviceWatchFace("" + DensityUtils.parseHex(deviceId), bytes.length,
                                                true, new DeviceWatchFaceFileStatusListener() {
                                                    @Override
                                                    public void timeOut() {
                                                        // A timeout during the announcement clears the
                                                        // static upgrading flag and both push flags, then
                                                        // posts what 102, so a later push is not blocked.
                                                        ZhBraceletManager.upgrading = false;
                                                        dialManager.cloudDialPushing = false;
                                                        dialManager.photoPushing = false;
                                                        dialManager.handler.sendMessage(dialManager.handler.obtainMessage(102));
                                                    }

                                                    @Override
                                                    public void onSuccess(int isUpgrade, String pardId) {
                                                        // Sends the same byte array whose length was just
                                                        // announced, so the two sizes match.
                                                        ControlBleTools.getInstance().startUploadBigData("watch", bytes, new UploadBigDataListener() {
                                                            @Override
                                                            public void onTimeout() {
                                                                ZhBraceletManager.logInfo("Lite 设置云表盘---onTimeout");
                                                                ZhBraceletManager.upgrading = false;
                                                                dialManager.cloudDialPushing = false;
                                                                dialManager.photoPushing = false;
                                                                dialManager.handler.sendMessage(dialManager.handler.obtainMessage(102));
                                                            }

                                                            @Override
                                                            public void onProgress(int piece, int dataPackTotalPieceLength) {
                                                                ZhBraceletManager.logInfo("设置相册表盘---onProgress：" + piece + ",dataPackTotalPieceLength:" + dataPackTotalPieceLength);
                                                                Message message = dialManager.handler.obtainMessage();
                                                                message.what = 101;
                                                                // Integer percent of pieces sent, e.g. piece 3 of 12
                                                                // gives 300 / 12 = 25.
                                                                message.arg1 = (piece * 100) / dataPackTotalPieceLength;
                                                                dialManager.handler.sendMessage(message);
                                                            }

                                                            @Override
                                                            public void onSuccess() {
                                                                // Progress is reset to -1 and all flags are cleared
                                                                // before what 100 is posted, so the handler sees a
                                                                // finished, idle state.
                                                                SettingsSync.lastProgress = -1;
                                                                dialManager.cloudDialPushing = false;
                                                                dialManager.photoPushing = false;
                                                                ZhBraceletManager.upgrading = false;
                                                                Message message = dialManager.handler.obtainMessage();
                                                                message.what = 100;
                                                                message.arg1 = 0;
                                                                dialManager.handler.sendMessage(message);
                                                            }
                                                        });

                                                    }
                                                });
                                    }
                                }, true);

                    }
                });
    }
}
