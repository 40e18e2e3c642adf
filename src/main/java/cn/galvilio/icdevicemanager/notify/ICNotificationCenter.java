/*
 * Static publish/subscribe hub keyed by exact event class, with one class-wide lock guarding both
 * the subscriber map and the id counter.
 */
package cn.galvilio.icdevicemanager.notify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 内部事件中心: subscribers register for an event class and get every event of that class that
 * is posted, on the posting thread, in the order they subscribed.
 */
public class ICNotificationCenter {

    public interface ICNotificationCallBack {
        void onNotificationCallBack(ICBaseEvent event);
    }

    /**
     * Keyed by the exact runtime class, so a subscriber to ICBaseEvent does not receive subclass
     * events.
     */
    private static final Map<Class<?>, List<ICNotificationCallBack>> subscribers = new HashMap<>();
    /**
     * Ids start at 1 and are assigned only to events posted without one.
     */
    private static int nextEventId = 1;

    public static synchronized void initCenter() {
    }

    /**
     * Drops every subscription but keeps the id counter running.
     */
    public static synchronized void deInit() {
        subscribers.clear();
    }

    public static synchronized void subscribe(Class<? extends ICBaseEvent> eventClass, ICNotificationCallBack callBack) {
        List<ICNotificationCallBack> list = subscribers.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(eventClass, list);
        }
        // Subscribing the same callback twice to one class has no effect, so a callback is never
        // called twice for one event.
        if (!list.contains(callBack)) {
            list.add(callBack);
        }
    }

    /**
     * Removes the callback from every event class; lists that become empty stay in the map.
     */
    public static synchronized void unsubscribe(ICNotificationCallBack callBack) {
        for (List<ICNotificationCallBack> list : subscribers.values()) {
            list.remove(callBack);
        }
    }

    public static void post(ICBaseEvent event) {
        List<ICNotificationCallBack> targets;
        synchronized (ICNotificationCenter.class) {
            if (event.eventId == null) {
                event.eventId = nextEventId++;
            }
            List<ICNotificationCallBack> list = subscribers.get(event.getClass());
            // A snapshot taken under the lock, so callbacks run outside it and may subscribe or
            // unsubscribe during delivery without a ConcurrentModificationException. Such changes
            // apply from the next post.
            targets = list == null ? new ArrayList<ICNotificationCallBack>() : new ArrayList<>(list);
        }
        for (ICNotificationCallBack callBack : targets) {
            callBack.onNotificationCallBack(event);
        }
    }
}
