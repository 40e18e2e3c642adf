package proto.frame;

/**
 * 数据包发送失败, as the chat session declares it (a FrameException, which the callers catch).
 */
public class PacketException extends FrameException {
    public PacketException(String message) {
        super(message);
    }
}
