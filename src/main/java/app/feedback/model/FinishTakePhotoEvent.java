package app.feedback.model;

/**
 * Posted when the phone's photo screen has finished, so the device leaves camera mode.
 */
public class FinishTakePhotoEvent {
    public FinishTakePhotoEvent() {
    }
}
