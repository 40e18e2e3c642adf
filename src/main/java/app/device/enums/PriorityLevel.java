package app.device.enums;

/**
 * Declared from HIGH to LOW, so ordinal() rises as the priority falls.
 */
public  enum PriorityLevel {
    HIGH,    //高级别
    MIDDLE,  //中级别
    LOW      //低级别
}
