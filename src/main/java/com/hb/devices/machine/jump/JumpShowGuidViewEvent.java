/*
 * Empty marker class; it carries no data, so only its type matters.
 */
package com.hb.devices.machine.jump;

public class JumpShowGuidViewEvent {
}
