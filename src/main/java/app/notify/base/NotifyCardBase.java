/*
 * Base state for notification cards: an enabled flag starting true, a shown flag, the context and
 * an inflater built from it.
 */
package app.notify.base;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class NotifyCardBase {

    public boolean enabled = true;
    public boolean shown;

    public Context context;
    public LayoutInflater inflater;


    public NotifyCardBase(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

}
