package app.ui.base;

import android.app.Dialog;
import android.content.Context;

/** Base of the app's full-screen dialogs: a plain Dialog with the given theme. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
