package cn.galvilio.icbleprotocol;

/**
 * addData 的结果: a whole frame (Perfect, with its bytes), a frame still arriving (Imperfect),
 * a frame whose checksum is wrong (VerifyError), or bytes that start no frame (Error).
 */
public class ICBleProtocolPacketData {
    public enum ICBlePacketStatus {
        ICBlePacketStatusPerfect,
        ICBlePacketStatusImperfect,
        ICBlePacketStatusVerifyError,
        ICBlePacketStatusError
    }

    public ICBlePacketStatus status;
    public byte[] data;

    public ICBleProtocolPacketData(ICBlePacketStatus status, byte[] data) {
        this.status = status;
        this.data = data;
    }
}
