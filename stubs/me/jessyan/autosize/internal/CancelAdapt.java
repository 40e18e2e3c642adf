package me.jessyan.autosize.internal;

/**
 * Stand-in for the screen-adaptation library's marker (not served by the registries here): an activity
 * that implements it asks to be left at the system's density. No adaptation engine runs here, so every
 * screen keeps the system density.
 */
public interface CancelAdapt {
}
