/*
 * Lists three dial modes, each carrying a fixed integer code (3, 4 or 5) that getValue returns.
 */
package app.device.enums;

/**
 * 功能描述: 表盘类型
 */
public  enum DialMode {

    /**
     * 随机
     */
    RANDOM_MODE(3),

    /**
     * 数字（码表）
     */
    CODE_MODE(4),

    /**
     * 指针
     */
    HAND_MODE(5);

    private int value = 0;

    private DialMode(int value) {
        this.value = value;
    }
    public int getValue(){
        return value;
    }
}
