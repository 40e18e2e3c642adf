/*
 * After the local family member delete succeeds, removes the adapter's row at position, rebinds
 * the rows after it and posts a FamilyRefreshEvent. A failure changes nothing.
 */
package settings.family.action;

import app.sync.callback.RequestCallback;
import settings.family.event.FamilyRefreshEvent;
import org.greenrobot.eventbus.EventBus;

public class RemoveMemberCallback implements RequestCallback {
    public final DeleteAccountCallback deleteCallback;

    public RemoveMemberCallback(DeleteAccountCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onSuccess(Object result) {
        // The position is read from the adapter when the callback runs, so it must still point at
        // the deleted member.
        deleteCallback.adapter.members.members.remove(deleteCallback.adapter.position);
        deleteCallback.adapter.notifyItemRemoved(deleteCallback.adapter.position);
        deleteCallback.adapter.notifyItemRangeChanged(deleteCallback.adapter.position, deleteCallback.adapter.getItemCount());
        EventBus.getDefault().post(new FamilyRefreshEvent());
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
    }
}
