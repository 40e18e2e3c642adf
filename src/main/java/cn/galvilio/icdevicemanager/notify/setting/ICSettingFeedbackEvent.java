/*
 * Reply to a setting command: its outcome code and, in feedbackEventId, the id of the command
 * event it answers.
 */
package cn.galvilio.icdevicemanager.notify.setting;

import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;

/**
 * 设置指令的执行结果
 */
public class ICSettingFeedbackEvent extends ICBaseEvent {
    public Integer feedbackEventId;
    public ICConstant.ICSettingCallBackCode code;
}
