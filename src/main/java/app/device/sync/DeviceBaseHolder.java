/*
 * Subclass of VolumeController that adds only a public static instance field.
 */
package app.device.sync;

import app.device.volume.VolumeController;

public class DeviceBaseHolder extends VolumeController {
    public static DeviceBaseHolder instance;
}
