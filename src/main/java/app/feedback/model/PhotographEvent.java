package app.feedback.model;

/**
 * Posted when the device's shutter button asks the phone camera to take a photo.
 */
public class PhotographEvent {
    public PhotographEvent() {
    }
}
