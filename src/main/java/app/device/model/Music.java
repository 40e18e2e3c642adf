/*
 * Serializable music control holding a state and a volumn value; the only constructor takes both,
 * so there is no no-argument way to create one.
 */
package app.device.model;

import java.io.Serializable;

public class Music implements Serializable {
    public int state;
    public int volumn;

    public Music(int state,int volumn) {
        this.state = state;
        this.volumn=volumn;
    }

    @Override
    public String toString() {
        return "Music{" +
                "state=" + state +
                ", volumn=" + volumn +
                '}';
    }
}
