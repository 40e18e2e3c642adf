package app.core.base.event;

/**
 * Posted when the band's camera key asks the open camera screen to take a photo.
 */
public class TakePhotoEvent {
}
