/*
 * Builds a pre-chat form from the configured field list, checks it on submit, and either marks the
 * bad rows or saves the visitor's details and opens the chat screen. onActivityCreated walks
 * AppConfig.chatConfig.fields in order, inflating one holder per recognised row, choosing a
 * department without a picker where it can, and adding a question box unless the chat already has
 * a department. The holders and the name, email, phone, question and department fields are shared
 * state that the static submit reads once the button is tapped. On a valid form submit may stop at
 * a consent dialog; otherwise it stores the chat and an unsent question message and replaces this
 * fragment with ChatFragment using the same arguments.
 */
package app.chat.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ActionBar;
import app.chat.ChatConfig;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.livechat.android.R;

import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.chat.ChatConfig.ChatCache;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.Department;
import app.chat.model.FieldConfig;
import app.chat.model.FormField;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * A holder left null means its row is not on the form, and submit uses that null to skip both
 * checking and styling that row.
 */
public class PreChatFormFragment extends CalendarBaseFragment {
    public LinearLayout formLayout;
    public RelativeLayout submitButton;
    public TextView submitButtonText;

    /**
     * Each holder is assigned only when its layout is inflated in onActivityCreated, so these stay
     * null for rows the configuration does not list.
     */
    public NameFormHolder nameForm = null;
    public EmailFormHolder emailForm = null;
    public PhoneFormHolder phoneForm = null;
    public DepartmentFormHolder departmentForm = null;
    public MessageFormHolder messageForm = null;
    public CampaignFormHolder campaignForm = null;

    /**
     * Config entries behind the name, email and phone rows. Submit reads their config.optional
     * whenever the matching holder is non-null, so each must be set together with its holder.
     */
    public FormField nameField = null;
    public FormField emailField = null;
    public FormField phoneField = null;
    /**
     * Department the chat is filed under. It is set automatically in onActivityCreated or by the
     * picker listener, and submit fails validation while it is null.
     */
    public Department department = null;

    /**
     * These hold the last accepted values. onActivityCreated prefills inputs from them when
     * session preferences have nothing, and submit overwrites them only with input that passes its
     * own check.
     */
    public String name;
    public String email;
    public String phone;
    public String question;
    /**
     * Set by submit only when a campaign row exists, so AppConfig's campaign flags are written
     * only when the checkbox was offered.
     */
    public boolean hasCampaign;

    /**
     * Looks up the name row's views and applies the regular font. Unlike the email and phone
     * holders, it also paints the outline box and the label background while being built.
     */
    public class NameFormHolder {
        public LinearLayout container;
        public TextView label;
        public TextView mandatory;
        public EditText input;
        public TextView error;

        public NameFormHolder(View view) {
            container = view.findViewById(R.id.siq_name_text_parent);
            AppUtils.setRoundedBackground(container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), container);

            label = view.findViewById(R.id.siq_name_label);
            label.setTypeface(AppConfig.regularFont);
            label.setBackgroundColor(AppUtils.resolveThemeColor(label.getContext(), R.attr.siq_forms_backgroundcolor));

            input = view.findViewById(R.id.siq_name_text);
            input.setTypeface(AppConfig.regularFont);

            error = view.findViewById(R.id.siq_name_input_error);
            error.setTypeface(AppConfig.regularFont);

            mandatory = view.findViewById(R.id.siq_name_label_mandatory);
            mandatory.setTypeface(AppConfig.regularFont);
        }
    }

    /**
     * Only looks up views and sets fonts; the outline and error colours are applied later by
     * onActivityCreated and submit.
     */
    public class EmailFormHolder {
        public LinearLayout container;
        public TextView label;
        public TextView mandatory;
        public EditText input;
        public TextView error;

        public EmailFormHolder(View view) {
            container = view.findViewById(R.id.siq_email_text_parent);

            label = view.findViewById(R.id.siq_email_label);
            label.setTypeface(AppConfig.regularFont);

            input = view.findViewById(R.id.siq_email_text);
            input.setTypeface(AppConfig.regularFont);

            error = view.findViewById(R.id.siq_email_input_error);
            error.setTypeface(AppConfig.regularFont);

            mandatory = view.findViewById(R.id.siq_email_label_mandatory);
            mandatory.setTypeface(AppConfig.regularFont);
        }
    }

    /**
     * Same lookup pattern as the email holder; box styling also happens in onActivityCreated and
     * submit.
     */
    public class PhoneFormHolder {
        public LinearLayout container;
        public TextView label;
        public TextView mandatory;
        public EditText input;
        public TextView error;

        public PhoneFormHolder(View view) {
            container = view.findViewById(R.id.siq_phone_text_parent);

            label = view.findViewById(R.id.siq_phone_label);
            label.setTypeface(AppConfig.regularFont);

            input = view.findViewById(R.id.siq_phone_text);
            input.setTypeface(AppConfig.regularFont);

            error = view.findViewById(R.id.siq_phone_input_error);
            error.setTypeface(AppConfig.regularFont);

            mandatory = view.findViewById(R.id.siq_phone_label_mandatory);
            mandatory.setTypeface(AppConfig.regularFont);
        }
    }

    /**
     * Holder for the department picker row. Its error state is switched through showError, while
     * the other rows are styled inline in submit.
     */
    public class DepartmentFormHolder {
        public FrameLayout inputParent;
        public LinearLayout textParent;
        public TextView label;
        public TextView mandatory;
        public ImageView dropdownIcon;
        public TextView text;
        public TextView error;

        public DepartmentFormHolder(View view) {
            inputParent = view.findViewById(R.id.siq_dept_input_parent);

            textParent = view.findViewById(R.id.siq_dept_text_parent);

            label = view.findViewById(R.id.siq_dept_label);
            label.setTypeface(AppConfig.regularFont);

            error = view.findViewById(R.id.siq_dept_input_error);
            error.setTypeface(AppConfig.regularFont);

            text = view.findViewById(R.id.siq_dept_text);
            text.setTypeface(AppConfig.regularFont);

            dropdownIcon = view.findViewById(R.id.siq_dept_dropdown_icon);
            // The arrow is tinted only when the theme name equals DARK, ignoring case; any other
            // theme keeps the drawable's own colour.
            if (AppUtils.getThemeName(dropdownIcon.getContext()).equalsIgnoreCase("DARK")) {
                dropdownIcon.setColorFilter(AppUtils.resolveThemeColor(dropdownIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
            }

            mandatory = view.findViewById(R.id.siq_dept_label_mandatory);
            mandatory.setTypeface(AppConfig.regularFont);
        }

        /**
         * true shows the error text, turns the label to the error colour and swaps the outline for
         * an error-coloured rounded shape. false hides the text and restores the standard outline.
         * Calling it on each failed submit therefore clears an earlier error once a department is
         * chosen.
         */
        public void showError(boolean show) {
            if (show) {
                error.setVisibility(View.VISIBLE);

                label.setTextColor(AppUtils.resolveThemeColor(label.getContext(), R.attr.siq_forms_errorcolor));

                textParent.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), AppUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_forms_errorcolor)));

                error.setText(R.string.livechat_messages_prechatform_traditional_dept_error);
            } else {
                error.setVisibility(View.GONE);

                label.setTextColor(AppUtils.resolveThemeColor(label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));

                AppUtils.setRoundedBackground(textParent.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), textParent);
            }
        }
    }

    /**
     * The question box has no label or mandatory marker; whenever it is shown, submit treats it as
     * required.
     */
    public class MessageFormHolder {
        public LinearLayout container;
        public EditText input;
        public TextView error;

        public MessageFormHolder(View view) {
            container = view.findViewById(R.id.siq_msg_text_parent);

            error = view.findViewById(R.id.siq_msg_input_error);
            error.setTypeface(AppConfig.regularFont);

            input = view.findViewById(R.id.siq_msg_text);
            input.setTypeface(AppConfig.regularFont);
        }
    }

    /**
     * Tapping the label flips the checkbox, so the text acts as part of the tap target.
     */
    public class CampaignFormHolder {
        public TextView label;
        public AppCompatCheckBox checkBox;

        public CampaignFormHolder(View view) {
            label = view.findViewById(R.id.siq_campaign_text);
            label.setTypeface(AppConfig.regularFont);

            checkBox = view.findViewById(R.id.siq_campaign_checkbox);

            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching. The form rows are appended to formLayout later in
        // onActivityCreated, so this view starts with only the empty container and the submit
        // button.
        View view = inflater.inflate(R.layout.siq_fragment_prechat_form, container, false);
        formLayout = view.findViewById(R.id.siq_form_layout);
        submitButton = view.findViewById(R.id.siq_submit_button);
        submitButton.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(submitButton.getContext(), R.attr.siq_forms_submitbutton_backgroundcolor), AppConfig.dpToPx(4), 0, 0));
        submitButtonText = view.findViewById(R.id.siq_submit_button_text);
        submitButtonText.setTypeface(AppConfig.regularFont);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so the up arrow enabled below is routed to onOptionsItemSelected.
        setHasOptionsMenu(true);
        // The host activity must be an AppCompatActivity, or this cast throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.resolveThemeColor(getContext(), R.attr.siq_forms_toolbar_backgroundcolor)));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(null);
            actionBar.setTitle(R.string.livechat_messages_title);
        }
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(AppUtils.resolveThemeColor(getActivity(), R.attr.siq_forms_statusbar_color));
        }
        // The optional arguments are "deptid", which preselects a department, and "chid", which
        // names an existing chat. Both stay null when there is no bundle.
        Bundle bundle = getArguments();
        String deptid = null;
        String chid = null;
        if (bundle != null) {
            deptid = bundle.getString("deptid");
            chid = bundle.getString("chid");
        }
        // Becomes true once any field with departmentOptions has been handled. If none was, the
        // first filtered department is used as a default after the loop.
        boolean isDeptAdded = false;

        // With no chat configuration, no rows are added and the submit button gets no listener.
        if(AppConfig.chatConfig != null) {

            ArrayList<FormField> formFields = AppConfig.chatConfig.fields;
            // Rows are inflated with a null parent, so their layout params are decided when
            // formLayout.addView appends them.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows appear in configuration order because each one is appended as it is met.
            for (FormField formField : formFields) {
                FieldConfig config = formField.config;
                FieldConfig.Type type = config.type;
                // Typed fields are matched on type.key, ignoring case, and unknown keys are
                // skipped. Untyped fields count only if they carry departmentOptions.
                if (type != null) {
                    if (type.key.equalsIgnoreCase("visitor_name")) {
                        nameField = formField;
                        View nameFormView = inflater.inflate(R.layout.siq_item_form_name, null);
                        nameForm = new NameFormHolder(nameFormView);
                        // An empty configured label falls back to the built-in string.
                        // config.label must be non-null here, or isEmpty throws.
                        if (config.label.isEmpty()) {
                            nameForm.label.setText(R.string.livechat_messages_prechatform_traditional_name_label);
                        } else {
                            nameForm.label.setText(ChatUtils.formatLabel(config.label));
                        }
                        nameForm.input.setHint(R.string.livechat_messages_prechatform_traditional_name_hint);
                        // type.maxLength caps the typed length; any earlier filters on the input
                        // are replaced.
                        nameForm.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type.maxLength)});
                        nameForm.error.setVisibility(View.GONE);
                        nameForm.label.setTextColor(AppUtils.resolveThemeColor(nameForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                        AppUtils.setRoundedBackground(nameForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(nameForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), nameForm.container);
                        if (config.optional) {
                            nameForm.mandatory.setVisibility(View.GONE);
                        } else {
                            nameForm.mandatory.setVisibility(View.VISIBLE);
                        }
                        // Prefill order is the saved session name first, then this.name. A blank
                        // saved name counts as absent; for email and phone, any non-null saved
                        // value is used as it is.
                        String name = AppConfig.sessionPrefs.getString("livechatname", null);
                        if (ChatUtils.isBlank(name)) {
                            name = null;
                        }
                        if (name != null) {
                            nameForm.input.setText(name);
                            AppUtils.moveCursorToEnd(nameForm.input);
                            this.name = name;
                        } else if (this.name != null) {
                            nameForm.input.setText(this.name);
                            AppUtils.moveCursorToEnd(nameForm.input);
                        }
                        // The name row is appended only after it is fully styled and prefilled.
                        formLayout.addView(nameFormView);

                    } else if (type.key.equalsIgnoreCase("visitor_email")) {
                        emailField = formField;

                        View emailFormView = inflater.inflate(R.layout.siq_item_form_email, null);
                        emailForm = new EmailFormHolder(emailFormView);
                        if (config.label.isEmpty()) {
                            emailForm.label.setText(R.string.livechat_messages_prechatform_traditional_email_label);
                        } else {
                            emailForm.label.setText(ChatUtils.formatLabel(config.label));
                        }
                        emailForm.input.setHint(R.string.livechat_messages_prechatform_traditional_email_hint);
                        emailForm.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type.maxLength)});
                        emailForm.error.setVisibility(View.GONE);
                        emailForm.label.setTextColor(AppUtils.resolveThemeColor(emailForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                        AppUtils.setRoundedBackground(emailForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(emailForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), emailForm.container);
                        if (config.optional) {
                            emailForm.mandatory.setVisibility(View.GONE);
                        } else {
                            emailForm.mandatory.setVisibility(View.VISIBLE);
                        }
                        // Prefill follows the same order as the name, but without the blank check.
                        String email = AppConfig.sessionPrefs.getString("livechatemail", null);
                        if (email != null) {
                            emailForm.input.setText(email);
                            AppUtils.moveCursorToEnd(emailForm.input);
                            this.email = email;
                        } else if (this.email != null) {
                            emailForm.input.setText(this.email);
                            AppUtils.moveCursorToEnd(emailForm.input);
                        }
                        formLayout.addView(emailFormView);

                    } else if (type.key.equalsIgnoreCase("visitor_phone")) {
                        phoneField = formField;

                        View phoneFormView = inflater.inflate(R.layout.siq_item_form_phone, null);
                        phoneForm = new PhoneFormHolder(phoneFormView);
                        if (config.label.isEmpty()) {
                            phoneForm.label.setText(R.string.livechat_messages_prechatform_traditional_phone_label);
                        } else {
                            phoneForm.label.setText(ChatUtils.formatLabel(config.label));
                        }
                        phoneForm.input.setHint(R.string.livechat_messages_prechatform_traditional_phone_hint);
                        phoneForm.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type.maxLength)});
                        phoneForm.error.setVisibility(View.GONE);
                        phoneForm.label.setTextColor(AppUtils.resolveThemeColor(phoneForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                        AppUtils.setRoundedBackground(phoneForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(phoneForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), phoneForm.container);
                        if (config.optional) {
                            phoneForm.mandatory.setVisibility(View.GONE);
                        } else {
                            phoneForm.mandatory.setVisibility(View.VISIBLE);
                        }
                        // Phone prefill reads the same "livechatphone" key that submit writes.
                        String phone = AppConfig.sessionPrefs.getString("livechatphone", null);
                        if (phone != null) {
                            phoneForm.input.setText(phone);
                            AppUtils.moveCursorToEnd(phoneForm.input);
                            this.phone = phone;
                        } else if (this.phone != null) {
                            phoneForm.input.setText(this.phone);
                            AppUtils.moveCursorToEnd(phoneForm.input);
                        }
                        formLayout.addView(phoneFormView);

                    } else if (type.key.equalsIgnoreCase("campaign")) {
                        View campaignFormView = inflater.inflate(R.layout.siq_item_form_campaign, null);
                        campaignForm = new CampaignFormHolder(campaignFormView);
                        if (config.label.isEmpty()) {
                            campaignForm.label.setText(R.string.livechat_messages_prechatform_traditional_campaign_label);
                        } else {
                            campaignForm.label.setText(ChatUtils.formatLabel(config.label));
                        }
                        campaignForm.label.setTextColor(AppUtils.resolveThemeColor(campaignForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                        formLayout.addView(campaignFormView);
                    }
                } else {
                    if (config.departmentOptions != null) {
                        // Looks up the chat named by the chid argument; chid may be null here.
                        Chat chat = ChatUtils.getChat(chid);
                        boolean reportOnRestricted = false;
                        // Only a chat whose status is 5 passes true to getFilteredDepts. No chat,
                        // or any other status, passes false.
                        if (chat != null && chat.getStatus() == 5) {
                            reportOnRestricted = true;
                        }
                        ArrayList<Department> departments = AppUtils.getFilteredDepts(reportOnRestricted, null);
                        // When the chat already has a department name, the picker is skipped. The
                        // loop does not break, so the last case-insensitive name match wins. With
                        // no match, department stays null and submit reports a department error.
                        if (chat != null && chat.getDeptname() != null) {
                            for (int index = 0; index < departments.size(); index++) {
                                Department dept = departments.get(index);
                                if (dept.name.equalsIgnoreCase(chat.getDeptname())) {
                                    department = dept;
                                }
                            }
                            isDeptAdded = true;
                        } else if (deptid != null || departments.size() <= 1) {
                            if (departments.size() == 1) {
                                department = departments.get(0);
                            }
                            if (deptid != null) {
                                for (Department dept : departments) {
                                    if (deptid.equals(String.valueOf(dept.id))) {
                                        department = dept;
                                    }
                                }
                            }
                            isDeptAdded = true;
                        } else {
                            // Otherwise the picker row is built. Its listener gets the filtered
                            // list and this holder, so it can set the choice and clear the error.
                            if (inflater != null) {
                                View deptFormView = inflater.inflate(R.layout.siq_item_form_dept, null);
                                departmentForm = new DepartmentFormHolder(deptFormView);
                                departmentForm.label.setText(R.string.livechat_messages_prechatform_traditional_department_label);
                                departmentForm.error.setVisibility(View.GONE);
                                departmentForm.label.setTextColor(AppUtils.resolveThemeColor(departmentForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                                AppUtils.setRoundedBackground(departmentForm.textParent.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(departmentForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), departmentForm.textParent);
                                if (config.optional) {
                                    departmentForm.mandatory.setVisibility(View.GONE);
                                } else {
                                    departmentForm.mandatory.setVisibility(View.VISIBLE);
                                }
                                // The tap target is the outer inputParent, not the inner
                                // textParent that carries the outline.
                                departmentForm.inputParent.setOnClickListener(new DepartmentClickListener(this, departments, departmentForm));

                                formLayout.addView(deptFormView);
                            }
                            isDeptAdded = true;
                        }
                    }
                }
            }
            // The question box is skipped only when the chat exists and already has a department.
            // A new chat, or one without a department, gets the box.
            boolean isMsgAdded = ChatUtils.getChat(chid) != null && ChatUtils.getChatDepartment(chid) != null;
            if (inflater != null && !isMsgAdded) {
                View questionFormView = inflater.inflate(R.layout.siq_item_form_msg, null);
                messageForm = new MessageFormHolder(questionFormView);
                messageForm.error.setVisibility(View.GONE);
                AppUtils.setRoundedBackground(messageForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(messageForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), messageForm.container);
                formLayout.addView(questionFormView);
            }
            // Fallback for configurations with no department field: the first department of the
            // unrestricted list is used. If that list is empty, department stays null and submit
            // fails.
            if (!isDeptAdded) {
                ArrayList<Department> departments = AppUtils.getFilteredDepts(false, null);
                if (departments.size() > 0) {
                    department = departments.get(0);
                }
            }

            // Delegates to the static submit, with the source value taken from ChatUtils.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit(PreChatFormFragment.this, ChatUtils.getSubmitSource());
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow goes back through the activity. Other items return false so they are left
        // to other handlers.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard so it does not stay open over the screen shown next. It then returns
        // false without doing anything else.
        ChatUtils.hideKeyboard(getView());
        return false;
    }

    /**
     * Every present row is checked before anything is saved, and a separate flag is kept per row
     * so all errors are shown together. On success the chat is stored and the screen changes. On
     * failure only the row styling changes. The keyboard is hidden at the end, except on the
     * consent-dialog path, which returns early.
     */
    public static void submit(PreChatFormFragment fragment, int submitSource) {
        boolean validationFailed = false;
        boolean nameError = false;
        if (fragment.nameForm != null) {
            // Any non-empty trimmed name is accepted and stored. Clearing an optional name leaves
            // the earlier value in fragment.name, and that value is saved later.
            String nameInput = fragment.nameForm.input.getText().toString().trim();
            if (nameInput.length() > 0) {
                fragment.name = nameInput;
            }
            // An empty name is an error only when the name field is not optional.
            if (nameInput.length() == 0 && !fragment.nameField.config.optional) {
                nameError = true;
                validationFailed = true;
            }
        }
        boolean emailError = false;
        if (fragment.emailForm != null) {
            String emailInput = fragment.emailForm.input.getText().toString().trim();
            // The email passes when it is empty and optional, or when it fully matches
            // Patterns.EMAIL_ADDRESS. An empty required field fails, and so does text without an
            // at-sign, such as "x".
            if ((emailInput.length() == 0 && fragment.emailField.config.optional) || Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
                emailError = false;
            } else {
                emailError = true;
                validationFailed = true;
            }
            // fragment.email changes only for a matching address. Clearing an optional email
            // therefore keeps the earlier prefilled value, which is then saved.
            if (Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
                fragment.email = emailInput;
            }
        }
        boolean phoneError = false;
        if (fragment.phoneForm != null) {
            String phoneInput = fragment.phoneForm.input.getText().toString().trim();
            // The pattern is compiled on every submit. It accepts an optional 1 to 3 digit prefix
            // followed by 3, 3 and 4 or 5 digit groups with optional separators and an extension,
            // or a plain run of 8 to 11 digits. "5551234567" passes; the 7-digit "1234567" fails
            // both forms.
            Pattern phonenumberpattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");

            // matches() needs the whole trimmed input to fit the pattern. As with email, only an
            // empty input on an optional field skips the check.
            if ((phoneInput.length() == 0 && fragment.phoneField.config.optional) || phonenumberpattern.matcher(phoneInput).matches()) {
                phoneError = false;
            } else {
                phoneError = true;
                validationFailed = true;
            }
            // As with email, an emptied optional phone field leaves the earlier fragment.phone in
            // place.
            if (phonenumberpattern.matcher(phoneInput).matches()) {
                fragment.phone = phoneInput;
            }
        }
        boolean campaignAccepted = false;
        // The checkbox is never an error; it only records consent and marks the campaign as
        // offered.
        if (fragment.campaignForm != null) {
            campaignAccepted = fragment.campaignForm.checkBox.isChecked();
            fragment.hasCampaign = true;
        }
        boolean deptError = false;
        // A department is required whether or not its field is optional. The optional flag only
        // hides the mandatory marker.
        if (fragment.department == null) {
            deptError = true;
            validationFailed = true;
        }
        boolean questionError = false;
        // Whenever the question box is present, an empty question is always an error.
        if (fragment.messageForm != null) {
            String questionInput = fragment.messageForm.input.getText().toString().trim();
            if (questionInput.length() == 0) {
                questionError = true;
                validationFailed = true;
            } else {
                fragment.question = questionInput;
            }
        }
        if (!validationFailed) {
            app.chat.model.ChatConfig config = AppConfig.chatConfig;
            Bundle bundle = fragment.getArguments();
            // In "general" mode a submit from source 1 needs the chat consent first
            if ("general".equalsIgnoreCase(config.mode)) {
                // A missing flag counts as no consent.
                boolean isChatConsentGiven = AppConfig.sessionPrefs.getBoolean("chat_consent", false);
                // Only submit source 1 without prior consent shows the dialog. Nothing has been
                // saved yet, and the method returns before the keyboard is hidden, leaving the
                // next step to the consent listeners.
                if (submitSource == 1 && !isChatConsentGiven) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    View dvView =
                            fragment.getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
                    builder.setView(dvView);

                    final TextView consentTextView = dvView.findViewById(R.id.siq_dialog_textview);
                    consentTextView.setTypeface(AppConfig.regularFont);
                    // LinkMovementMethod is needed for the learn-more span to receive taps.
                    consentTextView.setMovementMethod(LinkMovementMethod.getInstance());

                    String label = fragment.getString(R.string.livechat_gdpr_chatconsent);
                    String textForWebView = fragment.getString(R.string.livechat_gdpr_learnmore);
                    String infoUrl = ChatUtils.getLearnMoreUrl();

                    // With no learn-more URL, the plain consent label is shown with no link.
                    if (TextUtils.isEmpty(infoUrl)) {
                        consentTextView.setText(label);
                    } else {
                        // Both spans start at label.length() + 1, skipping the label and the
                        // one-character separator, and run to the end. With a 10-character label
                        // they cover position 11 onward, so only the learn-more text is clickable
                        // and black.
                        SpannableString spannableString = new SpannableString(AppUtils.concatThreeStrings(label, " ", textForWebView));
                        spannableString.setSpan(new LearnMoreSpan(fragment, infoUrl),
                                label.length() + 1, spannableString.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),
                                label.length() + 1,
                                spannableString.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        consentTextView.setText(spannableString);
                    }

                    builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new ConsentAcceptListener(fragment));
                    builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new ConsentDeclineListener(fragment));

                    AlertDialog popup = builder.create();
                    // The show listener gets the built dialog because it needs the dialog itself,
                    // not just the fragment.
                    popup.setOnShowListener(new DialogShowListener(fragment, popup));
                    popup.show();
                    return;
                }
            }
            // Name and email go through ChatCache only when non-blank. The phone is written
            // straight to "livechatphone", the key onActivityCreated prefills from.
            if (fragment.name != null && fragment.name.trim().length() > 0) {
                ChatCache.saveName(fragment.name);
            }
            if (fragment.email != null && fragment.email.trim().length() > 0) {
                ChatCache.saveEmail(fragment.email);
            }
            if (fragment.phone != null && fragment.phone.trim().length() > 0) {
                SharedPreferences.Editor phoneEditor = AppConfig.sessionPrefs.edit();
                phoneEditor.putString("livechatphone", fragment.phone);
                phoneEditor.apply();
            }
            // Campaign flags are written only when the checkbox was on the form, so an absent
            // campaign row leaves earlier flags untouched.
            if (fragment.hasCampaign) {
                AppConfig.campaignSelected = true;
                AppConfig.campaignChecked = campaignAccepted;
            }
            String chid = null;
            if (bundle != null) {
                chid = bundle.getString("chid");
            }
            ContentResolver resolver = fragment.getActivity().getContentResolver();
            // An existing chat is reused; otherwise a new chat object is built for the chid
            // argument, which may be null.
            Chat chat = ChatUtils.getChat(chid);
            if (chat == null) {
                chat = new Chat(chid, null, TimeUtils.getElapsedTime(), 1);
            }
            // The question is set only when the box was shown, so an existing chat keeps its
            // stored question otherwise.
            if (fragment.messageForm != null) {
                chat.setQuestion(fragment.question);
            }
            // department is non-null here, because a null department fails validation above.
            chat.setDeptid(fragment.department.id);
            chat.setDeptname(fragment.department.name);
            chat.setLastmsgtime(TimeUtils.getElapsedTime());
            ChatDatabase.INSTANCE.syncConversation(resolver, chat);

            if (fragment.messageForm != null) {
                // The time is one more than a fresh elapsed-time read. It is used both as the
                // message's string id and as its time values, and the message is stored with
                // status NOTSENT.
                long time = TimeUtils.getElapsedTime() + 1;
                String visitorId = ChatUtils.getVisitorId();
                String text = chat.getQuestion();
                ChatMessage chatMessage = new ChatMessage(chat.getChid(), visitorId, ChatUtils.getVisitorName(), String.valueOf(time), time, time, 1, text, MessageStatus.NOTSENT.value(), false, null, null, null);
                ChatDatabase.INSTANCE.insertMessage(resolver, chatMessage);
            }
            // Re-enable the input of the pre-chat form message of this chat
            String chid2 = chat.getChid();
            ContentResolver resolver1 = ChatConfig.sdkInstance.context.getContentResolver();
            // Single quotes in the chat id are doubled, so the id stays inside the SQL literal;
            // "a'b" becomes 'a''b'. String.valueOf turns a null id into the text "null".
            String query = "SELECT * FROM SIQ_MESSAGES WHERE CHATID = '" + String.valueOf(chid2).replace("'", "''") + "' AND " + "TYPE" + " = '" + 31 + "'";
            Cursor c = null;
            try {
                c = ChatDatabase.INSTANCE.executeRawQuery(query);
                // Only the first matching row is updated. Its status becomes 2, and its meta is
                // replaced by a map holding only hide_input set to false, so any other meta on
                // that message is dropped.
                if (c.moveToFirst()) {
                    ChatMessage msg = new ChatMessage(c);
                    msg.status = 2;
                    Hashtable<String, Object> map = new Hashtable<String, Object>();
                    map.put("hide_input", false);
                    msg.msgMeta = new CardMessage(map);
                    ChatDatabase.INSTANCE.syncMessage(resolver1, msg);
                }
            } catch (Exception e) {
                // a failed lookup leaves the message as it is
            } finally {
                // The cursor is closed even when the lookup throws.
                if (c != null) {
                    c.close();
                }
            }

            // The current session and pending chid are cleared only after the chat and message are
            // stored. The start-chat flag is then turned off.
            ChatUtils.clearCurrentSession();
            AppConfig.pendingChid = null;

            SharedPreferences.Editor prefsEditor = AppConfig.sessionPrefs.edit();
            prefsEditor.putBoolean("start_chat_enabled", false);
            prefsEditor.apply();

            // ChatFragment gets the same arguments, so chid and deptid carry over. The host layout
            // must contain siq_articles_framelayout for the replace to work.
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(bundle);
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.siq_articles_framelayout, chatFragment, ChatFragment.class.getName());
            fragmentTransaction.commit();
        } else {
            // On failure each present row either shows its error or is reset to the normal look. A
            // row fixed since the last attempt therefore loses its earlier error styling.
            if (fragment.nameForm != null) {
                NameFormHolder nameForm = fragment.nameForm;
                if (nameError) {
                    nameForm.error.setVisibility(View.VISIBLE);
                    nameForm.label.setTextColor(AppUtils.resolveThemeColor(nameForm.label.getContext(), R.attr.siq_forms_errorcolor));
                    nameForm.container.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(nameForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), AppUtils.resolveThemeColor(nameForm.container.getContext(), R.attr.siq_forms_errorcolor)));
                    nameForm.error.setText(R.string.livechat_messages_prechatform_traditional_name_error);
                } else {
                    nameForm.error.setVisibility(View.GONE);
                    nameForm.label.setTextColor(AppUtils.resolveThemeColor(nameForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                    AppUtils.setRoundedBackground(nameForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(nameForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), nameForm.container);
                }
            }
            if (fragment.emailForm != null) {
                EmailFormHolder emailForm = fragment.emailForm;
                if (emailError) {
                    emailForm.error.setVisibility(View.VISIBLE);
                    emailForm.label.setTextColor(AppUtils.resolveThemeColor(emailForm.label.getContext(), R.attr.siq_forms_errorcolor));
                    emailForm.container.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(emailForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), AppUtils.resolveThemeColor(emailForm.container.getContext(), R.attr.siq_forms_errorcolor)));
                    emailForm.error.setText(R.string.livechat_messages_prechatform_traditional_email_error);
                } else {
                    emailForm.error.setVisibility(View.GONE);
                    emailForm.label.setTextColor(AppUtils.resolveThemeColor(emailForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                    AppUtils.setRoundedBackground(emailForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(emailForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), emailForm.container);
                }
            }
            if (fragment.phoneForm != null) {
                PhoneFormHolder phoneForm = fragment.phoneForm;
                if (phoneError) {
                    phoneForm.error.setVisibility(View.VISIBLE);
                    phoneForm.label.setTextColor(AppUtils.resolveThemeColor(phoneForm.label.getContext(), R.attr.siq_forms_errorcolor));
                    phoneForm.container.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(phoneForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), AppUtils.resolveThemeColor(phoneForm.container.getContext(), R.attr.siq_forms_errorcolor)));
                    phoneForm.error.setText(R.string.livechat_messages_prechatform_traditional_phone_error);
                } else {
                    phoneForm.error.setVisibility(View.GONE);
                    phoneForm.label.setTextColor(AppUtils.resolveThemeColor(phoneForm.label.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                    AppUtils.setRoundedBackground(phoneForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(phoneForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), phoneForm.container);
                }
            }
            // The department row reuses its holder's showError for both outcomes.
            if (fragment.departmentForm != null) {
                fragment.departmentForm.showError(deptError);
            }
            if (fragment.messageForm != null) {
                MessageFormHolder messageForm = fragment.messageForm;
                if (questionError) {
                    messageForm.error.setVisibility(View.VISIBLE);
                    // The question row has no label to recolour. Only its outline switches, to the
                    // error colour attribute, through setRoundedBackground.
                    AppUtils.setRoundedBackground(messageForm.container.getContext(), R.attr.siq_forms_errorcolor, 0, AppUtils.resolveThemeColor(messageForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), messageForm.container);
                    messageForm.error.setText(R.string.livechat_messages_prechatform_traditional_question_error);
                } else {
                    messageForm.error.setVisibility(View.GONE);
                    AppUtils.setRoundedBackground(messageForm.container.getContext(), R.attr.siq_forms_outlineboxcolor, 0, AppUtils.resolveThemeColor(messageForm.container.getContext(), R.attr.siq_forms_backgroundcolor), AppConfig.dpToPx(4), AppConfig.dpToPx(1), messageForm.container);
                }
            }
        }
        // Runs on both the success path and the failure path, but not after the consent dialog
        // returns early.
        ChatUtils.hideKeyboard(fragment.formLayout);
    }
}
