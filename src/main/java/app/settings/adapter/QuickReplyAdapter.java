/*
 * Lists quick replies, one row per QuickReplyBean showing its content text. Each row is wired to
 * three actions: the delete text, a tap on the row's content area that opens the edit popup, and a
 * long press there that opens a popup menu. The adapter also holds the state those listeners
 * share. The edit listener stores the tapped bean in selectedBean and the shown popup in
 * popupView, and QuickReplySaveCallback later writes the typed text into that bean and dismisses
 * that popup.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.QuickReplyBean;
import com.brirenia.control.customview.SlideButton;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.settings.R;

import java.util.List;

public class QuickReplyAdapter extends RecyclerView.Adapter {
    public List<QuickReplyBean> beans;
    public Context context;
    /**
     * The long-press path casts this to QuickReplyCallbackHolder, so it must be of that type when
     * set.
     */
    public QuickReplyListener listener;
    public BasePopupView popupView;
    public QuickReplyBean selectedBean = null;

    public interface QuickReplyListener {
    }

    public QuickReplyAdapter(Context context, List<QuickReplyBean> list,
                             QuickReplyListener listener) {
        this.context = context;
        this.beans = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they change when rows shift.
        return (long) position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        QuickReplyViewHolder quickReplyViewHolder = (QuickReplyViewHolder) viewHolder;
        QuickReplyBean quickReplyBean = this.beans.get(i);
        quickReplyViewHolder.switchView.setVisibility(View.INVISIBLE);
        quickReplyViewHolder.deleteText.setVisibility(View.VISIBLE);
        quickReplyViewHolder.contentText.setText(quickReplyBean.content);
        quickReplyViewHolder.deleteText.setOnClickListener(
            new QuickReplyClickListener(this, quickReplyBean));
        // Fresh listeners are made on every bind and carry the bean now bound to the row, so
        // recycled rows act on the right reply.
        quickReplyViewHolder.editIcon.setOnClickListener(
            new QuickReplyEditClickListener(this, quickReplyBean));
        quickReplyViewHolder.descText.setVisibility(View.GONE);
        quickReplyViewHolder.editIcon.setOnLongClickListener(
            new QuickReplyLongClickListener(this, quickReplyViewHolder, quickReplyBean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuickReplyViewHolder(
            LayoutInflater.from(this.context).inflate(R.layout.item_quick_reply, null));
    }

    public static final class QuickReplyViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public RelativeLayout contentLayout;
        public TextView deleteText;
        public TextView descText;
        public RelativeLayout editIcon;
        public SlideButton switchView;

        public QuickReplyViewHolder(View view) {
            super(view);
            this.contentText = (TextView) view.findViewById(R.id.item_content);
            this.switchView = (SlideButton) view.findViewById(R.id.item_activity_devices_alarm_swtich);
            this.deleteText = (TextView) view.findViewById(R.id.item_activity_devices_alarm_delete);
            this.contentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
            // editIcon is an alias of contentLayout, not the img_edit image, so the edit tap and
            // the long press both cover the whole content area.
            this.editIcon = this.contentLayout;
            this.descText = (TextView) view.findViewById(R.id.item_desc);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_edit);
        }
    }
}
