/*
 * Uploads a custom photo watch face to the bracelet as an ActionTask. doAction reads the dial
 * bytes and two bitmaps, then on the main thread has ControlBleTools build the dial data. It
 * announces the face through getDeviceWatchFace and uploads the bytes. Progress, success and
 * timeout go to parent.handler as messages 101, 100 and 102. pendingStart, watchFaceBusy and
 * cloudDialInstalling on the parent are shared state. pendingStart blocks a second start, and the
 * timeout and success paths clear all three flags.
 */
package app.watchface.dial;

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

import java.io.File;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.log.AppLogger;
import app.ui.util.screen.DensityUtils;
import device.sync2.SettingsSync;
import app.util.AppUtils;

public class DialUploadAction implements ActionTask {

    public final File dialFile;

    public final ClockDialBean dialBean;

    /**
     * Joined directly with dialName and "_text.png", so it must end with a path separator.
     */
    public final String dirPath;

    public final String dialName;

    public final ZhBraceletManager parent;

    public DialUploadAction(ZhBraceletManager parent, File file, ClockDialBean clockDialBean, String path, String dialName) {
        this.parent = parent;
        this.dialFile = file;
        this.dialBean = clockDialBean;
        this.dirPath = path;
        this.dialName = dialName;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // The file reads happen before subscribing, on whatever thread doAction runs on. Only the
        // BLE work moves to the main thread.
        byte[] dialBytes = FileUtil.readFile(dialFile);
        Bitmap mainBitmap = FileUtil.readFile2Bitmap(dialBean.imageParamBean.getFile());
        Bitmap overlayBitmap = FileUtil.readFile2Bitmap(FileUtil.getFile(dirPath + dialName + "_text.png"));

        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                // The text color defaults to white (255, 255, 255), and only a colorRes starting
                // with '#' is parsed. For example, "#FF8000" gives 255, 128, 0. Color.parseColor
                // throws on a malformed value.
                int red = 255;
                int green = 255;
                int blue = 255;

                if (!TextUtils.isEmpty(dialBean.colorRes) && dialBean.colorRes.startsWith("#")) {
                    int color = Color.parseColor(dialBean.colorRes);
                    red = Color.red(color);
                    green = Color.green(color);
                    blue = Color.blue(color);
                }

                ControlBleTools.getInstance().newCustomClockDialData(dialBytes, red, green, blue, mainBitmap, overlayBitmap,
                        new DialDataCallBack() {
                            @Override
                            public void onDialData(byte[] bArr) {
                                // pendingStart makes the first dial-data result the only one acted
                                // on until a timeout or success clears it.
                                if (parent.pendingStart) {
                                    return;
                                }

                                parent.pendingStart = true;
                                AppLogger.logInfo(AppUtils.newBuilderFromString("Lite onResponseCustomDialData:").append(bArr.length).toString(), false);

                                // The face is identified by dialName passed through
                                // DensityUtils.parseHex and turned into text, together with the
                                // byte length of the generated data.
                                ControlBleTools.getInstance().getDeviceWatchFace(AppUtils.newBuilderFromString("").append(DensityUtils.parseHex(dialName)).toString(), bArr.length, true, new DeviceWatchFaceFileStatusListener() {
                                    @Override
                                    public void timeOut() {
                                        // Both timeout paths clear the same three flags before
                                        // sending 102, so a new upload can start afterwards.
                                        parent.watchFaceBusy = false;
                                        parent.cloudDialInstalling = false;
                                        parent.pendingStart = false;

                                        Message timeoutMsg = parent.handler.obtainMessage();
                                        timeoutMsg.what = 102;
                                        parent.handler.sendMessage(timeoutMsg);
                                    }

                                    @Override
                                    public void onSuccess(int handler, String type) {
                                        // The upload starts only after getDeviceWatchFace reports
                                        // success. Its handler and type arguments are not used.
                                        ControlBleTools.getInstance().startUploadBigData("watch", bArr, new UploadBigDataListener() {
                                            @Override
                                            public void onTimeout() {
                                                ZhBraceletManager.log("Lite 设置云表盘---onTimeout");
                                                parent.watchFaceBusy = false;
                                                parent.cloudDialInstalling = false;
                                                parent.pendingStart = false;

                                                Message timeoutMsg = parent.handler.obtainMessage();
                                                timeoutMsg.what = 102;
                                                parent.handler.sendMessage(timeoutMsg);
                                            }

                                            @Override
                                            public void onProgress(int current, int total) {
                                                ZhBraceletManager.log("设置相册表盘---onProgress：" + current + ",dataPackTotalPieceLength:" + total);

                                                Message progressMsg = parent.handler.obtainMessage();
                                                progressMsg.what = 101;
                                                // The percentage uses integer division: current 37
                                                // of total 148 gives 3700 / 148 = 25.
                                                progressMsg.arg1 = (current * 100) / total;
                                                parent.handler.sendMessage(progressMsg);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // lastProgress is reset to -1 and all three flags
                                                // are cleared before success is reported with arg1
                                                // set to 0.
                                                SettingsSync.lastProgress = -1;
                                                parent.cloudDialInstalling = false;
                                                parent.pendingStart = false;
                                                parent.watchFaceBusy = false;

                                                Message successMsg = parent.handler.obtainMessage();
                                                successMsg.what = 100;
                                                successMsg.arg1 = 0;
                                                parent.handler.sendMessage(successMsg);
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
