/*
 * Sits between a lookup of records to delete and its IndexedCallback: the tag passes through
 * unchanged, an empty result becomes a new ArrayList, a non-empty one is logged first, and a null
 * original callback drops the result.
 */
package app.upload;

import app.common.CommonUtil;
import device.callback.IndexedCallback;
import app.ble.scan.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 待删除记录结果转发器。
 *
 * <p>结果为空时换成空列表，否则记录日志；随后将结果回传给原始回调。
 */
public class DeleteResultForwarder implements IndexedCallback {

    public final IndexedCallback original;

    public DeleteResultForwarder(IndexedCallback original) {
        this.original = original;
    }

    @Override
    public void onIndexed(int tag, Object result) {
        // The result must be a List or null; anything else throws ClassCastException.
        List<?> list = (List<?>) result;
        if (CommonUtil.isEmptyList(list)) {
            list = new ArrayList<>();
        } else {
            String titleLog = "获取需要删除的 ---- 体重 记录 ---- 二进制压缩-- 返回---> "
                    + tag;
            DeviceHelper.logObject(titleLog, list, false);
        }

        if (original != null) {
            original.onIndexed(tag, list);
        }
    }
}
