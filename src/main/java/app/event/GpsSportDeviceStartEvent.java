package app.event;

/** Posted when the watch starts a sport that needs the phone's GPS. */
public class GpsSportDeviceStartEvent {
    public final int sportType;

    public GpsSportDeviceStartEvent(int sportType) {
        this.sportType = sportType;
    }
}
