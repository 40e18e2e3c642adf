/*
 * Singleton list of IntCallback listeners; notifyListeners hands an integer state to each in the
 * order they were added.
 */
package app.device.observer;

import device.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听器注册器状态
 */
public class ListenerRegistry   {

    public List<IntCallback> listeners;
    public static ListenerRegistry instance;

    public ListenerRegistry() {
        listeners = new ArrayList<>();
        listeners.clear();
    }

    public static synchronized ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    public void addListener(IntCallback listener) {
        // The contains check keeps a listener from being added twice, so it is called once per
        // notification.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyListeners(int state) {
        if (listeners != null) {
            for (IntCallback l : listeners) {
                l.accept(state);
            }
        }
    }

}
