/*
 * Keeps static, process-wide maps from GATT service UUID to handler class, one map per connect
 * mode, and builds a handler instance for a connection from its discovered services. Registration
 * replaces any earlier class for the same UUID and adds the UUID to GattConnection's service list.
 * createGattHandler prefers the main service UUID and otherwise scans the discovered services,
 * then instantiates the class reflectively with the MAC. Every failure logs a warning and returns
 * null.
 */
package com.calrovia.plugin.ble.link.gatt;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;

/**
 * description: gatt 连接处理器注册
 * <br/>
 */
public class GattHandlerRegistry extends BaseManager {

    /**
     * 连接
     */
    public static Map<UUID, Class> connectedHandlers = new ConcurrentSkipListMap<>();

    /**
     * 配对
     */
    public static Map<UUID, Class> pairHandlers = new ConcurrentSkipListMap<>();

    /**
     * 远程升级
     */
    public static Map<UUID, Class> upgradeHandlers = new ConcurrentSkipListMap<>();

    /**
     * 注册连接处理器
     *
     * @param uuid    gatt service uuid
     * @param handler gatt 处理
     * @return 是否注册成功
     */
    public static boolean registerConnectedHandler(UUID uuid, Class handler) {
        // ConcurrentSkipListMap throws on null keys or values, so nulls are refused here with
        // false; a second registration for the same UUID replaces the earlier class.
        if (uuid == null || handler == null) {
            return false;
        }
        if (connectedHandlers.containsKey(uuid)) {
            connectedHandlers.remove(uuid);
        }
        connectedHandlers.put(uuid, handler);
        GattConnection.addServiceUuid(uuid);
        return true;
    }

    /**
     * 注册配对处理器
     *
     * @param uuid    gatt service uuid
     * @param handler gatt 处理器
     * @return 是否注册成功
     */
    public static boolean registerPairHandler(UUID uuid, Class handler) {
        // Same rules as registerConnectedHandler, applied to the Pair-mode map.
        if (uuid == null || handler == null) {
            return false;
        }
        if (pairHandlers.containsKey(uuid)) {
            pairHandlers.remove(uuid);
        }
        pairHandlers.put(uuid, handler);
        GattConnection.addServiceUuid(uuid);
        return true;
    }


    /**
     * 获取当前处理器工厂
     *
     * @param mode 连接模式
     * @return 当前模式的处理器映射
     */
    private Map<UUID, Class> getHandlerMap(ConnectMode mode) {
        // Pair and Upgrade select their own maps; every other mode, null included, uses the
        // connected-mode map.
        if (ConnectMode.Pair == mode) {
            return pairHandlers;
        } else if (ConnectMode.Upgrade == mode) {
            return upgradeHandlers;
        } else {
            return connectedHandlers;
        }
    }


    public IBGattHandler createGattHandler(ConnectMode connectMode, String deviceMac, GattConnection serviceInfo) {
        String logMessage;
        // A null service info or a null UUID set fails before any map is consulted.
        if (serviceInfo == null || serviceInfo.getServiceUuids() == null) {
            logMessage = new StringBuilder("failed to create gatt handler,no services.").append(deviceMac).toString();
        } else {
            Map<UUID, Class> handlerMap = getHandlerMap(connectMode);
            if (handlerMap == null || handlerMap.isEmpty()) {
                logMessage = new StringBuilder("failed to create gatt handler,unregistered! ")
                        .append("connectMode=")
                        .append(connectMode)
                        .append(", map=")
                        .append(handlerMap)
                        .toString();
            } else {
                Class handlerClass = null;
                try {
                    UUID mainServiceUuid = serviceInfo.getMainServiceUuid();
                    // The null check matters because get with a null key throws on a
                    // ConcurrentSkipListMap; an exact match on the main service takes priority
                    // over every other service.
                    if (mainServiceUuid != null && handlerMap.get(mainServiceUuid) != null) {
                        handlerClass = handlerMap.get(mainServiceUuid);
                    } else {
                        // The fallback walks the discovered services in iteration order, compares
                        // each one with every registered key as strings ignoring case, and logs
                        // each step.
                        Iterator<UUID> serviceIterator = serviceInfo.getServiceUuids().iterator();
                        while (handlerClass == null && serviceIterator.hasNext()) {
                            UUID serviceUuid = serviceIterator.next();
                            printLogMessage(getGeneralLogInfo(deviceMac, new StringBuilder().append("foreach service uuid=")
                                            .append(serviceUuid)
                                            .append(", mapKeys=")
                                            .append(handlerMap.keySet().toString()).toString(),
                                    LogCategory.Warning_Message, null, true));
                            for (UUID registeredUuid : handlerMap.keySet()) {
                                if (registeredUuid.toString().equalsIgnoreCase(serviceUuid.toString())) {
                                    handlerClass = handlerMap.get(registeredUuid);
                                    if (handlerClass != null) {
                                        // This break leaves the inner loop, and the outer loop
                                        // then stops, so the first service that matches is used.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (handlerClass != null) {
                        // The class must implement IBGattHandler and have a public single-String
                        // constructor, which receives the MAC; otherwise the cast or
                        // getConstructor throws and the catch below logs and returns null.
                        return (IBGattHandler) handlerClass.getConstructor(String.class).newInstance(deviceMac);
                    } else {
                        logMessage = new StringBuilder("failed to create gatt handler with service unregistered!").toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logMessage = new StringBuilder("failed to create gatt handler,")
                            .append("connectMode=")
                            .append(connectMode)
                            .append(", cls=")
                            .append(handlerClass)
                            .append(", exception >>")
                            .append(e.toString()).toString();
                }
            }
        }
        // Every failure path ends here; GattClient treats the null as no handler and closes the
        // link, except initWorker in Pair mode.
        printLogMessage(getGeneralLogInfo(deviceMac, logMessage, LogCategory.Warning_Message, null, true));
        return null;
    }

}
