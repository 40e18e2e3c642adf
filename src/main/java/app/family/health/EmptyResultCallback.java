/*
 * Casts each result to String and then discards it, so a non-String result throws
 * ClassCastException.
 */
package app.family.health;

import device.callback.ResultCallback;

public class EmptyResultCallback implements ResultCallback {
    public EmptyResultCallback(Object parent) {
    }

    @Override
    public void onResult(Object info) {
        String s = (String) info;
    }
}
