/*
 * Turns a dial template file, a background image and a text image into one custom dial image and
 * hands it to the bracelet for upload. doAction reads the three inputs first, then gives all
 * rendering to a MainThreadCallback subscribed on the ActionSource. That callback installs one
 * SimplePerformerListener on the shared device manager, renders the template into new_data, and
 * offers new_data to every listener in the protocol's list. The listener then requests watch
 * status and streams the bytes. Progress and outcome reach the UI as messages on
 * sender.messageHandler, while sender.pushing and sender.transferring record whether a push is in
 * flight.
 */
package app.clockdial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Message;
import android.text.TextUtils;

import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.common.file.FileUtil;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.bracelet.session.DeviceSettingQuery;
import app.clockdial.model.ClockDialHandle;
import app.clockdial.model.ClockDialImageEntry;
import app.clockdial.model.DialImageHeader;
import app.util.AppUtils;
import com.calrovia.ble.util.ByteUtils;
import app.listener.SimplePerformerListener;
import app.listener.ProgressTimeoutCallback;
import app.listener.UpgradeCallback;
import app.log.AppLogger;
import app.task.BleProtocol;
import app.task.DeviceStorage;
import app.ble.log.Logger;
import app.ui.util.screen.DensityUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 读取表盘文件，在主线程生成自定义表盘数据并上传到手环
 */
public class CustomDialUploadTask implements ActionTask {

    /**
     * Device manager whose pendingCommand, pushing, transferring and messageHandler fields are
     * read and written by this task's callbacks, so that state is shared with any other upload
     * through the same manager.
     */
    public final ZhDeviceManager sender;
    /**
     * Raw dial template; its first byte selects the layout, and only layout 1 is rendered.
     */
    public final File dialDataFile;
    public final ClockDialBean dialBean;
    /**
     * prefix and suffix are joined to name the text image file, and suffix alone is also parsed
     * into the dial code sent to the watch.
     */
    public final String prefix;
    public final String suffix;

    /**
     * Only stores the inputs; no file is read until doAction runs.
     */
    public CustomDialUploadTask(ZhDeviceManager sender, File dialDataFile,ClockDialBean dialBean,String prefix,String suffix) {
        this.sender = sender;
        this.dialDataFile = dialDataFile;
        this.dialBean = dialBean;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // All three inputs are loaded before the callback is subscribed, so the callback works
        // from these captured values and never re-reads the files.
        byte[] source_data = FileUtil.readFile(dialDataFile);

        Bitmap bg_bmp = FileUtil.readFile2Bitmap(dialBean.imageParamBean.getFile());

        Bitmap textBitmap = FileUtil.readFile2Bitmap(FileUtil.getFile(prefix+suffix+"_text.png"));
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {

                ZhDeviceManager manager = ZhDeviceManager.getInstance();
                ZhBraceletService installer = ZhDeviceManager.braceletService;
                // Without a bracelet service nothing is rendered, and only transferring is
                // cleared.
                if (installer != null) {
                    byte[] data = source_data;
                    Bitmap bgBitmp = bg_bmp;
                    Bitmap textBitmp = textBitmap;
                    // The tint defaults to white. A colorRes such as "#FF8000" is parsed by
                    // Color.parseColor into R 255, G 128, B 0. Strings that do not start with "#"
                    // keep white, while a malformed "#..." string makes parseColor throw
                    // IllegalArgumentException.
                    int color_R = 255,color_G = 255,color_B=255;
                    if (!TextUtils.isEmpty(dialBean.colorRes) && dialBean.colorRes.startsWith("#")) {
                        int value = Color.parseColor(dialBean.colorRes);
                        color_R = Color.red(value);
                        color_G = Color.green(value);
                        color_B = Color.blue(value);
                    }
                    // The listener is registered again on each upload, replacing the previous
                    // one, so it reads dialBean, suffix and installer as captured by this task.
                    if (sender.pendingCommand != null) {
                        installer.protocol.performerListeners.remove(sender.pendingCommand);
                        sender.pendingCommand = null;
                    }
                    if (sender.pendingCommand == null) {
                        sender.pendingCommand = new SimplePerformerListener() {
                            @Override
                            public void onResponseComplete() {
                                ZhDeviceManager.logInfo("Lite onResponseComplete");
                            }

                            @Override
                            public void onResponseCustomDialData(byte[] dialData) {
                                // pushing allows one push at a time. Once it is set, later calls
                                // are ignored until onSuccess or one of the two timeout callbacks
                                // clears it, so a push that never completes blocks every later
                                // one.
                                if (sender.pushing) {
                                    return;
                                }
                                sender.pushing = true;
                                AppLogger.logInfo("Lite onResponseCustomDialData", false);
                                int dataLength = dialData.length;
                                // The dial code is the int that DensityUtils.parseHex returns for
                                // suffix, written as a decimal string, and it is sent together
                                // with the full length of the rendered image.
                                String dialCode = "" + DensityUtils.parseHex(suffix);
                                ZhDeviceManager.braceletService.getDeviceProtoWatchStatusEvent(dialCode, dataLength, new ProgressTimeoutCallback() {

                                    @Override
                                    public void onResult(int result) {
                                                // The upload of dialData under the "watch" tag
                                                // begins as soon as the status request reports back,
                                                // whatever its result code.
                                                installer.startUploadBigData("watch", dialData, new UpgradeCallback() {
                                                    @Override
                                                    public void onProgress(int curIndex, int total) {
                                                        AppLogger.logInfo("onProgress curPiece:" + curIndex + ",dataPackTotalPieceLength:" + total, false);

                                                        // Progress is posted as message 101 with arg1 as a
                                                        // whole percentage. Integer division truncates, so
                                                        // piece 37 of 150 gives 3700 / 150 = 24.
                                                        Message msgs = sender.messageHandler.obtainMessage();
                                                        msgs.what = 101;
                                                        msgs.arg1 = curIndex * 100 / total;
                                                        sender.messageHandler.sendMessage(msgs);
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        // On success pendingMode is reset to -1 and both
                                                        // flags are cleared before message 100 is posted, so
                                                        // pushing no longer blocks a new push by the time
                                                        // that message is handled.
                                                        DeviceSettingQuery.pendingMode = -1;
                                                        sender.transferring = false;
                                                        sender.pushing = false;

                                                        sender.transferring = false;
                                                        Message msgs = sender.messageHandler.obtainMessage();
                                                        msgs.what = 100;
                                                        msgs.arg1 = 0;
                                                        sender.messageHandler.sendMessage(msgs);
                                                    }

                                                    @Override
                                                    public void onTimeout() {
                                                        // The upload timeout here and the status-request
                                                        // timeOut below end the same way: the flags are
                                                        // cleared, then message 102 is posted.
                                                        ZhDeviceManager.logInfo("Lite 设置云表盘---onTimeout");
                                                        sender.transferring = false;
                                                        sender.transferring = false;
                                                        sender.pushing = false;

                                                        Message msgs = sender.messageHandler.obtainMessage();
                                                        msgs.what = 102;
                                                        sender.messageHandler.sendMessage(msgs);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void timeOut() {
                                        ZhDeviceManager.logInfo("Lite 设置云表盘---onTimeout");
                                        sender.transferring = false;
                                        sender.transferring = false;
                                        sender.pushing = false;
                                        Message msgs = sender.messageHandler.obtainMessage();
                                        msgs.what = 102;
                                        sender.messageHandler.sendMessage(msgs);
                                    }
                                });
                            }
                        };
                        // The listener is registered before rendering starts, so it is in place
                        // when new_data is dispatched at the end of this callback.
                        installer.addSimplePerformerListener(sender.pendingCommand);
                    }

                    // Reading the sizes here requires both bitmaps to be non-null; a null bitmap
                    // throws NullPointerException at this point.
                    Logger.debug("ZhBraceletService.class",
                            "getMyCustomClockDialData source_data = " + data.length
                                    + " color_R = " + color_R + " color_G = " + color_G + " color_B = " + color_B
                                    + " bg_bmp = " + bgBitmp.getWidth() + "x" + bgBitmp.getHeight()
                                    + " text_bitmp = " + textBitmp.getWidth() + "x" + textBitmp.getHeight());
                    BleProtocol protocol = installer.protocol;
                    DeviceStorage storage = protocol.storage;
                    // needSwap is passed to every RGB565 conversion below. It starts true and is
                    // cleared in two cases. In the first, ClockDialGenerationMode is 1,
                    // ClockDialMuLanVersion is not 1, and that version is 2 or ClockDialDataFormat
                    // is 1. In the second, the mode is anything else and ClockDialDataFormat is 1.
                    // So mode 1, version 1, format 1 keeps true, while mode 0, format 1 gives
                    // false. Missing keys read as 0.
                    boolean needSwap = true;
                    if (storage.getPreferences().getInt("ClockDialGenerationMode", 0) == 1) {
                        if (storage.getPreferences().getInt("ClockDialMuLanVersion", 0) != 1) {
                            if (storage.getPreferences().getInt("ClockDialMuLanVersion", 0) == 2
                                    || storage.getPreferences().getInt("ClockDialDataFormat", 0) == 1) {
                                needSwap = false;
                            }
                        }
                    } else if (storage.getPreferences().getInt("ClockDialDataFormat", 0) == 1) {
                        needSwap = false;
                    }
                    // Each channel is raised to at least 8, so a tint of #000000 becomes (8, 8, 8)
                    // and #FF0004 becomes (255, 8, 8).
                    if (color_R < 8) {
                        color_R = 8;
                    }
                    if (color_G < 8) {
                        color_G = 8;
                    }
                    if (color_B < 8) {
                        color_B = 8;
                    }
                    byte[] new_data = null;
                    // The first byte is read unsigned and picks the layout. Any value other than 1
                    // leaves new_data null.
                    int dialType = source_data[0] & 0xff;
                    new ClockDialHandle(source_data).toString();

                    switch (dialType) {
                        case 1: {
                            ClockDialHandle mainHandle = new ClockDialHandle(source_data);
                            mainHandle.toString();
                            // new_data is exactly targetFileSize bytes. Each section below copies
                            // into it at a write address taken from the handle, and bytes that no
                            // section writes stay zero.
                            new_data = new byte[mainHandle.targetFileSize];

                            //索引
                            if (mainHandle.hasIndexes) {
                                // The index section is copied unchanged, indexWriteSize bytes,
                                // from its read address in the template to its write address.
                                System.arraycopy(source_data, mainHandle.indexReadAddress, new_data, mainHandle.indexWriteAddress, mainHandle.indexWriteSize);
                            }
                            //图片数据
                            if (mainHandle.hasData) {

                                ArrayList<ClockDialImageEntry> imageList = mainHandle.dataList;
                                ArrayList<byte[]> imageBytes = new ArrayList<>();

                                if (imageList != null && imageList.size() > 0) {
                                    for (int i = 0; i < imageList.size(); i++) {
                                        ClockDialImageEntry bean = imageList.get(i);
                                        bean.toString();
                                        // Only entries whose address and size are both zero are
                                        // rendered from their embedded header; every other entry
                                        // adds no bytes.
                                        if (bean.address != 0 || bean.size != 0) {
                                            continue;
                                        }
                                        byte[] base_data = bean.data;
                                        // The header gives where the entry's frames start in the
                                        // template, how many frames there are, their dimensions,
                                        // and where they sit on the background.
                                        DialImageHeader header = new DialImageHeader(base_data);
                                        header.toString();

                                        ArrayList<byte[]> temp_list = new ArrayList<>();

                                        int dataAddress = header.address;
                                        int dataSize = header.size;
                                        int dataNum = header.imgCount;
                                        int x = header.coordinateX;
                                        int y = header.coordinateY;
                                        int width = header.imgWidth;
                                        int height = header.imgHeight;
                                        byte[] real_data = null;
                                        // Frames are rendered only when both the frame count and
                                        // the data size are non-zero.
                                        if (dataNum != 0 && dataSize != 0) {
                                            int imgfullsize = width * height;
                                            for (int j = 0; j < dataNum; j++) {
                                                // Each frame is width * height bytes, one byte per
                                                // pixel, stored back to back. With 20 x 30 frames
                                                // each frame is 600 bytes, and frame 2 starts at
                                                // dataAddress + 1200.
                                                int start_addr = dataAddress + imgfullsize * j;
                                                byte[] img_jpg_bits = ByteUtils.copyRange(source_data, start_addr, imgfullsize);
                                                int index = 0;
                                                Bitmap baomaBitmapTemp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                for (int m = 0; m < height; m++) {
                                                    for (int n = 0; n < width; n++) {
                                                        // Each template byte becomes the pixel's alpha and
                                                        // the colour is always the tint, so the frame acts
                                                        // as a tinted coverage mask: byte 0 is fully
                                                        // transparent and 255 fully opaque.
                                                        int value_ = img_jpg_bits[index]&0xff;
                                                        baomaBitmapTemp.setPixel(n, m, Color.argb(value_, color_R, color_G, color_B));
                                                        index++;
                                                    }
                                                }
                                                // The mask is drawn over a full-size copy of the
                                                // background at (x, y), so its edges blend with the
                                                // real background pixels before that area is cut out
                                                // again.
                                                Bitmap bm = Bitmap.createBitmap(bgBitmp.getWidth(), bgBitmp.getHeight(), Bitmap.Config.ARGB_8888);
                                                Canvas canvas = new Canvas(bm);
                                                //画布背景图
                                                canvas.drawBitmap(bgBitmp, 0, 0, null);
                                                //画布贴纸
                                                canvas.drawBitmap(baomaBitmapTemp, x, y, null);
                                                canvas.save();
                                                canvas.restore();

                                                int target_w = bm.getWidth();
                                                int target_h = bm.getHeight();
                                                // The crop width becomes the frame width when the
                                                // canvas is large enough. That test compares the
                                                // canvas height against the frame height.
                                                // The crop always uses the frame
                                                // height, so x + target_w and y + height must fit
                                                // inside the background or createBitmap throws.
                                                if (target_w >= width && target_h >= height) {
                                                    target_w = width;
                                                } else if (target_w > target_h) {
                                                    target_w = target_h;
                                                }
                                                Bitmap bitmp = Bitmap.createBitmap(bm, x, y, target_w, height, null, false);
                                                byte[] trueBits = AppUtils.toRgb565Bytes(needSwap, bitmp);

                                                temp_list.add(trueBits);
                                            }
                                        }
                                        if (temp_list.size() > 0) {
                                            if (temp_list.size() == 1) {
                                                real_data = temp_list.get(0);
                                            } else {
                                                real_data = AppUtils.concatAll(temp_list);
                                            }
                                        }
                                        if (real_data != null) {
                                            imageBytes.add(real_data);
                                        }
                                    }
                                    // Entries are joined in dataList order, which sets the order
                                    // of their bytes in the data section.
                                    byte[] realImageArray = AppUtils.concatAll(imageBytes);
                                    if (realImageArray != null) {
                                        // dataWriteSize bytes are copied, so the joined data must
                                        // be at least that long or arraycopy throws
                                        // IndexOutOfBoundsException.
                                        System.arraycopy(realImageArray, 0, new_data, mainHandle.dataWriteAddress, mainHandle.dataWriteSize);
                                    }
                                }
                            }
                            //缩略图
                            if (mainHandle.hasThumbnailImg) {
                                int width = mainHandle.thumbnailImgWidth;
                                int height = mainHandle.thumbnailImgHeight;
                                if (width > 0 && height > 0) {
                                    int imgFmt = mainHandle.thumbnailImgType;
                                    int address = mainHandle.thumbnailImgWriteAddress;
                                    int size = mainHandle.thumbnailImgWriteSize;
                                    // The thumbnail comes from the text image. Its alpha is kept,
                                    // every pixel is recoloured with the tint, and the result is
                                    // drawn over the background at the origin.
                                    int w = textBitmp.getWidth();
                                    int h = textBitmp.getHeight();
                                    Bitmap temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                    for (int m = 0; m < h; m++) {
                                        for (int n = 0; n < w; n++) {
                                            int alpha = Color.alpha(textBitmp.getPixel(n,m))&0xff;
                                            temp.setPixel(n, m, Color.argb(alpha, color_R, color_G, color_B));
                                        }
                                    }

                                    Bitmap bm = Bitmap.createBitmap(bgBitmp.getWidth(), bgBitmp.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bm);
                                    //画布背景图
                                    canvas.drawBitmap(bgBitmp, 0, 0, null);
                                    //画布水印
                                    canvas.drawBitmap(temp, 0, 0, null);
                                    canvas.save();
                                    canvas.restore();

                                    int target_w = bm.getWidth();
                                    int target_h = bm.getHeight();
                                    Matrix matrix = new Matrix();
                                    // Scaling by thumbnail size over background size produces a
                                    // bitmap of the thumbnail size; a 240 x 240 background and a
                                    // 120 x 120 thumbnail give factors of 0.5.
                                    matrix.postScale((float) width / target_w, (float) height / target_h);
                                    Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, target_w, target_h, matrix, true);
                                    // Only format 0 is written here, as RGB565, with size bytes
                                    // copied to address; other formats leave that region
                                    // unwritten.
                                    if (imgFmt == 0) {
                                        byte[] thumb_bits = AppUtils.toRgb565Bytes(needSwap, bitmap);
                                        System.arraycopy(thumb_bits, 0, new_data, address, size);
                                    }
                                }
                            }
                            //背景图
                            if (mainHandle.hasBgImg) {
                                int imgFmt = mainHandle.bgImgType;
                                int address = mainHandle.bgImgWriteAddress;
                                int size = mainHandle.bgImgWriteSize;
                                // The background is converted whole at its own resolution, and its
                                // first bgImgWriteSize bytes go to bgImgWriteAddress. Only format
                                // 0 is written.
                                if (imgFmt == 0) {
                                    byte[] bg_bits = AppUtils.toRgb565Bytes(needSwap, bgBitmp);
                                    System.arraycopy(bg_bits, 0, new_data, address, size);
                                }
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    // A template of any type other than 1 ends here, with transferring cleared and
                    // nothing sent.
                    if (new_data == null) {
                        sender.transferring = false;
                        return;
                    }
                    ArrayList<SimplePerformerListener> arrayList = protocol.performerListeners;

                    // new_data is offered to each listener in the protocol's list. The listener
                    // registered above reacts by requesting watch status and uploading, unless
                    // pushing shows a push is already running.
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        Logger.debug("j", "onResponseCustomDialData=" + i2 + " data.size=" + new_data.length);
                        arrayList.get(i2).onResponseCustomDialData(new_data);
                    }
                } else {
                    sender.transferring = false;
                    sender.transferring = false;
                }
            }
        });
    }
}
