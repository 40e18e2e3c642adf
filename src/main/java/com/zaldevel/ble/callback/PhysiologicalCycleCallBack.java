package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.parsing.SendCmdState;

/**
 * describe  生理周期的回调
 */
public interface PhysiologicalCycleCallBack {

    /**
     * 生理周期结果返回
     *
     * @param physiologicalCycleBean 生理周期返回参数
     */
    void onPhysiologicalCycleResult(PhysiologicalCycleBean physiologicalCycleBean);

    /**
     * 设置回调
     *
     * @param sendCmdState 指令发送状态
     */
    void onResponse(SendCmdState sendCmdState);

}
