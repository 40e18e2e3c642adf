/*
 * Checked exception carrying only a message, for a packet that failed to send.
 */
package proto.frame;

/**
 * 数据包发送失败
 */
public class FrameException extends Exception {
    public FrameException(String message) {
        super(message);
    }
}
