/*
 * Tracks history-data sync per device for A5-protocol devices and reports START, SYNCING and END
 * progress to a ReceiveDataCallback. A PedometerInfo packet clears the device's last state and
 * sets how many records to expect. Each later data packet adds its record count, then either
 * reports a percentage capped below 100 or, once the total is reached, END. Progress packets
 * restart a 2-second timeout posted on the supplied Handler, and a SyncTimeoutTask that fires
 * reports END. All per-device state lives in maps keyed by MAC address, and notifyHistoryState
 * filters transitions so callbacks follow START, then SYNCING, then END.
 */
package com.calrovia.ble.history;

import android.os.Handler;

import com.calrovia.ble.ReceiveDataCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerHeartRateData;
import com.calrovia.ble.bean.PedometerInfo;
import com.calrovia.ble.bean.PedometerRunningCalorieData;
import com.calrovia.ble.bean.PedometerSleepData;
import com.calrovia.ble.bean.PedometerSportsCalorieData;
import com.calrovia.ble.bean.PedometerSportsHeartRateData;
import com.calrovia.ble.bean.PedometerSportsPace;
import com.calrovia.ble.bean.constant.DataSyncingState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.log.LogType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryDataSync {
    /**
     * Delay before a SyncTimeoutTask fires and ends a sync; each new progress packet cancels and
     * reposts it, so the 2000 ms counts from the last packet.
     */
    private final long timeoutMillis = 2000;
    /**
     * Last DataSyncingState sent per MAC; notifyHistoryState reads it to allow or drop
     * transitions, and only a PedometerInfo packet removes an entry.
     */
    private Map syncStates = new HashMap();
    /**
     * At most one stored SyncTimeoutTask per MAC, kept so it can be removed from the Handler
     * before it runs.
     */
    private Map pendingTasks = new HashMap();
    private Handler handler;
    /**
     * Records announced by a PedometerInfo, per MAC; a stored value switches handleReceivedData
     * into counted-progress mode.
     */
    private Map expectedCounts = new HashMap();
    /**
     * Records received since that announcement, per MAC; reset when a new non-empty announcement
     * arrives.
     */
    private Map receivedCounts = new HashMap();

    public HistoryDataSync(Handler handler) {
        this.handler = handler;
    }

    /**
     * Static accessors let SyncTimeoutTask reach the private task map and state filter of the
     * instance that posted it.
     */
    public static Map getPendingTasks(HistoryDataSync sync) {
        return sync.pendingTasks;
    }

    public static void dispatchHistoryState(HistoryDataSync sync, ReceiveDataCallback callback, String mac, DataSyncingState state, int progress) {
        sync.notifyHistoryState(callback, mac, state, progress);
    }

    public void handleReceivedData(LsDeviceInfo deviceInfo, Object data, ReceiveDataCallback callback, byte[] originData) {
        // A missing device, payload or callback is ignored silently.
        if (deviceInfo == null || data == null || callback == null) {
            return;
        }
        try {
            // Devices whose protocol type is not A5 are not tracked at all.
            if (!ProtocolType.A5.toString().equalsIgnoreCase(deviceInfo.getProtocolType())) {
                return;
            }

            final String mac = deviceInfo.getMacAddress();
            if (data instanceof PedometerInfo) {
                // Clearing the last state lets a new START pass notifyHistoryState even after an
                // earlier END.
                if (syncStates.containsKey(mac)) {
                    syncStates.remove(mac);
                }
                PedometerInfo info = (PedometerInfo) data;
                Integer len = info.getMeasurementDataSize();

                // Nothing is reported and no timeout is posted for an empty announcement.
                if (len == null || len == 0) { // 无数据返回
                    return;
                }
                // START is sent first, then counting restarts from zero and the first timeout is
                // posted.
                notifyHistoryState(callback, mac, DataSyncingState.START, 0);
                expectedCounts.put(mac, len);
                receivedCounts.remove(mac);
                scheduleTimeout(mac, callback);
            } else {
                if (expectedCounts.get(mac) != null) {
                    // After END, further packets for this MAC are dropped until a new
                    // PedometerInfo clears the state.
                    if (isSyncEnded(mac)) {
                        return;
                    }
                    // Example: with 4 records already counted, a packet with 3 sleep entries
                    // brings the total to 7.
                    int receivedCount = (receivedCounts.get(mac) == null ? 0 : (int) receivedCounts.get(mac)) + countRecords(data, originData);
                    receivedCounts.put(mac, receivedCount);
                    // Integer percent capped at 99, so 100 is sent only with END; 7 of 10 gives
                    // 70, and 199 of 200 gives 99.
                    int percent = Math.min(receivedCount * 100 / (int) expectedCounts.get(mac), 99);
                    // While records remain, the timeout restarts and SYNCING is sent; once the
                    // count reaches or passes the expected total, the timeout is dropped and END
                    // is sent with 100.
                    if ((int) expectedCounts.get(mac) - (int) receivedCounts.get(mac) > 0) {
                        cancelTimeout(mac);
                        scheduleTimeout(mac, callback);
                        notifyHistoryState(callback, mac, DataSyncingState.SYNCING, percent);
                    } else {
                        cancelTimeout(mac);
                        notifyHistoryState(callback, mac, DataSyncingState.END, 100);
                    }
                } else {
                    // Without an announced size, only a sleep or heart-rate packet with more than
                    // four entries starts a sync; its START passes only when no state is stored,
                    // and the timeout it arms later ends the sync.
                    if (data instanceof PedometerSleepData || data instanceof PedometerHeartRateData) {
                        if (hasEnoughRecords(data)) {
                            if (isSyncEnded(mac)) {
                                return;
                            }
                            notifyHistoryState(callback, mac, DataSyncingState.START, 0);
                            cancelTimeout(mac);
                            scheduleTimeout(mac, callback);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any runtime failure is logged as an unhandled warning instead of being thrown to the
            // caller.
            String description = new StringBuilder("start receive historyData err, ").append(e.toString()).toString();
            sendWarning(deviceInfo.getMacAddress(), description, false);
        }
    }

    /**
     * More than four entries are required, so a list of exactly four returns false, as does any
     * other payload type.
     */
    private boolean hasEnoughRecords(Object data) {
        if (data == null) {
            return false;
        }
        if (data instanceof PedometerSleepData) {
            List sleeps = ((PedometerSleepData) data).getSleeps();
            return sleeps.size() > 4;
        } else if (data instanceof PedometerHeartRateData) {
            List heartRates = ((PedometerHeartRateData) data).getHeartRates();
            return heartRates.size() > 4;
        }
        return false;
    }

    /**
     * Returns how many records a packet adds toward the expected total.
     */
    private int countRecords(Object data, byte[] originData) {
        if (data instanceof PedometerSleepData) {
            List sleeps = ((PedometerSleepData) data).getSleeps();
            return sleeps.size();
        } else if (data instanceof PedometerHeartRateData) {
            List heartRates = ((PedometerHeartRateData) data).getHeartRates();
            return heartRates.size();
        } else if (data instanceof PedometerRunningCalorieData) {
            List calories = ((PedometerRunningCalorieData) data).getCalories();
            // Calorie and pace entries count twice each, so 3 entries add 6.
            return calories.size() * 2;
        } else if (data instanceof PedometerSportsCalorieData) {
            List calories = ((PedometerSportsCalorieData) data).getCalories();
            return calories.size() * 2;
        } else if (data instanceof PedometerSportsHeartRateData) {
            List heartRates = ((PedometerSportsHeartRateData) data).getHeartRates();
            return heartRates.size();
        } else if (data instanceof PedometerSportsPace) {
            List paces = ((PedometerSportsPace) data).getPaces();
            return paces.size() * 2;
        }

        // Any other payload type counts as its raw byte length minus one, so a 17-byte packet adds
        // 16; originData must be non-null here.
        byte[] originDataArray = (byte[]) originData;
        return originDataArray.length - 1;

    }

    /**
     * Converts the broadcast ID to the MAC-key form and removes only that device's pending
     * timeout; sync states and counts are kept and no callback is sent.
     */
    public void stopReceiving(String broadcastID) {
        String deviceMac = formatMacAddress(broadcastID);
        try {
            if (deviceMac != null) {
                SyncTimeoutTask runnable = (SyncTimeoutTask) pendingTasks.get(deviceMac);
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                    pendingTasks.remove(deviceMac);
                }
            } else {
                // Reached only for a null or empty broadcast ID, so the warning is logged under a
                // null MAC.
                reportWarning(deviceMac, "stop receive history data err, broadcastID=" + broadcastID);
            }
        } catch (Exception e) {
            String description = new StringBuilder("stop receive history data err,").append(e.toString()).toString();
            sendWarning(deviceMac, description, false);
        }
    }

    /**
     * Removes every stored timeout from the Handler before clearing the map, so none of the tasks
     * tracked here can fire later.
     */
    public void cancelAllTimeouts() {
        Iterator it = pendingTasks.keySet().iterator();
        while (it.hasNext()) {
            String deviceMac = (String) it.next();
            SyncTimeoutTask runnable = (SyncTimeoutTask) pendingTasks.get(deviceMac);
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        pendingTasks.clear();
    }

    /**
     * Unposts and forgets the MAC's timeout; does nothing when none is stored.
     */
    private void cancelTimeout(String mac) {
        SyncTimeoutTask task = (SyncTimeoutTask) pendingTasks.get(mac);
        if (task != null) {
            handler.removeCallbacks(task);
            pendingTasks.remove(mac);
        }
    }

    // Turns a broadcast ID such as "AABBCCDDEEFF" into "AA:BB:CC:DD:EE:FF"
    private String formatMacAddress(String src) {
        // Null or empty input returns null instead of a formatted key.
        if (src == null || src.equals("")) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src);
        int index = 2;
        // Each insert lengthens the buffer by one, so stepping by 3 lands after the next pair; a
        // 12-character ID gets colons at 2, 5, 8, 11 and 14.
        while (index < sb.length()) {
            sb.insert(index, ':');
            index += 3;
        }
        return sb.toString();
    }

    /**
     * Enforces the per-MAC order: START only when no state is stored, SYNCING and END only after
     * START or SYNCING; any other transition is dropped without a callback, and only START and END
     * are also logged.
     */
    private void notifyHistoryState(ReceiveDataCallback callback, String mac, DataSyncingState state, int progress) {
        DataSyncingState lastState = (DataSyncingState) syncStates.get(mac);
        switch (state) {
            case START:
                if (lastState == null) {
                    syncStates.put(mac, state);
                    callback.onHistoryDataNotify(mac, state, progress);
                    reportWarning(mac, "callback sync history state " + state);
                }
                break;
            case SYNCING:
                if (lastState != null && (lastState == DataSyncingState.START || lastState == DataSyncingState.SYNCING)) {
                    syncStates.put(mac, state);
                    callback.onHistoryDataNotify(mac, state, progress);
                }
                break;
            case END:
                if (lastState != null && (lastState == DataSyncingState.START || lastState == DataSyncingState.SYNCING)) {
                    syncStates.put(mac, state);
                    callback.onHistoryDataNotify(mac, state, progress);
                    reportWarning(mac, "callback sync history state " + state);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a fresh task and stores it as the MAC's pending entry, replacing any earlier map
     * entry.
     */
    private void scheduleTimeout(final String mac, final ReceiveDataCallback callback) {
        final SyncTimeoutTask task = new SyncTimeoutTask(this, mac, callback);
        pendingTasks.put(mac, task);
        handler.postDelayed(task, timeoutMillis);
    }

    /**
     * True only when the stored state is END.
     */
    private boolean isSyncEnded(String mac) {
        if (syncStates.get(mac) != null && syncStates.get(mac) == DataSyncingState.END) {
            return true;
        }
        return false;
    }

    /**
     * isHandled is false for caught exceptions and true for routine state logs sent through
     * reportWarning.
     */
    private void sendWarning(String mac, String description, boolean isHandled) {
        AbnormalLogger.getInstance().writeLog(mac, LogType.Warning_Message, isHandled, description, null);
    }

    private void reportWarning(String mac, String description) {
        sendWarning(mac, description, true);
    }


}
