/*
 * Pairs a long time value with a byte-array id; toString renders the bytes through
 * Arrays.toString.
 */
package app.model3;

import java.util.Arrays;

public class FitnessId {

    public byte[] id;
    public long time;

    /**
     * Keeps the caller's array reference rather than a copy, so later writes to that array show
     * through id.
     */
    public FitnessId(long time, byte[] id) {
        this.id = id;
        this.time = time;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FitnessId{")
                .append("time=").append(time)
                .append(", id=").append(Arrays.toString(id))
                .append('}');
        return builder.toString();
    }
}
