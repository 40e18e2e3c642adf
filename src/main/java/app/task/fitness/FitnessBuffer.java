package app.task.fitness;

import app.ble.log.Logger;

import com.zh.wear.protobuf.WearProtos;

import java.util.ArrayList;
import java.util.List;

/** State of a sport-record sync over the wear protocol: the record ids, how many were read and deleted. */
public class FitnessBuffer {
    public static List<byte[]> fitnessIds = new ArrayList<>();
    public static int syncIndex;
    public static int deleteCount;

    public static void logPacket(WearProtos.WearPacket packet) {
        Logger.log("FitnessBuffer", "wear packet type = " + packet.getType() + " id = " + packet.getId());
    }
}
