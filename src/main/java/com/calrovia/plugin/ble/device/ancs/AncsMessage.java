package com.calrovia.plugin.ble.device.ancs;

/**
 * A notification to send to a device: the app it came from and its text.
 */
public class AncsMessage {

    private final AncsNotification notification;

    public AncsMessage(AncsNotification notification) {
        this.notification = notification;
    }

    public AncsNotification getNotification() {
        return notification;
    }

    @Override
    public String toString() {
        return "AncsMessage{" + notification + '}';
    }
}
