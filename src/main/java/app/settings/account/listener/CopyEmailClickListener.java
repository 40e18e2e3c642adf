/*
 * On click, copies the activity's email string to the system clipboard as plain text under the
 * label "Label", then shows a copy-success toast.
 */
package app.settings.account.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.device6.ToastUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackCopyEmailActivity;

public class CopyEmailClickListener implements android.view.View.OnClickListener {
    public final FeedbackCopyEmailActivity activity;

    public CopyEmailClickListener(FeedbackCopyEmailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The address is read at click time, so any value the activity holds by then is what gets
        // copied.
        String email = activity.email;
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Label", email));
        ToastUtils.show(activity.getString(R.string.copy_success));
    }
}
