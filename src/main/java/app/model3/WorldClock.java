/*
 * Pairs an integer time zone value with a text label, both set by the constructor; toString prints
 * the label first, then the time zone.
 */
package app.model3;

public class WorldClock {

    public int timeZone;
    public String content;

    public WorldClock(int timeZone, String content) {
        this.timeZone = timeZone;
        this.content = content;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WorldClock{")
                .append("content='").append(content).append('\'')
                .append(", timeZone=").append(timeZone)
                .append('}');
        return builder.toString();
    }
}
