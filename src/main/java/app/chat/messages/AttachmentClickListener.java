/*
 * Handles a tap on one option of the attachment dialog. It identifies the option by its icon
 * resource, then takes a screenshot-mode step, opens the camera, or checks storage permission and
 * opens a file chooser. It reaches the chat fragment through the adapter's listener, which must be
 * a ChatFragment.AttachmentActionListener, and it closes that fragment's attachment dialog after
 * every tap.
 */
package app.chat.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.R;

import app.chat.ChatConfig;
import app.chat.transcript.PermissionHelper;
import app.chat.ui.ChatFragment;
import app.chat.ui.PermissionDismissListener;
import app.storage.ScreenshotState;

public class AttachmentClickListener implements View.OnClickListener {

    public final AttachmentDialogAdapter adapter;
    public final AttachmentDialogAdapter.AttachmentViewHolder item;

    /**
     * 
     * AttachmentClickListener CONSTRUCTOR.
     * 
     * @param | AttachmentDialogAdapter | adapter | the Dialog Adapter
     * @param | AttachmentDialogAdapter.AttachmentViewHolder | item | the clicked attachment option
     */
    public AttachmentClickListener(AttachmentDialogAdapter adapter, AttachmentDialogAdapter.AttachmentViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Runs the action of the clicked attachment option and dismisses the dialog.
     * 
     * @param | View
     */
    @Override
    public void onClick(View view) {
        AttachmentDialogAdapter.AttachmentSelectListener listener = adapter.listener;
        // The holder must still be bound, because RecyclerView returns NO_POSITION (-1) otherwise,
        // and that is not a valid index into the option list read below.
        int adapterPosition = item.getAdapterPosition();
        ChatFragment.AttachmentActionListener actionListener = (ChatFragment.AttachmentActionListener) listener;
        // The option is identified by its icon resource
        int icon = actionListener.adapter.items.get(adapterPosition).icon;
        // ScreenshotState.debugEnabled is read and written through the class. The first tap only
        // sets it and finishes the host activity if one is attached; a later tap with the flag
        // already set turns on screenshot mode in the SDK.
        if (icon == R.drawable.salesiq_vector_screenshot) {
            if (ScreenshotState.debugEnabled) {
                ChatConfig.sdkInstance.setScreenshotMode(true);
            } else {
                ScreenshotState.debugEnabled = true;
                if (actionListener.fragment.getActivity() != null) {
                    String stateValue = ChatConfig.state.value;
                    actionListener.fragment.getActivity().finish();
                }
            }
        } else if (icon == R.drawable.salesiq_vector_camera) {
            actionListener.fragment.openCamera();
        } else if (icon == R.drawable.salesiq_vector_attach) {
            // Any result other than 0 (PackageManager.PERMISSION_GRANTED) means read-storage
            // access is missing. The request then uses code 301, either after the rationale dialog
            // or directly.
            if (androidx.core.content.ContextCompat.checkSelfPermission(actionListener.fragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                if (PermissionHelper.shouldShowRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    PermissionHelper.showPermissionDialog(actionListener.fragment.getActivity(), 301,
                            actionListener.fragment.getActivity().getString(R.string.livechat_permission_sendfile))
                            .setOnDismissListener(new PermissionDismissListener(actionListener));
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(actionListener.fragment.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 301);
                }
            } else {
                // With permission granted, any openable file of any type is offered through a
                // chooser, which is started for a result with request code 0.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                try {
                    actionListener.fragment.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(actionListener.fragment.getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs for every option, including one whose icon matches no branch.
        actionListener.fragment.attachmentDialog.dismiss();
    }
}
