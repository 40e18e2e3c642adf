/*
 * Carries the ProtoAction step that a protocol message belongs to; the action can be changed after
 * construction.
 */
package com.calrovia.plugin.ble.device.proto;


/**
 * 协议消息的基类
 *
 */

public class ProtoMessage {
    /**
     * 所属的协议数据标识
     **/
    private ProtoAction action;

    /**
     * Goes through setAction, so a subclass override of it also runs here.
     */
    public ProtoMessage(ProtoAction action) {
        this.setAction(action);
    }

    public ProtoAction getAction() {
        return action;
    }

    public void setAction(ProtoAction action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("IProtoMessage [action=").append(action).append("]").toString();
    }
}
