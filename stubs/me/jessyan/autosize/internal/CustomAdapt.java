package me.jessyan.autosize.internal;

/**
 * Stand-in for the screen-adaptation library's interface (not served by the registries here): a screen
 * names the design size it is laid out for, by width or by height. No adaptation engine runs here, so
 * the values are only answers to the library's questions.
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
