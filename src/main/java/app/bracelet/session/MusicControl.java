/*
 * Collects the music stream volume, play state and title and sends them to the bracelet, skipping
 * the send when nothing has changed since the last one. A lazily created singleton keeps the last
 * sent volume, mode and title between calls, and refreshMusicState resends using the stored title.
 * The callback receives (1, "") once per sendMusicState call: immediately when no service is
 * connected, otherwise from the finally block, which also runs on the unchanged-state early
 * return.
 */
package app.bracelet.session;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.clockdial.ZhDeviceManager;
import app.common.CommonUtil;
import device.callback.NamedIntCallback;
import app.device.sync2.SyncManager;
import app.device.volume.VolumeController;
import app.model3.MusicInfo;
import app.sync.DeviceSyncManager;

/**
 * 音乐播放控制与状态同步。
 * <p>
 * 管理系统音量和播放状态的采集，并同步到手环设备。
 */
public class MusicControl extends VolumeController {

    public static MusicControl instance;

    /** 懒加载获取单例实例 */
    public static MusicControl getInstance() {
        if (instance == null) instance = new MusicControl();
        return instance;
    }

    /** 当前系统音量等级 */
    public int volume;
    /** 当前音量比例 */
    public float volumeRatio;
    /** 最近同步的播放状态 */
    public int lastMode = -1;
    /** 最近同步的音乐标题 */
    public String lastTitle = "";

    /**
     * 收集当前系统音频状态并发送到设备。
     *
     * @param title    音乐标题（为空时使用 "Unknown"）
     * @param isActive 音乐控制开关状态（仅用于日志）
     * @param force    是否强制同步，忽略去重限制
     * @param callback 操作结果回调
     */
    public void sendMusicState(String title, boolean isActive, boolean force, NamedIntCallback callback) {
        // Whether the caller gave a title is recorded before the title is replaced by "Unknown",
        // so a missing title can later fall back to lastTitle.
        boolean titleMissing = TextUtils.isEmpty(title);
        if (TextUtils.isEmpty(title)) {
            title = "Unknown";
        }

        if (MusicStateHolder.instance == null) {
            MusicStateHolder.instance = new MusicStateHolder();
        }

        // The callback is notified here only when no service exists. Otherwise it fires from
        // finally.
        if (callback != null && ZhDeviceManager.getInstance().braceletService == null) {
            callback.onNamedValue(1, "");
        }

        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhBraceletService svc = ZhDeviceManager.getInstance().braceletService;
            MusicInfo info = new MusicInfo();

            try {
                AudioManager am = (AudioManager) CommonUtil.application
                        .getSystemService(Context.AUDIO_SERVICE);
                // With no AudioManager, both volumes stay 0.
                int currentVolume = 0;
                int maxVolume = 0;
                if (am != null) {
                    currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }

                boolean playing = getInstance().isMusicPlaying();
                // Play state sent to the device is 0 while playing and 1 otherwise.
                int mode = playing ? 0 : 1;
                // While music is playing and no title was given, the last sent title is reused,
                // and the send is forced if that title is non-empty. If it is empty, the title
                // becomes "", which also counts as a change below.
                if (titleMissing && playing) {
                    ZhDeviceManager.logInfo("标题内容为空时，强制设置成上一次的播放内容");
                    title = lastTitle;
                    if (!TextUtils.isEmpty(title)) {
                        force = true;
                    }
                }
                // A send happens only on force, a new volume level, a new play state, or a new or
                // empty title. For example, with volume 5 and mode 1 unchanged, the same title and
                // force false, the send is skipped. The return still runs finally, so the callback
                // fires, but the closing switch log is skipped.
                boolean stateChanged = force
                        || volume != currentVolume
                        || mode != lastMode
                        || TextUtils.isEmpty(title)
                        || !title.equals(lastTitle);

                if (stateChanged) {
                    volume = currentVolume;
                    lastMode = mode;
                    // The device gets volume as a ratio scaled by 10000: 6 of 15 gives 0.4 and
                    // info.volume 4000. With a max of 0, the raw level is used instead.
                    if (maxVolume != 0) {
                        volumeRatio = (float) currentVolume / (float) maxVolume;
                    } else {
                        volumeRatio = (float) currentVolume;
                    }
                    info.volume = (int) (volumeRatio * 10000.0f);
                    info.playState = mode;
                    // lastTitle advances only on a non-empty new title, while musicName is always
                    // the title, or "" when the title is empty.
                    if (!TextUtils.isEmpty(title) && !title.equals(lastTitle)) {
                        lastTitle = title;
                        info.musicName = title;
                    } else {
                        info.musicName = TextUtils.isEmpty(title) ? "" : title;
                    }

                    SyncManager.getInstance();
                    // volume and lastMode are already updated when a sync is running, so a skipped
                    // state counts as sent, and an identical later call is not sent.
                    if (!SyncManager.syncing) {
                        ZhDeviceManager.logInfo(" 打开音乐控制---> " + info.toString()
                                + " currentVolume " + currentVolume + " maxVolume " + maxVolume
                                + " musicTitle " + title);
                        svc.syncMusicInfo(info);
                    }
                } else {
                    // 状态未变化：只回调，不记录日志
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            }
        }
        ZhDeviceManager.logInfo("设置音乐控制开关---> " + isActive);
    }

    /** 使用最近标题重新同步 */
    public void refreshMusicState(boolean force, NamedIntCallback callback) {
        // Reuses lastTitle; when that is empty, the call behaves like one with a missing title.
        sendMusicState(lastTitle, true, force, callback);
    }

}
