/*
 * Singleton that routes BLE log entries to one LogWorker per device, keyed by the MAC with colons
 * removed, plus a shared worker under FFFFFFFFFFFF. init must run first: it creates the worker
 * map, the HandlerThread and its Handler, and sets the permission flag on the LogFileManager that
 * gates most public methods. enqueue wraps each entry in a BleMessage and posts a DispatchTask, so
 * routing runs later on that single thread. The task calls back through the static isImmediateType
 * and deliver bridges into the private dispatch methods.
 */
package com.calrovia.plugin.ble.link.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.calrovia.plugin.ble.link.gatt.BleGattManager;
import com.calrovia.plugin.ble.link.gatt.IBGattUtils;
import com.calrovia.plugin.ble.utils.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 日志记录管理类
 */

public class LogManager {

    /**
     * Created lazily by getInstance; the constructor does not call init, so workers and handler
     * stay null until init runs.
     */
    private static LogManager instance;//实例

    /**
     * Maps the colon-free MAC key to its LogWorker; init replaces it with an empty
     * ConcurrentSkipListMap, so keys iterate in sorted order.
     */
    private Map workers;//蓝牙日志记录工具
    private HandlerThread thread;//记录线程
    /**
     * Dispatch tasks run one at a time on this thread's looper, in posting order.
     */
    private Handler handler;//分发处理器
    private Context context;//上下文
    private LogFileManager fileManager;//日志文件管理类


    private LogManager() {
        fileManager = new LogFileManager(false);
        fileManager.setFilePath(null);
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized LogManager getInstance() {
        if (null == instance)
            instance = new LogManager();
        return instance;
    }

    public static void deliverToAll(LogManager manager, String deviceMac, BleMessage message) {
        manager.dispatchToAll(deviceMac, message);
    }

    /**
     * 向设备对应的日志记录工具发送消息
     *
     * @param deviceMac
     * @param message
     */
    private void dispatchToWorker(String deviceMac, BleMessage message) {
        try {
            // Nothing is routed while the map is null or empty, or when no message was built.
            if (null == this.workers || this.workers.size() == 0 || null == message) return;
            LogCategory logCategory = message.getEventType();//日志类型
            String key = IBGattUtils.formatMapKey(deviceMac).replace(":", "");
            if (null != key && null != this.workers.get(key)
                    && this.workers.get(key) instanceof LogWorker) {//查找对应设备的日志工具
                LogWorker worker = (LogWorker) this.workers.get(key);
                // Scan_Caching and Reset_Protocol entries are dropped for devices BleGattManager
                // reports as measure devices; every other category reaches the worker.
                if ((LogCategory.Scan_Caching != logCategory && LogCategory.Reset_Protocol != logCategory)
                        || !BleGattManager.getInstance().isMeasureDevice(key))
                    worker.logAction(message);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so only this message is lost instead of the
            // exception escaping into the handler thread.
            e.printStackTrace();
        }
    }

    /**
     * 判断该日志类型是否需要发送给所有日志记录工具
     *
     * @param logCategory
     */
    private boolean isImmediate(LogCategory logCategory) {
        // Categories listed here go to dispatchToAll, which may reach every worker; unlisted ones
        // such as Scan_Caching go only to the device's own worker.
        return LogCategory.Start_Service == logCategory
                || LogCategory.Stop_Service == logCategory
                || LogCategory.Stop_Scan == logCategory
                || LogCategory.Start_Scan == logCategory
                || LogCategory.Close_Bluetooth == logCategory
                || LogCategory.Enable_Bluetooth == logCategory
                || LogCategory.Call_State_Changed == logCategory
                || LogCategory.App_Message == logCategory
                || LogCategory.Stop_SDK == logCategory
                || LogCategory.Start_SDK == logCategory
                || LogCategory.Warning_Message == logCategory
                || LogCategory.Upgrade_Message == logCategory
                || LogCategory.Broadcast_Message == logCategory
                || LogCategory.Scan_Results == logCategory
                || LogCategory.Restart_Service == logCategory
                || LogCategory.Bluetooth_Status == logCategory
                || LogCategory.Scan_Message == logCategory
                || LogCategory.Restart_Bluetooth == logCategory
                || LogCategory.Ble_Event_Change == logCategory
                || LogCategory.Update_Event == logCategory
                || LogCategory.Set_Measure_Device == logCategory
                || LogCategory.Add_Device == logCategory
                || LogCategory.Program_Exception == logCategory
                || LogCategory.Add_Action == logCategory
                || LogCategory.Connect_Failure == logCategory
                || LogCategory.Message_Remind == logCategory
                || LogCategory.Check_Permission == logCategory
                || LogCategory.Scan_Timeout == logCategory
                || LogCategory.Release_Resources == logCategory
                || LogCategory.Update_Gps_Status == logCategory
                || LogCategory.Notification_Service == logCategory
                || LogCategory.Access_Service == logCategory
                || LogCategory.Device_Filter == logCategory
                || LogCategory.Operating_Msg == logCategory
                || LogCategory.Close_Gatt == logCategory
                || LogCategory.Close_Gatt_Request == logCategory
                || LogCategory.Cancel_Connection == logCategory
                || LogCategory.Callback_Msg == logCategory
                || LogCategory.Check_Connected == logCategory
                || LogCategory.Player_Service == logCategory
                || LogCategory.Measure_Devices == logCategory;
    }

    public static boolean isImmediateType(LogManager manager, LogCategory logCategory) {
        return manager.isImmediate(logCategory);
    }

    public static void deliverToWorker(LogManager manager, String deviceMac, BleMessage message) {
        manager.dispatchToWorker(deviceMac, message);
    }

    /**
     * 向所有日志记录工具发送消息
     *
     * @param deviceMac
     * @param message
     */
    private void dispatchToAll(String deviceMac, BleMessage message) {
        if (null == message) return;
        try {
            String key = null;
            // A null MAC leaves key null and forces the broadcast branch.
            if (null != deviceMac)
                key = IBGattUtils.formatMapKey(deviceMac).replace(":", "");
            // When the message names a device that has a worker, only that worker logs it; enqueue
            // creates that worker before posting, so this is the usual path for a non-empty MAC.
            if (null != key && null != this.workers.get(key)
                    && this.workers.get(key) instanceof LogWorker)//查找对应设备的日志工具
                ((LogWorker) this.workers.get(key)).logAction(message);
            else {
                // Broadcast: each worker logs the message, except that Start_Scan, Stop_Scan,
                // Scan_Message, Scan_Results and Scan_Timeout are skipped for measure devices,
                // e.g. Start_Scan with a null MAC reaches only non-measure workers.
                for (Map.Entry entry : (Set<Map.Entry>) this.workers.entrySet()) {
                    LogWorker worker = (LogWorker) entry.getValue();
                    if (null == worker) continue;
                    String deviceKey = (String) entry.getKey();
                    LogCategory logCategory = message.getEventType();//日志类型
                    if (BleGattManager.getInstance().isMeasureDevice(deviceKey)
                            && (LogCategory.Stop_Scan == logCategory
                            || LogCategory.Start_Scan == logCategory
                            || LogCategory.Scan_Message == logCategory
                            || LogCategory.Scan_Results == logCategory
                            || LogCategory.Scan_Timeout == logCategory
                    )
                    ) {//计算设备
                    } else
                        worker.logAction(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化日志工具
     *
     * @param context
     * @param debug
     */
    @SuppressLint("NewApi")
    public synchronized void init(Context context, boolean debug) {
        // Each call starts over with an empty worker map and a new HandlerThread and Handler.
        this.workers = new ConcurrentSkipListMap();
        this.context = context;
        this.thread = new HandlerThread("ReportCentreThread");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        // The flag must be set before setLogPath, which returns early without it; with debug false
        // no log directory is set up.
        this.fileManager.setSdkPermission(debug);
        String appVersion = String.valueOf(IBGattUtils.getAppVersionCode(context));//获取软件版本号
        this.fileManager.setAppVersion(appVersion);
        // Uses the default directory and no MAC, and also deletes log files dated 7 or more days
        // back.
        this.setLogPath("calrovia/log", null, appVersion);
    }

    /**
     * 移除日志记录工具
     *
     * @param deviceMac 蓝牙设备MAC
     */
    public synchronized void removeWorker(String deviceMac) {
        if (null == this.fileManager || !this.fileManager.isSdkPermission()) return;
        String key = IBGattUtils.formatMapKey(deviceMac).replace(":", "");
        if (null != key && this.workers.containsKey(key)) {
            LogWorker worker = (LogWorker) this.workers.get(key);
            worker.release();//释放写文件流
            this.workers.remove(key);
        }
    }

    public synchronized void enqueue(final String deviceMac, final LogCategory logCategory, boolean writeTimeStamp, String tag, String message) {
        // Entries are silently dropped when logging is not permitted, action reports are off, or
        // init has not yet created the handler.
        if (null == fileManager || !this.fileManager.isSdkPermission() || !this.fileManager.isSaveActionReport()) return;
        if (null == handler)
            return;
        // Workers are created before posting, so the dispatch on the handler thread finds both the
        // device's worker and the shared FFFFFFFFFFFF worker in the map.
        if (!TextUtils.isEmpty(deviceMac) && null == this.getWorker(deviceMac))
            createWorker(deviceMac);

        if (null == getWorker("FFFFFFFFFFFF"))
            createWorker("FFFFFFFFFFFF");

        final BleMessage bleMessage = new BleMessage(logCategory, writeTimeStamp, tag, message);
        bleMessage.setTag(deviceMac);
        // The MAC rides in DispatchTask's filePath field and serves only as the routing key.
        handler.post(new DispatchTask(this, logCategory, deviceMac, bleMessage));
    }

    /**
     * 设置日志文件的存储目录
     *
     * @param storePath  自定义日志目录
     * @param deviceMac  蓝牙设备MAC地址
     * @param appVersion 软件版本号
     */
    public synchronized void setLogPath(String storePath, String deviceMac, String appVersion) {
        try {
            // Without the flag nothing changes, not even the stored MAC or app version.
            if (!this.fileManager.isSdkPermission()) {
                Log.e("LS-BLE", "faield to create log file path:" + storePath + "; no permission=" + this.fileManager.isSdkPermission());
                return;
            }
            if (null != deviceMac && deviceMac.length() > 0)
                this.fileManager.setUserName(deviceMac);//设置蓝牙MAC地址
            if (null != appVersion && appVersion.length() > 0)
                this.fileManager.setAppVersion(appVersion);//设置软件版本号
            Log.e("LS-BLE", "set custom log file path >> " + storePath + "; appversion:" + appVersion);
            String logPath = FileUtils.getLogDirectory(storePath, "calrovia/log", this.context);
            this.fileManager.setFilePath(logPath);
            // Expired means dated on or before the day 7 days back, so a file from 8 days ago is
            // deleted and one from 6 days ago is kept.
            List list = LogFileInfo.listExpired(new File(logPath), 7);//获取过期日志文件
            if (null != list && list.size() > 0) {//删除日志文件
                for (Object obj : list) {
                    File file = (File) obj;
                    Log.e("LS-BLE", "delete log file >> " + file.getAbsolutePath());
                    file.delete();
                }
            }
        } catch (Exception e) {
            // The failure is logged and swallowed, so the new path may already be set even if
            // cleanup stopped part-way.
            e.printStackTrace();
            Log.e("LS-BLE", "faield to delete file,has exception >>" + e.toString());
        }
    }

    /**
     * 批量设置日志工作线程，在计算设备日志记录中使用
     *
     * @param macAddressSet 蓝牙设备MAC集合
     */
    public void addWorkers(Set macAddressSet) {
        if (null == this.fileManager || !this.fileManager.isSdkPermission() || null == macAddressSet || macAddressSet.size() == 0)
            return;
        Iterator iterator = macAddressSet.iterator();
        while (iterator.hasNext()) {
            String deviceMac = (String) iterator.next();
            String key = IBGattUtils.formatMapKey(deviceMac).replace(":", "");
            if (null == key)
                return;
            // Existing workers are left untouched; only a new key gets a worker, whose first entry
            // is Measure_Devices carrying the MAC as passed in.
            if (null != this.workers && !this.workers.containsKey(key)) {
                LogWorker logWorker = new LogWorker(this.context, key, this.fileManager);
                Log.e("LS-BLE", "save debug log worker:" + key + "; obj=" + logWorker);
                this.workers.put(key, logWorker);//添加设备的日志管理工具
                BleMessage bleMessage = new BleMessage(LogCategory.Measure_Devices, true, deviceMac, null);
                logWorker.logAction(bleMessage);//记录DV计算设备
            }
        }
    }

    /**
     * 设置是否允许记录日志
     *
     * @param debug
     */
    public void setEnabled(boolean debug) {
        // Callable before init: it creates a LogFileManager if none exists and toggles the flag
        // that gates worker creation, lookup, removal and enqueue.
        if (null == this.fileManager)
            this.fileManager = new LogFileManager(false);
        this.fileManager.setSdkPermission(debug);
    }

    /**
     * 根据蓝牙设备MAC地址获取与之对应的日志记录工具
     *
     * @param macAddress 蓝牙设备的MAC地址
     */
    public LogWorker getWorker(String macAddress) {
        // Returns null when logging is off or no worker exists yet, which is what lets
        // createWorker and enqueue go on to create one.
        if (null == this.fileManager || !this.fileManager.isSdkPermission()
                || null == this.workers || this.workers.size() == 0)
            return null;
        String key = IBGattUtils.formatMapKey(macAddress).replace(":", "");
        if (null != key && this.workers.containsKey(key))
            return (LogWorker) this.workers.get(key);
        return null;
    }

    /**
     * 刷新日志流中现有数据到文本文件中
     */
    public void flushAll() {
        if (null == this.fileManager || !this.fileManager.isSdkPermission()
                || null == this.workers || this.workers.size() == 0) return;
        Iterator iterator = workers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            LogWorker worker = (LogWorker) entry.getValue();
            // Lines are written to the file as they come, so there is nothing left to flush.
        }
    }

    /**
     * 创建MAC地址对应的日志工具
     *
     * @param deviceMac
     */
    public void createWorker(String deviceMac) {
        if (null != this.getWorker(deviceMac)) return;
        if (null == this.fileManager || !this.fileManager.isSdkPermission()) return;
        String key = IBGattUtils.formatMapKey(deviceMac).replace(":", "");
        if (null != key && !this.workers.containsKey(key)) {
            Log.e("LS-BLE", "create debug log worker  >> " + key);
            LogWorker logWorker = new LogWorker(context, key, this.fileManager);
            this.workers.put(key, logWorker);//添加设备的日志管理工具
            logWorker.logMessage(key);//开始记录
        }
    }

}
