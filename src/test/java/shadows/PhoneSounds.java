package shadows;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test host: the app's sounds play, as on a phone. The host's MediaPlayer plays only a source it was told about and
 * throws on any other (the QR scan screen's beep, BeepManager.buildMediaPlayer); before each test every source is made
 * playable, one second long.
 */
public class PhoneSounds implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }
}
