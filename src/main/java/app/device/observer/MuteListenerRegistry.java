/*
 * Singleton holding the MuteListener registrations; listeners are added at most once and can be
 * removed, and the list is final and public for whoever delivers onMuteChanged.
 */
package app.device.observer;

import app.device.listener.MuteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 静音模式监听注册器
 */
public class MuteListenerRegistry {

    public final List<MuteListener> listeners;
    public static MuteListenerRegistry instance;

    public MuteListenerRegistry(){
        listeners  = new ArrayList<>();
        if(listeners!=null) {
            listeners.clear();
        }
    }

    public static MuteListenerRegistry getInstance() {
        // Locks on the class object, the same lock a static synchronized method would use, so only
        // one instance is created.
        synchronized (MuteListenerRegistry.class){
            if(instance ==null){
                instance = new MuteListenerRegistry();
            }
            return instance;
        }
    }

    public void addMuteListener(MuteListener listener) {
        if(listeners!=null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeMuteListener(MuteListener listener) {
        if(listeners!=null){
            listeners.remove(listener);
        }
    }


}
