/*
 * A RequestCallback that takes no action on success or on failure, for callers that must pass one
 * but do not react.
 */
package app.family.health;

import app.sync.callback.RequestCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberStatusEditActivity;

public class EmptyRequestCallback implements RequestCallback {
    public EmptyRequestCallback(Object parent) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFail(int code, String msg) {
    }
}
