package cn.galvilio.icdevicemanager.model.data;

/**
 * 跳绳的一段: how long it lasted (s) and how many skips it had.
 */
public class ICSkipFreqData implements Cloneable {
    public int duration;
    public int skip_count;

    @Override
    public ICSkipFreqData clone() {
        try {
            return (ICSkipFreqData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
