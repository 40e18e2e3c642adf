/*
 * Second stage of CloudDialUpdateChecker for modes other than 2. It scans the installed dial list
 * for cloud or inserted cloud faces whose cloud or local version is above the installed version,
 * then reports a Boolean through the checker's callback. Mode 1 reports only this installed-dial
 * result, and other modes OR it with the checker's cloud-versus-local result held in forceCheck.
 */
package app.device.dial;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 表盘更新检查回调
 * 主要作用是检查已安装的云表盘是否有更新，并通知回调接口
 */
public class DialUpdateCheckCallback implements ResultCallback {
    
    /**
     * 表盘更新检查器，包含回调和模式信息
     */
    public final CloudDialUpdateChecker checker;
    
    /**
     * 云端表盘是否已有比本地更新的版本
     */
    public final boolean forceCheck;
    
    /**
     * 构造函数
     * 
     * @param checker 表盘更新检查器
     * @param forceCheck 云端表盘是否已有更新
     */
    public DialUpdateCheckCallback(CloudDialUpdateChecker checker, boolean forceCheck) {
        this.checker = checker;
        this.forceCheck = forceCheck;
    }

    /**
     * 回调方法，当检查完成时执行
     * 
     * @param obj 检查结果，包含表盘数据
     */
    @Override
    public void onResult(Object obj) {
        boolean hasUpdate = false;
        // A null list counts as no update. Entries must be non-null, since a method is called on
        // each one.
        List<ClockFaceItem> faceList = (List<ClockFaceItem>) obj;
        
        // 遍历表盘列表，检查是否有更新
        if (faceList != null) {
            for (int i = 0; i < faceList.size(); i = i + 1) {
                ClockFaceItem clockFaceItem = faceList.get(i);
                // 检查是否是云表盘或插入的云表盘
                if (clockFaceItem.isCloudFaceOrInsertCloudFace()) {
                    DialCloudBean dialCloudBean = clockFaceItem.clockCloudItem;
                    // Example: version 3, localVer 2 and installVer 2 count as an update, while 2,
                    // 2 and 2 do not. The loop keeps scanning after a hit.
                    if (dialCloudBean != null) {
                        // 比较云端版本、本地版本和已安装版本，判断是否有更新
                        if (dialCloudBean.version > dialCloudBean.installVer || 
                            dialCloudBean.localVer > dialCloudBean.installVer) {
                            hasUpdate = true;
                        }
                    }
                }
            }
        }
        
        // 回调更新状态给调用者
        if (checker.callback != null) {
            // With a null checker callback nothing is reported.
            if (checker.mode == 1) {
                // 模式1：只回调已安装表盘的更新状态
                checker.callback.onResult(Boolean.valueOf(hasUpdate));
                return;
            }
            // 其他模式：合并云端表盘的更新状态
            checker.callback.onResult(Boolean.valueOf(hasUpdate || forceCheck));
        }
    }
}
