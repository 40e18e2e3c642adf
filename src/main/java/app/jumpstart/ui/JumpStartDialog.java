package app.jumpstart.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.jump.JumpStartBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.conn.OnMultipleConnListener;
import com.hb.devices.machine.jump.TrainInsertFinishEvent;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.SpeechSettingActivity;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.JumpDeviceHelper;
import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import app.device6.BluetoothGpsHelper;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseDialog;
import app.ui.widget.NoOpPickerListener;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.util.AppUtils;
import device.callback.MarkerCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跳绳开始弹窗
 */
public class JumpStartDialog extends BaseDialog implements OnMultipleConnListener, StatusCallback {
    /**
     * Single shared dialog; getInstance creates it and dismiss resets it to null so the next
     * getInstance builds a fresh one.
     */
    public static volatile JumpStartDialog instance;
    public View rootView;
    public Activity activity;
    public HbTitleLayout titleLayout;
    public TextView countText;
    public TextView caloriesText;
    public TextView timeText;
    public TextView fatBurnText;
    public Button stopButton;
    public TextView time02Text, count02Text;
    public View timeView;
    public View heartView;
    public TextView heartText;
    public TextView statusText;
    public JumpStartBean jumpStartData;
    public BasePopupView stopConfirmPopup;
    public Handler handler = new Handler();
    public TextView heartTitle;
    public TextView durationTitle;
    public TextView burnEfficiencyTitle;
    public Button noticeButton2;
    public Button buyButton;

    public JumpStartDialog(Activity activity, JumpStartBean data) {
        super(activity, R.style.Dialog_Common_02);
        // Registration here is undone in dismiss, so every constructed dialog must end in dismiss
        // or it keeps receiving EventBus posts and connect callbacks.
        EventBus.getDefault().register(this);
        JumpDeviceHelper.addConnectListener(this);
        this.activity = activity;
        jumpStartData = data;
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_jump_start, null);
        titleLayout = rootView.findViewById(R.id.htl_base_tittle);
        titleLayout.setLeftBackViewVisible(View.GONE);
        statusText = rootView.findViewById(R.id.activity_jump_start_status_tv);
        titleLayout.setRightImage(R.drawable.voice_btn_selector);
        titleLayout.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JumpStartDialog.this.activity, SpeechSettingActivity.class);
                JumpStartDialog.this.activity.startActivity(intent);
            }
        });
        countText = rootView.findViewById(R.id.activity_jump_start_count_tv);
        CommonUtil.applyRegularFont(activity, countText);
        caloriesText = rootView.findViewById(R.id.activity_jump_start_calories_tv);
        CommonUtil.applyRegularFont(activity, caloriesText);
        fatBurnText = rootView.findViewById(R.id.activity_jump_start_fat_burn_efficiency_tv);
        CommonUtil.applyRegularFont(activity, fatBurnText);
        timeText = rootView.findViewById(R.id.activity_jump_start_time_tv);
        CommonUtil.applyRegularFont(activity, timeText);
        stopButton = rootView.findViewById(R.id.activity_jump_start_fat_burn_stop_tv);
        time02Text = rootView.findViewById(R.id.activity_jump_start_time_02_tv);
        CommonUtil.applyRegularFont(activity, time02Text);
        count02Text = rootView.findViewById(R.id.activity_jump_start_count_02_tv);
        timeView = rootView.findViewById(R.id.activity_jump_start_time_view);
        heartText = rootView.findViewById(R.id.activity_jump_start_heart_tv);
        CommonUtil.applyRegularFont(activity, heartText);
        heartTitle = rootView.findViewById(R.id.txt_heart_title);
        durationTitle = rootView.findViewById(R.id.txt_duration_title);
        heartView = rootView.findViewById(R.id.activity_jump_start_heart_view);
        burnEfficiencyTitle = rootView.findViewById(R.id.burn_efficiency_title);
        noticeButton2 = rootView.findViewById(R.id.btn_notice2);
        buyButton = rootView.findViewById(R.id.btn_notice_buy);
        rootView.findViewById(R.id.layout_fat_burning);


        // 隐藏目标布局
        time02Text.setVisibility(View.GONE);
        count02Text.setVisibility(View.GONE);

        // For sportType 3002 the fat-burn field starts as "--" until the first data update; the
        // notice button shown here may be hidden again further down.
        if (null != data && data.sportType == 3002) {
            // 设置默认燃脂效率为"--"
            fatBurnText.setText("--");
            // 显示通知按钮
            noticeButton2.setVisibility(View.VISIBLE);
        }

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/rentafen/JumpHeartIntroActivity").withBoolean("liveHeart", true).withTransition(com.brirenia.common.R.anim.move_right_in_activity, com.brirenia.common.R.anim.move_left_out_activity)
                        .navigation(JumpStartDialog.this.activity);
            }

        });

        noticeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/rentafen/JumpHeartIntroActivity").withBoolean("liveHeart", true).withTransition(com.brirenia.common.R.anim.move_right_in_activity, com.brirenia.common.R.anim.move_left_out_activity)
                        .navigation(JumpStartDialog.this.activity);
            }
        });

        setContentView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // A dialog opened with Bluetooth off or the rope not in status 7000 shows the disconnect
        // prompt straight away; confirming it dismisses this dialog.
        if (!BluetoothGpsHelper.isBluetoothEnabled() || JumpDeviceHelper.getJumpConnectStatus() != 7000) {
            showDisconnectPopup();
        }
        boolean isMachine = false;

        heartText.setVisibility(View.VISIBLE);
        heartTitle.setVisibility(View.VISIBLE);
        heartText.setText(StringUtils.buildStyledText("--", activity.getString(R.string.training_item_heart), 0.35f, false, activity.getColor(R.color.color_999999), true));

        // Treated as machine mode when no device is bound or the device is in jumpMode; this
        // decides which layout branch runs below.
        if (!DeviceCache.isBinded() || JumpDeviceHelper.isJumpConnected()) {
            isMachine = true;
        }

        // In jumpMode both purchase and notice buttons are hidden and device callbacks are
        // registered immediately rather than waiting for onStatus(7000).
        if (JumpDeviceHelper.isJumpConnected()) {
            buyButton.setVisibility(View.GONE);
            noticeButton2.setVisibility(View.GONE);

            registerDeviceCallbacks();
        }

        // Resets the notice button and time target view; the branches below re-enable only what
        // each mode needs, so the earlier 3002 setting does not survive.
        noticeButton2.setVisibility(View.GONE);
        time02Text.setVisibility(View.GONE);
        if (!isMachine) {
            // jumpStartData is dereferenced without a null check here, unlike the guarded check
            // above, so a null data argument fails at this point.
            if (jumpStartData.sportType == 3002) {
                //目标-时间
                time02Text.setVisibility(View.VISIBLE);
                burnEfficiencyTitle.setVisibility(View.GONE);
                fatBurnText.setVisibility(View.GONE);
            }
            heartView.setVisibility(View.GONE);

        } else {
            if (jumpStartData.sportType == 3002) {
                heartView.setVisibility(View.GONE);
                if (!DeviceCache.isBinded()) {
                    noticeButton2.setVisibility(View.VISIBLE);
                }
                time02Text.setVisibility(View.VISIBLE);
                burnEfficiencyTitle.setText(getContext().getString(R.string.heart));

            } else if (jumpStartData.sportType == 3001) {
                heartView.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void show() {
        // The jumping flag is raised on show and lowered on dismiss, on a 7002 disconnect, and on
        // an end-of-exercise update.
        JumpDeviceHelper.setJumping2(true);
        // Clearing the records lets the per-minute voice reports start over for this session.
        JumpVoicePlayer.clearVoiceRecords();
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 根据运动类型设置标题
        updateTitleBySportType();
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the loading dialog; confirm shows loading and then stops the
                // rope by one of the paths below.
                stopConfirmPopup = DeviceDialogUtils.showSimplePopup(activity, getContext().getString(R.string.confirm_stop_train), getContext().getString(R.string.cancel), new CancelCallback() {
                    @Override
                    public void onCancel() {
                        if (activity != null) {
                            activity.runOnUiThread(new CloseDeviceRunnable(JumpStartDialog.this));
                        }
                    }
                }, getContext().getString(R.string.submit), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (activity != null) {
                            activity.runOnUiThread(new FinishTrainRunnable(JumpStartDialog.this));
                        }
                        if (null != jumpStartData) {
                            // Only a session with nonzero calories, time and count waits for the
                            // device to finish; an empty session is stopped and dismissed at once.
                            if (jumpStartData.calories_burned > 0 && jumpStartData.elapsed_time > 0 && jumpStartData.skip_count > 0) {
                                JumpDeviceHelper.queryJumpDevice(jumpStartData.mac, new ResultCallback() {
                                    @Override
                                    public void onResult(Object data) {
                                        HbBleDevice mJumpDevice = (HbBleDevice) data;
                                        // 蓝牙开启且跳绳已连接时，发送停止指令并等待超时；否则直接停止并关闭页面
                                        boolean skipConnected = BluetoothGpsHelper.isBluetoothEnabled() && JumpDeviceHelper.isJumpConnected();
                                        if (skipConnected) {
                                            int timeout;
                                            // app与设备蓝牙是否已连接
                                            boolean isBLEConnected = DeviceCache.isBinded() && ConnectCache.isConnected();
                                            // The wait before a forced stop is 140 s when the app
                                            // is also bound and connected, otherwise 10 s;
                                            // TimeoutStopAction runs then unless finishing was
                                            // already set.
                                            if (isBLEConnected) {
                                                timeout = 140;
                                            } else {
                                                timeout = 10;
                                            }
                                            AppLogger.logInfo("跳绳---停止的超时时间---> " + timeout, false);
                                            CommonUtil.runDelayedSeconds(timeout, new TimeoutStopAction(JumpStartDialog.this));

                                            // After this stop, closing normally comes through
                                            // onTrainInsertFinishEvent; the timeout is the
                                            // fallback if that event never arrives.
                                            JumpSdkManager.getInstance().getJumpManagement(mJumpDevice).stopSkip(mJumpDevice, null);

                                        } else {
                                            stopSkipAndDismiss();
                                        }
                                    }
                                });
                            } else {
                                stopSkipAndDismiss();
                            }
                        } else {
                            stopSkipAndDismiss();
                        }
                    }
                });
            }
        });
        // Fills the views from the initial data so they are not blank until the first event
        // arrives.
        updateJumpData(jumpStartData);
    }


    // 停止跳绳并关闭页面
    public final void stopSkipAndDismiss() {
        // Sends stop to the device without waiting and dismisses after 1 s whether or not the
        // device reply has come back.
        JumpDeviceHelper.queryJumpDevice(jumpStartData.mac, new ResultCallback() {
            @Override
            public void onResult(Object data) {
                HbBleDevice mJumpDevice = (HbBleDevice) data;
                JumpSdkManager.getInstance().getJumpManagement(mJumpDevice).stopSkip(mJumpDevice, null);
            }
        });
        CommonUtil.runDelayedSeconds(1, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                dismiss();
            }
        });
    }

    // 秒数格式化为 HH:mm:ss
    public final String formatTime(int seconds) {
        // Example: 3725 gives h=1, left=125, m=2, s=5, so the result is "01:02:05". Hours above 99
        // print in full; a negative input gives negative parts such as "0-1".
        int h = seconds / 3600;
        StringBuilder hsb = new StringBuilder();
        if (h > 9) {
            hsb.append(h).append("");
        } else {
            hsb.append("0").append(h);
        }
        String hour = hsb.toString();
        int left = seconds % 3600;

        int m = left / 60;
        StringBuilder msb = new StringBuilder();
        if (m > 9) {
            msb.append(m).append("");
        } else {
            msb.append("0").append(m);
        }
        String minute = msb.toString();

        int s = left % 60;
        return AppUtils.concatFiveStrings(hour, ":", minute, ":", s > 9 ? AppUtils.concatIntString(s, "") : AppUtils.concatStringWithInt("0", s));
    }

    /**
     * Receives live data posted on EventBus; it runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpStartEvent(JumpStartBean data) {
        updateJumpData(data);
    }

    // 收到插入训练事件，App已经将本次数据插入数据库
    @Subscribe
    public void onTrainInsertFinishEvent(TrainInsertFinishEvent event) {
        if (null != event && StringUtils.isNotEmpty(event.tId)) {
            // Set before the delay so a pending TimeoutStopAction sees it and does not stop the
            // rope a second time.
            finishing = true;
            // 延时1s查询训练详情
            CommonUtil.runDelayedSeconds(1, new ActionTask() {
                @Override
                public void doAction(ActionSource source) {
                    // 查询训练详情并跳转详情页
                    AppHelper.queryHealthTrainDetail(event.tId, new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            HealthTrainBean trainBean = (HealthTrainBean) data;
                            // The dialog is dismissed before navigating so the detail page is not
                            // left beneath it.
                            dismiss();
                            if (null != trainBean && !TextUtils.isEmpty(trainBean.tId)) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("training", trainBean);
                                //标识运动结束，跳转详情
                                bundle.putBoolean("key_come_jump_finish", true);
                                // Finishes any detail page already open so only one is left on the
                                // stack.
                                AppActivityTracker.getInstance().finishActivity("com.brirenia.letsfit.rentafen.activity.TrainingDetailActivity");
                                ARouter.getInstance().build("/rentafen/DetailActivity"

                                ).withTransition(com.brirenia.common.R.anim.move_right_in_activity, com.brirenia.common.R.anim.move_left_out_activity)
                                        .with(bundle).navigation(CommonUtil.application);
                            } else {
                                // Without a readable training record the rope is stopped and the
                                // dialog closed with no navigation.
                                stopSkipAndDismiss();
                            }
                        }
                    });
                }
            });
        } else {
            //关闭页面，停止跳绳，
            stopSkipAndDismiss();
        }
    }

    public boolean finishing = false;

    /**
     * Double-checked creation on the volatile instance; once set, later calls return it and ignore
     * their arguments. The top tracked activity takes priority over the one passed in.
     */
    public static JumpStartDialog getInstance(Activity context, JumpStartBean data) {
        if (null == instance) {
            synchronized (JumpStartDialog.class) {
                if (null == instance) {
                    Activity topActivity = AppActivityTracker.getInstance().getTopActivity();
                    if (null != topActivity) {
                        context = topActivity;
                    }
                    instance = new JumpStartDialog(context, data);
                }
            }
        }
        return instance;
    }

    @Override
    public void dismiss() {
        // Teardown undoes everything show, the constructor and registerDeviceCallbacks set up:
        // jumping flag, voice records, popups, pending handler tasks, listeners and the aux device
        // callback.
        JumpDeviceHelper.setJumping2(false);
        JumpVoicePlayer.clearVoiceRecords();
        if (null != stopConfirmPopup) {
            stopConfirmPopup.dismiss();
            stopConfirmPopup = null;
        }
        // Cancels the pending five-minute disconnect close so it cannot call dismiss again later.
        handler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);
        JumpDeviceHelper.removeConnectListener(this);

        //注销注册的设备监听
        DeviceManager.getInstance().setAuxEnabled(false,null);
        if (DeviceManager.getInstance().checkConnected(null)) {
            if (DeviceManager.auxDevice != null) {
                DeviceManager.auxDevice.onEventReceived(null);
            }
        }
        BleConnectHelper.removeConnectListener(this);

        if (activity != null) {
            activity.runOnUiThread(new CloseDeviceRunnable(JumpStartDialog.this));
        }
        // activity is null from here on; TimeoutStopAction checks this to skip a dialog that is
        // already closed.
        activity = null;
        instance = null;
        super.dismiss();
    }

    public BasePopupView disconnectPopup;

    public final void updateTitleBySportType() {
        // 显示时间布局
        timeView.setVisibility(View.VISIBLE);
        burnEfficiencyTitle.setText(getContext().getString(R.string.fat_burning_efficiency));
        if (null != jumpStartData) {
            if (jumpStartData.sportType == 3002) {
                //目标-时间
                titleLayout.setTitle(getContext().getString(R.string.sport_type_skip_time));
            } else if (jumpStartData.sportType == 3001) {
                //目标-数量
                titleLayout.setTitle(getContext().getString(R.string.sport_type_skip_count));
            } else {
                titleLayout.setTitle(getContext().getString(R.string.sport_type_skip_freedom));
            }
        } else {
            titleLayout.setTitle(getContext().getString(R.string.sport_type_skip_freedom));
        }
    }

    public final void updateJumpData(JumpStartBean data) {
        if (null != data) {
            jumpStartData = data;
            Context context = getContext();
            Map<Integer, Boolean> records = JumpVoicePlayer.voiceRecords;
            if (data.isStart) {
                // Reports once per completed minute, within the first 5 s past it. Example:
                // elapsed 125 falls in the window with key 2, while 66 falls outside it and clears
                // the records.
                if (data.elapsed_time / 60 > 0 && data.elapsed_time % 60 <= 5) {
                    // 只在整分钟后的5秒内播报
                    int key = data.elapsed_time / 60;
                    Boolean has = records.get(key);
                    if (has == null || !has) {
                        // 依次播报已完成时长、总次数、剩余时间或数量、自由训练提示
                        if (key == 1) {
                            JumpVoicePlayer.speak(context.getString(R.string.jump_voice_time_02));
                        } else {
                            JumpVoicePlayer.speak(String.format(context.getString(R.string.jump_voice_time_01), AppUtils.concatIntString(key, "")));
                        }
                        String form = "";
                        if (data.skip_count == 1) {
                            form = context.getString(R.string.jump_voice_total_count_02);
                        } else {
                            form = String.format(context.getString(R.string.jump_voice_total_count_01), new StringBuilder().append(data.skip_count).append(""));
                        }
                        JumpVoicePlayer.speak(" ");
                        JumpVoicePlayer.speak(form);
                        if (data.sportType == 3002) {
                            // Time remaining in the target, e.g. target 600 and elapsed 125 gives
                            // 475 s, which is 7 whole minutes.
                            int time = data.target - data.elapsed_time;
                            int min = time / 60;
                            if (min >= 1) {
                                if (min == 1) {
                                    form = context.getString(R.string.jump_voice_need_time_02);
                                } else {
                                    form = String.format(context.getString(R.string.jump_voice_need_time_01), AppUtils.concatIntString(min, ""));
                                }
                            } else {
                                form = String.format(context.getString(R.string.jump_voice_need_time_03), (data.target - data.elapsed_time) % 60 +"");
                            }
                            JumpVoicePlayer.speak(" ");
                            JumpVoicePlayer.speak(form);
                        } else if (data.sportType == 3001) {
                            int num = data.target - data.skip_count;
                            if (num == 1) {
                                form = context.getString(R.string.jump_voice_need_count_02);
                            } else {
                                form = String.format(context.getString(R.string.jump_voice_need_count_01), AppUtils.concatIntString(num, ""));
                            }
                            JumpVoicePlayer.speak(" ");
                            JumpVoicePlayer.speak(form);
                        }
                        // 自由跳绳
                        JumpVoicePlayer.speak(" ");
                        form = context.getString(R.string.jump_voice_freedom_msg);
                        JumpVoicePlayer.speak(form);
                        // 记录本分钟已播报
                        records.put(key, true);
                    }
                } else {
                    // 不在播报时段，清空播报记录
                    JumpVoicePlayer.clearVoiceRecords();
                }
            } else {
                // 运动结束播报
                JumpVoicePlayer.clearVoiceRecords();
                JumpVoicePlayer.speak(context.getString(R.string.jump_voice_end_msg));
            }
            // Checks the stored field, which is the same object as data at this point.
            if (jumpStartData.isStart) {
                //设置标题头
                updateTitleBySportType();
                AppLogger.logJson("跳绳---收到运动数据--->", data, false);
                caloriesText.setText(StringUtils.buildStyledText(String.valueOf(data.calories_burned), getContext().getString(R.string.thousand_cal_unit), 0.35f, false, getContext().getColor(R.color.color_999999), true));
                if (jumpStartData.sportType == 3002) {
                    //目标-时间
                    countText.setText(String.valueOf(data.skip_count));

                    // Counts down for a time target; a negative remainder produces a formatted
                    // string with minus signs.
                    String time = formatTime(data.target - data.elapsed_time);
                    timeText.setText(time);
                    time02Text.setText(time);
                    //设置燃脂效率。
                    timeText.setText(StringUtils.buildStyledText(String.valueOf(data.fat_burn_efficiency), getContext().getString(R.string.grease_efficiency), 0.35f, false, getContext().getColor(R.color.color_999999), true));
                    durationTitle.setText(getContext().getString(R.string.fat_burning_efficiency));
                    burnEfficiencyTitle.setText(getContext().getString(R.string.heart));
                } else if (jumpStartData.sportType == 3001) {
                    //目标-数量
                    countText.setText(String.valueOf(data.target - data.skip_count));
                    timeText.setText(formatTime(data.elapsed_time));
                    fatBurnText.setText(StringUtils.buildStyledText(String.valueOf(data.fat_burn_efficiency), getContext().getString(R.string.grease_efficiency), 0.35f, false, getContext().getColor(R.color.color_999999), true));

                } else {
                    //自由
                    countText.setText(String.valueOf(data.skip_count));
                    timeText.setText(formatTime(data.elapsed_time));
                    fatBurnText.setText(StringUtils.buildStyledText(String.valueOf(data.fat_burn_efficiency), getContext().getString(R.string.grease_efficiency), 0.35f, false, getContext().getColor(R.color.color_999999), true));
                }
            } else {
                AppLogger.logJson("跳绳---收到运动数据---结束指令---", data, false);

                // The end flag from the device finishes the session: the loading dialog is shown
                // and the dialog waits for the insert event to close.
                JumpDeviceHelper.setJumping2(false);

                if (activity != null) {
                    activity.runOnUiThread(new FinishTrainRunnable(JumpStartDialog.this));
                }
            }
        }
    }

    public final void showDisconnectPopup() {
        // At most one disconnect prompt is shown at a time; it is cleared again on reconnect or
        // when the five-minute timer fires.
        if (null == disconnectPopup) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.dismissOnBackPressed = Boolean.FALSE;
            popupConfig.dismissOnTouchOutside = Boolean.TRUE;
            popupConfig.callback = new NoOpPickerListener();
            BottomConfirmPopupView popupView = new BottomConfirmPopupView(activity);
            popupView.title = getContext().getString(R.string.device_disconnect_then_tips);
            popupView.content = getContext().getString(R.string.skip_disconnect_msg);
            popupView.cancelText = "";
            popupView.confirmText = getContext().getString(R.string.get_it);
            popupView.cancelListener = null;
            popupView.confirmListener = new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    //关闭跳绳页面。
                    dismiss();
                }
            };
            popupView.setContentGravity(16);
            popupView.isHideCancel = true;
            popupView.popupConfig = popupConfig;
            popupView.show();
            disconnectPopup = popupView;
        }

    }

    @Override
    public void onStatus(int status) {
        // Device callbacks are registered once the connection reaches status 7000.
        if (status == 7000) {
            registerDeviceCallbacks();
        }
    }


    @Override
    public void setMultipleStatus(HbBleDevice device, int status) {
        AppLogger.logJson("跳绳---收到状态变化通知---> " + status, device, false);
        if (null != jumpStartData && null != device) {
            // 只需判断mac是否相同
            if (StringUtils.isNotEmpty(device.deviceAddress) && device.deviceAddress.equalsIgnoreCase(jumpStartData.mac)) {
                if (status == 7000) {
                    JumpDeviceHelper.setJumping2(true);
                    // Reconnecting cancels the pending five-minute close.
                    handler.removeCallbacksAndMessages(null);
                    statusText.setText(getContext().getString(R.string.device_connected));
                    //关闭错误弹窗
                    if (disconnectPopup != null) {
                        disconnectPopup.dismiss();
                        disconnectPopup = null;
                    }
                } else if (status == 7002) {
                    JumpDeviceHelper.setJumping2(false);
                    statusText.setText(getContext().getString(R.string.reconnect));
                    // 断开超过5分钟关闭页面
                    showDisconnectPopup();
                    // Each new disconnect restarts the five-minute countdown instead of adding a
                    // second one.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.logInfo("跳绳---断开超过5分钟，关闭页面---", false);
                            // 关闭断开提示弹窗
                            if (disconnectPopup != null) {
                                disconnectPopup.dismiss();
                                disconnectPopup = null;
                            }
                            // 关闭确认弹窗。
                            if (null != stopConfirmPopup) {
                                stopConfirmPopup.dismiss();
                                stopConfirmPopup = null;
                            }
                            dismiss();
                        }
                    }, 1000 * 60 * 5);

                }
            }
        }
    }

    public final void registerDeviceCallbacks() {
        BleConnectHelper.addConnectListener(this);
        DeviceManager deviceManager = DeviceManager.getInstance();
        final MarkerCallback markerCallback = new MarkerCallback() {

        };
        // The marker callback is attached only when the device is currently connected; dismiss
        // detaches it by passing null.
        if (deviceManager.checkConnected(null)) {
            if (DeviceManager.auxDevice != null) {
                DeviceManager.auxDevice.onEventReceived(markerCallback);
            }
        }
        DeviceManager.getInstance().setAuxEnabled(true, null);
    }
}
