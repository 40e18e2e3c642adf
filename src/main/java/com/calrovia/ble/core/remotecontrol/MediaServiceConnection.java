/*
 * Links the media player service to RemoteControlHandler. On connection it casts the binder to
 * MediaPlayerBinder, stores the service on the handler and marks it bound. On disconnection it
 * only clears the bound flag and leaves the stored service in place.
 */
package com.calrovia.ble.core.remotecontrol;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calrovia.ble.message.MediaPlayerBinder;

public class MediaServiceConnection implements ServiceConnection {
    public MediaServiceConnection(RemoteControlHandler handler) {
        this.handler = handler;
    }

    public final RemoteControlHandler handler;

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // We've bound to MediaPlayerService, cast the IBinder and get MediaPlayerService instance
        MediaPlayerBinder binder = (MediaPlayerBinder) service;
        RemoteControlHandler.setMediaService(handler, binder.getService());
        RemoteControlHandler.setBound(handler, true);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        RemoteControlHandler.setBound(handler, false);
    }

}
