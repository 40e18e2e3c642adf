package settings.family.action;

import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

/**
 * Cancel listener for the dialog; cancelling does nothing and the adapter is not kept.
 */
public class DialogCancelListener implements i.o.c.a.h0.f.b {
    public DialogCancelListener(FamilyItemAdapter adapter) {
    }

    @Override
    public void onCancel() {
    }
}
