package app.device.listener;

/**
 * 功能描述: 静音模式监听接口
 */
public interface MuteListener {

    /**
     * 同步静音模式
     */
    void onMuteChanged(boolean status);
}
