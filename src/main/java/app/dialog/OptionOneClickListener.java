/*
 * Records option 1 on the owning controller, then either closes the controller or passes it to the
 * static finish with a null second argument, as chosen by closeOnClick; the selection is always
 * recorded before either step runs.
 */
package app.dialog;

import android.view.View;

public class OptionOneClickListener implements View.OnClickListener {
    public final ChatInputController owner;
    public final boolean closeOnClick;

    public OptionOneClickListener(ChatInputController owner, boolean closeOnClick) {
        this.owner = owner;
        this.closeOnClick = closeOnClick;
    }

    @Override
    public void onClick(View view) {
        owner.selectOption(1);
        if (closeOnClick) {
            owner.close();
        } else {
            ChatInputController.finish(owner, null);
        }
    }
}
