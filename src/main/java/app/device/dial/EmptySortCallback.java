/*
 * Receives the dial sort queried by CloudDialUpdateChecker and only casts it. The checker passed
 * to the constructor is not kept.
 */
package app.device.dial;

import com.hb.devices.po.dial.HbCloudDialSort;
import device.callback.ResultCallback;

/**
 * 查询表盘排序的回调，不处理结果
 */
public class EmptySortCallback implements ResultCallback {

    /**
     * 构造函数
     * 
     * @param checker 表盘更新检查器
     */
    public EmptySortCallback(CloudDialUpdateChecker checker) {
    }

    /**
     * 回调方法，返回查询到的表盘排序
     * 
     * @param result 表盘排序结果
     */
    @Override
    public void onResult(Object result) {
        HbCloudDialSort sort = (HbCloudDialSort) result;
    }
}
