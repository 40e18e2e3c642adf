/*
 * Declares an empty public class with no fields or methods.
 */
package com.vallelia.ble.callback;

public class EmptyCallbackHolder {}
