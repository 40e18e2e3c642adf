/*
 * Passes the watch's control events to the phone and sends the phone's volume back to the watch.
 * The constructor registers two callbacks with BLEManager. Device events become media key presses,
 * EventBus posts for photos and find-phone, volume steps, or ending a call. Results of
 * app-to-device controls are only logged. Volume steps use the inherited adjustMusicVolume, and
 * syncPhoneVolume forwards its result when the bound device supports it. getInstance creates one
 * shared instance lazily, and every call to the public constructor registers that instance's
 * callbacks again.
 */
package device.sync;

import android.view.KeyEvent;

import com.hb.devices.bo.set.MusicVolumeBean;
import com.hb.devices.event.FindPhoneEvent;
import com.selrovik.idoo.cache.IDooCache;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.PhoneVoice;

import org.greenrobot.eventbus.EventBus;

import app.ble.scan.PhoneUtils;
import app.core.base.event.TakePhotoEvent;
import app.device.control.DeviceApiBase;
import app.device.setting.DialManager;
import app.device.volume.VolumeController;

/**
 * 设备端控制回调
 */
public class DeviceControlHandler extends VolumeController {

    public static DeviceControlHandler instance;

    /**
     * Synchronized on the class, so concurrent first calls through this method create and register
     * only one instance.
     */
    public static synchronized DeviceControlHandler getInstance() {
        if (instance == null) {
            instance = new DeviceControlHandler();
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so both callback fields are already set
     * when they are registered here.
     */
    public DeviceControlHandler() {
        BLEManager.registerAppControlDeviceCallBack(appControlCallback);
        BLEManager.registerDeviceControlAppCallBack(deviceControlCallback);
    }

    /**
     * Events not handled below, and OPEN_CAMERA, CLOSE_CAMERA and ANSWER_PHONE, get no action
     * beyond the log line.
     */
    public DeviceControlAppCallBack.ICallBack deviceControlCallback = new DeviceControlAppCallBack.ICallBack() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
            DialManager.logInfo("设备控制app事件----> " + eventType);
            // START and PAUSE send an explicit play or pause key when the phone is already in the
            // requested state, and the play/pause toggle otherwise.
            if (eventType == DeviceControlAppCallBack.DeviceControlEventType.START) {
                //开始指令
                if (isMusicPlaying()) {
                    sendKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY);
                } else {
                    sendKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                }
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.PAUSE) {
                //暂停指令
                if (isMusicPlaying()) {
                    sendKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                } else {
                    sendKeyPress(KeyEvent.KEYCODE_MEDIA_PAUSE);
                }
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.STOP) {
                //停止指令
                if (isMusicPlaying()) {
                    // Reached only while music plays; when nothing plays, STOP sends no key.
                    sendKeyPress(KeyEvent.KEYCODE_MEDIA_STOP);
                }
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.PREVIOUS) {
                //上一首
                sendKeyPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.NEXT) {
                //下一首
                sendKeyPress(KeyEvent.KEYCODE_MEDIA_NEXT);
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO
                    || eventType == DeviceControlAppCallBack.DeviceControlEventType.TAKE_MULTI_PHOTO) {
                //拍照相关控制: the open camera screen takes the photo
                EventBus.getDefault().post(new TakePhotoEvent());
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.VOLUME_UP) {
                //添加声音
                MusicVolumeBean bean = DeviceControlHandler.adjustMusicVolume(true);
                // adjustMusicVolume returns a MusicVolumeBean; syncPhoneVolume ignores null, so a
                // null result sends nothing to the watch.
                syncPhoneVolume(bean);
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.VOLUME_DOWN) {
                //降低声音
                MusicVolumeBean bean = DeviceControlHandler.adjustMusicVolume(false);
                syncPhoneVolume(bean);
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA) {
                //打开相机
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.CLOSE_CAMERA) {
                //关闭相机
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.ANSWER_PHONE) {
                //接听电话
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.REJECT_PHONE) {
                // The shared DeviceApiBase.enabled flag is cleared before the call is ended.
                DeviceApiBase.enabled = false;
                DialManager.logInfo("设备上挂断了电话...");
                //挂断电话~~~
                PhoneUtils.endCall(context);
            }
        }

        @Override
        public void onFindPhone(boolean b, long l) {
            DialManager.logInfo("寻找手机---> isStart: " + b + " , timeOut: " + l);
            // Only the start flag is passed on; the timeout value is logged and not used.
            EventBus.getDefault().post(new FindPhoneEvent(b));
        }

        @Override
        public void onAntiLostNotice(boolean b, long l) {

        }

        @Override
        public void onOneKeySOS(boolean b, long l) {

        }
    };

    /**
     * For example, currentVolume 5 and maxVolume 15 are sent as now_voice 5 and total_voice 15.
     * Nothing is sent for a null bean, or when the bound device's function table lacks the phone
     * voice flag.
     */
    public final void syncPhoneVolume(MusicVolumeBean bean) {
        if (bean == null) {
            return;
        }
        //更新设备音量
        if (IDooCache.getBindFunctionTable().ex_table_main10_set_phone_voice) {
            PhoneVoice voice = new PhoneVoice();
            voice.now_voice = bean.currentVolume;
            voice.total_voice = bean.maxVolume;
            BLEManager.setPhoneVoice(voice);
        }
    }

    /**
     * Only a successful MUSIC_PLAY_ENTER is logged; every other result, and every failure, is
     * ignored.
     */
    public AppControlDeviceCallBack.ICallBack appControlCallback = new AppControlDeviceCallBack.ICallBack() {
        @Override
        public void onSuccess(AppControlDeviceCallBack.AppControlType appControlType) {
            if (AppControlDeviceCallBack.AppControlType.MUSIC_PLAY_ENTER == appControlType) {
                //进入【音乐模式】----成功
                DialManager.logInfo("进入【音乐模式】----成功");
            } else if (AppControlDeviceCallBack.AppControlType.CAMERA_ENTER == appControlType) {
                //进入【相机模式】----成功
            } else if (AppControlDeviceCallBack.AppControlType.ONCE_SPORT_ENTER == appControlType) {
                //要求进入单次运动----成功
            } else if (AppControlDeviceCallBack.AppControlType.FIND_DEVICE_ENTER == appControlType) {
                //要求进入寻找设备----成功
            } else if (AppControlDeviceCallBack.AppControlType.CONTROL_HARDWARE == appControlType) {
                //控制设备硬件----成功
            } else if (AppControlDeviceCallBack.AppControlType.OPEN_ANCS == appControlType) {
                //开启推送----成功
            } else if (AppControlDeviceCallBack.AppControlType.CLOSE_ANCS == appControlType) {
                //关闭推送----成功
            }
        }

        @Override
        public void onFailed(AppControlDeviceCallBack.AppControlType appControlType) {

        }
    };

}
