/*
 * Stand-in for the time-text event of the app's build of uCrop (not served): posted on the EventBus
 * with the current time text, which the open crop screen shows.
 */
package com.yalantis.ucrop.model;

public class TimeTextEvent {
    public String timeText;
}
