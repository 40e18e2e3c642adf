/*
 * Tracks commands still waiting for a device reply, keyed by function id, and reports each outcome
 * to the listeners registered for that id. addSendCmdStateListener stores a listener together with
 * a timer thread that is not yet started, and startTimeOut later starts it. A reply through
 * callbackState removes the id, cancels its timers and maps the error code to a state, while an
 * expiring timer reports TIMEOUT to its own listener only. initParams fails everything pending,
 * and a listener tied to a Lifecycle removes itself when its owner is destroyed.
 */
package com.zaldevel.ble.parsing;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.callback.SendCmdStateCallBack;
import com.zaldevel.ble.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParsingStateManager {

    private static final String TAG = ParsingStateManager.class.getSimpleName();

    private ParsingStateManager() {
    }

    private static ParsingStateManager instance;

    /**
     * Every listener callback in this class is posted through this main-looper handler, so onState
     * runs on the main thread whichever thread got the reply or fired the timer.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 保存请求列表的具体功能枚举，用一个Map
     * Resolve the list of request functional enumerations, using a Map
     */
    private static ConcurrentHashMap<Integer, List<SendCmdStateListener>> stateListenerMap;
    /**
     * 使用超时时，用一个Map保存指定的功能枚举的超时线程
     * When timeouts are used, a Map is used to hold the timeouts for the specified functional enumerations
     */
    private static ConcurrentHashMap<Integer, List<ParsingTimeOut>> timeoutMap;


    /**
     * Every other member is static, so the instance returned here holds no state of its own.
     */
    public static ParsingStateManager getInstance() {
        if (instance == null)
            synchronized (ParsingStateManager.class) {
                if (instance == null)
                    instance = new ParsingStateManager();
            }
        return instance;
    }

    /**
     * 添加时事监听，在SDK调用此方法就会添加一个对应功能的监听
     * Add enumeration Listener  to get callback
     */
    public static void addSendCmdStateListener(int seFunctionId, SendCmdStateListener seSendCmdStateListener) {

        // A null listener is ignored, so no timer is created for it either.
        if (seSendCmdStateListener == null)
            return;

        synchronized (ParsingStateManager.class) {
            // Created lazily under the class lock, so concurrent first calls share one map.
            if (stateListenerMap == null)
                stateListenerMap = new ConcurrentHashMap<>();

            // Get-then-put runs under the same lock as a reply, so no listener is lost or
            // reinserted after it was notified.
            List<SendCmdStateListener> listenerList = stateListenerMap.get(seFunctionId);
            // The list is synchronized because the main-thread timeout runnable and
            // onActivityDestroy change it outside this lock; for an existing list, the put below
            // just stores the same list again.
            if (listenerList == null) {
                listenerList = Collections.synchronizedList(new ArrayList<>());
            }
            listenerList.add(seSendCmdStateListener);
            stateListenerMap.put(seFunctionId, listenerList);
            //自动处理超时
            addTimeOut(seFunctionId, seSendCmdStateListener);
        }
    }

    /**
     * 外部设置超时监听接口，当使用SDK超出了指定的限定时以回调的方式给用户指定结果
     * 该实例会被保存到一个List当中，当超时后会回调指定的Listener
     * External Settings listener  To prevent SDK usage timeouts
     *
     * @param seFunctionId 事件
     * @param callBack     设置的回调监听
     */
    private static void addTimeOut(int seFunctionId, SendCmdStateListener callBack) {
        //外部设置超时监听接口，当使用SDK超出了指定的限定时以回调的方式给用户指定结果
        ParsingTimeOut mParsingTimeOut = new ParsingTimeOut(new ParsingTimeOut.FinishListener() {
            // The timer uses the one-argument constructor, so it waits the default
            // PARSING_TIME_OUT; it is only stored here, and nothing runs until startTimeOut starts
            // it.
            @Override
            public void onFinish() {
                // Runs on the timer thread at expiry and looks the id up again at that moment, so
                // if a reply or initParams has already removed the entry, nothing is reported.
                if (stateListenerMap != null) {

                    List<SendCmdStateListener> listenerList = stateListenerMap.get(seFunctionId);
                    if (listenerList != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The contains check lets this timer send TIMEOUT to its listener
                                // at most once, and not at all if onActivityDestroy already
                                // removed it.
                                if (listenerList.contains(callBack)) {
                                    //发送超时状态回调
                                    callBack.onState(SendCmdState.TIMEOUT);
                                    //移除当前的监听对象保证一个超时只会调用一次
                                    listenerList.remove(callBack);
                                }
                                //当监听List为空的时候，移除该功能的条目
                                if (listenerList.size() == 0) {
                                    // Dropping the empty entry means the next
                                    // addSendCmdStateListener for this id starts a fresh list.
                                    stateListenerMap.remove(seFunctionId);
                                }
                            }
                        });
                    }
                }
            }
        });


        // Reached only from addSendCmdStateListener inside the class lock, which keeps this lazy
        // creation and the get-then-put below from losing updates.
        if (timeoutMap == null) {
            timeoutMap = new ConcurrentHashMap();
        }
        List<ParsingTimeOut> mTimeOutList = timeoutMap.get(seFunctionId);
        if (mTimeOutList == null) {
            // A copy-on-write list, so startTimeOut and callbackState can iterate it while
            // timeouts are added.
            mTimeOutList = new CopyOnWriteArrayList<>();
        }
        // There is one timer per listener, so two listeners added for one id before a reply give
        // two timers, each reporting only to its own listener.
        mTimeOutList.add(mParsingTimeOut);
        timeoutMap.put(seFunctionId, mTimeOutList);

    }

    /**
     * 开始前 时间开始 时间的长度默认统一
     * start Setting  timeout
     */
    public static void startTimeOut(int seFunctionId) {
        // Starts only timers still in the NEW state, because a Thread can be started once; calling
        // this again for an id starts just the timers added since, and the catch absorbs a start
        // that loses a race.
        if (timeoutMap != null) {
            List<ParsingTimeOut> mTimeOutList = timeoutMap.get(seFunctionId);
            if (mTimeOutList != null) {
                if (mTimeOutList.size() > 0) {
                    for (ParsingTimeOut mParsingTimeOut : mTimeOutList) {
                        if (mParsingTimeOut != null) {
                            if (!mParsingTimeOut.isAlive()) {
                                boolean isNewThreadState = mParsingTimeOut.getState() == Thread.State.NEW;
                                if (isNewThreadState) {
                                    try {
                                        mParsingTimeOut.start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 回调代码，当SDK接收到回复后发来指定的回调
     * Callback code when the SDK receives a callback
     */
    public static void callbackState(int seFunctionId, CommonProtos.SEErrorCode seErrorCode) {

        // Taking and removing the list under the class lock means a listener added at the same
        // time either joins this list before removal or goes into a new entry that waits for its
        // own reply or timeout.
        if (stateListenerMap != null) {
            synchronized (ParsingStateManager.class) {

                List<SendCmdStateListener> listenerList = stateListenerMap.get(seFunctionId);
                stateListenerMap.remove(seFunctionId);

                //移除所有的超时列表对象
                cancelTimeOuts(seFunctionId);

                if (listenerList != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyStateListeners(listenerList, seErrorCode);
                        }
                    });
                }
            }

        }


    }

    /**
     * Every listener for the id gets the same state; for example, PARAM_ERROR_VALUE becomes
     * PARAM_ERROR, and any code not listed becomes UNKNOWN.
     */
    private static void notifyStateListeners(List<SendCmdStateListener> listeners, CommonProtos.SEErrorCode seErrorCode) {

        for (SendCmdStateListener listener : listeners) {
            switch (seErrorCode.getNumber()) {
                case CommonProtos.SEErrorCode.NO_ERROR_VALUE:
                    listener.onState(SendCmdState.SUCCEED);
                    break;
                case CommonProtos.SEErrorCode.NOT_SUPPORT_VALUE:
                    listener.onState(SendCmdState.NOT_SUPPORT);
                    break;
                case CommonProtos.SEErrorCode.DEPENDENCY_NOT_READY_VALUE:
                    listener.onState(SendCmdState.DEPENDENCY_NOT_READY);
                    break;
                case CommonProtos.SEErrorCode.SET_FAILED_VALUE:
                    listener.onState(SendCmdState.FAILED);
                    break;
                case CommonProtos.SEErrorCode.PARAM_ERROR_VALUE:
                    listener.onState(SendCmdState.PARAM_ERROR);
                    break;
                default:
                    listener.onState(SendCmdState.UNKNOWN);
                    break;
            }
        }
    }


    /**
     * Returns at once and does the work on a pool thread; every pending listener is told FAILED on
     * the main thread, and both maps end up empty.
     */
    public static void initParams() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //需要加锁，保证多线程安全-读写请求队列
                synchronized (ParsingStateManager.class) {
                    if (stateListenerMap != null) {
                        //遍历所有的已添加的回调，返回失败
                        Iterator<Integer> iterator = stateListenerMap.keySet().iterator();
                        // Removing entries while walking the keySet is allowed, because
                        // ConcurrentHashMap iterators are weakly consistent and never throw
                        // ConcurrentModificationException.
                        while (iterator.hasNext()) {
                            int seFunctionId = iterator.next();

                            //移除超时
                            if (timeoutMap != null) {
                                List<ParsingTimeOut> mTimeOutList = timeoutMap.get(seFunctionId);
                                if (mTimeOutList != null) {
                                    if (mTimeOutList.size() > 0) {
                                        for (ParsingTimeOut mParsingTimeOut : mTimeOutList) {
                                            if (mParsingTimeOut != null) {
                                                mParsingTimeOut.cancel();
                                            }
                                        }
                                        // The timeout entry is removed only when its list is
                                        // non-empty; the clear below catches the rest, including
                                        // timers for ids that have no listener entry.
                                        timeoutMap.remove(seFunctionId);
                                    }
                                }
                            }


                            List<SendCmdStateListener> listenerList = stateListenerMap.get(seFunctionId);
                            if (listenerList != null) {
                                if (listenerList.size() > 0) {
                                    // The list is captured before its entry is removed, so the
                                    // posted runnable still reaches those listeners.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifySendFailed(listenerList);
                                        }
                                    });
                                    stateListenerMap.remove(seFunctionId);
                                }
                            }
                        }
                        stateListenerMap.clear();
                        timeoutMap.clear();
                    }
                }


            }
        });
    }

    /** Cancels the timeouts pending for that id, then drops its entry. */
    private static void cancelTimeOuts(int seFunctionId) {
        // cancel only sets a flag, so a sleeping timer stops at its next one-second tick without
        // calling back; unstarted timers go with the entry and can no longer be started by
        // startTimeOut.
        if (timeoutMap != null) {
            List<ParsingTimeOut> mTimeOutList = timeoutMap.get(seFunctionId);
            if (mTimeOutList != null) {
                for (ParsingTimeOut mParsingTimeOut : mTimeOutList) {
                    if (mParsingTimeOut != null) {
                        mParsingTimeOut.cancel();
                    }
                }
            }
            timeoutMap.remove(seFunctionId);
        }
    }

    /**
     * Used only by initParams, so every listener gets FAILED whatever it was waiting for.
     */
    private static void notifySendFailed(List<SendCmdStateListener> listenerList) {
        for (SendCmdStateListener listener : listenerList) {
            listener.onState(SendCmdState.FAILED);
        }
    }


    /**
     * A listener built with a Lifecycle removes itself from its pending id when that owner is
     * destroyed, and the id with its timeouts once no listener is left, so no callback reaches a
     * dead screen.
     */
    public abstract static class SendCmdStateListener implements SendCmdStateCallBack, LifecycleObserver {

        /**
         * Without a Lifecycle, the listener stays registered until a reply, its timeout or
         * initParams removes it.
         */
        public SendCmdStateListener() {
        }


        private int functionId = -1;

        private Lifecycle mLifecycle;

        public SendCmdStateListener(Lifecycle lifecycle) {
            this.mLifecycle = lifecycle;
            if (mLifecycle != null)
                mLifecycle.addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onActivityDestroy() {
            if (stateListenerMap != null) {
                // Takes the last id whose list holds this listener; other listeners for that id
                // stay, and the entry is dropped only once its list is empty.
                for (Map.Entry<Integer, List<SendCmdStateListener>> stringListEntry : stateListenerMap.entrySet()) {
                    if (stringListEntry.getValue().contains(this))
                        functionId = stringListEntry.getKey();
                }
                // With -1, nothing is removed, and only the observer is unregistered below.
                if (functionId != -1) {
                    LogUtils.d(TAG, "Destroy functionId --->" + functionId + " " + WearProtos.SEWear.SEFunctionId.forNumber(functionId));
                    // The removal runs under the class lock, so it cannot interleave with
                    // callbackState or addSendCmdStateListener working on the same list.
                    synchronized (ParsingStateManager.class) {
                        List<SendCmdStateListener> listenerList = stateListenerMap.get(functionId);
                        if (listenerList != null)
                            listenerList.remove(this);
                        if (listenerList == null || listenerList.isEmpty()) {
                            stateListenerMap.remove(functionId);
                            //移除超时
                            cancelTimeOuts(functionId);
                        }
                    }
                }
            }
            // Unregistering drops the reference to the Lifecycle and keeps this method from
            // running again for it.
            if (mLifecycle != null) {
                mLifecycle.removeObserver(this);
                mLifecycle = null;
            }
        }

    }
}
