package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ATStepSummary extends ATDeviceData {

    /**
     * 请求的数据类型
     */
    private int dataType;

    /**
     * <p>"Data Size"占1个字节，表示该包后续的"Step"组的个数；</p>
     */
    private int dataSize;

    private int flag;

    private List steps;

    public ATStepSummary(byte[] srcData) {
        super(srcData);
    }

    /**
     * Layout after the 3-byte header: 2-byte flag, then a 21-byte step block, plus 1 heart rate
     * byte when flag bit 0 is set, so 23 or 24 bytes per record.
     */
    private void parseRestingHeartRate(byte[] srcData) {
        if (null == srcData) {
            return;
        }
        // 接收数据转到Buffer中
        ByteBuffer bytes = ByteBuffer.wrap(srcData);

        // 定义数据的字节端顺序
        bytes = bytes.order(ByteOrder.BIG_ENDIAN);

        // 命令类型
        this.cmd = toUnsignedInt(bytes.get());

        // 数据类型
        this.dataType = toUnsignedInt(bytes.get());

        // 专用于表示"后续数据的个数"的控制字节
        this.dataSize = toUnsignedInt(bytes.get());

        // 获取记录的数据块
        byte bps[] = new byte[srcData.length - 3];
        // Throws when the frame is shorter than 3 bytes; the exception reaches the caller's catch
        // in parse.
        System.arraycopy(srcData, 3, bps, 0, bps.length);
        bytes = ByteBuffer.wrap(bps).order(ByteOrder.BIG_ENDIAN);

        // The count comes from the dataSize byte, not the remaining length; at least one record is
        // read even when dataSize is 0.
        int len = this.dataSize;
        do {
            // 类型标记
            // bit0: 1:包含心率 0:不包含心率
            // 其余bit待定
            this.flag = toUnsignedInt(bytes.getShort());

            byte[] step_ = new byte[4];
            // The 3-byte step count fills bytes 1 to 3 of a zeroed 4-byte array, so it reads as an
            // unsigned 24-bit number, e.g. 00 01 F4 gives 500.
            bytes.get(step_, 1, 3);
            // 总步数
            int step = byte2Uint32(step_, ByteOrder.BIG_ENDIAN);

            // 时间
            int timeStamp = bytes.getInt();

            // 总运动量
            int exerciseInt = toUnsignedInt(bytes.getShort());

            // 总千卡
            int calory = bytes.getInt();

            // 总活动分钟数
            int exerTime = toUnsignedInt(bytes.getShort());

            // 行走距离
            int distance = toUnsignedInt(bytes.getShort());

            // 当前状态
            int status = toUnsignedInt(bytes.get());

            // 供电电压
            int v = toUnsignedInt(bytes.get());

            int rate = 0;
            // 该记录包含心率
            if ((this.flag & 0x01) == 0x01) {
                rate = toUnsignedInt(bytes.get());
            }

            ATStepItem item = new ATStepItem();
            item.setCmd(this.cmd);
            item.setUtc(timeStamp);
            item.setMeasureTime(formatUtcTime(timeStamp));
            item.setStep(step);
            item.setCalories(ByteUtils.intToFloat(calory));
            item.setExerciseTime(exerTime);
            item.setExerciseAmount(ByteUtils.shortToFloat((short) exerciseInt));
            item.setDistance(distance);
            item.setStatus(status);
            // The voltage byte is an offset from 1.6 V in 0.01 V steps, e.g. 120 gives 2.8 V.
            item.setBatteryVoltage((float) (1.6 + 0.01 * v));
            item.setRestingHeartRate(rate);

            // steps is created in parse before this call, so calling this method on its own would
            // throw a NullPointerException.
            steps.add(item);

            --len;
        } while (len > 0);
    }

    /**
     * Getter method for property <tt>dataSize</tt>.
     *
     * @return property value of dataSize
     */
    public int getDataSize() {
        return dataSize;
    }

    /**
     * Getter method for property <tt>dataType</tt>.
     *
     * @return property value of dataType
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * Getter method for property <tt>flag</tt>.
     *
     * @return property value of flag
     */
    public int getFlag() {
        return flag;
    }

    /**
     * Getter method for property <tt>steps</tt>.
     *
     * @return property value of steps
     */
    public List getSteps() {
        return steps;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.calrovia.plugin.ble.data.tracker.ATDeviceData#parse(byte[])
     */
    @Override
    public void parse(final byte[] srcData) {
        if (null == srcData || srcData.length <= 0) {
            return;
        }
        try {

            // Reset on every parse so a reused object never mixes records from two frames.
            steps = new ArrayList();

            // Counts bytes consumed in bps to decide when to stop; each record adds
            // 3+4+2+4+2+2+1+1 = 19 bytes.
            int sbs = 0; /* Bytes of step blocks read so far */
            this.cmd = toUnsignedInt(srcData[0]);

            // Command 0x1B frames carry a header, flags and optional heart rate, so they need a
            // different layout than the plain step frames.
            if (this.cmd == 0x1B) {
                // 心率
                parseRestingHeartRate(srcData);
            } else {
                // 接收数据转到Buffer中
                byte bps[] = new byte[srcData.length - 1];
                // Only the command byte is skipped here, unlike the 3-byte header in
                // parseRestingHeartRate.
                System.arraycopy(srcData, 1, bps, 0, bps.length);
                ByteBuffer bytes = ByteBuffer.wrap(bps).order(ByteOrder.BIG_ENDIAN);
                do {
                    byte[] step_ = new byte[4];
                    bytes.get(step_, 1, 3);
                    // 总步数
                    int step = byte2Uint32(step_, ByteOrder.BIG_ENDIAN);
                    sbs += 3;

                    // 时间
                    int timeStamp = bytes.getInt();
                    sbs += 4;

                    // 总运动量
                    int exerciseInt = toUnsignedInt(bytes.getShort());
                    sbs += 2;

                    // 总千卡
                    int calory = bytes.getInt();
                    sbs += 4;

                    // 总活动分钟数
                    int exerTime = toUnsignedInt(bytes.getShort());
                    sbs += 2;

                    // 行走距离
                    int distance = toUnsignedInt(bytes.getShort());
                    sbs += 2;

                    // 当前状态
                    int status = toUnsignedInt(bytes.get());
                    sbs += 1;

                    // 供电电压
                    int v = toUnsignedInt(bytes.get());
                    sbs += 1;

                    ATStepItem item = new ATStepItem();
                    item.setCmd(this.cmd);
                    item.setUtc(timeStamp);
                    item.setMeasureTime(formatUtcTime(timeStamp));
                    item.setStep(step);
                    item.setCalories(ByteUtils.intToFloat(calory));
                    item.setExerciseTime(exerTime);
                    item.setExerciseAmount(ByteUtils.shortToFloat((short) exerciseInt));
                    item.setDistance(distance);
                    item.setStatus(status);
                    item.setBatteryVoltage((float) (1.6 + 0.01 * v));

                    steps.add(item);

                } while ((bps.length - sbs) > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setter method for property <tt>dataSize</tt>.
     *
     * @param dataSize value to be assigned to property dataSize
     */
    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * Setter method for property <tt>dataType</tt>.
     *
     * @param dataType value to be assigned to property dataType
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Setter method for property <tt>flag</tt>.
     *
     * @param flag value to be assigned to property flag
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Setter method for property <tt>steps</tt>.
     *
     * @param steps value to be assigned to property steps
     */
    public void setSteps(List steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "ATStepSummary{" +
                "dataType=" + dataType +
                ", dataSize=" + dataSize +
                ", flag=" + flag +
                ", steps=" + steps +
                ", cmd=" + cmd +
                '}';
    }
}
