/*
 * Renders a bot chat card with rich text, an optional image and, for the last question with an
 * input card, a phone-number row with a country-code picker and a send button. bind lays out the
 * card. The per-card CardInputState.extras table, keyed "value" and "ccode", carries the typed
 * number and chosen code across rebinds, text edits and the picker dialog. On send, the code and
 * number are joined and checked against a phone pattern. If it matches, the joined number goes to
 * the chat fragment as a "tel" bot action and extras is cleared. The nested CountryAdapter lists
 * countries in the picker and reports picks through OnCountrySelectedListener.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zoho.livechat.android.R;

import app.chat.messages.CardInputState;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.CardMessage;
import app.chat.model.Country;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holder for one phone-input card. It is also its own TextWatcher, so edits to the number can be
 * mirrored into cardState.extras.
 */
public class PhoneInputCardHolder extends BotMessageViewHolder implements TextWatcher {

    /**
     * Card body. bind resets its width to the max bubble width or to wrap content, depending on
     * what the card shows.
     */
    public LinearLayout phoneInputContainer;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout countryCodeContainer;
    public TextView countryCodeText;
    public EditText phoneEditText;
    /**
     * Row holding the code box, the number field and the send button. It is made visible only for
     * the last question when the card has an input card.
     */
    public LinearLayout phoneInputParent;
    public RelativeLayout sendButton;
    /**
     * Shows the card's first error text, or a default string, through showPhoneError. It is hidden
     * again on any text change.
     */
    public TextView errorView;
    /**
     * Receives the joined number on a valid send. The send handler casts it to ChatFragment.
     */
    public BotActionListener chatActions;
    /**
     * Per-card input state whose extras table outlives this recycled view. It holds "value" and
     * "ccode" and is set to null after a successful send.
     */
    public CardInputState cardState;
    /**
     * Receives image taps. The image handler casts it to ChatFragment.
     */
    public CardClickListener clickHandler;

    /**
     * Looks up the views, applies the regular font and gives the number field a rounded background
     * once per holder. bind replaces that background whenever the input row is shown.
     */
    public PhoneInputCardHolder(View itemView, boolean displayReaction, BotActionListener chatActions, CardInputState cardState, CardClickListener clickHandler) {
        super(itemView, displayReaction);
        this.chatActions = chatActions;
        this.cardState = cardState;
        this.clickHandler = clickHandler;
        phoneInputContainer = itemView.findViewById(R.id.siq_chat_card_type_input_phone);
        // Starts the container at the max bubble width. The end of bind may switch it to wrap
        // content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneInputContainer.setLayoutParams(params);

        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.regularFont);
        countryCodeContainer = itemView.findViewById(R.id.siq_chat_card_input_ccode);
        countryCodeText = itemView.findViewById(R.id.siq_chat_card_input_ccode_text);
        countryCodeText.setTypeface(AppConfig.regularFont);
        phoneEditText = itemView.findViewById(R.id.siq_chat_card_input_phone_edittext);
        phoneEditText.setBackground(AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(phoneEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), AppConfig.dpToPx(4), 0, 0));
        phoneEditText.setTypeface(AppConfig.regularFont);
        phoneInputParent = itemView.findViewById(R.id.siq_chat_card_input_phone_parent);
        sendButton = itemView.findViewById(R.id.siq_chat_card_input_send_button);
        errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(AppConfig.regularFont);
    }

    /**
     * Any edit hides a shown error, so the message from a failed send disappears as soon as the
     * user types again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps extras in step with each change. The whole current text goes under "value" and the
     * code currently shown under "ccode", and the table is created if none exists yet. Both values
     * then survive a rebind, and they are what the send button reads.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Hashtable<String, String> inputValues = cardState.extras;
        if (inputValues == null) {
            inputValues = new Hashtable<>();
        }
        inputValues.put("value", s.toString());
        inputValues.put("ccode", countryCodeText.getText().toString());
        cardState.extras = inputValues;
    }

    /**
     * Works in this order: message text, image, the input row when it applies, then the container
     * width, chosen from whether an image or the input row is shown.
     */
    @Override
    public void bind(Chat chat, final ChatMessage message, boolean isLastQuestion) {
        super.bind(chat, message, isLastQuestion);

        Context context = itemView.getContext();

        // Formats the raw message text, then applies rich-text spans using theme colors for links,
        // quotes and bullets.
        SpannableStringBuilder messageText = AppUtils.applyRichText(context, new SpannableStringBuilder(ChatUtils.formatMessage(message.text)), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(messageText, "__________");
        cardText.setText(messageText);
        cardText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28));

        // Stays true only when no image and no input row are shown. In that case the container
        // shrinks to wrap content at the end of bind.
        boolean imageNotAvailabele = true;
        CardMessage card = message.msgMeta;
        // Each level is null-checked because msgMeta, its display card and the image URL are all
        // optional.
        if (card != null && card.displayCard != null && card.displayCard.image != null) {
            cardImage.setVisibility(View.VISIBLE);
            imageNotAvailabele = false;
            ImageLoader.getInstance().displayImage(card.displayCard.image, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // The listener is set even when the image is hidden. It forwards the whole message to the
        // fragment.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragment)clickHandler).onCardClick(message);
            }
        });
        // The input row is offered only for the most recent question, so older cards in the
        // transcript render with text and image only.
        if (isLastQuestion && card != null && card.inputCard != null) {
            phoneInputParent.setVisibility(View.VISIBLE);
            // the input row always takes the full card width
            imageNotAvailabele = false;
            phoneEditText.setHint(card.inputCard.placeholder);
            String value = null;
            String ccode = null;
            // Restores the previously typed number and code from extras, which are kept on the
            // card state rather than on this recycled view.
            if(cardState.extras!=null){
                value = cardState.extras.get("value");
                ccode = cardState.extras.get("ccode");
            }
            // Full country list, captured by the picker dialog's adapter further down.
            ArrayList<Country> countries = AppUtils.getCountryCodes();

            // A saved non-empty number brings back its saved code as well. Otherwise the field is
            // cleared and a code is guessed from the device.
            if(value!=null && value.length()>0){
                phoneEditText.setText(value);
                AppUtils.moveCursorToEnd(phoneEditText);
                countryCodeText.setText(ccode);
            } else{
                // Clearing is needed because a recycled holder may still show the number typed on
                // another card.
                phoneEditText.setText(null);
                String simCountryCode = null;
                // Prefers the network country ISO and falls back to the locale's country when that
                // is null or empty. Any exception leaves the ISO null, which leads to the default
                // code below.
                try {
                    TelephonyManager tm = (TelephonyManager) phoneEditText.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    simCountryCode = tm != null ? tm.getNetworkCountryIso() : null;
                    if (simCountryCode == null || simCountryCode.length() == 0) {
                        simCountryCode = phoneEditText.getContext().getResources().getConfiguration().locale.getCountry();
                    }
                } catch (Exception exp) {
                    // country detection is best effort; the default code is used below
                }

                // Parses the shared ISO-to-dial-code table on first use and caches it in AppUtils,
                // so later binds skip the parse.
                if (AppUtils.countryCodesByIso == null) {
                    AppUtils.countryCodesByIso = (Hashtable) AppUtils.parseJson("{\"TL\":\"+670\",\"TK\":\"+690\",\"TJ\":\"+992\",\"TH\":\"+66\",\"TG\":\"+228\",\"GY\":\"+592\",\"TD\":\"+235\",\"TC\":\"+1-649\",\"GW\":\"+245\",\"GU\":\"+1-671\",\"GT\":\"+502\",\"GR\":\"+30\",\"GQ\":\"+240\",\"GP\":\"+590\",\"SZ\":\"+268\",\"SY\":\"+963\",\"GN\":\"+224\",\"SX\":\"+599\",\"GM\":\"+220\",\"GL\":\"+299\",\"SV\":\"+503\",\"ST\":\"+239\",\"GI\":\"+350\",\"SS\":\"+211\",\"GH\":\"+233\",\"SR\":\"+597\",\"GG\":\"+44-1481\",\"GF\":\"+594\",\"GE\":\"+995\",\"GD\":\"+1-473\",\"SO\":\"+252\",\"SN\":\"+221\",\"SM\":\"+378\",\"GB\":\"+44\",\"SL\":\"+232\",\"GA\":\"+241\",\"SK\":\"+421\",\"SJ\":\"+47\",\"SI\":\"+386\",\"SH\":\"+290\",\"SG\":\"+65\",\"SE\":\"+46\",\"SD\":\"+249\",\"SC\":\"+248\",\"SB\":\"+677\",\"SA\":\"+966\",\"FR\":\"+33\",\"FO\":\"+298\",\"FM\":\"+691\",\"RW\":\"+250\",\"FK\":\"+500\",\"FJ\":\"+679\",\"RU\":\"+7\",\"FI\":\"+358\",\"RS\":\"+381\",\"RO\":\"+40\",\"RE\":\"+262\",\"ET\":\"+251\",\"ES\":\"+34\",\"ER\":\"+291\",\"EH\":\"+212\",\"EG\":\"+20\",\"EE\":\"+372\",\"EC\":\"+593\",\"DZ\":\"+213\",\"QA\":\"+974\",\"DO\":\"+1-809\",\"PY\":\"+595\",\"DM\":\"+1-767\",\"PW\":\"+680\",\"DK\":\"+45\",\"DJ\":\"+253\",\"PT\":\"+351\",\"PS\":\"+970\",\"PR\":\"+1-787\",\"DE\":\"+49\",\"PN\":\"+870\",\"PM\":\"+508\",\"PL\":\"+48\",\"PK\":\"+92\",\"PH\":\"+63\",\"PG\":\"+675\",\"CZ\":\"+420\",\"PF\":\"+689\",\"CY\":\"+357\",\"PE\":\"+51\",\"CX\":\"+61\",\"CW\":\"+599\",\"CV\":\"+238\",\"CU\":\"+53\",\"PA\":\"+507\",\"CR\":\"+506\",\"CO\":\"+57\",\"CN\":\"+86\",\"CM\":\"+237\",\"CL\":\"+56\",\"CK\":\"+682\",\"CI\":\"+225\",\"CH\":\"+41\",\"CG\":\"+242\",\"CF\":\"+236\",\"CD\":\"+243\",\"CC\":\"+61\",\"OM\":\"+968\",\"CA\":\"+1\",\"BZ\":\"+501\",\"BY\":\"+375\",\"BW\":\"+267\",\"BT\":\"+975\",\"BS\":\"+1-242\",\"BR\":\"+55\",\"BQ\":\"+599\",\"BO\":\"+591\",\"NZ\":\"+64\",\"BN\":\"+673\",\"BM\":\"+1-441\",\"BL\":\"+590\",\"BJ\":\"+229\",\"NU\":\"+683\",\"BI\":\"+257\",\"BH\":\"+973\",\"BG\":\"+359\",\"NR\":\"+674\",\"BF\":\"+226\",\"BE\":\"+32\",\"NP\":\"+977\",\"BD\":\"+880\",\"NO\":\"+47\",\"BB\":\"+1-246\",\"BA\":\"+387\",\"NL\":\"+31\",\"ZW\":\"+263\",\"NI\":\"+505\",\"NG\":\"+234\",\"AZ\":\"+994\",\"NF\":\"+672\",\"NE\":\"+227\",\"AX\":\"+358-18\",\"AW\":\"+297\",\"NC\":\"+687\",\"ZM\":\"+260\",\"AU\":\"+61\",\"NA\":\"+264\",\"AT\":\"+43\",\"AS\":\"+1-684\",\"AR\":\"+54\",\"MZ\":\"+258\",\"AO\":\"+244\",\"MY\":\"+60\",\"AM\":\"+374\",\"MX\":\"+52\",\"AL\":\"+355\",\"MW\":\"+265\",\"MV\":\"+960\",\"MU\":\"+230\",\"ZA\":\"+27\",\"AI\":\"+1-264\",\"MT\":\"+356\",\"MS\":\"+1-664\",\"AG\":\"+1-268\",\"MR\":\"+222\",\"AF\":\"+93\",\"MQ\":\"+596\",\"AE\":\"+971\",\"MP\":\"+1-670\",\"AD\":\"+376\",\"MO\":\"+853\",\"MN\":\"+976\",\"MM\":\"+95\",\"ML\":\"+223\",\"MK\":\"+389\",\"YT\":\"+262\",\"MH\":\"+692\",\"MG\":\"+261\",\"MF\":\"+590\",\"ME\":\"+382\",\"MD\":\"+373\",\"MC\":\"+377\",\"MA\":\"+212\",\"LY\":\"+218\",\"YE\":\"+967\",\"LV\":\"+371\",\"LU\":\"+352\",\"LT\":\"+370\",\"LS\":\"+266\",\"LR\":\"+231\",\"LK\":\"+94\",\"LI\":\"+423\",\"LC\":\"+1-758\",\"LB\":\"+961\",\"LA\":\"+856\",\"KZ\":\"+7\",\"KY\":\"+1-345\",\"KW\":\"+965\",\"KR\":\"+82\",\"KP\":\"+850\",\"KN\":\"+1-869\",\"KM\":\"+269\",\"KI\":\"+686\",\"KH\":\"+855\",\"WS\":\"+685\",\"KG\":\"+996\",\"KE\":\"+254\",\"WF\":\"+681\",\"JP\":\"+81\",\"JO\":\"+962\",\"JM\":\"+1-876\",\"VU\":\"+678\",\"JE\":\"+44-1534\",\"VN\":\"+84\",\"VI\":\"+1-340\",\"VG\":\"+1-284\",\"VE\":\"+58\",\"VC\":\"+1-784\",\"VA\":\"+379\",\"IT\":\"+39\",\"IS\":\"+354\",\"IR\":\"+98\",\"IQ\":\"+964\",\"IO\":\"+246\",\"UZ\":\"+998\",\"IN\":\"+91\",\"UY\":\"+598\",\"IM\":\"+44-1624\",\"IL\":\"+972\",\"US\":\"+1\",\"IE\":\"+353\",\"ID\":\"+62\",\"UM\":\"+1\",\"UG\":\"+256\",\"UA\":\"+380\",\"HU\":\"+36\",\"HT\":\"+509\",\"HR\":\"+385\",\"TZ\":\"+255\",\"HN\":\"+504\",\"TW\":\"+886\",\"TV\":\"+688\",\"HK\":\"+852\",\"TT\":\"+1-868\",\"TR\":\"+90\",\"TO\":\"+676\",\"TN\":\"+216\",\"TM\":\"+993\"}");
                }
                String countryNumber = null;
                // Table keys are upper case, so the detected ISO is upper-cased before the lookup.
                // For example, "gb" becomes "GB" and yields "+44".
                if (simCountryCode != null && AppUtils.countryCodesByIso.containsKey(simCountryCode.toUpperCase())) {
                    countryNumber = (String) AppUtils.countryCodesByIso.get(simCountryCode.toUpperCase());
                }
                // A missing, unknown or blank code falls back to "+1".
                if (countryNumber == null || countryNumber.trim().length() == 0) {
                    countryNumber = "+1";
                }
                countryCodeText.setText(countryNumber);
            }
            // Posted to the view's queue, so focus and the keyboard are requested after bind
            // returns rather than in the middle of binding.
            phoneEditText.post(new Runnable() {
                @Override
                public void run() {
                    phoneEditText.requestFocus();
                    ChatUtils.showKeyboard(phoneEditText.getContext());
                }
            });
            // At bind time the number is checked without its code, so a restored bad number shows
            // its error again. An empty field shows no error.
            String mobileNumber = phoneEditText.getText().toString().trim();
            boolean phoneError = false;
            if(mobileNumber.length()>0){
                // The pattern has an optional 1-3 digit prefix with an optional '+' and
                // separators. It then needs either 3, 3 and 4-5 digit groups with optional
                // separators, a leading parenthesis and an "x" extension, or a plain run of 8-11
                // digits. For example, "9876543210" matches as 987/654/3210, while "12345" fails.
                Matcher mobileMatcher = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(mobileNumber);
                if(!mobileMatcher.matches()){ // Showing error only if entered number is wrong.
                    phoneError = true;
                }
            }
            showPhoneError(phoneError, card);

            // Corner radii come in pairs for top-left, top-right, bottom-right and bottom-left, so
            // the send button gets rounded right corners only.
            GradientDrawable drawable = new GradientDrawable();
            float cornerRadius = AppConfig.dpToPx(3);
            drawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
            drawable.setColor(AppUtils.resolveThemeColor(phoneEditText.getContext(), R.attr.colorAccent));
            sendButton.setBackground(drawable);

            // The number field also gets rounded right corners only. This replaces the background
            // set in the constructor.
            GradientDrawable countryEditTextDrawable = new GradientDrawable();
            float phoneTextViewCornerRadius = AppConfig.dpToPx(4);
            countryEditTextDrawable.setCornerRadii(new float[]{0, 0, phoneTextViewCornerRadius, phoneTextViewCornerRadius, phoneTextViewCornerRadius, phoneTextViewCornerRadius, 0, 0});
            countryEditTextDrawable.setColor(AppUtils.resolveThemeColor(phoneEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor));
            phoneEditText.setBackground(countryEditTextDrawable);

            // The code box gets rounded left corners, the opposite of the field, so the two sides
            // meet flat in the middle.
            GradientDrawable countryContainerDrawable = new GradientDrawable();
            float countryContainerCornerRadius = AppConfig.dpToPx(4);
            countryContainerDrawable.setCornerRadii(new float[]{countryContainerCornerRadius, countryContainerCornerRadius, 0, 0, 0, 0, countryContainerCornerRadius, countryContainerCornerRadius});
            countryContainerDrawable.setColor(AppUtils.resolveThemeColor(phoneEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor));
            countryCodeContainer.setBackground(countryContainerDrawable);

            // Sending reads extras, not the field itself, so what is sent is whatever
            // onTextChanged and the picker stored last.
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hashtable<String, String> inputValues = cardState.extras;
                    String value = null;
                    String ccode = null;
                    if(inputValues!=null){
                        value = inputValues.get("value");
                        ccode = inputValues.get("ccode");
                    }
                    boolean show = true;
                    if(value!=null){
                        if(value.trim().length()>0){
                            // Checks code and number joined. For example, "+91" and "9876543210"
                            // give "+919876543210": "+91" fills the optional prefix and the rest
                            // matches as 987/654/3210.
                            Matcher mobileMatcher = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(ccode.trim()+value.trim());
                            if(mobileMatcher.matches()){
                                show = false;
                                // The bot action carries type "tel" and the joined number as its
                                // value, alongside the same text as the message.
                                Hashtable<String, String> additionalParams = new Hashtable<>();
                                additionalParams.put("type", "tel");
                                additionalParams.put("value", ccode.trim()+value.trim());
                                ((ChatFragment) chatActions).onBotAction(ccode.trim() + value.trim(), additionalParams);
                                // Clearing extras means a later rebind starts with an empty field
                                // and a freshly detected code.
                                cardState.extras = null;
                            }
                        }
                    }
                    // Reached when no number is stored, when it is blank, or when the joined text
                    // fails the pattern.
                    if(show){
                        showPhoneError(true, card);
                    }
                }
            });
            // Opens a searchable country list in a dialog. Picking an entry replaces the shown
            // code.
            countryCodeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Treats the clicked view's context as an AppCompatActivity, both for the
                    // dialog builder and for its layout inflater.
                    AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) v.getContext());

                    View phoneView = ((AppCompatActivity) v.getContext()).getLayoutInflater().inflate(R.layout.siq_dialog_phone_countries, null);
                    builder.setView(phoneView);
                    EditText searchEditText = phoneView.findViewById(R.id.siq_chat_card_input_phone_countries_search);
                    searchEditText.setTypeface(AppConfig.regularFont);
                    RecyclerView rootCategoriesRecyclerView = phoneView.findViewById(R.id.siq_chat_card_input_phone_countries);
                    // The dialog is created before the adapter so the selection callback can
                    // dismiss it.
                    AlertDialog dialog = builder.create();

                    CountryAdapter adapter = new CountryAdapter(countries, new OnCountrySelectedListener() {
                        @Override
                        public void onCountrySelected(Country country) {
                            // The picked code replaces the shown one and the one kept for sending.
                            countryCodeText.setText(country.key);
                            // The stored code changes here only when extras already exists.
                            // Otherwise only the label changes, and onTextChanged copies the label
                            // into extras on the next edit.
                            if (cardState.extras != null) {
                                cardState.extras.put("ccode", country.key);
                            }
                            dialog.dismiss();
                        }
                    });
                    // The adapter starts with the full list captured during bind. The search
                    // watcher below swaps its items.
                    rootCategoriesRecyclerView.setAdapter(adapter);
                    rootCategoriesRecyclerView.setHasFixedSize(true);

                    rootCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));

                    searchEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // A non-blank query filters the list by country name. A blank query
                            // restores the full list.
                            if (s.toString().trim().length() > 0) {
                                String query = s.toString().trim();
                                ArrayList filtered = new ArrayList<>();
                                // Parses the shared code-to-name table on first use and caches it
                                // in AppUtils.
                                if (AppUtils.countryNamesByCode == null) {
                                    AppUtils.countryNamesByCode = (Hashtable) AppUtils.parseJson("{\"+93\":\"Afghanistan\",\"+355\":\"Albania\",\"+213\":\"Algeria\",\"+1-684\":\"American Samoa\",\"+376\":\"Andorra\",\"+244\":\"Angola\",\"+1-264\":\"Anguilla\",\"+672\":\"Antarctica\",\"+1-268\":\"Antigua and Barbuda\",\"+54\":\"Argentina\",\"+374\":\"Armenia\",\"+297\":\"Aruba\",\"+61\":\"Cocos Islands\",\"+43\":\"Austria\",\"+994\":\"Azerbaijan\",\"+1-242\":\"Bahamas\",\"+973\":\"Bahrain\",\"+880\":\"Bangladesh\",\"+1-246\":\"Barbados\",\"+375\":\"Belarus\",\"+32\":\"Belgium\",\"+501\":\"Belize\",\"+229\":\"Benin\",\"+1-441\":\"Bermuda\",\"+975\":\"Bhutan\",\"+591\":\"Bolivia\",\"+387\":\"Bosnia and Herzegovina\",\"+267\":\"Botswana\",\"+55\":\"Brazil\",\"+246\":\"British Indian Ocean Territory\",\"+1-284\":\"British Virgin Islands\",\"+673\":\"Brunei\",\"+359\":\"Bulgaria\",\"+226\":\"Burkina Faso\",\"+257\":\"Burundi\",\"+855\":\"Cambodia\",\"+237\":\"Cameroon\",\"+1\":\"United States\",\"+238\":\"Cape Verde\",\"+1-345\":\"Cayman Islands\",\"+236\":\"Central African Republic\",\"+235\":\"Chad\",\"+56\":\"Chile\",\"+86\":\"China\",\"+57\":\"Colombia\",\"+269\":\"Comoros\",\"+682\":\"Cook Islands\",\"+506\":\"Costa Rica\",\"+385\":\"Croatia\",\"+53\":\"Cuba\",\"+599\":\"Netherlands Antilles\",\"+357\":\"Cyprus\",\"+420\":\"Czech Republic\",\"+243\":\"Democratic Republic of the Congo\",\"+45\":\"Denmark\",\"+253\":\"Djibouti\",\"+1-767\":\"Dominica\",\"+1-809, 1-829, 1-849\":\"Dominican Republic\",\"+670\":\"East Timor\",\"+593\":\"Ecuador\",\"+20\":\"Egypt\",\"+503\":\"El Salvador\",\"+240\":\"Equatorial Guinea\",\"+291\":\"Eritrea\",\"+372\":\"Estonia\",\"+251\":\"Ethiopia\",\"+500\":\"Falkland Islands\",\"+298\":\"Faroe Islands\",\"+679\":\"Fiji\",\"+358\":\"Finland\",\"+33\":\"France\",\"+689\":\"French Polynesia\",\"+241\":\"Gabon\",\"+220\":\"Gambia\",\"+995\":\"Georgia\",\"+49\":\"Germany\",\"+233\":\"Ghana\",\"+350\":\"Gibraltar\",\"+30\":\"Greece\",\"+299\":\"Greenland\",\"+1-473\":\"Grenada\",\"+1-671\":\"Guam\",\"+502\":\"Guatemala\",\"+44-1481\":\"Guernsey\",\"+224\":\"Guinea\",\"+245\":\"Guinea-Bissau\",\"+592\":\"Guyana\",\"+509\":\"Haiti\",\"+504\":\"Honduras\",\"+852\":\"Hong Kong\",\"+36\":\"Hungary\",\"+354\":\"Iceland\",\"+91\":\"India\",\"+62\":\"Indonesia\",\"+98\":\"Iran\",\"+964\":\"Iraq\",\"+353\":\"Ireland\",\"+44-1624\":\"Isle of Man\",\"+972\":\"Israel\",\"+39\":\"Italy\",\"+225\":\"Ivory Coast\",\"+1-876\":\"Jamaica\",\"+81\":\"Japan\",\"+44-1534\":\"Jersey\",\"+962\":\"Jordan\",\"+7\":\"Russia\",\"+254\":\"Kenya\",\"+686\":\"Kiribati\",\"+383\":\"Kosovo\",\"+965\":\"Kuwait\",\"+996\":\"Kyrgyzstan\",\"+856\":\"Laos\",\"+371\":\"Latvia\",\"+961\":\"Lebanon\",\"+266\":\"Lesotho\",\"+231\":\"Liberia\",\"+218\":\"Libya\",\"+423\":\"Liechtenstein\",\"+370\":\"Lithuania\",\"+352\":\"Luxembourg\",\"+853\":\"Macau\",\"+389\":\"Macedonia\",\"+261\":\"Madagascar\",\"+265\":\"Malawi\",\"+60\":\"Malaysia\",\"+960\":\"Maldives\",\"+223\":\"Mali\",\"+356\":\"Malta\",\"+692\":\"Marshall Islands\",\"+222\":\"Mauritania\",\"+230\":\"Mauritius\",\"+262\":\"Reunion\",\"+52\":\"Mexico\",\"+691\":\"Micronesia\",\"+373\":\"Moldova\",\"+377\":\"Monaco\",\"+976\":\"Mongolia\",\"+382\":\"Montenegro\",\"+1-664\":\"Montserrat\",\"+212\":\"Western Sahara\",\"+258\":\"Mozambique\",\"+95\":\"Myanmar\",\"+264\":\"Namibia\",\"+674\":\"Nauru\",\"+977\":\"Nepal\",\"+31\":\"Netherlands\",\"+687\":\"New Caledonia\",\"+64\":\"Pitcairn\",\"+505\":\"Nicaragua\",\"+227\":\"Niger\",\"+234\":\"Nigeria\",\"+683\":\"Niue\",\"+850\":\"North Korea\",\"+1-670\":\"Northern Mariana Islands\",\"+47\":\"Svalbard and Jan Mayen\",\"+968\":\"Oman\",\"+92\":\"Pakistan\",\"+680\":\"Palau\",\"+970\":\"Palestine\",\"+507\":\"Panama\",\"+675\":\"Papua New Guinea\",\"+595\":\"Paraguay\",\"+51\":\"Peru\",\"+63\":\"Philippines\",\"+48\":\"Poland\",\"+351\":\"Portugal\",\"+1-787, 1-939\":\"Puerto Rico\",\"+974\":\"Qatar\",\"+242\":\"Republic of the Congo\",\"+40\":\"Romania\",\"+250\":\"Rwanda\",\"+590\":\"Saint Martin\",\"+290\":\"Saint Helena\",\"+1-869\":\"Saint Kitts and Nevis\",\"+1-758\":\"Saint Lucia\",\"+508\":\"Saint Pierre and Miquelon\",\"+1-784\":\"Saint Vincent and the Grenadines\",\"+685\":\"Samoa\",\"+378\":\"San Marino\",\"+239\":\"Sao Tome and Principe\",\"+966\":\"Saudi Arabia\",\"+221\":\"Senegal\",\"+381\":\"Serbia\",\"+248\":\"Seychelles\",\"+232\":\"Sierra Leone\",\"+65\":\"Singapore\",\"+1-721\":\"Sint Maarten\",\"+421\":\"Slovakia\",\"+386\":\"Slovenia\",\"+677\":\"Solomon Islands\",\"+252\":\"Somalia\",\"+27\":\"South Africa\",\"+82\":\"South Korea\",\"+211\":\"South Sudan\",\"+34\":\"Spain\",\"+94\":\"Sri Lanka\",\"+249\":\"Sudan\",\"+597\":\"Suriname\",\"+268\":\"Swaziland\",\"+46\":\"Sweden\",\"+41\":\"Switzerland\",\"+963\":\"Syria\",\"+886\":\"Taiwan\",\"+992\":\"Tajikistan\",\"+255\":\"Tanzania\",\"+66\":\"Thailand\",\"+228\":\"Togo\",\"+690\":\"Tokelau\",\"+676\":\"Tonga\",\"+1-868\":\"Trinidad and Tobago\",\"+216\":\"Tunisia\",\"+90\":\"Turkey\",\"+993\":\"Turkmenistan\",\"+1-649\":\"Turks and Caicos Islands\",\"+688\":\"Tuvalu\",\"+1-340\":\"U.S. Virgin Islands\",\"+256\":\"Uganda\",\"+380\":\"Ukraine\",\"+971\":\"United Arab Emirates\",\"+44\":\"United Kingdom\",\"+598\":\"Uruguay\",\"+998\":\"Uzbekistan\",\"+678\":\"Vanuatu\",\"+379\":\"Vatican\",\"+58\":\"Venezuela\",\"+84\":\"Vietnam\",\"+681\":\"Wallis and Futuna\",\"+967\":\"Yemen\",\"+260\":\"Zambia\",\"+263\":\"Zimbabwe\"}");
                                }
                                // Adds a Country built from the code and name for every name that
                                // contains the query, ignoring case. For example, "ind" keeps
                                // India, Indonesia and British Indian Ocean Territory.
                                for (String code : (Set<String>) AppUtils.countryNamesByCode.keySet()) {
                                    String name = ChatUtils.getString(AppUtils.countryNamesByCode.get(code));
                                    if (name.toLowerCase().contains(query.toLowerCase())) {
                                        filtered.add(new Country(code, name));
                                    }
                                }
                                // The matches are sorted in Country's natural order and swapped in
                                // as a whole list, so notifyDataSetChanged redraws every row.
                                Collections.sort(filtered);
                                adapter.items = filtered;
                                adapter.notifyDataSetChanged();
                            } else {
                                // Each clear of the query fetches a new full list from
                                // getCountryCodes.
                                adapter.items = AppUtils.getCountryCodes();
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    // The dialog is shown first, then the keyboard is forced up, so the search
                    // field can be typed into at once.
                    dialog.show();
                    InputMethodManager imm = (InputMethodManager) countryCodeText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            });
        } else {
            // Hidden for older questions and for cards without an input card.
            phoneInputParent.setVisibility(View.GONE);
        }
        // Uses wrap content only when neither an image nor the input row is shown. Otherwise the
        // container uses the max width, so they fill it.
        if (imageNotAvailabele) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            phoneInputContainer.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            phoneInputContainer.setLayoutParams(params);
        }
    }

    /**
     * Callback from a CountryAdapter row to the picker dialog in bind, carrying the chosen
     * country.
     */
    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }

    /**
     * Shows the card's first error string, or the built-in phone error when the card's list is
     * null or empty; false hides the view. With error true, card.inputCard must be non-null. The
     * calls in bind are all inside the inputCard check.
     */
    public final void showPhoneError(boolean error, CardMessage card) {
        if (error) {
            errorView.setVisibility(View.VISIBLE);
            ArrayList<String> errors = card.inputCard.errors;
            if (errors != null && errors.size() > 0) {
                errorView.setText(String.valueOf(errors.get(0)));
            } else {
                errorView.setText(R.string.livechat_widgets_input_phone_error);
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the picker dialog. items is public so the search watcher can replace the whole
     * list.
     */
    public class CountryAdapter extends RecyclerView.Adapter {


        public ArrayList<Country> items;
        public OnCountrySelectedListener listener;


        public CountryAdapter(ArrayList<Country> items, OnCountrySelectedListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without attaching them to the parent, because RecyclerView
            // attaches them itself.
            return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_countries, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CountryViewHolder countryHolder = (CountryViewHolder) holder;
            Country country = items.get(position);
            // The label is the country name followed by its code in parentheses, for example
            // "India(+91)".
            countryHolder.countryNameText.setText(country.value + "(" + country.key + ")");
            // A new listener is set on every bind, so each recycled row points at its current
            // country and at this adapter.
            countryHolder.countryContainer.setOnClickListener(new CountryCodeClickListener(this, country));
        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty list rather than failing.
            return items == null ? 0 : items.size();
        }

        /**
         * Row holder for one country entry. It is built once per inflated row and reused as rows
         * scroll.
         */
        public class CountryViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout countryContainer;
            public TextView countryNameText;

            public CountryViewHolder(@NonNull View itemView) {
                super(itemView);
                countryContainer = itemView.findViewById(R.id.siq_countries_parent);
                countryNameText = itemView.findViewById(R.id.siq_countries_name);
                countryNameText.setTypeface(AppConfig.regularFont);
                // Row text color comes from the theme attribute for the phone code list, resolved
                // against the row's own context.
                countryNameText.setTextColor(AppUtils.resolveThemeColor(countryNameText.getContext(), R.attr.siq_forms_phone_code_list_text_color));
            }
        }

    }
}
