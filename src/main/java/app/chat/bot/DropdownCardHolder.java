/*
 * Shows a bot card with formatted text, an optional image and an optional dropdown input. bind
 * fills the views from message.msgMeta. When options are shown, it orders the input card's options
 * by index and installs a click handler that opens a dialog with a searchable, checkable list. The
 * holder's selectedLabels list is the shared selection: the adapter reads it to tick rows,
 * DropdownItemClickListener changes it, the chip callback redraws removable chips from it, and
 * submit sends it through the action handler. Typing in the search box swaps the adapter's items
 * for the filterOptions result.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.FlowLayout;

import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.AppConfig;
import app.chat.ui.ChatFragment;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DropdownCardHolder extends BotMessageViewHolder {

    public LinearLayout dropdownContainer;
    public ImageView cardImage;
    public TextView titleText;
    public CardClickListener callback;
    public BotActionListener actionHandler;
    public TextView dropdownText;
    public ImageView dropdownButton;
    public LinearLayout dropdownParent;
    /**
     * Holds the input card's options after bind reorders them by their "value" index; the dialog's
     * adapter shows this list when the search is empty.
     */
    public ArrayList<Hashtable> options=new ArrayList<>();
    /**
     * Labels picked in the open dialog; cleared when the dialog opens, on cancel and after submit.
     */
    public ArrayList<String> selectedLabels=new ArrayList<>();
    /**
     * Replaced by a new adapter each time the dialog opens.
     */
    public DropdownAdapter adapter=null;
    public boolean multiSelect=true;
    /**
     * Zero means no cap; otherwise DropdownItemClickListener refuses to add a label once this many
     * are picked.
     */
    public int selectionLimit=0;
    /**
     * Replaces the submit button text only when non-null and non-empty.
     */
    public String submitLabel;



    /**
     * Looks up the card views and styles them; the container starts at the maximum bubble width,
     * which bind may later shrink.
     */
    public DropdownCardHolder(View v, boolean showAgentName, BotActionListener actionListener, CardClickListener cardCallback) {
        super(v, showAgentName);
        callback=cardCallback;
        actionHandler=actionListener;
        dropdownContainer = v.findViewById(R.id.siq_chat_card_type_dropdown);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        dropdownContainer.setLayoutParams(rlParams);
        cardImage = v.findViewById(R.id.siq_chat_card_image);
        titleText = v.findViewById(R.id.siq_chat_card_text);
        titleText.setTypeface(AppConfig.regularFont);
        dropdownText = v.findViewById(R.id.siq_chat_card_dropdown_edittext);
        dropdownText.setBackground(AppUtils.createRoundedShape(GradientDrawable.RECTANGLE, AppUtils.resolveThemeColor(dropdownText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), AppConfig.dpToPx(4F), 0, Color.TRANSPARENT));
        dropdownText.setTypeface(AppConfig.regularFont);
        dropdownParent = v.findViewById(R.id.siq_chat_card_dropdown_parent);
        dropdownButton = v.findViewById(R.id.siq_chat_card_dropdown_button);
        dropdownButton.setColorFilter(AppUtils.resolveThemeColor(dropdownButton.getContext(), R.attr.siq_dropdown_downarrow_iconcolor), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Resets image visibility, the dropdown and the container width on every bind, since a
     * recycled holder keeps the state of the message it showed before.
     */
    @Override
    public void bind(final Chat chat, final ChatMessage message, final boolean showOptions){
        super.bind(chat, message, showOptions);
        Context context = itemView.getContext();
        // Formats the message text and applies the theme's link, quote and bullet colours before
        // showing it.
        SpannableStringBuilder messageText = AppUtils.applyRichText(context, new SpannableStringBuilder(ChatUtils.formatText(message.text)), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(messageText, "__________");
        titleText.setText(messageText);
        titleText.setMaxWidth(getMaxWidth()-AppConfig.dpToPx(28F));
        // Ends as 1 only when there is no image and the dropdown is not shown; then the container
        // wraps its content instead of taking the full width, as set at the end of bind.
        int removeContainer = 0;
        CardMessage cardMessage = message.msgMeta;
        if (cardMessage != null && cardMessage.displayCard != null && cardMessage.displayCard.image != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(cardMessage.displayCard.image, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
            removeContainer = 1;
        }
        // Image taps go to the card callback, which must be a ChatFragment for the cast to
        // succeed.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragment) callback).onImageClick(message);
            }
        });
        if(showOptions && cardMessage != null && cardMessage.inputCard != null){
            // the dropdown keeps the container at full width
            removeContainer = 0;
            dropdownParent.setVisibility(View.VISIBLE);
            dropdownText.setText(cardMessage.inputCard.placeholder);
            options= cardMessage.inputCard.options;
            final ArrayList<Hashtable> optionsClone=new ArrayList<>();
            // order the options by their "value" index
            for(int i=0;i<options.size();i++){
                Hashtable option= options.get(i);
                // Each option's "value" is its target index, so options must number from 0 without
                // gaps, in any arrival order. The list grows to reach a position past its current
                // size. A repeated value overwrites the earlier option. Example: values 0,1,0 give
                // two entries.
                int position = ChatUtils.toInt(option.get("value"));
                while(optionsClone.size()<=position){
                    optionsClone.add(null);
                }
                optionsClone.set(position,option);
            }
            // From here options holds the ordered list, which the dialog adapter and the search
            // filter both read.
            options=optionsClone;
            // The card's multiple flag chooses between toggling several labels and single
            // selection in DropdownItemClickListener.
            multiSelect = cardMessage.inputCard.multiple;
            selectionLimit = cardMessage.inputCard.maxSelection;
            submitLabel = cardMessage.inputCard.selectLabel;

            // Each tap builds a new dialog and adapter over the ordered options and starts from an
            // empty selection, so earlier picks are not carried over.
            dropdownParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedLabels.clear();
                    // The view's context must be an AppCompatActivity; its inflater builds the
                    // dialog layout.
                    AlertDialog.Builder builder=new AlertDialog.Builder((AppCompatActivity) v.getContext());
                    View view=((AppCompatActivity) v.getContext()).getLayoutInflater().inflate(R.layout.siq_dialog_dropdown, null);
                    builder.setView(view);
                    RelativeLayout dropdownParent = view.findViewById(R.id.siq_dialog_dropdown_parent);
                    dropdownParent.getBackground().setColorFilter(AppUtils.resolveThemeColor(dropdownParent.getContext(), R.attr.siq_dialog_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
                    final View viewSeparator = view.findViewById(R.id.siq_dialog_dropdown_separatorview);
                    final FlowLayout flowLayout = view.findViewById(R.id.siq_dropdown_flowlayout);
                    final TextView submit = view.findViewById(R.id.siq_dialog_dropdown_submit);
                    if(submitLabel!=null && submitLabel.length()>0){
                        submit.setText(submitLabel);
                    }
                    submit.setTypeface(AppConfig.mediumFont);
                    // Submit starts in the tertiary text colour and turns to the accent colour
                    // while at least one label is picked.
                    submit.setTextColor(AppUtils.resolveThemeColor(submit.getContext(), android.R.attr.textColorTertiary));
                    TextView cancel = view.findViewById(R.id.siq_dialog_dropdown_cancel);
                    cancel.setTypeface(AppConfig.mediumFont);
                    cancel.setTextColor(AppUtils.resolveThemeColor(cancel.getContext(), android.R.attr.textColorTertiary));
                    EditText searchView = view.findViewById(R.id.siq_dialog_dropdown_searchview);
                    searchView.setTypeface(AppConfig.regularFont);
                    RelativeLayout bottomParent = view.findViewById(R.id.siq_dialog_dropdown_submit_parent);
                    bottomParent.getBackground().setColorFilter(AppUtils.resolveThemeColor(bottomParent.getContext(), R.attr.siq_dialog_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
                    final TextView emptyView = view.findViewById(R.id.siq_dropdown_emptyview_text);
                    emptyView.setVisibility(View.GONE);
                    final RecyclerView listView = view.findViewById(R.id.siq_dialog_dropdown_recyclerview);
                    final AlertDialog dialog = builder.create();
                    // A transparent window background leaves only the layout's own tinted
                    // backgrounds visible.
                    if(dialog.getWindow()!=null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The callback rebuilds every chip from the given list on each change. With an
                    // empty list the separator shows and the chip row is hidden; with labels "Red"
                    // and "Blue" it adds two chips, hides the separator and colours submit with
                    // the accent.
                    adapter = new DropdownAdapter(options, new DropdownSelectListener() {
                        @Override
                        public void onSelectionChanged(final ArrayList<String> labels, final DropdownSelectListener listener) {
                            flowLayout.removeAllViews();
                            viewSeparator.setVisibility(View.VISIBLE);
                            flowLayout.setVisibility(View.GONE);
                            submit.setTextColor(AppUtils.resolveThemeColor(submit.getContext(), android.R.attr.textColorTertiary));
                            for (int i = 0; i < labels.size(); i++) {
                                submit.setTextColor(AppUtils.resolveThemeColor(submit.getContext(), R.attr.colorAccent));
                                // Each chip is a freshly inflated view with a 20dp-radius rounded
                                // background and a 1.5dp stroke.
                                View viewInflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);
                                FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout chipView = viewInflate.findViewById(R.id.siq_dropdown_chipview_layout);
                                chipView.setLayoutParams(innerParams);

                                AppUtils.setRoundedBackground(chipView.getContext(), R.attr.siq_dropdown_chipview_strokecolor, 0, AppUtils.resolveThemeColor(chipView.getContext(), R.attr.siq_dialog_backgroundcolor), AppConfig.dpToPx(20F), AppConfig.dpToPx(1.5F), chipView);

                                ImageView cancelButton = viewInflate.findViewById(R.id.siq_dropdown_chipview_icon);
                                cancelButton.setColorFilter(AppUtils.resolveThemeColor(cancelButton.getContext(), R.attr.siq_cancel_iconcolor));

                                final TextView textView = viewInflate.findViewById(R.id.siq_dropdown_chipview_text);
                                textView.setTextColor(AppUtils.resolveThemeColor(textView.getContext(), android.R.attr.textColorPrimary));
                                textView.setTypeface(AppConfig.regularFont);
                                textView.setText(labels.get(i));
                                viewSeparator.setVisibility(View.INVISIBLE);
                                flowLayout.setVisibility(View.VISIBLE);
                                flowLayout.addView(viewInflate);
                                // A chip's close button toggles its label in the shared list,
                                // which normally removes it. It then refreshes the rows so the
                                // matching checkbox clears, and calls the listener again to redraw
                                // the chips.
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        adapter.notifyDataSetChanged();
                                        if(!labels.contains(ChatUtils.asString(textView.getText()))){
                                            labels.add(ChatUtils.asString(textView.getText()));
                                        }else{
                                            labels.remove(ChatUtils.asString(textView.getText()));
                                        }
                                        listener.onSelectionChanged(labels, listener);
                                    }
                                });
                            }
                        }
                    });
                    listView.setAdapter(adapter);
                    listView.setHasFixedSize(true);
                    listView.setLayoutManager(new LinearLayoutManager(v.getContext()));

                    searchView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            // A query that is blank after trimming restores the full ordered
                            // options; any other query shows only matching labels and reveals the
                            // empty text when none match.
                            if(charSequence.toString().trim().length()>0){
                                if(filterOptions(charSequence, options).size()==0){
                                    emptyView.setVisibility(View.VISIBLE);
                                }else{
                                    emptyView.setVisibility(View.GONE);
                                }
                                adapter.items=filterOptions(charSequence, options);
                                adapter.notifyDataSetChanged();
                            }else{
                                adapter.items=options;
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // Does nothing until at least one label is picked. It then closes the dialog
                    // and sends the labels joined by ", " as the shown text, with a "drop-down"
                    // payload whose value is the labels as JSON; for example, Red and Blue show
                    // "Red, Blue". The action handler must be a ChatFragment.
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(selectedLabels.size()>0) {
                                dialog.dismiss();
                                Hashtable message = new Hashtable();
                                message.put("type", "drop-down");
                                message.put("value", AppUtils.toJsonString(selectedLabels));
                                ((ChatFragment) actionHandler).onBotAction(TextUtils.join(", ", selectedLabels), message);
                                selectedLabels.clear();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel throws away the selection along with the dialog.
                            selectedLabels.clear();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Sized only after show, to the screen width and height each less 50dp.
                    if(dialog.getWindow()!=null) dialog.getWindow().setLayout(AppConfig.getScreenWidth() - AppConfig.dpToPx(50F), AppConfig.getScreenHeight() - AppConfig.dpToPx(50F));
                }
            });

        }else{
            // Without an input card, or when options are hidden, the dropdown is hidden and the
            // container width follows only the image check above.
            dropdownParent.setVisibility(View.GONE);
        }

        if (removeContainer != 0) {
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dropdownContainer.setLayoutParams(rlParams);
        } else {
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            dropdownContainer.setLayoutParams(rlParams);
        }

    }



    /**
     * Keeps each option whose label contains the query, ignoring case; Pattern.quote makes the
     * query literal, so "a.b" matches only that text and not "axb". For the query "re", the labels
     * "Red", "Green" and "Blue" give the first two. Every option needs a non-null label.
     */
    public ArrayList<Hashtable> filterOptions(CharSequence sequence, ArrayList<Hashtable> options){
        Hashtable search = new Hashtable();
        ArrayList<Hashtable> targetOptions = new ArrayList<>();
        for(int i=0; i<options.size();i++){
            Hashtable option=options.get(i);
            Pattern p = Pattern.compile(Pattern.quote(sequence.toString()), Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(option.get("label").toString());
            if(m.find()){
                targetOptions.add(option);
            }
        }
        return targetOptions;
    }

    /**
     * Lists options as checkable rows; items is swapped by the search watcher, and outer gives the
     * click listeners the holder's shared selection and settings.
     */
    public class DropdownAdapter extends RecyclerView.Adapter{

        public ArrayList<Hashtable> items;
        public DropdownSelectListener listener;
        /**
         * Exposes the enclosing holder so listeners in other classes can reach its selection,
         * limit, mode and adapter.
         */
        public final DropdownCardHolder outer = DropdownCardHolder.this;

        public DropdownAdapter(ArrayList<Hashtable> items, DropdownSelectListener dropdownSelectListener) {
            this.items = items;
            listener=dropdownSelectListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DropdownItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_dropdown, parent, false));
        }

        /**
         * Ticks a row when its label is in selectedLabels, so ticks follow the label text rather
         * than the position and survive filtering; both the row and its checkbox get new listeners
         * on every bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DropdownItemHolder itemHolder = (DropdownItemHolder) holder;
            final Hashtable item = items.get(position);
            itemHolder.labelView.setText(ChatUtils.asString(item.get("label")));
            if(!selectedLabels.contains(ChatUtils.asString(item.get("label")))) {
                itemHolder.checkBox.setChecked(false);
            }else {
                itemHolder.checkBox.setChecked(true);
            }
            itemHolder.parentLayout.setOnClickListener(new DropdownItemClickListener(this, item, itemHolder));
            itemHolder.checkBox.setOnClickListener(new OptionClickListener(this, item, itemHolder));

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return items==null ? 0 : items.size();
        }

        /**
         * Holds one row's container, checkbox and label; the label font and colour are set once
         * when the row is created.
         */
        public class DropdownItemHolder extends RecyclerView.ViewHolder{

            public RelativeLayout parentLayout;
            public AppCompatCheckBox checkBox;
            public TextView labelView;

            public DropdownItemHolder(View view) {
                super(view);
                parentLayout=view.findViewById(R.id.siq_dropdown_item_parent);
                checkBox = view.findViewById(R.id.siq_dropdown_checkbox);
                labelView = view.findViewById(R.id.siq_dropdown_label_name);
                labelView.setTypeface(AppConfig.regularFont);
                labelView.setTextColor(AppUtils.resolveThemeColor(labelView.getContext(), R.attr.siq_forms_phone_code_list_text_color));
            }
        }
    }

    /**
     * The listener is passed to itself so a chip's close handler can call it again after changing
     * the list.
     */
    public interface DropdownSelectListener{
        void onSelectionChanged(ArrayList<String> options, DropdownSelectListener listener);
    }

}
