/*
 * Wraps one reply text set by the constructor and prints it quoted, or as null when the text is
 * null.
 */
package app.model3;

public class QuickReply {

    public String content;

    public QuickReply(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("QuickReply{")
                .append("content='").append(content).append('\'')
                .append('}');
        return builder.toString();
    }
}
