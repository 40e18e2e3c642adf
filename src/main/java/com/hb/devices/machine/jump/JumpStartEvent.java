/*
 * Event object wrapping one JumpStartBean, set by the constructor and left publicly mutable.
 */
package com.hb.devices.machine.jump;

import com.hb.devices.bo.jump.JumpStartBean;

public class JumpStartEvent {

    public JumpStartBean startBean;
    public JumpStartEvent(JumpStartBean startBean) {
        this.startBean = startBean;
    }

}
