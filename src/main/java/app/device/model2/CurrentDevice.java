package app.device.model2;

import app.activity.sync.MedalBase;

/**
 * Holds one shared static instance; nothing in this class assigns it, so it stays null until set
 * from outside.
 */
public class CurrentDevice extends MedalBase {
    public static CurrentDevice instance;
}
