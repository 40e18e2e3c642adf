/*
 * Holds the attachment options of a dialog as LabeledCount items and shows each one as a tinted
 * icon with a label. A click handler is attached only while listener is set, and each click goes
 * to an AttachmentClickListener that reads this adapter's listener.
 */
package app.chat.messages;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.chat.model.LabeledCount;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;

import java.util.ArrayList;

public class AttachmentDialogAdapter extends RecyclerView.Adapter {
    /**
     * Must be set by the host before rows are bound; AttachmentClickListener casts it to
     * ChatFragment.AttachmentActionListener.
     */
    public AttachmentSelectListener listener;
    public ArrayList<LabeledCount> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_attachment_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderObj, int position) {
        AttachmentViewHolder holder = (AttachmentViewHolder) holderObj;
        LabeledCount labeledCount = items.get(position);

        holder.label.setText(labeledCount.label);
        // The item's count goes to ChatUtils.getTintedDrawable together with the colour resolved
        // from the siq_chat_input_attachment_iconcolor theme attribute.
        Drawable drawable = ChatUtils.getTintedDrawable(holder.itemView.getContext(), labeledCount.count, AppUtils.resolveThemeColor(holder.itemView.getContext(), R.attr.siq_chat_input_attachment_iconcolor));
        holder.icon.setImageDrawable(drawable);

        // Rows bound while listener is null get no click handler, and a listener set later reaches
        // only rows bound after it is set.
        if (listener != null) {
            holder.itemView.setOnClickListener(new AttachmentClickListener(AttachmentDialogAdapter.this, holder));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        /**
         *  AttachmentViewHolder CONSTRUCTOR.
         *
         * @param | View | itemView | View Item for Reference
         */
        public AttachmentViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.siq_attachment_dialog_image);
            label = (TextView) itemView.findViewById(R.id.siq_attachment_dialog_text);
            // Labels use the shared regular font from AppConfig.
            label.setTypeface(AppConfig.regularFont);
        }
    }

    /**
     * Host that handles clicks on the attachment options.
     */
    public interface AttachmentSelectListener {
    }
}
