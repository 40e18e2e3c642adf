/*
 * Turns a parsed JSON-like Hashtable describing a chat card into typed fields, and turns those
 * fields back into a JSON string. The constructor hands the nested "input_card", "display_card",
 * "card_data" and "handoff_config" maps to inner classes, and each inner class copies its own
 * keys; top-level flags, lists and audit data are copied onto the outer object. resolveType then
 * picks an integer message type from whichever card is present, checking input cards first.
 * toString rebuilds a map with the same key names the constructor reads. Validation checks a reply
 * against the format declared in the display card.
 */
package app.chat.model;

import android.util.Patterns;

import app.chat.transcript.ChatUtils;
import app.chat.transcript.PatternMatcher;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardMessage {

    /**
     * Null when the source map has no "input_card" key; resolveType and toString both test for
     * null before using it.
     */
    public InputCard inputCard;
    public DisplayCard displayCard;
    public CardData cardData;
    public ArrayList suggestions;
    public HandoffConfig handoffConfig;
    public boolean handOff;
    /**
     * Read through ChatUtils.toInt without a presence check, and always written back by toString.
     */
    public int typingDelay;
    public boolean skippable;
    public boolean formMsg;
    public String action;
    public ArrayList campaignSuggestions;
    public boolean hideInput;
    public String resourceType;
    public String id;
    public String title;
    public String behaviour;
    public Hashtable operationUser;
    public Hashtable lastModifier;
    public Hashtable creator;
    /**
     * Both times stay 0 when their keys are absent, yet toString always writes them, so an absent
     * time comes back out as 0.
     */
    public long lastModifiedTime;
    public long createdTime;

    /**
     * Non-static inner class, so an instance exists only with an enclosing CardMessage, which the
     * outer constructor supplies.
     */
    public class InputCard {
        /**
         * Defaults to false and is written by toMap in every case, even when the source map had no
         * "multiple" key.
         */
        public boolean multiple = false;
        public String type;
        public ArrayList options;
        public int level;
        public String from;
        public String to;
        public String format;
        public String timeFormat;
        public int maxSelection;
        /**
         * The constructor sets at most one of slotList and slotMap, depending on whether "slots"
         * holds a list or a map.
         */
        public ArrayList slotList;
        public Hashtable slotMap;
        public boolean time;
        public boolean timezone;
        public ArrayList values;
        public String label;
        public String radius;
        public String lat;
        public String lng;
        public String placeholder;
        public ArrayList errors;
        public String value;
        public String selectLabel;
        public String defaultValue;
        public String regularExpression;
        public String timeSlotButtonLabel;

        /**
         * Copies each key of the "input_card" map; absent keys leave strings and lists null and
         * numbers and flags at their defaults. A Hashtable cannot hold null values, so containsKey
         * is enough to keep the unboxing casts below from hitting null, but a value of another
         * type throws ClassCastException.
         */
        public InputCard(Hashtable inputCard) {
            type = (String) inputCard.get("type");
            options = (ArrayList) inputCard.get("options");
            if(inputCard.containsKey("level")) {
                level = ((Integer)inputCard.get("level")).intValue();
            }
            if(inputCard.containsKey("max_selection")) {
                maxSelection = ((Integer)inputCard.get("max_selection")).intValue();
            }
            if(inputCard.containsKey("time")) {
                time = ((Boolean)inputCard.get("time")).booleanValue();
            }
            // "tz" goes through ChatUtils.toBoolean rather than the direct Boolean cast used for
            // "time" just above.
            if(inputCard.containsKey("tz")) {
                timezone = ChatUtils.toBoolean(inputCard.get("tz"));
            }
            to = (String) inputCard.get("to");
            from = (String) inputCard.get("from");
            format = (String) inputCard.get("format");
            timeFormat = (String) inputCard.get("timeformat");
            // A list goes to slotList and a map goes to slotMap; any other type, or a missing key,
            // leaves both null.
            Object slots = inputCard.get("slots");
            if(slots instanceof ArrayList) {
                slotList = (ArrayList) slots;
            } else if (slots instanceof Hashtable) {
                slotMap = (Hashtable) slots;
            }
            values = (ArrayList) inputCard.get("values");
            label = (String) inputCard.get("label");
            radius = (String) inputCard.get("radius");
            lat = (String) inputCard.get("lat");
            lng = (String) inputCard.get("lng");
            placeholder = (String) inputCard.get("placeholder");
            // The list comes from the singular "error" key, and toMap writes it back under that
            // same key.
            errors = (ArrayList) inputCard.get("error");
            value = (String) inputCard.get("value");
            if (inputCard.containsKey("multiple")) {
                this.multiple = ((Boolean) inputCard.get("multiple"));
            }
            if (inputCard.containsKey("select_label")) {
                this.selectLabel = (String) inputCard.get("select_label");
            }
            // These three are read through ChatUtils.asString with no presence check; toMap writes
            // each one only when it is non-null.
            defaultValue = ChatUtils.asString(inputCard.get("default_value"));
            regularExpression = ChatUtils.asString(inputCard.get("regular_expression"));
            timeSlotButtonLabel = ChatUtils.asString(inputCard.get("time_slot_button_label"));
        }

        public String getDefault_value() {
            return defaultValue;
        }

        public String getRegular_expression() {
            return regularExpression;
        }

        public String getTime_slot_button_label() {
            return timeSlotButtonLabel;
        }

        /**
         * Rebuilds the map form with the constructor's key names. Zero numbers and null references
         * are left out, while "time", "tz" and "multiple" are always written. type is put without
         * a check, and Hashtable.put throws NullPointerException on a null value, so type must be
         * set before this call. Example: level 0 is omitted, and reading the map back gives level
         * 0 again.
         */
        public Hashtable toMap() {
            Hashtable cardMap = new Hashtable();
            cardMap.put("type", type);
            if(options != null) {
                cardMap.put("options", options);
            }
            if(level != 0) {
                cardMap.put("level", level);
            }
            if(maxSelection != 0) {
                cardMap.put("max_selection", maxSelection);
            }
            cardMap.put("time", time);
            cardMap.put("tz", timezone);
            if(from != null) {
                cardMap.put("from", from);
            }
            if(to != null) {
                cardMap.put("to", to);
            }
            if(format != null) {
                cardMap.put("format", format);
            }
            if(timeFormat != null) {
                cardMap.put("timeformat", timeFormat);
            }
            if(slotList != null) {
                cardMap.put("slots", slotList);
            }
            // Uses the same "slots" key as slotList; the constructor never sets both.
            if(slotMap != null) {
                cardMap.put("slots", slotMap);
            }
            if(values != null) {
                cardMap.put("values", values);
            }
            if(label != null) {
                cardMap.put("label", label);
            }
            if(radius != null) {
                cardMap.put("radius", radius);
            }
            if(lat != null) {
                cardMap.put("lat", lat);
            }
            if(lng != null) {
                cardMap.put("lng", lng);
            }
            if(placeholder != null) {
                cardMap.put("placeholder", placeholder);
            }
            if(errors != null) {
                cardMap.put("error", errors);
            }
            if(value != null) {
                cardMap.put("value", value);
            }

            cardMap.put("multiple", this.multiple);

            if (selectLabel != null) {
                cardMap.put("select_label", selectLabel);
            }
            if (defaultValue != null) {
                cardMap.put("default_value", defaultValue);
            }
            if (regularExpression != null) {
                cardMap.put("regular_expression", regularExpression);
            }
            if (timeSlotButtonLabel != null) {
                cardMap.put("time_slot_button_label", timeSlotButtonLabel);
            }
            return cardMap;
        }

        /**
         * Serialises toMap through AppUtils.toJsonString; CardMessage.toString nests the map from
         * toMap rather than this string.
         */
        @Override
        public String toString() {
            Hashtable cardMap = toMap();
            return AppUtils.toJsonString(cardMap);
        }
    }

    public class DisplayCard {
        public String image;
        public String type;
        public String description;
        public ArrayList links;
        public Validation validation;
        public boolean hideLabel;
        public ArrayList articles;
        public String title;
        public String subtitle;
        public ArrayList elements;
        public ArrayList actions;
        public ArrayList phrases;

        public String getImage() {
            return image;
        }

        /**
         * Copies the "display_card" map. title and subtitle are read only for "single-product",
         * and elements only for the two product types, with types compared case-insensitively;
         * actions and phrases are read for every type. Example: type "links" with an "elements"
         * key leaves elements null.
         */
        public DisplayCard(Hashtable displayCard) {
            image = (String) displayCard.get("image");
            type = (String) displayCard.get("type");
            links = (ArrayList) displayCard.get("links");
            description = (String) displayCard.get("description");
            articles = (ArrayList) displayCard.get("articles");
            // validation exists only when "validate" is present, so callers must null-check it
            // before calling validate.
            if(displayCard.containsKey("validate")) {
                validation = new Validation((Hashtable) displayCard.get("validate"));
            }
            hideLabel = ChatUtils.toBoolean(displayCard.get("hide_label"));
            if (type != null && (type.equalsIgnoreCase("single-product"))) {
                title = ((String) displayCard.get("title"));
                subtitle = ((String) displayCard.get("subtitle"));
                elements = ((ArrayList) displayCard.get("elements"));
                actions = ((ArrayList) displayCard.get("actions"));
            }

            if (type != null && (type.equalsIgnoreCase("multiple-product"))) {
                elements = ((ArrayList) displayCard.get("elements"));
            }
            actions = ((ArrayList) displayCard.get("actions"));
            if(displayCard.containsKey("phrases")) {
                phrases = (ArrayList) displayCard.get("phrases");
            }
        }
    }
    /**
     * Holds the format name and the error text from a display card's "validate" map.
     */
    public class Validation{
        public String format;
        public String error;

        public Validation(Hashtable valMap) {
            format = (String) valMap.get("format");
            error = (String) valMap.get("error");
        }

        /**
         * Returns whether val satisfies format. The named formats "name", "email", "phoneno",
         * "number" and "website" use fixed checks on the trimmed value, and any other format is
         * treated as a length rule. Both val and format must be non-null, because every branch
         * dereferences them. If format matches neither length pattern, valid stays true and the
         * value passes.
         */
        public boolean validate(String val) {
                boolean valid = true;
                if (format.equals("name")) {
                    valid = true;
                } else if (format.equals("email")) {
                    // Patterns.EMAIL_ADDRESS is Android's built-in email pattern, and matches()
                    // requires the whole trimmed string to fit it.
                    valid = Patterns.EMAIL_ADDRESS.matcher(val.trim()).matches();
                } else if (format.equals("phoneno")) {
                    // Accepts either of two shapes. The first is an optional "+" with a 1-3 digit
                    // prefix, then digit groups of 3, 3 and 4-5 separated by spaces, dots, dashes
                    // or parentheses, with an optional "x" extension. The second is a bare run of
                    // 8 to 11 digits. Example: "+1 555-123-4567" and "12345678" both match.
                    String phone = "((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))";
                    Pattern pattern = Pattern.compile(phone);
                    Matcher matcher = pattern.matcher(val.trim());
                    return matcher.matches();
                } else if (format.equals("number")) {
                    return ChatUtils.isNumeric(val.trim());
                } else if (format.equals("website")) {
                    // Uses Android's Patterns.WEB_URL, again over the whole trimmed string.
                    return Patterns.WEB_URL.matcher(val.trim()).matches();
                } else {
                    // Unknown formats are matched against PatternMatcher.NUMBER_PATTERN and then
                    // secondPattern. Group 1 is taken as a length, either "n" meaning 0..n or
                    // "a-b" meaning a..b. For example "3-6" allows lengths 3 to 6.
                    int min = 0;
                    int max = 0;
                    Pattern firstPattern = PatternMatcher.NUMBER_PATTERN;
                    PatternMatcher firstMatcher = new PatternMatcher(firstPattern);
                    // The Matcher is stored in the PatternMatcher's matcher field, and matches()
                    // must succeed before group(1) is read, or group throws IllegalStateException.
                    if ((firstMatcher.matcher = firstPattern.matcher(format)).matches()) {
                        String length = firstMatcher.matcher.group(1);
                        // For "3-6", split yields ["3", "6"], giving min 3 and max 6; a plain "6"
                        // leaves min at 0.
                        if (length.contains("-")) {
                            String[] split = length.split("-");
                            min = ChatUtils.toInt(split[0].trim());
                            max = ChatUtils.toInt(split[1].trim());
                        } else {
                            max = ChatUtils.toInt(length);
                        }
                        // numeric value whose length lies within the range
                        valid = ChatUtils.isNumeric(val) && val.length() >= min && val.length() <= max;
                    } else {
                        // Tried only when NUMBER_PATTERN fails to match; here val may be any text
                        // and only its length is checked.
                        Pattern secondPattern = PatternMatcher.STRING_PATTERN;
                        PatternMatcher secondMatcher = new PatternMatcher(secondPattern);
                        if ((secondMatcher.matcher = secondPattern.matcher(format)).matches()) {
                            String length = secondMatcher.matcher.group(1);
                            if (length.contains("-")) {
                                String[] split = length.split("-");
                                min = ChatUtils.toInt(split[0].trim());
                                max = ChatUtils.toInt(split[1].trim());
                            } else {
                                max = ChatUtils.toInt(length);
                            }
                            // Example: with group 1 equal to "10", the range is 0 to 10, so
                            // "hello" (length 5) stays valid and an 11-character value fails.
                            if (val.length() < min || val.length() > max) {
                                valid = false;
                            }
                        }
                    }
                }
                return valid;
        }
    }

    /**
     * Keeps the "card_data" type as a string and its value as whatever object the map held.
     */
    public class CardData {
        public String type;
        public Object value;

        public CardData(Hashtable cardData) {
            type = ChatUtils.toStringValue(cardData.get("type"));
            value = cardData.get("value");
        }
    }

    /**
     * Both strings pass through ChatUtils.toStringValue, which also receives the null from a
     * missing key.
     */
    public class HandoffConfig {
        public String text;
        public String ack;

        public HandoffConfig(Hashtable handoffConfig) {
            text = ChatUtils.toStringValue(handoffConfig.get("text"));
            ack = ChatUtils.toStringValue(handoffConfig.get("ack"));
        }
    }

    public InputCard getInputCard() {
        return inputCard;
    }

    public DisplayCard getDisplayCard() {
        return displayCard;
    }

    /**
     * Each nested map becomes its inner class only when its key is present, and "card_data" must
     * also hold a Hashtable or cardData stays null. Flags read by cast ("hand_off", "skippable")
     * throw ClassCastException for another type. Flags read through ChatUtils.toBoolean
     * ("form_msg", "hide_input") are read with no presence check.
     */
    public CardMessage (Hashtable cardMessMap) {
        if(cardMessMap.containsKey("input_card")) {
            inputCard = new InputCard((Hashtable) cardMessMap.get("input_card"));
        }
        if(cardMessMap.containsKey("display_card")) {
            displayCard = new DisplayCard((Hashtable) cardMessMap.get("display_card"));
        }
        // Lists are taken as the same ArrayList references held by the source map, not copied, so
        // changes through this object show in that map.
        suggestions = (ArrayList) cardMessMap.get("suggestions");
        if(cardMessMap.containsKey("hand_off")) {
            handOff = ((Boolean)cardMessMap.get("hand_off")).booleanValue();
        }
        if(cardMessMap.containsKey("handoff_config")) {
            handoffConfig = new HandoffConfig((Hashtable) cardMessMap.get("handoff_config"));
        }
        Object cardData = cardMessMap.get("card_data");
        if(cardData instanceof Hashtable) {
            this.cardData = new CardData((Hashtable) cardData);
        }
        typingDelay = ChatUtils.toInt(cardMessMap.get("typing_delay"));
        if(cardMessMap.containsKey("skippable")) {
            skippable = ((Boolean)cardMessMap.get("skippable")).booleanValue();
        }

        formMsg = ChatUtils.toBoolean(cardMessMap.get("form_msg"));
        if(cardMessMap.containsKey("action")) {
            action = (String) cardMessMap.get("action");
        }
        campaignSuggestions = (ArrayList) cardMessMap.get("campaign_suggestions");
        hideInput = ChatUtils.toBoolean(cardMessMap.get("hide_input"));

        if(cardMessMap.containsKey("resource_type")) {
            resourceType = ChatUtils.toStringValue(cardMessMap.get("resource_type"));
        }

        if ((cardMessMap.containsKey("creator"))) {
            this.creator=(Hashtable)(cardMessMap.get("creator"));
        }

        if ((cardMessMap.containsKey("last_modifier"))) {
            this.lastModifier=(Hashtable)(cardMessMap.get("last_modifier"));
        }

       if ((cardMessMap.containsKey("title"))) {
            this.title=ChatUtils.toStringValue(cardMessMap.get("title"));
        }

        if ((cardMessMap.containsKey("id"))) {
            this.id=ChatUtils.toStringValue(cardMessMap.get("id"));
        }

        if ((cardMessMap.containsKey("behaviour"))) {
            this.behaviour=ChatUtils.toStringValue(cardMessMap.get("behaviour"));
        }

        if ((cardMessMap.containsKey("operation_user"))) {
            this.operationUser=(Hashtable)(cardMessMap.get("operation_user"));
        }

        if ((cardMessMap.containsKey("last_modified_time"))) {

            // Both times go through ChatUtils.toLong and stay 0 when their key is missing.
            long lastModifiedTime = ChatUtils.toLong(cardMessMap.get("last_modified_time"));
            this.lastModifiedTime=(lastModifiedTime);
        }

        if ((cardMessMap.containsKey("created_time"))) {

            long createdTime = ChatUtils.toLong(cardMessMap.get("created_time"));
            this.createdTime = createdTime;
        }

    }

    /**
     * Maps the present card to an integer message type, returning existingType when nothing
     * applies. An input card with a non-null type takes precedence, and its type string alone
     * decides the result, compared case-insensitively. An unrecognised input type keeps
     * existingType without checking the display card, while an input card with a null type falls
     * through to it. A display card with no type gives 8 when it has an image. Example: input type
     * "Calendar" gives 14.
     */
    public int resolveType(int existingType) {
        int retVal = existingType;

        if (this.inputCard != null && this.inputCard.type != null) {
            if ("select".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 9;
            } else if ("multiple-select".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 13;
            } else if ("happiness-rating".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 11;
            } else if ("like".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 12;
            } else if ("calendar".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 14;
            } else if ("timeslots".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 17;
            } else if ("date-timeslots".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 18;
            } else if ("range-calendar".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 16;
            } else if ("slider".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 20;
            } else if ("range-slider".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 21;
            } else if ("star-rating".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 15;
            } else if ("location".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 19;
            } else if ("name".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 27;
            } else if ("email".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 28;
            } else if ("tel".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 29;
            } else if ("url".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 30;
            } else if ("drop-down".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 34;
            } else if ("password".equalsIgnoreCase(this.inputCard.type)) {
                retVal = 36;
            }
        } else if (this.displayCard != null) {
            if (this.displayCard.type != null) {
                if ("links".equalsIgnoreCase(this.displayCard.type)) {
                    retVal = 10;
                } else if ("articles".equalsIgnoreCase(this.displayCard.type)) {
                    retVal = 22;
                } else if ("images".equalsIgnoreCase(this.displayCard.type)) {
                    retVal = 8;
                } else if ("single-product".equalsIgnoreCase(this.displayCard.type)) {
                    retVal = 32;
                } else if ("multiple-product".equalsIgnoreCase(this.displayCard.type)) {
                    retVal = 33;
                } else if ("suggestions".equalsIgnoreCase(this.displayCard.type)) {
                    retVal = 35;
                }
            } else if (this.displayCard.image != null) {
                retVal = 8;
            }
        } else if (this.cardData != null) {
            // Reached only with no input or display card; cardData.type must be non-null because
            // equals is called on it, and "location" is matched case-sensitively, unlike the
            // checks above.
            if (this.cardData.type.equals("location")) {
                retVal = 24;
            }
        } else if (this.resourceType != null) {
            retVal = 37;
        }

        return retVal;
    }

    /**
     * Builds a map with every key the constructor reads and serialises it with
     * AppUtils.toJsonString. The input card reuses InputCard.toMap, while the display card, card
     * data and handoff config maps are built inline, each omitting null members. hand_off,
     * typing_delay, skippable, form_msg, hide_input and both times are always written, so defaults
     * such as 0 or false appear even when absent from the source.
     */
    @Override
    public String toString() {
        Hashtable map = new Hashtable();
        if (this.inputCard != null) {
            map.put("input_card", this.inputCard.toMap());
        }
        if (this.displayCard != null) {
            Hashtable dispMap = new Hashtable();
            if(this.displayCard.image != null) {
                dispMap.put("image", this.displayCard.image);
            }
            if(this.displayCard.type != null) {
                dispMap.put("type", this.displayCard.type);
            }
            if(this.displayCard.links != null) {
                dispMap.put("links", this.displayCard.links);
            }
            if(this.displayCard.description != null) {
                dispMap.put("description", this.displayCard.description);
            }
            if(this.displayCard.articles != null) {
                dispMap.put("articles", this.displayCard.articles);
            }
            // A validation whose two fields are both null still produces an empty "validate" map.
            if(this.displayCard.validation != null) {
                Hashtable valMap = new Hashtable();
                if(this.displayCard.validation.format != null) {
                    valMap.put("format", this.displayCard.validation.format);
                }
                if(this.displayCard.validation.error != null) {
                    valMap.put("error", this.displayCard.validation.error);
                }
                dispMap.put("validate", valMap);
            }
            // Written unconditionally, unlike the null-checked display fields around it.
            dispMap.put("hide_label", this.displayCard.hideLabel);

            if (this.displayCard.title != null) {
                dispMap.put("title",this.displayCard.title );
            }

            if (this.displayCard.subtitle != null) {
                dispMap.put("subtitle",this.displayCard.subtitle );
            }

            if (this.displayCard.elements != null) {
                dispMap.put("elements",this.displayCard.elements );
            }

            if (this.displayCard.actions != null) {
                dispMap.put("actions",this.displayCard.actions );
            }

            if(this.displayCard.phrases != null) {
                dispMap.put("phrases", this.displayCard.phrases);
            }
            map.put("display_card", dispMap);
        }
        if (this.cardData != null) {
            Hashtable dataMap = new Hashtable();
            if(this.cardData.type != null) {
                dataMap.put("type", this.cardData.type);
            }
            if(this.cardData.value != null) {
                dataMap.put("value", this.cardData.value);
            }
            map.put("card_data", dataMap);
        }
        if(this.suggestions != null) {
            map.put("suggestions", this.suggestions);
        }
        if(this.handoffConfig != null) {
            Hashtable configMap = new Hashtable();
            if(this.handoffConfig.text != null) {
                configMap.put("text", this.handoffConfig.text);
            }
            if(this.handoffConfig.ack != null) {
                configMap.put("ack", this.handoffConfig.ack);
            }
            map.put("handoff_config", configMap);
        }
        if(this.action != null) {
            map.put("action", this.action);
        }
        map.put("hand_off", this.handOff);
        map.put("typing_delay", this.typingDelay);
        map.put("skippable", this.skippable);
        map.put("form_msg" ,this.formMsg);
        if(this.campaignSuggestions != null) {
            map.put("campaign_suggestions", this.campaignSuggestions);
        }
        map.put("hide_input", this.hideInput);
        if(this.resourceType != null) {
            map.put("resource_type", this.resourceType);
        }

        if(this.id != null) {
            map.put("id", this.id);
        }

        if(this.title != null) {
            map.put("title", this.title);
        }

        if(this.creator != null) {
            map.put("creator", this.creator);
        }

        if(this.lastModifier != null) {
            map.put("last_modifier", this.lastModifier);
        }

        if(this.behaviour != null) {
            map.put("behaviour", this.behaviour);
        }

        if(this. operationUser != null) {
            map.put("operation_user", this. operationUser);
        }

        map.put("created_time", this.createdTime);

        map.put("last_modified_time", this.lastModifiedTime);

        return AppUtils.toJsonString(map);

    }
}
