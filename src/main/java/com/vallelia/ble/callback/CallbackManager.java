/*
 * Keeps one shared registry of listener lists, one ArrayList per event kind, behind a lazily
 * created singleton. A listener is registered with an add method and dropped with the matching
 * remove method. When an event arrives, the dispatching code asks the matching getter for a copy
 * of the list and calls each entry in turn, as GattCallbackDispatcher does for characteristic
 * events. Each list is independent, so a listener sits only in the lists it was added to.
 * runOnMainThread lets dispatching code move a call onto the Android main thread through one
 * shared Handler.
 */
package com.vallelia.ble.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调管理器
 */
public final class CallbackManager {
    
    /**
     * Null until the first getInstance call, which stores the only instance; nothing in this class
     * sets it back to null.
     */
    private static CallbackManager instance;

    /**
     * Each list keeps listeners in registration order, which is also the order in which a loop
     * over its getter's copy calls them; add does no checks, so duplicates are kept as given.
     */
    private List<ScanCallBack.ICallBack> scanCallbacks;
    private List<ConnectCallBack.ICallBack> connectCallbacks;
    private List<SettingCallBack.ICallBack> settingCallbacks;
    private List<BindCallBack.ICallBack> bindCallbacks;
    private List<UnbindCallBack.ICallBack> unbindCallbacks;
    private List<AppExchangeDataCallBack.ICallBack> appExchangeDataCallbacks;
    private List<DeviceExchangeDataCallBack.ICallBack> deviceExchangeDataCallbacks;
    private List<AppSendDataCallBack.ICallBack> appSendDataCallbacks;
    private List<BloodPressureMeasureCallBack.ICallBack> bloodPressureMeasureCallbacks;
    private List<AppControlDeviceCallBack.ICallBack> appControlDeviceCallbacks;
    private List<DeviceControlAppCallBack.ICallBack> deviceControlAppCallbacks;
    private List<GetDeviceInfoCallBack.ICallBack> getDeviceInfoCallbacks;
    private List<PhoneMsgNoticeCallBack.ICallBack> phoneMsgNoticeCallbacks;
    /**
     * These three sync lists hold three different SyncCallBack interfaces, so one object that
     * implements several of them must be added to each list separately.
     */
    private List<SyncCallBack.IHealthCallBack> syncHealthCallbacks;
    private List<SyncCallBack.IActivityCallBack> syncActivityCallbacks;
    private List<SyncCallBack.IConfigCallBack> syncConfigCallbacks;
    private List<RebootCallback.ICallBack> rebootCallbacks;
    private List<EnterDfuModeCallback.ICallBack> enterDfuModeCallbacks;
    private List<QueryStatusCallBack.ICallBack> queryStatusCallbacks;
    private List<OtherProtocolCallBack.ICallBack> otherProtocolCallbacks;
    private List<SyncV3CallBack.ICallBack> syncV3Callbacks;
    private List<GetDeviceParaCallBack.ICallBack> getDeviceParaCallbacks;
    private List<DeviceParaChangedCallBack.ICallBack> deviceParaChangedCallbacks;
    private List<DeviceResponseCommonCallBack.ICallBack> deviceResponseCommonCallbacks;
    private List<VoiceCallBack.ICallBack> voiceCallbacks;
    private List<DeviceLogCallBack.ICallBack> deviceLogCallbacks;
    private List<V3AppExchangeDataCallBack.ICallBack> v3AppExchangeDataCallbacks;
    /**
     * Holds listeners rather than callbacks, but follows the same add, remove and copy rules as
     * the lists above.
     */
    private List<AutoConnectErrorHappenListener.IListener> autoConnectErrorListeners;
    /**
     * Created once in the constructor; runOnMainThread posts through it when it is called from any
     * thread other than the main one.
     */
    private Handler mainHandler;
    /**
     * Read by GattCallbackDispatcher through getCharacteristicCallbacks for every characteristic
     * change and every write.
     */
    private List<GattCallbackDispatcher.CharacteristicCallback> characteristicCallbacks;


    /**
     * Private, so getInstance is the only way to obtain an instance; every list is created here,
     * so no add, remove or getter ever meets a null field.
     */
    private CallbackManager() {
        // Every list starts empty, so a getter called before any add returns an empty copy and a
        // dispatch loop over it calls nothing.
        this.scanCallbacks = new ArrayList<>();
        this.connectCallbacks = new ArrayList<>();
        this.settingCallbacks = new ArrayList<>();
        this.bindCallbacks = new ArrayList<>();
        this.unbindCallbacks = new ArrayList<>();
        this.appExchangeDataCallbacks = new ArrayList<>();
        this.deviceExchangeDataCallbacks = new ArrayList<>();
        this.appSendDataCallbacks = new ArrayList<>();
        this.bloodPressureMeasureCallbacks = new ArrayList<>();
        this.appControlDeviceCallbacks = new ArrayList<>();
        this.deviceControlAppCallbacks = new ArrayList<>();
        this.getDeviceInfoCallbacks = new ArrayList<>();
        this.phoneMsgNoticeCallbacks = new ArrayList<>();
        this.syncHealthCallbacks = new ArrayList<>();
        this.syncActivityCallbacks = new ArrayList<>();
        this.syncConfigCallbacks = new ArrayList<>();
        this.rebootCallbacks = new ArrayList<>();
        this.enterDfuModeCallbacks = new ArrayList<>();
        this.queryStatusCallbacks = new ArrayList<>();
        // Initialised out of declaration order; this has no effect because the lists don't depend
        // on each other.
        this.characteristicCallbacks = new ArrayList<>();
        this.otherProtocolCallbacks = new ArrayList<>();
        this.syncV3Callbacks = new ArrayList<>();
        this.getDeviceParaCallbacks = new ArrayList<>();
        this.deviceParaChangedCallbacks = new ArrayList<>();
        this.deviceResponseCommonCallbacks = new ArrayList<>();
        this.voiceCallbacks = new ArrayList<>();
        this.deviceLogCallbacks = new ArrayList<>();
        this.v3AppExchangeDataCallbacks = new ArrayList<>();
        this.autoConnectErrorListeners = new ArrayList<>();
        // Looper.getMainLooper() ties the handler to the main thread no matter which thread first
        // calls getInstance, so posted code always runs there.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    

    /**
     * 获取单例实例
     * @return CallbackManager 回调管理器实例
     */
    public static CallbackManager getInstance() {
        // Lazy creation: the first call builds the object and later calls return that same object,
        // so every caller shares one set of lists.
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }


    // ==================== 添加回调方法（注册） ====================
    
    /**
     * 添加扫描回调
     */
    public void addScanCallback(ScanCallBack.ICallBack callback) {
        // Appends without checking. Adding the same callback twice stores it twice, so one event
        // calls it twice, and a single remove then leaves one copy behind.
        scanCallbacks.add(callback);
    }
    
    /**
     * 添加连接回调
     */
    public void addConnectCallback(ConnectCallBack.ICallBack callback) {
        // Connect callbacks live only in this list; adding one here does not register it for scan
        // or any other event kind.
        connectCallbacks.add(callback);
    }
    
    /**
     * 添加设置回调
     */
    public void addSettingCallback(SettingCallBack.ICallBack callback) {
        settingCallbacks.add(callback);
    }
    
    /**
     * 添加绑定回调
     */
    public void addBindCallback(BindCallBack.ICallBack callback) {
        bindCallbacks.add(callback);
    }
    
    /**
     * 添加解绑回调
     */
    public void addUnbindCallback(UnbindCallBack.ICallBack callback) {
        unbindCallbacks.add(callback);
    }
    
    /**
     * 添加APP数据交换回调
     */
    public void addAppExchangeDataCallback(AppExchangeDataCallBack.ICallBack callback) {
        // App and device exchange data have separate lists (this one and
        // deviceExchangeDataCallbacks), so an object is called for both kinds only if it is added
        // to both.
        appExchangeDataCallbacks.add(callback);
    }
    
    /**
     * 添加设备数据交换回调
     */
    public void addDeviceExchangeDataCallback(DeviceExchangeDataCallBack.ICallBack callback) {
        deviceExchangeDataCallbacks.add(callback);
    }
    
    /**
     * 添加APP发送数据回调
     */
    public void addAppSendDataCallback(AppSendDataCallBack.ICallBack callback) {
        appSendDataCallbacks.add(callback);
    }
    
    /**
     * 添加血压测量回调
     */
    public void addBloodPressureMeasureCallback(BloodPressureMeasureCallBack.ICallBack callback) {
        bloodPressureMeasureCallbacks.add(callback);
    }
    
    /**
     * 添加APP控制设备回调
     */
    public void addAppControlDeviceCallback(AppControlDeviceCallBack.ICallBack callback) {
        appControlDeviceCallbacks.add(callback);
    }
    
    /**
     * 添加设备控制APP回调
     */
    public void addDeviceControlAppCallback(DeviceControlAppCallBack.ICallBack callback) {
        deviceControlAppCallbacks.add(callback);
    }
    
    /**
     * 添加获取设备信息回调
     */
    public void addGetDeviceInfoCallback(GetDeviceInfoCallBack.ICallBack callback) {
        getDeviceInfoCallbacks.add(callback);
    }
    
    /**
     * 添加手机消息通知回调
     */
    public void addPhoneMsgNoticeCallback(PhoneMsgNoticeCallBack.ICallBack callback) {
        phoneMsgNoticeCallbacks.add(callback);
    }
    
    /**
     * 添加健康数据同步回调
     */
    public void addSyncHealthCallback(SyncCallBack.IHealthCallBack callback) {
        // Goes only to the health list; an object that also implements the activity or config
        // interface needs addSyncActivityCallback or addSyncConfigCallback as well.
        syncHealthCallbacks.add(callback);
    }
    
    /**
     * 添加活动数据同步回调
     */
    public void addSyncActivityCallback(SyncCallBack.IActivityCallBack callback) {
        syncActivityCallbacks.add(callback);
    }
    
    /**
     * 添加配置数据同步回调
     */
    public void addSyncConfigCallback(SyncCallBack.IConfigCallBack callback) {
        syncConfigCallbacks.add(callback);
    }
    
    /**
     * 添加重启回调
     */
    public void addRebootCallback(RebootCallback.ICallBack callback) {
        rebootCallbacks.add(callback);
    }
    
    /**
     * 添加进入DFU模式回调
     */
    public void addEnterDfuModeCallback(EnterDfuModeCallback.ICallBack callback) {
        enterDfuModeCallbacks.add(callback);
    }
    
    /**
     * 添加查询状态回调
     */
    public void addQueryStatusCallback(QueryStatusCallBack.ICallBack callback) {
        queryStatusCallbacks.add(callback);
    }

    /**
     * 添加特征回调
     */
    public void addCharacteristicCallback(GattCallbackDispatcher.CharacteristicCallback callback) {
        // Anything added here is called by GattCallbackDispatcher for both characteristic changes
        // and writes, because the interface has one method for each.
        characteristicCallbacks.add(callback);
    }
    
    /**
     * 添加其他协议回调
     */
    public void addOtherProtocolCallback(OtherProtocolCallBack.ICallBack callback) {
        otherProtocolCallbacks.add(callback);
    }

    /**
     * Like the documented add methods above, this appends to its own list with no duplicate check.
     */
    public void addSyncV3Callback(SyncV3CallBack.ICallBack callback) {
        syncV3Callbacks.add(callback);
    }

    public void addGetDeviceParaCallback(GetDeviceParaCallBack.ICallBack callback) {
        getDeviceParaCallbacks.add(callback);
    }

    public void addDeviceParaChangedCallback(DeviceParaChangedCallBack.ICallBack callback) {
        deviceParaChangedCallbacks.add(callback);
    }

    public void addDeviceResponseCommonCallback(DeviceResponseCommonCallBack.ICallBack callback) {
        deviceResponseCommonCallbacks.add(callback);
    }

    public void addVoiceCallback(VoiceCallBack.ICallBack callback) {
        voiceCallbacks.add(callback);
    }

    public void addDeviceLogCallback(DeviceLogCallBack.ICallBack callback) {
        deviceLogCallbacks.add(callback);
    }

    /**
     * V3 app exchange callbacks have their own list, separate from appExchangeDataCallbacks;
     * adding to one does not add to the other.
     */
    public void addV3AppExchangeDataCallback(V3AppExchangeDataCallBack.ICallBack callback) {
        v3AppExchangeDataCallbacks.add(callback);
    }

    /**
     * Same append rule as the callback lists; the stored listeners come back through
     * getAutoConnectErrorListeners.
     */
    public void addAutoConnectErrorListener(AutoConnectErrorHappenListener.IListener listener) {
        autoConnectErrorListeners.add(listener);
    }

    // ==================== 移除回调方法（注销） ====================
    
    /**
     * 移除扫描回调
     */
    public void removeScanCallback(ScanCallBack.ICallBack callback) {
        // List.remove(Object) drops only the first element that is equal to the argument, so a
        // callback added twice needs two calls. Removing one that was never added changes nothing
        // and gives the caller no signal.
        scanCallbacks.remove(callback);
    }
    
    /**
     * 移除连接回调
     */
    public void removeConnectCallback(ConnectCallBack.ICallBack callback) {
        connectCallbacks.remove(callback);
    }
    
    /**
     * 移除设置回调
     */
    public void removeSettingCallback(SettingCallBack.ICallBack callback) {
        settingCallbacks.remove(callback);
    }
    
    /**
     * 移除绑定回调
     */
    public void removeBindCallback(BindCallBack.ICallBack callback) {
        bindCallbacks.remove(callback);
    }
    
    /**
     * 移除解绑回调
     */
    public void removeUnbindCallback(UnbindCallBack.ICallBack callback) {
        unbindCallbacks.remove(callback);
    }
    
    /**
     * 移除APP数据交换回调
     */
    public void removeAppExchangeDataCallback(AppExchangeDataCallBack.ICallBack callback) {
        appExchangeDataCallbacks.remove(callback);
    }
    
    /**
     * 移除设备数据交换回调
     */
    public void removeDeviceExchangeDataCallback(DeviceExchangeDataCallBack.ICallBack callback) {
        deviceExchangeDataCallbacks.remove(callback);
    }
    
    /**
     * 移除APP发送数据回调
     */
    public void removeAppSendDataCallback(AppSendDataCallBack.ICallBack callback) {
        appSendDataCallbacks.remove(callback);
    }
    
    /**
     * 移除血压测量回调
     */
    public void removeBloodPressureMeasureCallback(BloodPressureMeasureCallBack.ICallBack callback) {
        bloodPressureMeasureCallbacks.remove(callback);
    }
    
    /**
     * 移除APP控制设备回调
     */
    public void removeAppControlDeviceCallback(AppControlDeviceCallBack.ICallBack callback) {
        appControlDeviceCallbacks.remove(callback);
    }
    
    /**
     * 移除设备控制APP回调
     */
    public void removeDeviceControlAppCallback(DeviceControlAppCallBack.ICallBack callback) {
        deviceControlAppCallbacks.remove(callback);
    }
    
    /**
     * 移除获取设备信息回调
     */
    public void removeGetDeviceInfoCallback(GetDeviceInfoCallBack.ICallBack callback) {
        getDeviceInfoCallbacks.remove(callback);
    }
    
    /**
     * 移除手机消息通知回调
     */
    public void removePhoneMsgNoticeCallback(PhoneMsgNoticeCallBack.ICallBack callback) {
        phoneMsgNoticeCallbacks.remove(callback);
    }
    
    /**
     * 移除健康数据同步回调
     */
    public void removeSyncHealthCallback(SyncCallBack.IHealthCallBack callback) {
        // Removes from the health list only; the same object stays in the activity or config list
        // if it was added there.
        syncHealthCallbacks.remove(callback);
    }
    
    /**
     * 移除活动数据同步回调
     */
    public void removeSyncActivityCallback(SyncCallBack.IActivityCallBack callback) {
        syncActivityCallbacks.remove(callback);
    }
    
    /**
     * 移除配置数据同步回调
     */
    public void removeSyncConfigCallback(SyncCallBack.IConfigCallBack callback) {
        syncConfigCallbacks.remove(callback);
    }
    
    /**
     * 移除重启回调
     */
    public void removeRebootCallback(RebootCallback.ICallBack callback) {
        rebootCallbacks.remove(callback);
    }
    
    /**
     * 移除进入DFU模式回调
     */
    public void removeEnterDfuModeCallback(EnterDfuModeCallback.ICallBack callback) {
        enterDfuModeCallbacks.remove(callback);
    }
    
    /**
     * 移除查询状态回调
     */
    public void removeQueryStatusCallback(QueryStatusCallBack.ICallBack callback) {
        queryStatusCallbacks.remove(callback);
    }

    /**
     * 移除特征回调
     */
    public void removeCharacteristicCallback(GattCallbackDispatcher.CharacteristicCallback callback) {
        // Once removed, the callback gets no further characteristic events, but a dispatch loop
        // that is already running over an earlier copy may still call it.
        characteristicCallbacks.remove(callback);
    }

    /**
     * 移除其他协议回调
     */
    public void removeOtherProtocolCallback(OtherProtocolCallBack.ICallBack callback) {
        otherProtocolCallbacks.remove(callback);
    }

    /**
     * Uses the same first-match removal as the documented remove methods.
     */
    public void removeSyncV3Callback(SyncV3CallBack.ICallBack callback) {
        syncV3Callbacks.remove(callback);
    }

    public void removeGetDeviceParaCallback(GetDeviceParaCallBack.ICallBack callback) {
        getDeviceParaCallbacks.remove(callback);
    }

    public void removeDeviceParaChangedCallback(DeviceParaChangedCallBack.ICallBack callback) {
        deviceParaChangedCallbacks.remove(callback);
    }

    public void removeDeviceResponseCommonCallback(DeviceResponseCommonCallBack.ICallBack callback) {
        deviceResponseCommonCallbacks.remove(callback);
    }

    public void removeVoiceCallback(VoiceCallBack.ICallBack callback) {
        voiceCallbacks.remove(callback);
    }

    public void removeDeviceLogCallback(DeviceLogCallBack.ICallBack callback) {
        deviceLogCallbacks.remove(callback);
    }

    public void removeV3AppExchangeDataCallback(V3AppExchangeDataCallBack.ICallBack callback) {
        v3AppExchangeDataCallbacks.remove(callback);
    }

    public void removeAutoConnectErrorListener(AutoConnectErrorHappenListener.IListener listener) {
        autoConnectErrorListeners.remove(listener);
    }

    // ==================== Getter方法（获取回调列表） ====================
    
    /**
     * 获取扫描回调列表
     */
    public List<ScanCallBack.ICallBack> getScanCallbacks() {
        // Returns a new list on each call, so callers can iterate while a callback adds or removes
        // listeners without a ConcurrentModificationException, and changes to the returned copy
        // don't reach the registry. Example: with [A, B], if A removes itself while being called,
        // the loop still reaches B and the next getter call returns [B].
        List<ScanCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(scanCallbacks);
        return copy;
    }

    /**
     * 在主线程执行；当前已在主线程时直接执行
     */
    public void runOnMainThread(Runnable code) {
        // Compares the calling thread's Looper with the main one. On the main thread the code runs
        // at once, before this method returns. On any other thread it is queued on mainHandler and
        // this method returns before the code runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            code.run();
        } else {
            // The Runnable runs later on the main thread, after messages already in its queue;
            // several posted Runnables run in the order they were posted.
            mainHandler.post(code);
        }
    }

    /**
     * 获取连接回调列表
     */
    public List<ConnectCallBack.ICallBack> getConnectCallbacks() {
        List<ConnectCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(connectCallbacks);
        return copy;
    }
    
    /**
     * 获取设置回调列表
     */
    public List<SettingCallBack.ICallBack> getSettingCallbacks() {
        List<SettingCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(settingCallbacks);
        return copy;
    }
    
    /**
     * 获取绑定回调列表
     */
    public List<BindCallBack.ICallBack> getBindCallbacks() {
        List<BindCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(bindCallbacks);
        return copy;
    }
    
    /**
     * 获取解绑回调列表
     */
    public List<UnbindCallBack.ICallBack> getUnbindCallbacks() {
        List<UnbindCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(unbindCallbacks);
        return copy;
    }
    
    /**
     * 获取APP数据交换回调列表
     */
    public List<AppExchangeDataCallBack.ICallBack> getAppExchangeDataCallbacks() {
        List<AppExchangeDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(appExchangeDataCallbacks);
        return copy;
    }
    
    /**
     * 获取设备数据交换回调列表
     */
    public List<DeviceExchangeDataCallBack.ICallBack> getDeviceExchangeDataCallbacks() {
        List<DeviceExchangeDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(deviceExchangeDataCallbacks);
        return copy;
    }
    
    /**
     * 获取APP发送数据回调列表
     */
    public List<AppSendDataCallBack.ICallBack> getAppSendDataCallbacks() {
        List<AppSendDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(appSendDataCallbacks);
        return copy;
    }
    
    /**
     * 获取血压测量回调列表
     */
    public List<BloodPressureMeasureCallBack.ICallBack> getBloodPressureMeasureCallbacks() {
        List<BloodPressureMeasureCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(bloodPressureMeasureCallbacks);
        return copy;
    }
    
    /**
     * 获取APP控制设备回调列表
     */
    public List<AppControlDeviceCallBack.ICallBack> getAppControlDeviceCallbacks() {
        List<AppControlDeviceCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(appControlDeviceCallbacks);
        return copy;
    }
    
    /**
     * 获取设备控制APP回调列表
     */
    public List<DeviceControlAppCallBack.ICallBack> getDeviceControlAppCallbacks() {
        List<DeviceControlAppCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(deviceControlAppCallbacks);
        return copy;
    }
    
    /**
     * 获取获取设备信息回调列表
     */
    public List<GetDeviceInfoCallBack.ICallBack> getGetDeviceInfoCallbacks() {
        List<GetDeviceInfoCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getDeviceInfoCallbacks);
        return copy;
    }
    
    /**
     * 获取手机消息通知回调列表
     */
    public List<PhoneMsgNoticeCallBack.ICallBack> getPhoneMsgNoticeCallbacks() {
        List<PhoneMsgNoticeCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(phoneMsgNoticeCallbacks);
        return copy;
    }
    
    /**
     * 获取健康数据同步回调列表
     */
    public List<SyncCallBack.IHealthCallBack> getSyncHealthCallbacks() {
        // Returns only health callbacks; activity and config callbacks come from their own
        // getters.
        List<SyncCallBack.IHealthCallBack> copy = new ArrayList<>();
        copy.addAll(syncHealthCallbacks);
        return copy;
    }
    
    /**
     * 获取活动数据同步回调列表
     */
    public List<SyncCallBack.IActivityCallBack> getSyncActivityCallbacks() {
        List<SyncCallBack.IActivityCallBack> copy = new ArrayList<>();
        copy.addAll(syncActivityCallbacks);
        return copy;
    }
    
    /**
     * 获取配置数据同步回调列表
     */
    public List<SyncCallBack.IConfigCallBack> getSyncConfigCallbacks() {
        List<SyncCallBack.IConfigCallBack> copy = new ArrayList<>();
        copy.addAll(syncConfigCallbacks);
        return copy;
    }
    
    /**
     * 获取重启回调列表
     */
    public List<RebootCallback.ICallBack> getRebootCallbacks() {
        List<RebootCallback.ICallBack> copy = new ArrayList<>();
        copy.addAll(rebootCallbacks);
        return copy;
    }
    
    /**
     * 获取进入DFU模式回调列表
     */
    public List<EnterDfuModeCallback.ICallBack> getEnterDfuModeCallbacks() {
        List<EnterDfuModeCallback.ICallBack> copy = new ArrayList<>();
        copy.addAll(enterDfuModeCallbacks);
        return copy;
    }
    
    /**
     * 获取查询状态回调列表
     */
    public List<QueryStatusCallBack.ICallBack> getQueryStatusCallbacks() {
        List<QueryStatusCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(queryStatusCallbacks);
        return copy;
    }

    /**
     * 获取特征回调列表
     */
    public List<GattCallbackDispatcher.CharacteristicCallback> getCharacteristicCallbacks() {
        // GattCallbackDispatcher takes this copy once per event, so a callback registered during a
        // dispatch is first called for the next event.
        List<GattCallbackDispatcher.CharacteristicCallback> copy = new ArrayList<>();
        copy.addAll(characteristicCallbacks);
        return copy;
    }
    
    /**
     * 获取其他协议回调列表
     */
    public List<OtherProtocolCallBack.ICallBack> getOtherProtocolCallbacks() {
        List<OtherProtocolCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(otherProtocolCallbacks);
        return copy;
    }

    public List<SyncV3CallBack.ICallBack> getSyncV3Callbacks() {
        // Same snapshot as the documented getters; only the local variable name differs.
        List<SyncV3CallBack.ICallBack>result=new ArrayList<>();
        result.addAll(syncV3Callbacks);
        return result;
    }

    public List<GetDeviceParaCallBack.ICallBack> getGetDeviceParaCallbacks() {
        List<GetDeviceParaCallBack.ICallBack> result = new ArrayList<>();
        result.addAll(getDeviceParaCallbacks);
        return result;
    }

    public List<DeviceParaChangedCallBack.ICallBack> getDeviceParaChangedCallbacks() {
        List<DeviceParaChangedCallBack.ICallBack> result = new ArrayList<>();
        result.addAll(deviceParaChangedCallbacks);
        return result;
    }

    public List<DeviceResponseCommonCallBack.ICallBack> getDeviceResponseCommonCallbacks() {
        List<DeviceResponseCommonCallBack.ICallBack> result = new ArrayList<>();
        result.addAll(deviceResponseCommonCallbacks);
        return result;
    }
    
    public List<VoiceCallBack.ICallBack> getVoiceCallbacks() {
        List<VoiceCallBack.ICallBack> result = new ArrayList<>();
        result.addAll(voiceCallbacks);
        return result;
    }

    public List<DeviceLogCallBack.ICallBack> getDeviceLogCallbacks() {
        List<DeviceLogCallBack.ICallBack> result = new ArrayList<>();
        result.addAll(deviceLogCallbacks);
        return result;
    }

    public List<V3AppExchangeDataCallBack.ICallBack> getV3AppExchangeDataCallbacks() {
        List<V3AppExchangeDataCallBack.ICallBack> result = new ArrayList<>();
        result.addAll(v3AppExchangeDataCallbacks);
        return result;
    }

    public List<AutoConnectErrorHappenListener.IListener> getAutoConnectErrorListeners() {
        // The copy constructor gives the same result as new ArrayList plus addAll in the other
        // getters.
        return new ArrayList<>(autoConnectErrorListeners);
    }
}
