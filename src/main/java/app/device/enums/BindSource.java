package app.device.enums;

/**
 * 绑定方式
 */
public enum BindSource {
    /**
     * Tells whether the device was reached by binding or by a plain connection.
     */
    SOURCE_BIND,        //绑定
    SOURCE_CONNECT      //连接

}
