package app.device.jump;

import device.watch.settings.WatchSettings;

/**
 * What a connected jump rope offers of the watch settings: none of the watch features (every
 * supportsX() keeps WatchSettings' false).
 */
public class JumpWatchFunctions extends WatchSettings {
}
