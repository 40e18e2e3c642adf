/*
 * Names the dial styles, each tied to an integer id that getValue returns; getHbDialStyle maps an
 * id back to its style.
 */
package app.device.enums;

/**
 * 表盘样式
 */
public enum DialStyle {

    /**
     * Sentinel style with id -1, returned by getHbDialStyle for any id it does not match.
     */
    DialPeaceNull(-1),

    /**
     * 样式1
     */
    DialPeace1(1),

    /**
     * 样式2
     */
    DialPeace2(2),

    /**
     * 样式3
     */
    DialPeace3(3),

    /**
     * 样式4
     */
    DialPeace4(4),

    /**
     * 样式5
     */
    DialPeace5(5),

    /**
     * 样式6
     */
    DialPeace6(6),

    /**
     * 云端表盘
     */
    DialPeaceCloud(10);


    private int value = 0;

    private DialStyle(int value) {
        this.value = value;
    }

    /**
     * 选择的ID
     * @param key   表盘id
     * @return 对应的表盘样式，未匹配时为 DialPeaceNull
     */
    public static DialStyle getHbDialStyle(int key) {
        // Id 10 maps to the cloud style and ids 1 to 6 to the numbered styles; anything else, such
        // as 0, 7 or -1 itself, falls through to DialPeaceNull.
        if (key == 10) {
            return DialPeaceCloud;
        } else if (key == 1) {
            return DialPeace1;
        } else if (key == 2) {
            return DialPeace2;
        } else if (key == 3) {
            return DialPeace3;
        } else if (key == 4) {
            return DialPeace4;
        } else if (key == 5) {
            return DialPeace5;
        } else if (key == 6) {
            return DialPeace6;
        } else {
            return DialPeaceNull;
        }
    }

    public int getValue() {
        return value;
    }
}
