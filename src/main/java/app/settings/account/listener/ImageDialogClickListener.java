/*
 * On click, dismisses the popup held by the activity of the ImageSlotClickConsumer passed in at
 * construction.
 */
package app.settings.account.listener;

import android.view.View;

public class ImageDialogClickListener implements View.OnClickListener {
    public final ImageSlotClickConsumer consumer;

    public ImageDialogClickListener(ImageSlotClickConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onClick(View v) {
        consumer.activity.popupView.dismiss();
    }
}
