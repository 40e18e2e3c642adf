/*
 * Drives a device connection attempt with a timeout and a retry counter, turning each outcome into
 * a status code (7001 connecting, 7000 connected, 7002 failed) that is published through
 * MultipleConnObserve. A subclass supplies connectSdk. startConnectAction reports "connecting",
 * then starts connectSdk and arms a timeout that calls startConnectAction again until
 * MAX_CONNECT_COUNT attempts are used up, after which connFail reports failure. connSuc and
 * connFail both cancel the pending timeout, so calling either of them when the SDK answers stops
 * the retries. Success also records the device in MachineCache and, on a first bind, schedules the
 * guide page.
 */
package com.hb.devices.machine.conn;

import android.os.Handler;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.UserConfigCache;
import com.hb.devices.event.VersionEvent;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.jump.JumpShowGuidViewEvent;

import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.StringUtils;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;
import app.activity.sync.DeviceInfoManager;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

/*连接的操作
 *1. 连接不成功，重试二次。二次后直接通知。
 *2. 连接成功，存储对应的设备。
 *3. 连接成功后，更新对应的容器状态。
 *连接状态：7000 已连接，7001 连接中，7002 连接失败
 * */
public abstract class BaseMachineConnect {
    public static final String TAG = "器械---";

    /**
     * Ten seconds, in milliseconds: each attempt waits this long for a connected status before
     * retrying.
     */
    public static int CONNECT_TIME_OUT = 1000 * 10; //超时时间设定
    public static int MAX_CONNECT_COUNT = 2;       //最大重连次数
    /**
     * Static, so every connection instance shares it. initParam has to reset it before a new
     * connection; otherwise a count left at MAX_CONNECT_COUNT makes startConnectAction fail
     * immediately.
     */
    public static int connectCount = 0;            //重连次数
    /**
     * Created with the no-argument constructor, so posted tasks run on the looper of the thread
     * that constructs this object.
     */
    public Handler handler = new Handler();
    //记录连接的设备
    public HbBleDevice deviceInfo;

    public boolean isFirstBind;// 是否时第一次绑定

    public boolean isSwitch;// 是否为切换设备

    public IntResultCallback callBack;

    /**
     * Static, so once it is set it suppresses further checks for the rest of the process unless
     * isFirstBind is true.
     */
    private static boolean isUpdateChecked;//版本检查记录
    //开始连接
    public abstract void connectSdk();

    /**
     * 连接的时候开始倒计时
     */
    public void startConnectAction() {
        // Drops any timeout already armed, so two timers never run for the same attempt.
        handler.removeCallbacks(connectRunnable);
        // With MAX_CONNECT_COUNT at 2: the first call raises the count to 1 and connects; its
        // timeout calls back here and raises the count to 2; the next timeout reaches this branch
        // and fails. connectSdk therefore runs twice.
        if (connectCount >= MAX_CONNECT_COUNT) {//连接2次不成功。
            if (deviceInfo.connStatus == 7000) {//再次判断
                AppLogger.logJson(TAG + "重试完成，但已经连接成功了，不用提示了--->", deviceInfo, false);
                handler.removeCallbacksAndMessages(null);
            } else {
                AppLogger.logInfo(TAG + "连接【重试 " + connectCount + " 完成】，连接失败，重试全部完成---", true);
                connFail(deviceInfo, callBack);
            }
            // Cleared after the final outcome so later status codes are not forwarded to the
            // caller; connFail has already received it above.
            callBack = null;
        } else {//2次越下。重连
            connectCount++;
            AppLogger.logInfo(AppUtils.newBuilder(TAG + "正在【连接】，当前重连次数为：").append(connectCount).toString(), false);
            if (deviceInfo.connStatus == 7000) {//再次判断
                AppLogger.logJson(TAG + "重试一次，但已经连接成功了，不用重试了===>", deviceInfo, false);
                handler.removeCallbacksAndMessages(null);
            } else {
                // connectSdk and the timeout start only inside the conning callback, after the
                // observer has saved and dispatched the 7001 status. If the device address is
                // empty, conning returns without calling back, so neither the connect nor the
                // timeout happens.
                conning(deviceInfo, new IntResultCallback() {
                    @Override
                    public void onResult(int Status) {
                        if(callBack != null) {
                            callBack.onResult(Status);
                        }
                        connectSdk();
                        handler.postDelayed(connectRunnable, CONNECT_TIME_OUT);
                    }
                });
            }
        }
    }

    //连接超时处理
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            //判断是否已经连接上。
            if (deviceInfo != null && deviceInfo.connStatus != 7000) {
                AppLogger.logJson(TAG + "设备----连接超时了------> " + CONNECT_TIME_OUT, deviceInfo, true);
                if (deviceInfo.connStatus == 7000) {
                    AppLogger.logJson(TAG + "超时后，但已经连接成功了，不用重试了===>", deviceInfo, false);
                } else {
                    startConnectAction();
                }
            }
        }
    };

    /**
     * 开启连接中
     */
    public void conning(HbBleDevice deviceInfo, IntResultCallback callBack) {
        if (deviceInfo == null || StringUtils.isEmptyString(deviceInfo.deviceAddress)) {
            return;
        }
        MultipleConnObserve.getInstance().notifyCallBackForDevice(deviceInfo, 7001, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (callBack != null) {
                    callBack.onResult(7001);
                }
                AppLogger.logJson(TAG + "连接中--->", deviceInfo, false);
            }
        });
    }


    /**
     * 开启连接 成功的时候
     */
    public void connSuc(final HbBleDevice deviceInfo, final IntResultCallback callBack) {
        // Cancels the pending timeout first so it cannot start a retry after success.
        handler.removeCallbacks(connectRunnable);
        if (deviceInfo == null || StringUtils.isEmptyString(deviceInfo.deviceAddress)) {
            return;
        }
        // Both the held device and the passed one are marked connected, since they may be
        // different objects.
        if (this.deviceInfo != null) {
            this.deviceInfo.connStatus = 7000;
        }
        deviceInfo.connStatus = 7000;
        // Saving the device here makes it the one that getCommStrByDevice keys and the delayed
        // version check refer to.
        MachineCache.saveIsJumpBind(true);//跳转绑定的时候
        MachineCache.saveBindJumpDevice(deviceInfo);
        //第一次绑定
        //切换设备
        if (isFirstBind || isSwitch) {
            //更新当前的选中设备
            DeviceCache.setDeviceFragmentSelectInfo(deviceInfo);
            if (isFirstBind) {
                //功能列表排序更新
                UserConfigCache.addSeriesListItem(2);
            }
            //第一次绑定且未显示过引导页
            if (isFirstBind && !MachineCache.isShowGuidView()) {
                // The guide event is posted after 3 seconds, and the shown flag is saved only when
                // that delayed task runs.
                CommonUtil.runDelayedSeconds(3, new ActionTask() {
                    @Override
                    public void doAction(final ActionSource source) {
                        EventBus.getDefault().post(new JumpShowGuidViewEvent());
                        MachineCache.saveIsShowGuidView(true);
                    }
                });
            }
        }
        //通知连接成功
        MultipleConnObserve.getInstance().notifyCallBackForDevice(deviceInfo, 7000, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (callBack != null) {
                    callBack.onResult(7000);
                }
                AppLogger.logJson(TAG + "连接成功---> isFirstBind ：" + isFirstBind + "--isSwitch : " + isSwitch, deviceInfo, false);
            }
        });
    }

    /**
     * 检测更新：第一次绑定或尚未检测过时执行
     */
    public void checkUpdate() {
        AppLogger.logInfo(AppUtils.newBuilder(TAG + "是否检测过更新---> isFirstBind:").append(isFirstBind)
                .append(", isUpdateChecked:").append(isUpdateChecked).toString(), false);

        //第一次绑定，或尚未检查过才进行版本检查
        if (isFirstBind || isUpdateChecked == false) {

            // Clearing isFirstBind means a later connSuc on this instance no longer treats the
            // device as a first bind.
            isFirstBind = false;
            isUpdateChecked = true;
            //延迟3秒发送版本检查事件
            CommonUtil.runDelayedSeconds(3, new ActionTask() {
                @Override
                public void doAction(final ActionSource source) {
                    // Reads the bind device from MachineCache when the task runs, 3 seconds later,
                    // not at the moment of the call.
                    EventBus.getDefault().post(new VersionEvent(MachineCache.getBindJumpDevice()));
                }
            });
        }
    }


    /**
     * 开启连接 失败的时候
     */
    public void connFail(final HbBleDevice deviceInfo, final IntResultCallback callBack) {
        handler.removeCallbacks(connectRunnable);
        if (deviceInfo == null || StringUtils.isEmptyString(deviceInfo.deviceAddress)) {
            return;
        }
        // Only the held device is set here; the passed device receives 7002 from the observer's
        // notify call.
        if (this.deviceInfo != null) {
            this.deviceInfo.connStatus = 7002;
        }
        MultipleConnObserve.getInstance().notifyCallBackForDevice(deviceInfo, 7002, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (callBack != null) {
                    callBack.onResult(7002);
                }
                AppLogger.logJson(TAG + "连接失败---> ", deviceInfo, false);
            }
        });

    }

    /**
     * 解除绑定的时候
     */
    public void deleteConnInfo(final HbBleDevice deviceInfo, ResultCallback<Boolean> listener) {
        if (deviceInfo == null || StringUtils.isEmptyString(deviceInfo.deviceAddress)) {
            return;
        }
        //手表解除绑定的时候
        MachineCache.onBindAction();
        DeviceInfoManager.getInstance().deleteLocalDevice(DeviceCache.getUserId(), deviceInfo.deviceAddress, listener);
    }


    public void cancelConnect(){
        handler.removeCallbacks(connectRunnable);
        // Removes every pending task on this handler, including delayed retries and timeouts.
        handler.removeCallbacksAndMessages(null);
    }

    public void initParam() {
        connectCount = 0;
    }
}
