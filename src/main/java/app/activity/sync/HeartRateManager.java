package app.activity.sync;

import com.hb.devices.po.training.HbHealthHeartRateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率明细管理者。
 *
 * <p>Reads stored heart rate items from the device DB and decodes their rate bytes.</p>
 */
public class HeartRateManager extends MedalBase {

    public static HeartRateManager instance;

    /**
     * Get singleton instance.
     */
    public static synchronized HeartRateManager getInstance() {
        // Synchronized so concurrent first calls create a single instance.
        if (instance == null) {
            instance = new HeartRateManager();
        }
        return instance;
    }

    public HeartRateManager() {
        super();
    }

    /**
     * Convert byte array to int list using & 0xff mask.
     */
    public static List<Integer> toUnsignedIntList(byte[] bytes) {
        List<Integer> result = new ArrayList<>();
        for (byte b : bytes) {
            result.add(b & 0xff);
        }
        return result;
    }

    /**
     * Load rate items for given tid.
     * Returns a List of unsigned int values.
     */
    public List<Integer> loadRateItems(String tid) {
        // Returns an empty list when there is no DB or no item for the tid.
        List<Integer> result = new ArrayList<>();

        if (this.getDeviceDb() != null) {
            HbHealthHeartRateItem heartRateItem = this.getDeviceDb().heartRateItemDao().findByTid(tid);
            if (null != heartRateItem) {
                result.addAll(toUnsignedIntList(heartRateItem.rateItems));
            }
        }

        return result;
    }
}
