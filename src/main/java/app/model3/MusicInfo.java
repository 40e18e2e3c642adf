/*
 * Holds a volume, a play state code and a track name as public fields; an unset name prints as
 * null.
 */
package app.model3;

public class MusicInfo {

    public int volume;
    public int playState;
    public String musicName;

    @Override
    public String toString() {
        return "MusicInfo{" +
                "VolumeLevel=" + volume +
                ", PlayState=" + playState +
                ", musicName='" + musicName + '\'' +
                '}';
    }
}
