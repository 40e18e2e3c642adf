package scale.type1;

import device.watch.settings.WatchSettings;

/**
 * What a bound scale offers of the watch settings: none of the watch features (every supportsX()
 * keeps WatchSettings' false); one shared object, created by ScaleType1Device.getConfig().
 */
public class ScaleSettings extends WatchSettings {
    public static ScaleSettings instance;
}
