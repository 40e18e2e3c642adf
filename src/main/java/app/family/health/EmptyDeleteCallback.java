/*
 * Receives the outcome of clearing members after a family delete and ignores both success and
 * failure.
 */
package app.family.health;

import app.sync.callback.RequestCallback;

public class EmptyDeleteCallback implements RequestCallback {
    public EmptyDeleteCallback(DeleteFamilyCallback deleteFamilyCallback) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFail(int code, String msg) {
    }
}
