/*
 * Dialog button handler that empties the ChatFragment's input field and then calls applyFilter
 * with the stored key and a null value.
 */
package app.chat.ui;

import android.content.DialogInterface;

public class ClearClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment host;
    public final String key;


    public ClearClickListener(ChatFragment chatFragment, String key) {
        this.host = chatFragment;
        this.key = key;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.binding.input.setText("");
        host.applyFilter(key, null);
    }
}
